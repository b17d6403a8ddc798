/*
 * Holds one prize row for the check-in dialog; every field is nullable.
 */
package com.seldedex.ma2.stamp_ui.view

internal data class NautilusCheckInPrizeForView(
    val prizeId: Int?,
    val prizeTitle: String?,
    val imageUrlString: String?
)
