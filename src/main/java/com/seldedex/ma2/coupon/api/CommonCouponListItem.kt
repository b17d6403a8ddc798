/*
 * Holds one coupon entry decoded by Moshi from a JSON API response, binding each snake_case key to
 * a property through its @Json name and exposing it through the
 * CouponApiCommonCouponNormalResponse interface.
 */
package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * Only couponId, couponManageTitle and releaseDatetime are non-null; every other field is
 * nullable. Some keys differ from their property names: coupon_title fills couponImageText, and
 * publish_start_datetime and publish_end_datetime fill releaseDatetime and closeDatetime.
 */
data class CommonCouponListItem(
    @Json(name = "coupon_id") override val couponId: Int,
    @Json(name = "coupon_manage_title") override val couponManageTitle: String,
    @Json(name = "coupon_title") override val couponImageText: String?,
    @Json(name = "coupon_text") override val couponText: String?,
    @Json(name = "notice_text") override val noticeText: String?,
    @Json(name = "publish_start_datetime") override val releaseDatetime: String,
    @Json(name = "publish_end_datetime") override val closeDatetime: String?,
    @Json(name = "use_start_datetime") override val useStartDatetime: String?,
    @Json(name = "use_end_datetime") override val useEndDatetime: String?,
    @Json(name = "barcode") override val barcode: String?,
    @Json(name = "barcode_image_path") override val barcodeImagePath: String?,
    @Json(name = "coupon_code") override val couponCode: String?,
    @Json(name = "max_sheet") override val maxSheet: Int?,
    @Json(name = "use_type") override val useType: Int?,
    @Json(name = "use_limit") override val useLimit: Int?,
    @Json(name = "category_ids") override val categoryIds: List<Int>?,
    @Json(name = "sort_no") override val sortNo: Int?,
    @Json(name = "searchword") override val searchWord: String?,
    @Json(name = "coupon_image_list") override val couponImageList: List<CouponImage>?,
    @Json(name = "use_datetime") override val useDatetime: String?,
    @Json(name = "coupon_type") override val couponType: Int?,
    @Json(name = "flg_favorite") override val flagFavorite: Boolean?,
    @Json(name = "use_count") override val useCount: Int?,
    @Json(name = "alias") override val alias: String?
) : CouponApiCommonCouponNormalResponse {
    // This is declared in the class body rather than the constructor, so it is always null for
    // this type and is left out of the generated equals, hashCode, toString and copy.
    override val exchangeId: Int? = null
}
