/*
 * Hides the badge card at zero; otherwise shows it with the count, and any count above 99 is shown
 * as "99".
 */
package com.seldedex.ma2.view.activity

import android.view.View
import android.widget.TextView

import com.google.android.material.card.MaterialCardView

internal fun updateBadge(cvBadge: MaterialCardView, tvNumberBadge: TextView, num: Int) {
    when {
        num == 0 -> {
            cvBadge.visibility = View.GONE
        }
        num > 99 -> {
            cvBadge.visibility = View.VISIBLE
            tvNumberBadge.text = "99"
        }
        else -> {
            // Negative counts also land here and show as written.
            cvBadge.visibility = View.VISIBLE
            tvNumberBadge.text = "$num"
        }
    }
}
