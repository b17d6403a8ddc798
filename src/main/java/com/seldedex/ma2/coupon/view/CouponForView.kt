package com.seldedex.ma2.coupon.view

import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon

/**
 * [CouponForView] は、 [Coupon] を画面に表示する上で明らかに不要な値を除いた
 * コピークラスであるとともに、 [Coupon] に対して利用者の入力に基づいた値の変更を行うデータクラスです。
 * @property [_original]  変換元の [Coupon]
 * @property [barcode]  バーコード文字列
 * @property [barcodeImagePath]  バーコード画像のURL
 * @property [categoryIds]  カテゴリーID
 * @property [closeDatetime]  クーポン配信終了日時
 * @property [couponCode]  GMA上のクーポンコード
 * @property [couponId]  クーポンID
 * @property [couponImageList]  クーポン画像 リスト
 * @property [couponImageText]（画像クーポンの場合）クーポンのテキスト表示用の文字列
 * @property [couponText]  クーポン文字列
 * @property [couponType]  クーポン種類
 * @property [couponViewType]  クーポン種類ごとの表示分類
 * @property [exchangeId]  交換ID
 * @property [flagFavorite]  お気に入りフラグ
 * @property [maxSheet]  クーポン最大枚数
 * @property [noticeText]  クーポン注意書き文字列
 * @property [releaseDatetime]  クーポン配信日時
 * @property [searchWord]  検索キーワード
 * @property [sortNo]  並び順
 * @property [useDatetime]  クーポン利用日時
 * @property [useEndDatetime]  利用期限日時
 * @property [useEndDatetimeText]  利用期限日時テキスト
 * @property [useLimit]  同一利用者の利用可能回数
 * @property [useStartDatetime]  利用開始日時
 * @property [useType]  利用種類 [UseType]
 * @property [validEndDatetime]  クーポン利用済みの場合はこのフィールドに値が入る
 *  利用期限ではなく、利用済みクーポンの表示有効期限
 * @property [couponState]  画面表示のためのクーポンの状態
 */
@Deprecated("外部IF として定義されているCoupon を利用してください")
data class CouponForView(private val _original: Coupon) {

    val barcode = _original.barcodeText
    val barcodeImagePath = _original.barcodeImageUrl?.toString()
    val categoryIds = _original.categoryIds
    val closeDatetime = _original.publishEndDateTime?.dateTimeString
    val couponCode = _original.couponCode
    val couponId = _original.couponId
    /**
     * Stays null, not empty, when the coupon has no images.
     */
    val couponImageList = _original.couponImages?.map { CouponImageForView(it) }
    val couponImageText = _original.couponTitle
    val couponText = _original.couponText
    val couponType: CouponType? = _original.couponType
    /**
     * Worked out once, when this object is built.
     */
    val couponViewType: CouponViewType =
        CouponViewType.decideCouponViewType(
            _original.barcodeText,
            _original.barcodeImageUrl?.toString(),
            _original.maxSheet,
            _original.useType?.typeValue,
            _original.couponUseDateTime?.dateTimeString
        )
    val exchangeId = _original.exchangeId
    /**
     * The only value the user can change. It is not a constructor property, so changing it leaves
     * equals and hashCode as they were.
     */
    var flagFavorite: Boolean? = _original.isFavorited
    val maxSheet = _original.maxSheet
    val noticeText = _original.noticeText
    val releaseDatetime = _original.publishStartDateTime.dateTimeString
    val searchWord = _original.searchWord
    val sortNo = _original.sortNumber
    val useDatetime = _original.couponUseDateTime?.dateTimeString
    val useEndDatetime = _original.useEndDateTime?.dateTimeString
    /**
     * Holds the same string as useEndDatetime.
     */
    val useEndDatetimeText = _original.useEndDateTime?.dateTimeString
    val useLimit = _original.useLimit
    val useStartDatetime = _original.useStartDateTime?.dateTimeString
    val useType = _original.useType?.typeValue
    /**
     * Fixed at construction. couponState below works it out again on every read.
     */
    val validEndDatetime = NautilusCoupon.calculateUsedCouponValidEndDate(_original)?.dateTimeString

    /**
     * [CouponForView] に対して変更が発生した変数を反映させ、
     * 格納元の [Coupon] として一時的に扱うための関数です
     */
    val original: Coupon
        get() = _original.copy(
            isFavorited = flagFavorite
        )

    /**
     * 画面表示のためのクーポン状態
     */
    val couponState: CouponStateForView
        get() = CouponStateForView.decideCouponState(
            _original.useStartDateTime?.dateTimeString,
            _original.useEndDateTime?.dateTimeString,
            _original.couponUseDateTime?.dateTimeString,
            NautilusCoupon.calculateUsedCouponValidEndDate(_original)?.dateTimeString,
            _original.maxSheet,
            _original.useCount
        )
}
