/*
 * Lets DiffUtil match shop rows by shopId and check for changes by full data-class equality.
 */
package com.seldedex.ma2.shop.view

import androidx.recyclerview.widget.DiffUtil

/**
 * ShopForView用のDiffUtil.ItemCallback。
 */
object ShopForViewComparator : DiffUtil.ItemCallback<ShopForView>() {

    override fun areItemsTheSame(oldItem: ShopForView, newItem: ShopForView): Boolean {
        return oldItem.shopId == newItem.shopId
    }

    override fun areContentsTheSame(oldItem: ShopForView, newItem: ShopForView): Boolean {
        // A row with the same shopId but any changed field is rebound.
        return (oldItem == newItem)
    }
}
