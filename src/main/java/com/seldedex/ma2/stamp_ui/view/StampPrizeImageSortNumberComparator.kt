/*
 * Orders stamp prize images by ascending sortNumber through compareValues; images with equal
 * numbers compare as 0, so a stable sort such as sortedWith keeps their original order.
 */
package com.seldedex.ma2.stamp_ui.view

import com.seldedex.ma2.stamp.StampPrizeImage
import kotlin.comparisons.compareValues

class StampPrizeImageSortNumberComparator<T> : Comparator<StampPrizeImage>
    {
  /**
   * A null sortNumber counts as 0, so for example nulls sort before 1 and after -1.
   */
  override fun compare(p0: StampPrizeImage, p1: StampPrizeImage): Int = compareValues(
      p0.sortNumber ?: 0, p1.sortNumber ?: 0)
}
