/*
 * Registers the app's navigation routes with NautilusNavigation when called on the application
 * object. The list gathers the core routes, then the legacy MA1 paths that reuse core handlers,
 * then the URL and redirector routes. Each entry's path string and handler are passed to register
 * in list order.
 */
package com.seldedex.ma2.navigation

import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.appnavigation.NautilusNavigation

// Nautilus側にルートハンドラを追加するAPI
fun MAApplication.addRoutesFromNautilus() {
    // Every element is a CoreAppNavigationRoute, because the MA1 objects also extend that class,
    // so path and handler are read the same way for each.
    listOf(
        // コア
        CoreAppNavigationRoute.CouponList,
        CoreAppNavigationRoute.CouponDetail,
        CoreAppNavigationRoute.PersonalizedCouponDetail,
        CoreAppNavigationRoute.ShopCouponDetail,
        CoreAppNavigationRoute.PrizeCouponDetail,
        CoreAppNavigationRoute.FavoriteCouponList,
        CoreAppNavigationRoute.ShopSearch,
        CoreAppNavigationRoute.ShopDetail,
        CoreAppNavigationRoute.FavoriteShopList,
        CoreAppNavigationRoute.ShopList,
        CoreAppNavigationRoute.ContentList,
        CoreAppNavigationRoute.CommonContentDetail,
        CoreAppNavigationRoute.PersonalizedContentDetail,
        CoreAppNavigationRoute.ShopContentDetail,
        CoreAppNavigationRoute.FavoriteContentList,
        CoreAppNavigationRoute.NotificationList,
        CoreAppNavigationRoute.LotteryList,
        CoreAppNavigationRoute.LotteryDetail,
        CoreAppNavigationRoute.HambergerMenu,
        CoreAppNavigationRoute.FindProductScreen,
        CoreAppNavigationRoute.StampList,
        CoreAppNavigationRoute.StampDetail,
        CoreAppNavigationRoute.OssLicenses,
        CoreAppNavigationRoute.StampRallyList,
        CoreAppNavigationRoute.StampRallyDetail,

        // MA1
        MA1CompatibleNavigationRoute.ContentList,
        MA1CompatibleNavigationRoute.CommonContentDetail,
        MA1CompatibleNavigationRoute.PersonalizedContentDetail,
        MA1CompatibleNavigationRoute.ShopContentDetail,
        MA1CompatibleNavigationRoute.ScratchList,

        // その他
        CoreAppNavigationRoute.Url,
        CoreAppNavigationRoute.Redirector
    ).forEach {
        // Paths keep literal ${name} placeholders, and those names are the parameter keys the
        // handlers later read.
        NautilusNavigation.register(it.path, it.handler)
    }
}
