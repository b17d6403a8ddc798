package com.seldedex.ma2.api.model.response

import com.seldedex.ma2.api.model.model.ItemlistHistoryDetail

/**
 * Every field but buyYmd and isExpand defaults to null; buyYmd starts at 0, and isExpand counts in
 * equals and hashCode.
 */
data class ResponeGetHistoryDetail(
    var kensu: Long? = null,//件数
    var syrResult: Long? = null,//処理結果
    var errCd: String? = null,//エラーコード
    var cardNo: Long? = null,//カード番号
    var logNo: Long? = null,//ログNO.
    var buyYmd: Long? = 0,//購入日時
    var store: String? = null,//店舗名
    var rcptNo: Long? = null,//レシート番号
    var sum: Long? = null,//合計金額
    var sumTax: Long? = null,//合計税額
    var discount: Long? = null,//割引合計
    var discountTax: Long? = null,//税割引合計
    var itemList: ArrayList<ItemlistHistoryDetail>? = null,//item情報

    var isExpand: Boolean = false //ItemList展開状態
)
