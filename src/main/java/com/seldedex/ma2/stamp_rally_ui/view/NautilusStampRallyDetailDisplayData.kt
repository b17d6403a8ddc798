/*
 * Holds the detail header's text and styles, and turns Compose text styles into the size and
 * typeface values that TextViews take.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.graphics.Typeface
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.core.text.HtmlCompat
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.config.NautilusStampRallyUIConfig
import com.seldedex.ma2.view.NautilusView

/**
 * What the detail layout shows of a rally: its title and text, each with its text style. Without a
 * rally only the styles are set.
 */
data class NautilusStampRallyDetailDisplayData(
    val stampRallyTitle: TextStyle,
    val stampRallyDescription: TextStyle,
    val title: String? = null,
    val description: CharSequence? = null,
    val prizeHeaderTitle: String? = null
) {
    /**
     * This is the raw number of the TextUnit, whatever its unit; an unspecified size gives NaN.
     */
    val titleTextSize: Float get() = stampRallyTitle.fontSize.value
    val titleTypeface: Int get() = typefaceStyle(stampRallyTitle)
    val descriptionTextSize: Float get() = stampRallyDescription.fontSize.value
    val descriptionTypeface: Int get() = typefaceStyle(stampRallyDescription)

    /**
     * A missing weight counts as normal. Bold (700) and heavier give BOLD, so SemiBold (600) stays
     * NORMAL.
     */
    private fun typefaceStyle(style: TextStyle): Int =
        if ((style.fontWeight ?: FontWeight.Normal) >= FontWeight.Bold) Typeface.BOLD else Typeface.NORMAL

    companion object {
        /**
         * The rally text is HTML, shown in compact mode.
         */
        fun createFromStampRallyDetail(
            stampRally: StampRally,
            config: NautilusStampRallyUIConfig
        ): NautilusStampRallyDetailDisplayData {
            // The styles come from the shared typography on each call, and the prize header text
            // comes from the UI config.
            return NautilusStampRallyDetailDisplayData(
                stampRallyTitle = NautilusView.typography.getHeadline(),
                stampRallyDescription = NautilusView.typography.getBody(),
                title = stampRally.title,
                description = HtmlCompat.fromHtml(stampRally.stampRallyText, HtmlCompat.FROM_HTML_MODE_COMPACT),
                prizeHeaderTitle = config.detailPrizeListHeaderText
            )
        }
    }
}
