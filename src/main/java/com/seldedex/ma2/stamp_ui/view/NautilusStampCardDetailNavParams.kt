/*
 * Moves a stamp card id and a single flag into and out of a Bundle for the detail screen.
 * createBundle writes both under private keys, and parse reads them back into an anonymous
 * instance.
 */
package com.seldedex.ma2.stamp_ui.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.seldedex.ma2.stamp.StampCard
import kotlin.jvm.JvmStatic

abstract class NautilusStampCardDetailNavParams {
    companion object {
        private const val ARGS_STAMP_CARD_ID = "ARGS_STAMP_CARD_ID"
        private const val ARGS_FLAG_SINGLE = "ARGS_FLAG_SINGLE"

        @JvmStatic
        fun createBundle(stampCardId: Int, isSingle: Boolean = false): Bundle =
            bundleOf(Pair(ARGS_STAMP_CARD_ID, stampCardId), Pair(ARGS_FLAG_SINGLE, isSingle))

        /**
         * Only the card's id is stored, not the whole card.
         */
        @JvmStatic
        fun createBundle(stampCard: StampCard, isSingle: Boolean = false): Bundle =
            createBundle(stampCard.stampCardId, isSingle)

        /**
         * Missing keys read back as 0 and false.
         */
        @JvmStatic
        fun parse(value: Bundle): NautilusStampCardDetailNavParams = object : NautilusStampCardDetailNavParams() {
            override val stampCardId: Int = value.getInt(ARGS_STAMP_CARD_ID)

            override val isSingle: Boolean = value.getBoolean(ARGS_FLAG_SINGLE)
        }
    }

    abstract val stampCardId: Int

    abstract val isSingle: Boolean
}
