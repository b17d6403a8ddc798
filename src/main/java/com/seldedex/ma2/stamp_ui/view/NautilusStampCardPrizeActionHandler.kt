/*
 * Contract for prize actions on a stamp card: one method acts on a card and its exchange result
 * and reports whether it handled them, and the other supplies the prize button title.
 */
package com.seldedex.ma2.stamp_ui.view

import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampPrizeExchangeResult

interface NautilusStampCardPrizeActionHandler {
    /**
     * 該当プライズ番号とカウンタ値を取得して画面遷移等を行う
     *
     * @param stampCard スタンプカード
     * @return 画面遷移等を行う場合はtrue、行わない場合はfalse
     */
    fun handleStampCardPrize(
        stampCard: StampCard,
        prizeInfo: StampPrizeExchangeResult
    ): Boolean

    fun provideShowPrizeButtonTitle(
        stampCard: StampCard,
        prizeInfo: StampPrizeExchangeResult
    ): String
}
