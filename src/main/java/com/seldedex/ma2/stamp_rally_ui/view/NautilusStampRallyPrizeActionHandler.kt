/*
 * Declares a contract that, given a stamp rally and a prize exchange result, supplies a button
 * title string and handles the prize action, returning a Boolean.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import com.seldedex.ma2.stamp.StampPrizeExchangeResult
import com.seldedex.ma2.stamp.StampRally

interface NautilusStampRallyPrizeActionHandler {

    fun provideShowPrizeButtonTitle(
        stampRally: StampRally,
        prizeInfo: StampPrizeExchangeResult
    ): String

    fun handleStampRallyPrize(
        stampRally: StampRally,
        prizeInfo: StampPrizeExchangeResult,
    ): Boolean
}
