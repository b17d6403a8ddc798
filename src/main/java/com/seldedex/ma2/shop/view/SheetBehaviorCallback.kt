/*
 * Forwards each bottom sheet state change to the fragment's updateViewSheet and ignores slide
 * progress. The UI therefore reacts only to state transitions, not to intermediate drag offsets.
 */
package com.seldedex.ma2.shop.view

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * [BottomSheetBehavior.BottomSheetCallback] の実処理実装
 */
class SheetBehaviorCallback(private val fragment: NautilusShopSearchWideMapFragment) :
    BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, @BottomSheetBehavior.State newState: Int) {
        fragment.updateViewSheet(newState)
    }

    // スライド中は何もしない
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
