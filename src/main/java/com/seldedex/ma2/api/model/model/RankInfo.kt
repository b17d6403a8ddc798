/*
 * Holds a rank code and name, plus totals such as LTV, review counts and share counts. Strings
 * default to empty and counts to zero rather than null.
 */
package com.seldedex.ma2.api.model.model

class RankInfo(
    // ランクコード
    var RANK: String? = "",
    // ランク名
    var RANK_NAME: String? = "",
    // LTV
    var LTV: Long? = 0,
    var SYOKAI_LTV: Long? = 0,
    var SYOKAI_SU: Long? = 0,
    // レビュー投稿総件数
    var REVIEW_SU: Long? = 0,
    var CUST_REVIEW_SU: Long? = 0,
    var CUST_REVIEW_NICE_SU: Long? = 0,
    var CUST_REVIEW_COMM_NICE_SU: Long? = 0,
    // シェア合計
    var SNS_SU: Long? = 0,
    var SNS_NICE_SU: Long? = 0,
)
