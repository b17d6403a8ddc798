/*
 * Lets a host register action and lifecycle listeners and set the current banner category.
 */
package com.seldedex.ma2.banner

interface NautilusBannerViewInterface {
    fun setBannerActionListener(listener: NautilusBannerViewActionListener)
    fun setBannerEventListener(listener: NautilusBannerViewEventListener)
    fun setCurrentBannerCategory(category: BannerCategory)
}
