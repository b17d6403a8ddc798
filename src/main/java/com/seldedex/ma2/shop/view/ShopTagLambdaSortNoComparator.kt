/*
 * Orders shop search tags by ascending sort number, passing the values straight to compareValues,
 * which ranks null lowest.
 */
package com.seldedex.ma2.shop.view

import kotlin.comparisons.compareValues

/**
 * 店舗の ShopSearchTagForViewをソートNo の小さい方から順に並べるComparatorです。
 */
class ShopTagLambdaSortNoComparator: Comparator<ShopSearchTagForView> {
    override fun compare(p0: ShopSearchTagForView, p1: ShopSearchTagForView): Int {
        val sortNo0 = p0.sortNo
        val sortNo1 = p1.sortNo
        return compareValues(sortNo0, sortNo1)
    }
}
