package com.seldedex.ma2.stamp

/**
 * チェックイン結果情報.
 * @property stampId スタンプID
 * @property numberOfAddedStamps 追加スタンプ数
 * @property prizeList 景品交換情報リスト
 */
data class CheckInResultInfo (
        val stampId: Int?,
        val numberOfAddedStamps: Int?,
        val prizeList: List<StampPrizeExchangeResult>?
)
