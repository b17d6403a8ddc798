/*
 * Sets up the spot list bottom sheet once after the view's first non-empty layout, then keeps the
 * fragment's UI in step with the sheet's state. The listener reads and writes the fragment's
 * shared fields (bottomSheetBehavior, onBottomSheetDragging, behaviorState, currentLatLng) and
 * calls back into it to update buttons, FAB visibility and padding. The spotListStyle string picks
 * the setup: "list_only" gives a fixed, non-draggable expanded sheet, and any other value gives a
 * half-expanded sheet that reacts to state changes.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.view.View
import android.view.ViewTreeObserver
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Sets up the spot list bottom sheet once the view has been measured.
 */
class AfterMeasuredLayoutListener(private val view: View, private val fragment: NautilusStampRallySpotListViewFragment, private val spotListStyle: String) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Global layout can fire before the view has a size, so setup waits until both dimensions
        // are positive.
        if (!(view.measuredWidth > 0 && view.measuredHeight > 0)) {
            return
        }
        // Removing the listener first makes the setup run once; otherwise each later layout pass
        // would attach another callback and reset the sheet state.
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)

        fragment.bottomSheetBehavior = BottomSheetBehavior.from(fragment.binding.bottomSheet)
        if (spotListStyle == "list_only") {
            with(fragment) {
                binding.contentHandle.visibility = View.GONE
                bottomSheetBehavior.setDraggable(false)
            }
        }
        with(fragment) {
            bottomSheetBehavior.apply {
                // With fitToContents off, the sheet supports the half-expanded state and uses
                // expandedOffset below.
                isFitToContents = false
                // The 16 is added as raw pixels, not dp; for example, a 24 px handle and a 120 px
                // button give a peek height of 160 px.
                peekHeight = binding.contentHandle.height + binding.buttonShowList.height + 16
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // In list_only mode the sheet stays expanded and cannot be dragged, so
                        // state changes leave the UI alone.
                        if (spotListStyle == "list_only") {
                            return
                        }
                        when (newState) {
                            BottomSheetBehavior.STATE_HIDDEN -> {
                                onBottomSheetDragging = false
                            }
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                onBottomSheetDragging = false
                                binding.spotListContainer.visibility = View.VISIBLE
                                binding.buttonShowList.visibility = View.GONE
                                updateFabVisibility(false)
                            }
                            BottomSheetBehavior.STATE_COLLAPSED -> {
                                onBottomSheetDragging = false
                                binding.spotListContainer.visibility = View.GONE
                                binding.buttonShowList.visibility = View.VISIBLE
                                updateFabVisibility(true)
                                // behaviorState remembers the last collapsed or half-expanded
                                // state handled, so map padding is updated only when the sheet
                                // enters that state, not on repeated callbacks.
                                if (behaviorState == BottomSheetBehavior.STATE_COLLAPSED) {
                                    return
                                }
                                behaviorState = BottomSheetBehavior.STATE_COLLAPSED
                                updateGoogleMapPadding()
                            }
                            BottomSheetBehavior.STATE_DRAGGING -> {
                                // Only the first DRAGGING callback of a drag records the camera
                                // target; every other state clears the flag, so the next drag
                                // records it again.
                                if (!onBottomSheetDragging) {
                                    currentLatLng = googleMap?.cameraPosition?.target
                                    onBottomSheetDragging = true
                                }
                                binding.spotListContainer.visibility = View.VISIBLE
                                binding.buttonShowList.visibility = View.GONE
                                updateFabVisibility(false)
                            }
                            BottomSheetBehavior.STATE_SETTLING -> {
                                onBottomSheetDragging = false
                                binding.spotListContainer.visibility = View.VISIBLE
                                binding.buttonShowList.visibility = View.GONE
                                updateFabVisibility(false)
                            }
                            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                                onBottomSheetDragging = false
                                binding.spotListContainer.visibility = View.VISIBLE
                                binding.buttonShowList.visibility = View.GONE
                                updateFabVisibility(true)
                                if (behaviorState == BottomSheetBehavior.STATE_HALF_EXPANDED) {
                                    return
                                }
                                behaviorState = BottomSheetBehavior.STATE_HALF_EXPANDED
                                updateGoogleMapPadding()
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) { }
                })
                // Any style other than list_only, including unknown values, starts half-expanded.
                state = when (spotListStyle) {
                    "list_plus_map" -> BottomSheetBehavior.STATE_HALF_EXPANDED
                    "list_only" -> BottomSheetBehavior.STATE_EXPANDED
                    else -> BottomSheetBehavior.STATE_HALF_EXPANDED
                }
                expandedOffset = binding.toolbar.height + binding.containerStampNumber.height
            }

            reassignBottomSheetPadding()
        }
    }
}
