/*
 * Holds text helpers: a strict digit check and a builder that applies two text appearances to one
 * string.
 */
package com.seldedex.ma2.utils

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.widget.TextView
import androidx.annotation.StyleRes

object StringUtils {

    /**
     * True when the text is made of half-width digits only (an empty text is not a number).
     */
    fun isNumber(text: String): Boolean = text.isNotEmpty() && text.all { it in '0'..'9' }

    /**
     * Styles a price such as "1,000円（税込）": the whole text with styleText and the last
     * occurrence of subText with styleSubText. The styled text is read from the returned view's
     * text.
     */
    fun setFontText(
        context: Context,
        text: String,
        subText: String,
        @StyleRes styleText: Int,
        @StyleRes styleSubText: Int
    ): TextView {
        val spannable = SpannableString(text)
        spannable.setSpan(
            TextAppearanceSpan(context, styleText), 0, text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // For "1,000円（税込）" with subText "（税込）", start is 6 and the span covers 6 to 10; an empty
        // subText would give text.length, which the check below skips.
        val start = text.lastIndexOf(subText)
        if (subText.isNotEmpty() && start >= 0) {
            // This span is added after the whole-text span, so on the overlap its attributes are
            // applied last.
            spannable.setSpan(
                TextAppearanceSpan(context, styleSubText), start, start + subText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // The TextView is new and not attached to any layout.
        return TextView(context).apply { setText(spannable) }
    }
}
