/*
 * Builds a banner list view for the given context and returns it already initialized.
 */
package com.seldedex.ma2.banner

import android.content.Context
import com.seldedex.ma2.banner.view.NautilusBannerListView

/**
 * コンテキストから[NautilusBannerListView]を生成する
 *
 * @param context [Context]
 * @return [NautilusBannerListView]
 */
suspend fun createBannerListView(context: Context): NautilusBannerListView {
    // The module check comes before construction, so no view is built when it does not return
    // normally.
    NautilusBanner.checkModuleState()
    val bannerListView = NautilusBannerListView(context)
    bannerListView.initialize()
    return bannerListView
}
