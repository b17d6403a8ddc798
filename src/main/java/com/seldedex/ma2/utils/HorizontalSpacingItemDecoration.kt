/*
 * Adds horizontal gaps to RecyclerView items. When isFirstItemMargin is set, position 0 gets
 * marginFirst on its left. The item at size - 1 gets marginFirst on its right, and every other
 * item gets spacing.
 */
package com.seldedex.ma2.utils

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HorizontalSpacingItemDecoration(private val spacing: Int, private val isFirstItemMargin: Boolean = true,private val size: Int, private val marginFirst : Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        if (isFirstItemMargin && position == 0) {
            outRect.left = marginFirst
        }
        // size is fixed at construction, so with size 5, position 4 gets marginFirst and positions
        // 0 to 3 get spacing, even if the adapter's count later changes.
        if (position == size - 1) {
            outRect.right = marginFirst
        } else {
            outRect.right = spacing
        }
    }
}
