/*
 * Shows a numeric badge: update hides the card at zero and otherwise shows it with the count. Both
 * views are read through their refs at call time, so refs that are still null are simply skipped.
 */
package com.seldedex.ma2.view.fragment

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref

/**
 * Views are held by reference so they can be assigned after this updater is built.
 */
internal class BadgeCountRefUpdater(
    private val cvBadge: Ref.ObjectRef<MaterialCardView?>,
    private val tvNumberBadge: Ref.ObjectRef<TextView?>
) {
    /**
     * Negative counts reach the else branch and are shown as written.
     */
    fun update(count: Int) {
        when {
            count == 0 -> {
                cvBadge.element?.visibility = View.GONE
            }
            // Counts above 99 are capped, e.g. 150 shows as "99".
            count > 99 -> {
                cvBadge.element?.visibility = View.VISIBLE
                tvNumberBadge.element?.text = "99"
            }
            else -> {
                cvBadge.element?.visibility = View.VISIBLE
                tvNumberBadge.element?.text = count.toString()
            }
        }
    }
}
