/*
 * Holds a member-card modify response, with count, result, error code and card number, all
 * nullable.
 */
package com.seldedex.ma2.api.model.response

data class ResponeModifyMemberCard(
        // 件数
        var kensu: Long? = null,
        // 処理結果
        var syrResult: Long? = null,
        // エラーコード
        var errCd: String? = null,
        // カード番号
        var cardNo: Long? = null
)
