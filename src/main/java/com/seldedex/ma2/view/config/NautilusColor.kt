/*
 * Turns the hex color strings held by NautilusUiConfig into Android ARGB ints, parsing afresh on
 * every property read, so nothing is cached and a changed config takes effect on the next read.
 * statusBar is the one derived color, computed from topBar in HSL space. The companion holds
 * stateless helpers for stripping alpha, reading alpha as a dim fraction and tinting the back
 * arrow. An unparseable config string makes Color.parseColor throw IllegalArgumentException at the
 * point of access.
 */
package com.seldedex.ma2.view.config

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.appcompat.R
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat

import com.seldedex.ma2.view.NautilusView

import kotlin.math.max

internal class NautilusColor(
    private val config: NautilusUiConfig
) {
    val topBar get() = Color.parseColor(config.topBarColor)
    /**
     * Hue drops 6 degrees and lightness drops 0.09, each clamped at 0 rather than wrapping; for
     * the default #FFFFFF, HSL (0, 0, 1) becomes (0, 0, 0.91), about #E8E8E8.
     */
    val statusBar: Int
        get() {
            val hsl = FloatArray(3)
            ColorUtils.colorToHSL(topBar, hsl)
            // Shift the hue and darken the lightness of the top bar color
            hsl[0] = max(0f, hsl[0] - 6)
            hsl[2] = max(0f, hsl[2] - 0.09f)
            return ColorUtils.HSLToColor(hsl)
        }
    val onTopBar get() = Color.parseColor(config.onTopBarColor)

    val primary get() = Color.parseColor(config.primaryColor)
    val onPrimary get() = Color.parseColor(config.onPrimaryColor)
    val onPrimaryContainer get() = Color.parseColor(config.onPrimaryColorContainer)
    val focus get() = Color.parseColor(config.focusColor)

    val foundation get() = Color.parseColor(config.foundationColor)
    val foundationLow get() = Color.parseColor(config.foundationColorLow)
    val onFoundation get() = Color.parseColor(config.onFoundationColor)
    val onFoundationLow get() = Color.parseColor(config.onFoundationColorLow)
    val onFoundationModestText get() = Color.parseColor(config.onFoundationColorModestText)
    val onFoundationModestComponent
        get() = Color.parseColor(config.onFoundationColorModestComponent)
    val onFoundationModestSeparateThin
        get() = Color.parseColor(config.onFoundationColorModestSeparateThin)
    val onFoundationModestSeparateBold
        get() = Color.parseColor(config.onFoundationColorModestSeparateBold)
    val onFoundationModestSeparateText
        get() = Color.parseColor(config.onFoundationColorModestSeparateText)

    val shadow get() = Color.parseColor(config.shadowColor)
    val overlayDeep get() = Color.parseColor(config.overlayColorDeep)
    val overlayDark get() = Color.parseColor(config.overlayColorDark)

    val accent get() = Color.parseColor(config.accent)
    val disable get() = Color.parseColor(config.disable)
    val onDisable get() = Color.parseColor(config.onDisable)
    val textLink get() = Color.parseColor(config.textLinkColor)

    fun getActionButton(): Int = primary

    companion object {
        /**
         * The extension and the plain function would both compile to a static
         * deleteAlphaChannel(int) on the JVM, so the extension gets another JVM name to avoid the
         * clash.
         */
        @JvmName("deleteAlphaChannelOf")
        fun Int.deleteAlphaChannel(): Int = deleteAlphaChannel(this)

        /**
         * Color.rgb fills alpha with 0xFF, so 0x80112233 becomes 0xFF112233: the color turns
         * opaque and its RGB is unchanged.
         */
        fun deleteAlphaChannel(argb: Int): Int {
            return Color.rgb(Color.red(argb), Color.green(argb), Color.blue(argb))
        }

        /**
         * Returns null when the AppCompat back-arrow drawable can't be resolved, else that
         * drawable tinted with overrideArrowColor, whose default NautilusView.color.onTopBar is
         * read at each call that omits it.
         */
        fun getNavigationBackArrowDrawable(
            resources: Resources,
            @ColorInt overrideArrowColor: Int = NautilusView.color.onTopBar
        ): Drawable? {
            val items =
                ResourcesCompat.getDrawable(resources, R.drawable.abc_ic_ab_back_material, null)

            items?.run {
                DrawableCompat.wrap(this)
                DrawableCompat.setTint(this, overrideArrowColor)
                return this
            }

            return null
        }

        /**
         * shr is arithmetic and sign-extends, so the mask is needed: 0x80000000 shifts to
         * 0xFFFFFF80, masks to 128 and yields about 0.502.
         */
        fun getDimAmount(@ColorInt argb: Int): Float {
            return (argb shr 24 and 0xff) / 255f
        }
    }
}
