/*
 * Orders shop images by ascending sort number with null counted as 0, so sort numbers 2, null, 1
 * come out as null, 1, 2.
 */
package com.seldedex.ma2.shop.view

import kotlin.comparisons.compareValues

/**
 * 画像の ShopImageForViewをソートNo の小さい方から順に並べるComparatorです。
 * ソートNoがnullの場合は0として扱います。
 */
internal class ImagePathSortNoComparator: Comparator<ShopImageForView> {
    override fun compare(p0: ShopImageForView, p1: ShopImageForView): Int {
        val sortNo0 = p0.sortNo ?: 0
        val sortNo1 = p1.sortNo ?: 0
        return compareValues(sortNo0, sortNo1)
    }
}
