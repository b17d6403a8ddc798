/*
 * Parcelable holder of one check-in prize's id, title and image Uri; each field may be null.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class NautilusStampRallyCheckInPrize(
    val prizeId: Int?,
    val prizeTitle: String?,
    val imageUrl: Uri?
) : Parcelable
