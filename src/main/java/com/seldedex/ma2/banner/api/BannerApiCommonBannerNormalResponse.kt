/*
 * Moshi maps one banner entry from a banner-list JSON reply onto this class, renaming each
 * snake_case key to a Kotlin property.
 */
package com.seldedex.ma2.banner.api

import com.squareup.moshi.Json

/**
 * Only the id, the manage title and both publish datetimes are non-null, so decoding an item fails
 * if any of them is missing; the datetimes stay raw strings.
 */
data class BannerApiCommonBannerNormalResponse(
    @Json(name = "banner_id") val bannerId: Int,
    @Json(name = "banner_manage_title") val bannerManageTitle: String,
    @Json(name = "publish_start_datetime") val publishStartDatetime: String,
    @Json(name = "publish_end_datetime") val publishEndDatetime: String,
    @Json(name = "image_path") val imagePath: String?,
    @Json(name = "category_id") val categoryId: Int?,
    @Json(name = "sort_no") val sortNo: Int?,
    @Json(name = "link_type") val linkType: String?,
    @Json(name = "web_param") val webParam: WebParam?,
    @Json(name = "app_trans") val appTrans: AppTrans?,
    @Json(name = "cohort") val cohort: List<String>?,
    @Json(name = "alias") val alias: String?,
    @Json(name = "ga_tag") val gaTag: String?,
)
