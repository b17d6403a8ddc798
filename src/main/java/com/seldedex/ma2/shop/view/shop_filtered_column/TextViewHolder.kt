/*
 * Wraps one AppCompatTextView as a RecyclerView item view, exposed as root.
 */
package com.seldedex.ma2.shop.view.shop_filtered_column

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

class TextViewHolder(
    val root: AppCompatTextView
) : RecyclerView.ViewHolder(root)
