/*
 * Orders prize images by ascending sortNumber; a null counts as 0, so it ties with 0.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import com.seldedex.ma2.stamp.StampPrizeImage

internal class PrizeImageSortComparator : Comparator<StampPrizeImage> {
    override fun compare(o1: StampPrizeImage, o2: StampPrizeImage): Int {
        return compareValues(o1.sortNumber ?: 0, o2.sortNumber ?: 0)
    }
}
