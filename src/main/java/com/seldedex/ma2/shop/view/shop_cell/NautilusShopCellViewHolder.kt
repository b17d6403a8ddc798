/*
 * Holds one NautilusShopCell as the RecyclerView item view, exposed as root.
 */
package com.seldedex.ma2.shop.view.shop_cell

import androidx.recyclerview.widget.RecyclerView

class NautilusShopCellViewHolder(
    val root: NautilusShopCell
) : RecyclerView.ViewHolder(root)
