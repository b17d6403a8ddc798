package com.seldedex.ma2.coupon

import android.net.Uri

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * クーポン取得APIに対応するデータクラス。
 *
 * 配信終了していないクーポン情報を有する。
 *
 * @property couponId Int 共通クーポンID
 * @property couponManageTitle String(内部利用のみ)
 * @property couponTitle String? クーポンのタイトル(例「ケースプレゼント」)
 * @property couponText String? クーポン使用条件・店舗での使用方法の説明
 * @property noticeText String? 店舗での注意事項等
 * @property publishStartDateTime NautilusZonedDateTime 配信開始日時
 * @property publishEndDateTime NautilusZonedDateTime? 配信終了日時
 * @property useStartDateTime NautilusZonedDateTime? 使用期限開始日時
 * @property useEndDateTime NautilusZonedDateTime? 使用期限終了日時
 * @property barcodeText String? バーコード文字列
 * @property barcodeImageUrl Uri? バーコード画像(白黒で) その画像はURIで指定する。
 * @property couponCode String? クーポンコード
 * @property maxSheet Int? 発行枚数
 * @property useType CouponUseType? クーポンの種類
 * @property useLimit Int? 使用可能回数
 * @property categoryIds List<Int>? クーポンカテゴリ
 * @property sortNumber Int? ソート番号
 * @property searchWord String? 検索キーワード
 * @property couponImages List<CouponImage>? クーポン画像
 * @property couponUseDateTime NautilusZonedDateTime? クーポン使用日時
 * @property couponType CouponType? クーポン種別
 * @property isFavorited Boolean? お気に入り済みか
 * @property useCount Int? 利用回数
 * @property alias String? 特設用エイリアス。対象クーポン取得時のみ
 * @property exchangeId Int? 引き換え区分
 * @see [com.seldedex.ma2.core.datetime.NautilusZonedDateTime]
 * @see [CouponImage]
 * @see [CouponUseType]
 * @see [CouponType]
 */
data class Coupon(
         val couponId: Int,
         internal val couponManageTitle: String,
         val couponTitle: String?,
         val couponText: String?,
         val noticeText: String?,
         val publishStartDateTime: NautilusZonedDateTime,
         val publishEndDateTime: NautilusZonedDateTime?,
         val useStartDateTime: NautilusZonedDateTime?,
         val useEndDateTime: NautilusZonedDateTime?,
         val barcodeText: String?,
         val barcodeImageUrl: Uri?,
         val couponCode: String?,
         val maxSheet: Int?,
         val useType: CouponUseType?,
         val useLimit: Int?,
         val categoryIds: List<Int>?,
         val sortNumber: Int?,
         val searchWord: String?,
         val couponImages: List<CouponImage>?,
         val couponUseDateTime: NautilusZonedDateTime?,
         val couponType: CouponType?,
         val isFavorited: Boolean?,
         val useCount: Int?,
         val alias: String?,
         val exchangeId: Int?
)
