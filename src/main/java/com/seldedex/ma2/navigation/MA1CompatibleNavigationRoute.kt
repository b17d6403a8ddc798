/*
 * Gives each legacy MA1 path a route object carrying its core counterpart's handler, so an old
 * path builds the same screens as the new one.
 */
package com.seldedex.ma2.navigation

import com.seldedex.ma2.appnavigation.NautilusNavigation

// MA1の旧パスを、対応するコアのルートのハンドラで登録する
@Suppress("ClassName")
sealed class MA1CompatibleNavigationRoute(
    val path: String,
    val handler: NautilusNavigation.Handler
) {

    // コンテンツ系
    object ContentList : CoreAppNavigationRoute(
        MA1CompatibleNavigation.CONTENT_LIST.path,
        CoreAppNavigationRoute.ContentList.handler
    )
    /**
     * These nested objects extend CoreAppNavigationRoute, not this class, which lets
     * addRoutesFromNautilus list them beside the core routes.
     */
    object CommonContentDetail : CoreAppNavigationRoute(
        MA1CompatibleNavigation.COMMON_CONTENT_DETAIL.path,
        CoreAppNavigationRoute.CommonContentDetail.handler
    )
    object PersonalizedContentDetail : CoreAppNavigationRoute(
        MA1CompatibleNavigation.PERSONALIZED_CONTENT_DETAIL.path,
        CoreAppNavigationRoute.PersonalizedContentDetail.handler
    )
    /**
     * Reading CoreAppNavigationRoute.ShopContentDetail.handler initializes that core object first,
     * so the handler here is the same instance.
     */
    object ShopContentDetail : CoreAppNavigationRoute(
        MA1CompatibleNavigation.SHOP_CONTENT_DETAIL.path,
        CoreAppNavigationRoute.ShopContentDetail.handler
    )

    // 抽選系
    object ScratchList : CoreAppNavigationRoute(
        MA1CompatibleNavigation.SCRATCH_LIST.path,
        CoreAppNavigationRoute.LotteryList.handler
    )
}
