/*
 * Shows each string of a submitted list in a plain text view with fixed padding and 14sp text;
 * ListAdapter compares old and new lists with StringComparator.
 */
package com.seldedex.ma2.shop.view.shop_filtered_column

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import com.seldedex.ma2.view.ktx.toPx

class ShopFilteredColumnAdapter : ListAdapter<String, TextViewHolder>(StringComparator) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextViewHolder {
        val context = parent.context

        val horizontal = 4.toPx(context).toInt()
        val vertical = 8.toPx(context).toInt()

        // Item views are built in code with no layout file; viewType is ignored, so every item
        // gets the same kind of view.
        return AppCompatTextView(context).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setPadding(horizontal, vertical, vertical, vertical)
            textSize = 14f
        }
            .let(::TextViewHolder)
    }

    override fun onBindViewHolder(holder: TextViewHolder, position: Int) {
        holder.root.text = getItem(position)
    }
}
