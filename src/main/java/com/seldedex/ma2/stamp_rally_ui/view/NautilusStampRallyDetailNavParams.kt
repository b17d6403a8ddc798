/*
 * Writes a stamp rally id and a single flag into a navigation Bundle, and parse reads them back as
 * an anonymous instance. Both createBundle overloads produce the same keys, so parse works for
 * either.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Bundle
import androidx.core.os.bundleOf
import com.seldedex.ma2.stamp.StampRally

abstract class NautilusStampRallyDetailNavParams {
    abstract val stampRallyId: Int
    abstract val isSingle: Boolean

    companion object {
        private const val ARGS_STAMP_RALLY_ID = "ARGS_STAMP_RALLY_ID"
        private const val ARGS_FLAG_SINGLE = "ARGS_FLAG_SINGLE"

        @JvmStatic
        fun createBundle(stampRallyId: Int, isSingle: Boolean = false): Bundle {
            return bundleOf(
                ARGS_STAMP_RALLY_ID to stampRallyId,
                ARGS_FLAG_SINGLE to isSingle,
            )
        }

        @JvmStatic
        fun createBundle(stampRally: StampRally, isSingle: Boolean = false): Bundle {
            return createBundle(stampRallyId = stampRally.stampRallyId, isSingle = isSingle)
        }

        @JvmStatic
        fun parse(value: Bundle): NautilusStampRallyDetailNavParams {
            // Values are read from the bundle once, when parse runs, not on each access.
            return object : NautilusStampRallyDetailNavParams() {
                /**
                 * A missing key gives 0 for the id and false for the flag instead of an error.
                 */
                override val stampRallyId: Int = value.getInt(ARGS_STAMP_RALLY_ID)
                override val isSingle: Boolean = value.getBoolean(ARGS_FLAG_SINGLE)
            }
        }
    }
}
