/*
 * Matches favorite-shop rows for the list differ by shop ID and by full equality.
 */
package com.seldedex.ma2.shop.view

import androidx.recyclerview.widget.DiffUtil

internal object NautilusFavoriteShopComparator: DiffUtil.ItemCallback<ShopForView>() {

    override fun areItemsTheSame(
        oldItem: ShopForView,
        newItem: ShopForView
    ): Boolean
    // Id is unique.
        = oldItem.shopId == newItem.shopId

    /**
     * A row with the same ID but any differing field counts as changed.
     */
    override fun areContentsTheSame(
        oldItem: ShopForView,
        newItem: ShopForView
    ): Boolean
        = (oldItem == newItem)
}
