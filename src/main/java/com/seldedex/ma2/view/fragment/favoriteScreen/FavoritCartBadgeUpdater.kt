/*
 * Shows a count on the cart badge: hidden at zero, visible with the number otherwise, capped at
 * 99. The views sit in Ref.ObjectRef holders, so whichever view they hold is read at call time.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.view.View
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import kotlin.jvm.internal.Ref

/**
 * カートバッジの件数表示。0 件で非表示、99 件を超える場合は 99 と表示する。
 */
internal class FavoritCartBadgeUpdater(
    private val cvBadge: Ref.ObjectRef<MaterialCardView>,
    private val tvNumberBadge: Ref.ObjectRef<TextView>
) : suspend (Int) -> Unit {
    override suspend fun invoke(value: Int) {
        when {
            // Only exactly 0 hides the badge; a negative count falls to the else branch and is
            // shown as is.
            value == 0 -> {
                cvBadge.element.visibility = View.GONE
            }
            // For example, a count of 150 shows "99".
            value > 99 -> {
                cvBadge.element.visibility = View.VISIBLE
                tvNumberBadge.element.text = 99.toString()
            }
            else -> {
                cvBadge.element.visibility = View.VISIBLE
                tvNumberBadge.element.text = value.toString()
            }
        }
    }
}
