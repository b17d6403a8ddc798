/*
 * Declares a factory that turns a context and a lottery id into an Intent.
 */
package com.seldedex.ma2.lottery_ui.view

import android.content.Context
import android.content.Intent

interface NautilusLotteryDetailActivityIntentCreator {

    fun createLotteryDetailActivityIntent(context: Context, lotteryId: Int): Intent

}
