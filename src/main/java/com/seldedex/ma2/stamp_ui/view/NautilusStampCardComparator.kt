/*
 * A DiffUtil callback for StampCard lists. Two cards are the same item when their stampCardId
 * values match.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.recyclerview.widget.DiffUtil
import com.seldedex.ma2.stamp.StampCard

internal object NautilusStampCardComparator : DiffUtil.ItemCallback<StampCard>() {
    override fun areItemsTheSame(oldItem: StampCard, newItem: StampCard): Boolean {
        return oldItem.stampCardId == newItem.stampCardId
    }

    override fun areContentsTheSame(oldItem: StampCard, newItem: StampCard): Boolean {
        // Whole-object equality, so any differing field causes a rebind.
        return oldItem == newItem
    }
}
