package com.seldedex.ma2.coupon.api

/**
 * Fields of one coupon as returned by the server. Only couponId is non-null, so readers must
 * handle every other field being absent. Datetimes stay raw strings and are not parsed here.
 * couponType and useType are plain Ints with the meanings listed below.
 */
interface CouponApiCommonCouponNormalResponse {
    // n_coupon_id:クーポンID
    val couponId:Int
    // n_exchange_id：交換ID
    val exchangeId:Int?
    // a_release_datetime: 発表日時
    val releaseDatetime:String?
    // a_close_datetime: 締切日時
    val closeDatetime:String?
    // a_use_start_datetime: 利用開始日時
    val useStartDatetime:String?
    // a_use_end_datetime: 利用終了日時
    val useEndDatetime:String?
    // a_use_datetime: 利用日時（最終利用日時）
    val useDatetime:String?
    // a_coupon_image_text: クーポン画像テキスト
    val couponImageText:String?
    // alias: クーポン別称
    val alias:String?
    // a_coupon_manage_title: クーポン管理タイトル
    val couponManageTitle:String?
    // a_barcode_image_path:クーポンバーコード画像パス
    val barcodeImagePath:String?
    // a_barcode
    val barcode:String?
    // a_coupon_code： クーポンコード
    val couponCode:String?
    // n_sheet_max：交換可能枚数
    val maxSheet:Int?
    // a_coupon_text：クーポンの本文、詳細説明テキスト
    val couponText:String?
    // a_notice_text: 注意書きテキスト
    val noticeText:String?
    // a_search_word
    val searchWord:String?
    // arn_category_id：カテゴリID（仕様では非表示 0固定）
    val categoryIds: List<Int>?
    // n_use_limit: 利用上限回数
    val useLimit:Int?
    // n_use_count: 利用回数
    val useCount:Int?
    // n_flg_favorite：お気に入り選択状態
    val flagFavorite:Boolean?
    // coupon_image：クーポン表示画像リスト
    val couponImageList:List<CouponImage>?
    // n_sort_no：表示順序インデックス（0origin）
    val sortNo:Int?
    // n_coupon_type: クーポン種別： 0 = ノーマルクーポン 1 = 店舗スタンプクーポン 2 = POSスタンプクーポン
    val couponType:Int?
    // n_use_type： 利用種別 0:１回
    val useType:Int?
}
