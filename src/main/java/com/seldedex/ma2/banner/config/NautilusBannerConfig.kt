/*
 * Gives typed access to banner settings stored in NautilusConfig. Each getter reads the config
 * again on every access and passes a fixed default to getValueForKey, so nothing is cached here.
 * Key names come from the private Key enum.
 */
package com.seldedex.ma2.banner.config

import com.seldedex.ma2.banner.R
import com.seldedex.ma2.config.NautilusConfig

internal class NautilusBannerConfig(private val config: NautilusConfig) {

    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!

    internal val carouselScrollInterval: Double
        get() = config.getValueForKey(Key.CAROUSEL_SCROLL_INTERVAL.configValueName, 3.0).doubleValue!!

    internal val carouselShowPlaceholderImageIfNoBanners: Boolean
        get() = config.getValueForKey(Key.CAROUSEL_SHOW_PLACEHOLDER_IMAGE_IF_NO_BANNERS.configValueName, true).booleanValue!!
    internal val carouselImageIndicatorStyle: CarouselImageIndicatorStyle
        get() {
            // The raw string goes through fromTypeValue, so an unrecognised setting such as
            // "never" becomes ALWAYS.
            val value = config.getValueForKey(Key.CAROUSEL_IMAGE_INDICATOR_STYLE.configValueName, "always").stringValue!!
            return CarouselImageIndicatorStyle.fromTypeValue(value)
        }

    internal val listShowPlaceholderImageIfNoBanners: Boolean
        get() = config.getValueForKey(Key.LIST_SHOW_PLACEHOLDER_IMAGE_IF_NO_BANNERS.configValueName, true).booleanValue!!
    /**
     * The default is 4 when the key is not set.
     */
    internal val listDefaultSpacing: Int
        get() = config.getValueForKey(Key.LIST_DEFAULT_SPACING.configValueName, 4).intValue!!

    /**
     * This value is not read from config and always returns the bundled placeholder drawable
     * resource ID.
     */
    internal val noImageDrawable: Int
        get() = R.drawable.ma_banner_placeholder_image

    /**
     * Each configValueName is the stored key name, so renaming one changes which setting the
     * getter reads.
     */
    private enum class Key(val configValueName: String) {
        NETWORK_TIMEOUT_TIME("ma_banner_network_timeout_time"),
        CAROUSEL_SCROLL_INTERVAL("ma_banner_carousel_scroll_interval"),
        CAROUSEL_SHOW_PLACEHOLDER_IMAGE_IF_NO_BANNERS("ma_banner_carousel_show_placeholder_image_if_no_banners"),
        CAROUSEL_IMAGE_INDICATOR_STYLE("ma_banner_carousel_image_indicator_style"),
        LIST_SHOW_PLACEHOLDER_IMAGE_IF_NO_BANNERS("ma_banner_list_show_placeholder_image_if_no_banners"),
        LIST_DEFAULT_SPACING("ma_banner_list_default_spacing"),
    }
}
