/*
 * Orders ShopSearchTagForView items by ascending sortNo, with equal values comparing as zero.
 */
package com.seldedex.ma2.shop.view

internal class ShopSearchTagSortNoComparator<T>: Comparator<ShopSearchTagForView> {
    override fun compare(target1: ShopSearchTagForView, target2: ShopSearchTagForView): Int {
        return compareValues(target1.sortNo, target2.sortNo)
    }
}
