/*
 * Makes spans draw and measure text with a given Typeface, keeping any bold or italic that the
 * surrounding text asked for by faking whatever the new typeface lacks.
 */
package com.seldedex.ma2.view.customview

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * TypefaceSpan that draws with a given Typeface object (e.g. one loaded from res/font) instead of a
 * font family name; family is passed on to TypefaceSpan unchanged.
 */
class CustomTypefaceSpan(family: String, private val newType: Typeface) : TypefaceSpan(family) {

    override fun updateDrawState(ds: TextPaint) {
        applyCustomTypeFace(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyCustomTypeFace(paint, newType)
    }

    /**
     * Bold or italic asked for by the current paint but missing from the typeface is faked.
     */
    private fun applyCustomTypeFace(paint: Paint, tf: Typeface) {
        val oldStyle = paint.typeface?.style ?: 0
        // These are the style bits the old paint had but tf lacks. For example, an old BOLD_ITALIC
        // (3) with a BOLD-only tf gives 3 and ~1 = 2, so only italic is faked.
        val fake = oldStyle and tf.style.inv()
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = tf
    }
}
