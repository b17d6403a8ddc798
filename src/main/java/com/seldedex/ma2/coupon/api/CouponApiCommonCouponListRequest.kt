package com.seldedex.ma2.coupon.api

/**
 * Adds coupon list filters and paging to CouponApiCommonRequest. Every field is nullable, so a
 * caller can leave any filter unset.
 */
interface CouponApiCommonCouponListRequest : CouponApiCommonRequest {
    // arn_coupon_id: 取得クーポンIDリスト
    val couponIds: List<Int>?
    // a_last_check_datetime: 最終の通信時刻、利用時は利用時刻、初回アクセス時は送らない。
    val lastCheckDatetime:String?
    // zh_keyword: キーワード検索
    val keyword:String?
    // arn_category_id：カテゴリIDリスト
    val categoryIds: List<Int>?
    // n_limit: 取得数の上限。未指定時は全件
    val limit:Int?
    // n_offset: 取得のオフセット指定
    val offset:Int?
    // n_flg_use_cache: キャッシュ使用フラグ。0(デフォルト)：キャッシュ不使用　１：キャッシュ使用
    val flagUseCache:Int?
    // ara_sort: 表示ソート情報
    val couponSortList:List<CouponSort>?
}
