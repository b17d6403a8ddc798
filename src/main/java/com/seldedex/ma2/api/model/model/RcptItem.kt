package com.seldedex.ma2.api.model.model

/**
 * All fields default to null, so an absent value stays null rather than zero.
 */
data class RcptItem(
    // ログシーケンサ
    var logNo: Long? = null,
    // 取引年月日
    var buyYmd: Long? = null,
    // 取引店舗
    var store: String? = null,
    // 取引番号
    var rcptNo: Long? = null,
    // メイン商品コード
    var firstItem: String? = null,
    // 購入数量
    var itemQy: Long? = null,
    // 購入金額（税抜）
    var itemAm: Long? = null,
    // 購入金額（税込）
    var itemAmTax: Long? = null,
    // 店舗コード
    var tenCd: String? = null
)
