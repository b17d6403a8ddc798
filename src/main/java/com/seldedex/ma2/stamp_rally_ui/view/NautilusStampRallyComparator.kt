/*
 * Tells DiffUtil that two stamp rallies are the same item when their ids match, and unchanged only
 * when they are fully equal.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.recyclerview.widget.DiffUtil
import com.seldedex.ma2.stamp.StampRally

object NautilusStampRallyComparator : DiffUtil.ItemCallback<StampRally>() {
    override fun areItemsTheSame(oldItem: StampRally, newItem: StampRally) = oldItem.stampRallyId == newItem.stampRallyId

    override fun areContentsTheSame(oldItem: StampRally, newItem: StampRally): Boolean = oldItem == newItem
}
