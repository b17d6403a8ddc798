/*
 * Describes the JSON body of a content-list request. Moshi's @Json binds each Kotlin property to
 * its wire key. Every property overrides a member of ContentApiCommonContentListRequest, so
 * callers can build or read it through that interface.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

/**
 * Only deviceType (default 2), flagUseCache and contentSortList (both default null) may be left
 * out. Every other parameter must be passed, including nullable ones such as keyword, limit and
 * offset, even if only as null.
 */
internal data class PrivateContentListRequest(
    @Json(name = "a_app_version") override val appVersion: String,
    @Json(name = "n_device_type") override val deviceType: Int = 2,
    @Json(name = "a_app_locale") override val appLocale: String,
    @Json(name = "a_os_version") override val osVersion: String,
    @Json(name = "n_shop_account_app_id") override val shopAccountAppId: Int,
    @Json(name = "a_cid") override val cId: String?,
    @Json(name = "a_pid") override val pId: String,
    @Json(name = "arn_content_id") override val contentIds: List<Int>?,
    @Json(name = "a_last_check_datetime") override val lastCheckDatetime: String?,
    @Json(name = "zh_keyword") override val keyword: String?,
    @Json(name = "arn_category_id") override val categoryIds: List<Int>?,
    @Json(name = "n_limit") override val limit: Int?,
    @Json(name = "n_offset") override val offset: Int?,
    @Json(name = "n_flg_use_cache") override val flagUseCache: Int? = null,
    @Json(name = "ara_sort") override val contentSortList: List<ContentSort>? = null
) : ContentApiCommonContentListRequest
