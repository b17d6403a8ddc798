/*
 * Updates a badge from a count: zero hides the card, and any other value shows it with the number
 * capped at 99.
 */
package com.seldedex.ma2.view.fragment

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView

internal class BadgeCountUpdater(
    private val cvBadge: MaterialCardView,
    private val tvNumberBadge: TextView,
) : Function1<Int?, Unit> {
    override fun invoke(integer: Int?) {
        if (integer != 0) {
            // Counts above 99 are shown as "99"
            if (integer!! > 99) {
                cvBadge.visibility = View.VISIBLE
                tvNumberBadge.text = "99"
            } else {
                cvBadge.visibility = View.VISIBLE
                // For example 5 shows as "5", while 150 takes the branch above and shows "99".
                tvNumberBadge.text = integer.toString()
            }
        } else {
            cvBadge.visibility = View.GONE
        }
    }
}
