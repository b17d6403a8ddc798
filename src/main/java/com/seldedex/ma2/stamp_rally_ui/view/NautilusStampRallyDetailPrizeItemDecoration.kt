/*
 * Sets horizontal gaps between prize cards, turning the dp constants into pixels at the screen
 * density.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Space between two prizes, in dp. */
internal const val SpaceOfPrize = 16

/** Space between two prizes whose cards cast a shadow, in dp. */
internal const val ShadowSpaceOfPrize = 8

/**
 * Puts spaceDp between neighbouring prizes of a horizontal list; the first prize has none before it.
 */
internal class NautilusStampRallyDetailPrizeItemDecoration(private val spaceDp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Position 0 gets no offset, and neither does NO_POSITION (-1), which a view being removed
        // can report.
        if (parent.getChildAdapterPosition(view) > 0) {
            // For example, 16dp at density 2.75 gives 44px; toInt drops any fraction.
            outRect.left = (spaceDp * view.resources.displayMetrics.density).toInt()
        }
    }
}
