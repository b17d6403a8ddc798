/*
 * Orders external shop links by ascending sort number, with null counted as 0, so -1, null, 3 stay
 * in the order -1, null, 3.
 */
package com.seldedex.ma2.shop.view

import kotlin.comparisons.compareValues

/**
 * 店舗の ShopExternalLinkForViewをソートNo の小さい方から順に並べるComparatorです。
 * ソートNoがnullの場合は0として扱います。
 */
internal class ShopLinkSortNoComparator: Comparator<ShopExternalLinkForView> {
    override fun compare(p0: ShopExternalLinkForView, p1: ShopExternalLinkForView): Int {
        val sortNo0 = p0.sortNo ?: 0
        val sortNo1 = p1.sortNo ?: 0
        return compareValues(sortNo0, sortNo1)
    }
}
