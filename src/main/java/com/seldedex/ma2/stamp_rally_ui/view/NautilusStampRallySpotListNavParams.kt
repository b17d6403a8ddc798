/*
 * Packs the spot list screen's arguments into a Bundle and reads them back. createBundle stores
 * the check points as an array, and parse wraps a Bundle in an anonymous implementation whose
 * properties are read once, when parse runs.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import com.seldedex.ma2.stamp.CheckPoint

abstract class NautilusStampRallySpotListNavParams {
    abstract val stampRallyId: Int?
    abstract val stampRallyTitle: String?
    abstract val checkPointList: List<CheckPoint>

    companion object {
        private const val ARGS_STAMP_RALLY_ID = "ARGS_STAMP_RALLY_ID"
        private const val ARGS_STAMP_RALLY_TITLE = "ARGS_STAMP_RALLY_TITLE"
        private const val ARGS_CHECK_POINT_LIST = "ARGS_CHECK_POINT_LIST"

        @JvmStatic
        fun createBundle(
            stampRallyId: Int?,
            stampRallyTitle: String?,
            checkPointList: List<CheckPoint>,
        ): Bundle {
            return bundleOf(
                ARGS_STAMP_RALLY_ID to stampRallyId,
                ARGS_STAMP_RALLY_TITLE to stampRallyTitle,
                ARGS_CHECK_POINT_LIST to checkPointList.toTypedArray(),
            )
        }

        @JvmStatic
        fun parse(value: Bundle): NautilusStampRallySpotListNavParams {
            return object : NautilusStampRallySpotListNavParams() {
                /**
                 * getInt falls back to 0 when the key is missing or holds null, so a null id
                 * passed to createBundle reads back as 0.
                 */
                override val stampRallyId: Int? = value.getInt(ARGS_STAMP_RALLY_ID)
                override val stampRallyTitle: String? = value.getString(ARGS_STAMP_RALLY_TITLE)
                override val checkPointList: List<CheckPoint> = run {
                    // The typed overload is only available from API 33
                    val parcelableArray: Array<out Parcelable>? = if (Build.VERSION.SDK_INT >= 33) {
                        value.getParcelableArray(ARGS_CHECK_POINT_LIST, CheckPoint::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        value.getParcelableArray(ARGS_CHECK_POINT_LIST)
                    }
                    // A missing array gives an empty list, and elements that are not CheckPoint
                    // are dropped.
                    parcelableArray?.mapNotNull { it as? CheckPoint } ?: emptyList()
                }
            }
        }
    }
}
