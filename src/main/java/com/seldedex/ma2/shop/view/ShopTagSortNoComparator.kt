/*
 * Gives the same ordering as the public ShopTagLambdaSortNoComparator but is visible only within
 * its module; compareValues ranks a null sort number lowest.
 */
package com.seldedex.ma2.shop.view

import kotlin.comparisons.compareValues

/**
 * 店舗の ShopSearchTagForViewをソートNo の小さい方から順に並べるComparatorです。
 */
internal class ShopTagSortNoComparator: Comparator<ShopSearchTagForView> {
    override fun compare(p0: ShopSearchTagForView, p1: ShopSearchTagForView): Int {
        val sortNo0 = p0.sortNo
        val sortNo1 = p1.sortNo
        return compareValues(sortNo0, sortNo1)
    }
}
