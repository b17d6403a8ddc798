/*
 * Adds a divider matching the orientation, but only for a LinearLayoutManager or one of its
 * subclasses. Each call adds one more decoration, and a drawable that fails to load leaves the
 * default.
 */
package com.seldedex.ma2.shop.view

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.shop.R

internal fun RecyclerView.setupDivider(manager: RecyclerView.LayoutManager?) {
    if (manager is LinearLayoutManager) {
        DividerItemDecoration(context, manager.orientation).apply {
            ContextCompat.getDrawable(context, R.drawable.ma_shop_list_divider)?.let(::setDrawable)
        }.let(::addItemDecoration)
    }
}
