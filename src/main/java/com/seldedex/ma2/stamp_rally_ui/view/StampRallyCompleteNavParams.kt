/*
 * Packs the completion screen's arguments into a Bundle under public key constants, so the
 * receiving screen can read them back with the same keys.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Arguments of the completion screen the app registers as STAMP_RALLY_COMPLETE.
 */
object StampRallyCompleteNavParams {
    const val ARGS_STAMP_RALLY_ID = "ARGS_STAMP_RALLY_ID"
    const val ARGS_STAMP_RALLY_TITLE = "ARGS_STAMP_RALLY_TITLE"
    const val ARGS_COMPLETE_COMMENT = "ARGS_COMPLETE_COMMENT"
    const val ARGS_COMPLETE_GIFT_INFO = "ARGS_COMPLETE_GIFT_INFO"
    const val ARGS_HAS_EXCHANGEABLE_PRIZE = "ARGS_HAS_EXCHANGEABLE_PRIZE"

    @JvmStatic
    fun createBundle(
        stampRallyId: Int,
        stampRallyTitle: String,
        completeComment: String?,
        completeGiftInfo: String?,
        hasExchangeablePrize: Boolean
    ): Bundle {
        // bundleOf keeps null values as entries, so the comment and gift-info keys are present
        // even when their values are null. The prize flag is stored as a Boolean.
        return bundleOf(
            ARGS_STAMP_RALLY_ID to stampRallyId,
            ARGS_STAMP_RALLY_TITLE to stampRallyTitle,
            ARGS_COMPLETE_COMMENT to completeComment,
            ARGS_COMPLETE_GIFT_INFO to completeGiftInfo,
            ARGS_HAS_EXCHANGEABLE_PRIZE to hasExchangeablePrize,
        )
    }
}
