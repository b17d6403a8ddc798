/*
 * Extends the Material RangeSlider only to change touch handling; thumb movement and values stay
 * with the superclass, which still receives every event.
 */
package com.seldedex.ma2.view.customview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.slider.RangeSlider

/**
 * Price range slider of the product filter. While a thumb is dragged the parents (scrolling
 * filter panel) are kept from taking over the gesture.
 */
class CustomRangeSlider @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.sliderStyle
) : RangeSlider(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // requestDisallowInterceptTouchEvent is passed up through every ancestor, so no
            // scrolling parent can take over the drag.
            MotionEvent.ACTION_DOWN -> parent?.requestDisallowInterceptTouchEvent(true)
            // The request is released when the finger lifts or the gesture is cancelled, so the
            // parents can scroll again afterwards.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> parent?.requestDisallowInterceptTouchEvent(false)
        }
        return super.onTouchEvent(event)
    }
}
