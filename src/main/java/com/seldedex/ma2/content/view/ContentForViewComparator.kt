/*
 * Tells RecyclerView's DiffUtil when two ContentForView rows are the same item and when their
 * contents match.
 */
package com.seldedex.ma2.content.view

import androidx.recyclerview.widget.DiffUtil

object ContentForViewComparator : DiffUtil.ItemCallback<ContentForView>() {

    override fun areItemsTheSame(oldItem: ContentForView, newItem: ContentForView): Boolean {
        val oldCategories = oldItem.categoryIds
        val newCategories = newItem.categoryIds
        // Null and empty category lists count as equal. Otherwise the sizes must agree and the old
        // list must contain every new id, so [1,2] and [2,1] match regardless of order.
        val areCategoryIdsSame = if (oldCategories.isNullOrEmpty()) {
            newCategories.isNullOrEmpty()
        } else if (newCategories.isNullOrEmpty()) {
            false
        } else if (oldCategories.size != newCategories.size) {
            false
        } else {
            oldCategories.containsAll(newCategories)
        }
        return oldItem.contentId == newItem.contentId && areCategoryIdsSame
    }

    override fun areContentsTheSame(oldItem: ContentForView, newItem: ContentForView): Boolean {
        // Relies on ContentForView equality, which compares only the wrapped Content.
        return oldItem == newItem
    }
}
