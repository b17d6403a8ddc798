/*
 * Builds the prize application screen's arguments. A null prizeId is stored as a null entry under
 * ARGS_PRIZE_ID, not left out, so a reader finds the key present.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Arguments of the prize application screen the app registers as STAMP_RALLY_EXCHANGE_PRIZE_DETAIL.
 */
object StampRallyExchangePrizeDetailNavParams {
    const val ARGS_STAMP_RALLY_ID = "ARGS_STAMP_RALLY_ID"
    const val ARGS_PRIZE_ID = "ARGS_PRIZE_ID"

    @JvmStatic
    fun createBundle(stampRallyId: Int, prizeId: Int?): Bundle {
        return bundleOf(
            ARGS_STAMP_RALLY_ID to stampRallyId,
            ARGS_PRIZE_ID to prizeId,
        )
    }
}
