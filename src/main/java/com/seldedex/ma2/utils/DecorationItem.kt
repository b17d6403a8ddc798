/*
 * Spreads the horizontal gap over the columns so that every item gets the same total inset and
 * every gap between items is exactly spacing wide.
 */
package com.seldedex.ma2.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps for a grid of spanCount columns: spacing between columns, verticalSpacing between
 * rows. With includeEdge the outer edges get the same gaps.
 */
class DecorationItem(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean,
    private val verticalSpacing: Int = spacing
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // The column is found by position alone, so every item is assumed to take one span.
        val column = position % spanCount
        if (includeEdge) {
            // For spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right insets of 30/10,
            // 20/20 and 10/30, so the edges are 30 and each gap is 10+20 = 30; integer division
            // rounds when spacing is not a multiple of spanCount.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) outRect.top = verticalSpacing
            outRect.bottom = verticalSpacing
        } else {
            // For the same 3 columns and spacing 30, the insets are 0/20, 10/10 and 20/0, so each
            // inner gap is 30 and the outer edges stay flush.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = verticalSpacing
        }
    }
}
