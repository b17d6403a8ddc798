/*
 * Material button with fixed primary styling: 16 text size, no all-caps, centred text, rounded
 * corners, equal padding on all sides, and colours read from NautilusView.color.
 */
package com.seldedex.ma2.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.button.MaterialButton
import com.seldedex.ma2.view.ktx.toPx

class NautilusPrimaryButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MaterialButton(context, attrs, defStyleAttr) {

    init {
        textSize = 16.0f
        isAllCaps = false
        gravity = Gravity.CENTER
        cornerRadius = 24.toPx(context).toInt()
        val padding = 16.toPx(context).toInt()
        setPadding(padding, padding, padding, padding)
        // NautilusView.color is lateinit, so NautilusView must be initialized before this button
        // is constructed, or construction throws.
        setBackgroundColor(NautilusView.color.primary)
        setTextColor(NautilusView.color.onPrimary)
    }
}
