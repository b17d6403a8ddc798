/*
 * Builds a banner carousel view for the given context and returns it already initialized.
 */
package com.seldedex.ma2.banner

import android.content.Context
import com.seldedex.ma2.banner.view.NautilusBannerCarouselView

/**
 * コンテキストから[NautilusBannerCarouselView]を生成する
 *
 * @param context [Context]
 * @return [NautilusBannerCarouselView]
 */
suspend fun createBannerCarouselView(context: Context): NautilusBannerCarouselView {
    // This runs first, so the view is only built once the module state check returns normally.
    NautilusBanner.checkModuleState()
    val bannerCarouselView = NautilusBannerCarouselView(context)
    bannerCarouselView.initialize()
    return bannerCarouselView
}
