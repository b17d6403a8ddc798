/*
 * Reply to the category list call, carrying the common date and pid fields.
 */
package com.seldedex.ma2.banner.api

import com.squareup.moshi.Json

/**
 * A reply without an items key yields null here rather than an empty list.
 */
data class CategoryListResponse(@Json(name = "date") override val date: String,
                                @Json(name = "pid") override val pId: String,
                                @Json(name = "items") val items: List<Category>?
) : BannerApiCommonNormalResponse
