/*
 * Sets up the shop list bottom sheet once the root view has a real size. It creates the behavior,
 * sizes and offsets it from measured child heights, attaches a state callback and applies the
 * configured initial state. The callback keeps the list container, show-list button and FAB
 * visibility in step with the sheet, and records settled states in the view model and in the
 * fragment's behaviorState. A second layout listener then recomputes the expanded offset once the
 * search condition container is measured.
 */
package com.seldedex.ma2.shop.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.seldedex.ma2.shop.config.ShopSearchListInitialState

internal class ShopSearchAfterMeasuredListener(
    private val view: View,
    private val fragment: NautilusShopSearchViewFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The heights read below are zero before the first layout, so nothing runs until the root
        // has a nonzero size; removing the listener first keeps the setup, and the callback it
        // adds, from repeating on later layout passes.
        view.takeIf { it.measuredWidth > 0 && it.measuredHeight > 0 }?.also {
            // Viewの初期化が終わったのでリスナーを削除
            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val coordinatorLayout = it as CoordinatorLayout
            fragment.bottomSheetBehavior = BottomSheetBehavior.from(fragment.binding.bottomSheet)
            // Turning off fit-to-contents lets the sheet use the half-expanded state and honour
            // expandedOffset. The peek height below is in pixels, so the 16 is raw pixels: for
            // example, handle 24 + button 48 + 16 gives 88 px when collapsed.
            fragment.bottomSheetBehavior.isFitToContents = false
            // ShopSearchList下の境界線+margin
            fragment.bottomSheetBehavior.peekHeight =
                fragment.binding.contentHandle.height + fragment.binding.buttonShowList.height + 16
            fragment.bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // While the sheet moves, the list is shown and the FAB is hidden, but neither
                    // the view model nor behaviorState changes until the sheet settles.
                    when (newState) {
                        // ドラッグ中・自動スクロール中
                        BottomSheetBehavior.STATE_DRAGGING, BottomSheetBehavior.STATE_SETTLING -> {
                            fragment.binding.apply {
                                shopListContainer.visibility = View.VISIBLE
                                buttonShowList.visibility = View.GONE
                            }
                            fragment.updateFabVisibility(false)
                        }

                        // 完全にstate収束 + expand
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            // Unlike the two states below, expanded neither writes
                            // fragment.behaviorState nor updates the map padding.
                            fragment.viewModel.behaviorState.value =
                                ShopSearchListInitialState.EXPANDED
                            fragment.binding.apply {
                                shopListContainer.visibility = View.VISIBLE
                                buttonShowList.visibility = View.GONE
                            }
                            fragment.updateFabVisibility(false)
                            fragment.sendSwipeStoreListEvent()
                        }

                        // 完全にstate収束 + collapse
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            fragment.viewModel.behaviorState.value =
                                ShopSearchListInitialState.COLLAPSED
                            fragment.binding.apply {
                                shopListContainer.visibility = View.GONE
                                buttonShowList.visibility = View.VISIBLE
                            }
                            fragment.updateFabVisibility(true)

                            // behaviorState holds the last collapsed or half-expanded state
                            // handled, and a repeat skips the padding update and the swipe event.
                            // Because expanding never writes it, collapsed → expanded → collapsed
                            // also returns here, after the view model and visibility are already
                            // updated.
                            if (fragment.behaviorState == BottomSheetBehavior.STATE_COLLAPSED) {
                                return
                            }
                            fragment.behaviorState = BottomSheetBehavior.STATE_COLLAPSED

                            fragment.updateGoogleMapPadding()
                            fragment.sendSwipeStoreListEvent()
                        }

                        // 完全にstate収束 + half expand
                        BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                            fragment.viewModel.behaviorState.value =
                                ShopSearchListInitialState.HALF_EXPANDED
                            fragment.binding.apply {
                                shopListContainer.visibility = View.VISIBLE
                                buttonShowList.visibility = View.GONE
                            }
                            fragment.updateFabVisibility(true)

                            // Same guard as for collapsed, keyed on half-expanded.
                            if (fragment.behaviorState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                                return
                            }
                            fragment.behaviorState = BottomSheetBehavior.STATE_HALF_EXPANDED

                            fragment.updateGoogleMapPadding()
                            fragment.sendSwipeStoreListEvent()
                        }
                    }
                }

                // Slide offsets are ignored; all visibility work happens on state changes.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                    // 移動に基本関わるイベントには何もしない
                }
            })
            // Maps the configured initial state one-to-one onto the behavior's state constants,
            // with the callback already attached.
            when (fragment.config.searchListInitialState) {
                ShopSearchListInitialState.COLLAPSED ->
                    fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

                ShopSearchListInitialState.HALF_EXPANDED ->
                    fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED

                ShopSearchListInitialState.EXPANDED ->
                    fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            // ToolBar
            fragment.bottomSheetBehavior.expandedOffset = fragment.binding.toolbar.height
            // The toolbar height alone makes the fully expanded sheet stop below the toolbar until
            // the search condition container is measured; each change to expandedOffset is
            // followed by reassignBottomSheetPadding.
            fragment.reassignBottomSheetPadding()

            // 初期化完了したので最終的な状態にする
            fragment.binding.apply {
                // These values apply at the end of setup, and any later state callback overwrites
                // them.
                shopListContainer.visibility = View.GONE
                buttonShowList.visibility = View.VISIBLE
            }
            fragment.updateFabVisibility(true)

            val searchConditionContainer = fragment.binding.searchConditionContainer
            // A separate one-shot listener is needed because the container's height is only known
            // after its own layout.
            val searchConditionContainerVtoListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    searchConditionContainer.takeIf { searchConditionContainer.measuredWidth > 0 && searchConditionContainer.measuredHeight > 0 }
                        ?.also {
                            // Viewの初期化が終わったのでリスナーを削除
                            it.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val constraintLayout = it as ConstraintLayout

                            // 検索条件の表示有無に応じてexpandedOffsetを調整する
                            if (fragment.binding.searchConditionContainer.visibility == View.VISIBLE) {
                                fragment.bottomSheetBehavior.expandedOffset =
                                    fragment.binding.toolbar.height + fragment.binding.searchConditionContainer.height
                            } else {
                                fragment.bottomSheetBehavior.expandedOffset =
                                    fragment.binding.toolbar.height
                            }
                            fragment.reassignBottomSheetPadding()
                        }
                }
            }
            searchConditionContainer.viewTreeObserver.addOnGlobalLayoutListener(
                searchConditionContainerVtoListener
            )
        }
    }
}
