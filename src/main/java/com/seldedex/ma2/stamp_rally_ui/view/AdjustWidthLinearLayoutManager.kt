/*
 * Resizes every item while RecyclerView checks its layout params, so item widths follow the list
 * width and not the item layout.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Gives each item widthRatio of the list's inner width, e.g. 0.5f fits two items side by side.
 */
internal class AdjustWidthLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val widthRatio: Float
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Before the list is measured its width is 0, and the items keep their own width.
        if (lp != null && width > 0) {
            // Padding is removed before scaling. A 1000px list with 16px padding on each side at
            // 0.5f gives 484px items.
            lp.width = ((width - paddingStart - paddingEnd) * widthRatio).toInt()
        }
        return super.checkLayoutParams(lp)
    }
}
