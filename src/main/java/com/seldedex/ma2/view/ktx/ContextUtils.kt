/*
 * Resolves the theme's colorAccent into a new TypedValue. It returns null for a null context or
 * when resolution throws. The Boolean from resolveAttribute is ignored, so an unresolved attribute
 * still returns the unfilled TypedValue.
 */
package com.seldedex.ma2.view.ktx

import android.content.Context
import android.util.TypedValue

/**
 * テーマのcolorAccentを取得
 * @receiver Contextオブジェクト
 * @return テーマから取得したcolorAccentを値として含むnull許容のTypedValueオブジェクト
 * */
fun Context?.getColorAccent(): TypedValue? {
    if (this == null) return null
    return try {
        val accentValue = TypedValue()
        theme.resolveAttribute(android.R.attr.colorAccent, accentValue, true)
        accentValue
    } catch (error: Throwable) {
        null
    }
}
