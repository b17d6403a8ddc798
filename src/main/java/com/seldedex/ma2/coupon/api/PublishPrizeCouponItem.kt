package com.seldedex.ma2.coupon.api

import com.squareup.moshi.Json

/**
 * 懸賞クーポン情報
 *
 * @property couponId クーポンID(required)
 * @property couponManageTitle クーポン管理名(required)
 * @property couponImageText クーポン名
 * @property couponText クーポン内容
 * @property noticeText 注意事項
 * @property alias Alias文字
 * @property releaseDatetime 発行開始日時(required)
 * @property closeDatetime 発行終了日時
 * @property useStartDatetime 使用開始日時
 * @property useEndDatetime 使用終了日時
 * @property barcode バーコード(exchange)
 * @property barcodeImagePath 交換バーコード画像パス(exchange)
 * @property couponCode クーポンコード(exchange)
 * @property maxSheet 最大発行枚数
 * @property useType レジ提示所数制約
 * @property useLimit 上限数
 * @property categoryIds 利用カテゴリコード
 * @property sortNo ソートNo
 * @property searchWord 検索ワード
 * @property couponImageList クーポン画像リスト
 * @property useDatetime 使用日時(exchange)
 * @property couponType クーポン種別
 * @property flagFavorite お気に入りフラグ
 * @property useCount 交換回数
 * @property exchangeId 交換ID(Exchange)
 */
data class PublishPrizeCouponItem(

    @Json(name = "coupon_id")
    override val couponId: Int,

    @Json(name = "coupon_manage_title")
    override val couponManageTitle: String,

    @Json(name = "coupon_title")
    override val couponImageText: String?,

    @Json(name = "coupon_text")
    override val couponText: String?,

    @Json(name = "notice_text")
    override val noticeText: String?,

    @Json(name = "publish_start_datetime")
    override val releaseDatetime: String,

    @Json(name = "publish_end_datetime")
    override val closeDatetime: String?,

    @Json(name = "use_start_datetime")
    override val useStartDatetime: String?,

    @Json(name = "use_end_datetime")
    override val useEndDatetime: String?,

    @Json(name = "barcode")
    override val barcode: String?,

    @Json(name = "barcode_image_path")
    override val barcodeImagePath: String?,

    @Json(name = "coupon_code")
    override val couponCode: String?,

    @Json(name = "max_sheet")
    override val maxSheet: Int?,

    @Json(name = "use_type")
    override val useType: Int?,

    @Json(name = "use_limit")
    override val useLimit: Int?,

    @Json(name = "category_ids")
    override val categoryIds: List<Int>?,

    @Json(name = "sort_no")
    override val sortNo: Int?,

    @Json(name = "searchword")
    override val searchWord: String?,

    @Json(name = "coupon_image_list")
    override val couponImageList: List<CouponImage>?,

    @Json(name = "use_datetime")
    override val useDatetime: String?,

    @Json(name = "coupon_type")
    override val couponType: Int?,

    @Json(name = "flg_favorite")
    override val flagFavorite: Boolean?,

    @Json(name = "use_count")
    override val useCount: Int?,

    @Json(name = "alias")
    override val alias: String?,

    @Json(name = "exchange_id")
    override val exchangeId: Int?
) : CouponApiCommonCouponNormalResponse {}
