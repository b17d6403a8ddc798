/*
 * Binds each route path from CoreAppNavigation to a NautilusNavigation.Handler that can open the
 * screen in three ways. createIntent opens an activity, createFragment builds a standalone
 * fragment, and addFragmentDestination adds a fragment class to a navigation graph under a given
 * id. Handlers read their inputs from the parameters map, whose keys are the ${...} names in the
 * path, and they parse integer ids with !!.toInt(). Activity-only routes return null from
 * createFragment and leave the graph alone, while FindProductScreen and HambergerMenu return null
 * from createIntent instead. Each route is a singleton whose handler is built once.
 */
package com.seldedex.ma2.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.fragment

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.seldedex.ma2.app.BasicShopSearchViewActivity
import com.seldedex.ma2.appnavigation.NautilusNavigation
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.view.CommonContentListPagerActivity
import com.seldedex.ma2.content.view.CommonContentListPagerFragment
import com.seldedex.ma2.content.view.ContentDetailActivity
import com.seldedex.ma2.content.view.FavoriteContentListActivity
import com.seldedex.ma2.content.view.FavoriteContentListFragment
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CommonCouponPagerFragment
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.coupon.view.FavoriteCouponListFragment
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailViewActivity
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryDetailViewFragment
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryListViewActivity
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryListViewFragment
import com.seldedex.ma2.notification_ui.view.NautilusNotificationListViewActivity
import com.seldedex.ma2.notification_ui.view.NautilusNotificationListViewFragment
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.view.NautilusFavoriteShopListFragment
import com.seldedex.ma2.shop.view.NautilusFavoriteShopListNavParams
import com.seldedex.ma2.shop.view.NautilusShopDetailFragment
import com.seldedex.ma2.shop.view.NautilusShopDetailNavParams
import com.seldedex.ma2.shop.view.NautilusShopListFragment
import com.seldedex.ma2.shop.view.NautilusShopListNavParams
import com.seldedex.ma2.shop.view.NautilusShopSearchViewFragment
import com.seldedex.ma2.shop.view.NautilusShopSearchViewNavParams
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyDetailNavParams
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyDetailViewFragment
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyListContainerFragment
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyListNavParams
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardDetailNavParams
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardDetailViewFragment
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardListContainerFragment
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardListNavParams
import com.seldedex.ma2.view.InAppBrowserContainerFragment
import com.seldedex.ma2.view.NautilusInAppBrowserFragment
import com.seldedex.ma2.view.fragment.FragmentHambergerMenu
import com.seldedex.ma2.view.fragment.searchScreen.ListProductFindFragment
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserActivity
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserOption
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserSetting

/**
 * Holds a path template and its handler. Being sealed, its subclasses must live in this package
 * and module, which is what lets the MA1 compatibility objects extend it.
 */
sealed class CoreAppNavigationRoute(
    val path: String,
    val handler: NautilusNavigation.Handler
) {
    /**
     * Opens any web address in the in-app browser with default settings and options, carrying no
     * user identity, unlike Redirector.
     */
    object Url : CoreAppNavigationRoute(
        path = CoreAppNavigation.URL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                // A missing url parameter gives null instead of an intent. Uri.parse does not
                // validate, so a malformed string still yields a Uri; for example, "example"
                // becomes a relative Uri with no scheme.
                return parameters["url"]?.let { url ->
                    val uri = Uri.parse(url)
                    NautilusInAppBrowserActivity.createIntentForWebPage(
                        context = context,
                        url = uri,
                        inAppBrowserSetting = NautilusInAppBrowserSetting(),
                        inAppBrowserOption = NautilusInAppBrowserOption()
                    )
                }
            }

            /**
             * Follows the same null rule as createIntent but returns a browser fragment, so no
             * Context is needed.
             */
            override fun createFragment(parameters: Map<String, String>): Fragment? {
                return parameters["url"]?.let {
                    val uri = Uri.parse(it)
                    NautilusInAppBrowserFragment.newInstanceForWebPage(
                        url = uri,
                        inAppBrowserSetting = NautilusInAppBrowserSetting(),
                        inAppBrowserOption = NautilusInAppBrowserOption()
                    )
                }
            }

            /**
             * The caller building the graph supplies destId; this method only binds the fragment
             * class to that id.
             */
            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // Registers InAppBrowserContainerFragment, which is a different class from the
                // NautilusInAppBrowserFragment that createFragment returns.
                navGraphBuilder.fragment<InAppBrowserContainerFragment>(destId)
            }
        })

    /**
     * Opens a redirect key in the in-app browser together with the current identity, so the
     * browser setting carries pId, cId and the app object.
     */
    object Redirector : CoreAppNavigationRoute(
        path = CoreAppNavigation.REDIRECTOR.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                val redirectKey = parameters["redirect_key"]
                // Without redirect_key the route yields null. Otherwise the setting is built fresh
                // on each call, so it reflects the current user at that moment.
                return if (redirectKey != null) {
                    // currentUser may be null, in which case pId is passed as null while cId is
                    // still read.
                    val currentUser = NautilusIdentify.currentUser
                    NautilusInAppBrowserActivity.createIntentForRedirector(
                        context = context,
                        redirectKey = redirectKey,
                        inAppBrowserSetting = NautilusInAppBrowserSetting(
                            pId = currentUser?.pId,
                            cId = NautilusIdentify.currentCId,
                            app = NautilusApp
                        ),
                        inAppBrowserOption = NautilusInAppBrowserOption()
                    )
                } else {
                    null
                }
            }

            // Mirrors createIntent, with the same null rule and the same identity fields, but
            // returns a fragment instead of an intent.
            override fun createFragment(parameters: Map<String, String>): Fragment? {
                val redirectKey = parameters["redirect_key"]
                return if (redirectKey != null) {
                    val currentUser = NautilusIdentify.currentUser
                    NautilusInAppBrowserFragment.newInstanceForRedirector(
                        redirectKey = redirectKey,
                        inAppBrowserSetting = NautilusInAppBrowserSetting(
                            pId = currentUser?.pId,
                            cId = NautilusIdentify.currentCId,
                            app = NautilusApp
                        ),
                        inAppBrowserOption = NautilusInAppBrowserOption()
                    )
                } else {
                    null
                }
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // Uses the same container destination as Url.
                navGraphBuilder.fragment<InAppBrowserContainerFragment>(destId)
            }
        })

    /**
     * Ignores its parameters. The list opens as a pager activity or a pager fragment, and the
     * pager fragment class is also added as a graph destination.
     */
    object ContentList : CoreAppNavigationRoute(
        path = CoreAppNavigation.CONTENT_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return CommonContentListPagerActivity.createIntent(context)
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                return CommonContentListPagerFragment.newInstance()
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<CommonContentListPagerFragment>(destId)
            }
        })

    /**
     * Activity-only route: common content detail opens ContentDetailActivity with type COMMON and
     * has no fragment or graph destination.
     */
    object CommonContentDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.COMMON_CONTENT_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                // content_id must be present and numeric. "42" gives 42, a missing key throws
                // NullPointerException, and "4a" throws NumberFormatException.
                val contentId = parameters["content_id"]!!.toInt()
                return ContentDetailActivity.createIntent(
                    context,
                    contentId,
                    ContentType.COMMON
                )
            }

            // Returns null because this route has no fragment form; only createIntent opens
            // content detail.
            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // do nothing
                return null
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Same shape as CommonContentDetail; only the content type changes, to PRIVATE, matching the
     * private_content path.
     */
    object PersonalizedContentDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.PERSONALIZED_CONTENT_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                // Parses content_id by the same rule as CommonContentDetail.
                val contentId = parameters["content_id"]!!.toInt()
                return ContentDetailActivity.createIntent(
                    context,
                    contentId,
                    ContentType.PRIVATE
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // do nothing
                return null
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Identical to the other content detail routes except for the FAVORITE_SHOP type, which
     * matches favorite_shop_content paths.
     */
    object ShopContentDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.SHOP_CONTENT_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                val contentId = parameters["content_id"]!!.toInt()
                return ContentDetailActivity.createIntent(
                    context,
                    contentId,
                    ContentType.FAVORITE_SHOP
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // do nothing
                return null
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Takes no parameters, like ContentList. The activity, the fragment and the graph destination
     * all point at the favorite content list.
     */
    object FavoriteContentList : CoreAppNavigationRoute(
        path = CoreAppNavigation.FAVORITE_CONTENT_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return FavoriteContentListActivity.createIntent(context)
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                return FavoriteContentListFragment.newInstance()
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<FavoriteContentListFragment>(destId)
            }
        })

    /**
     * Serves the pushbox path. Parameters are ignored, and all three methods are backed by the
     * notification list classes.
     */
    object NotificationList : CoreAppNavigationRoute(
        path = CoreAppNavigation.NOTIFICATION_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return NautilusNotificationListViewActivity.createIntent(context)
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                return NautilusNotificationListViewFragment.newInstance()
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<NautilusNotificationListViewFragment>(destId)
            }
        })

    /**
     * The intent comes from the coupon module's router rather than a direct activity factory,
     * while the pager fragment is created directly.
     */
    object CouponList : CoreAppNavigationRoute(
        path = CoreAppNavigation.COUPON_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return NautilusCoupon.router.routeCouponListPager(context)
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                return CommonCouponPagerFragment.newInstance()
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<CommonCouponPagerFragment>(destId)
            }
        })

    /**
     * Uses the same split as CouponList: the router supplies the intent, and the fragment class
     * serves both the fragment and the graph.
     */
    object FavoriteCouponList : CoreAppNavigationRoute(
        path = CoreAppNavigation.FAVORITE_COUPON_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return NautilusCoupon.router.routeFavoriteCouponList(context)
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                return FavoriteCouponListFragment.newInstance()
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<FavoriteCouponListFragment>(destId)
            }
        })

    /**
     * The coupon detail routes differ only in CouponType and exchange id. Here the type is
     * FAVORITE_SHOP and the exchange id is null.
     */
    object ShopCouponDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.SHOP_COUPON_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                // coupon_id follows the same parse rule as the content ids: it must hold an
                // integer, or this call throws.
                val couponId = parameters["coupon_id"]!!.toInt()
                return NautilusCoupon.router.routeCouponDetail(
                    context = context,
                    params = CouponDetailNavParams.createBundle(
                        couponId = couponId,
                        exchangeId = null,
                        couponType = CouponType.FAVORITE_SHOP
                    )
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // do nothing
                return null
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * COMMON coupon detail for common_coupon:${coupon_id}, routed through the coupon router, with
     * no fragment form.
     */
    object CouponDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.COUPON_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                val couponId = parameters["coupon_id"]!!.toInt()
                return NautilusCoupon.router.routeCouponDetail(
                    context = context,
                    params = CouponDetailNavParams.createBundle(
                        couponId = couponId,
                        exchangeId = null,
                        couponType = CouponType.COMMON
                    )
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // do nothing
                return null
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Uses the PRIVATE coupon type, matching individual_coupon paths, with no fragment form.
     */
    object PersonalizedCouponDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.PERSONALIZED_COUPON_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                val couponId = parameters["coupon_id"]!!.toInt()
                return NautilusCoupon.router.routeCouponDetail(
                    context = context,
                    params = CouponDetailNavParams.createBundle(
                        couponId = couponId,
                        exchangeId = null,
                        couponType = CouponType.PRIVATE
                    )
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // do nothing
                return null
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Uses the PRIZE coupon type and is the only coupon route that passes a possibly non-null
     * exchange id.
     */
    object PrizeCouponDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.PRIZE_COUPON_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                val couponId = parameters["coupon_id"]!!.toInt()
                // exchange_id has no placeholder in the path. When the map lacks it, exchangeId is
                // null, but a present non-numeric value throws NumberFormatException.
                val exchangeId = parameters["exchange_id"]?.toInt()
                return NautilusCoupon.router.routeCouponDetail(
                    context = context,
                    params = CouponDetailNavParams.createBundle(
                        couponId = couponId,
                        exchangeId = exchangeId,
                        couponType = CouponType.PRIZE
                    )
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // do nothing
                return null
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * The legacy scratch path also reaches this route, because ScratchList reuses this handler.
     */
    object LotteryList : CoreAppNavigationRoute(
        path = CoreAppNavigation.LOTTERY_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? =
                NautilusLotteryListViewActivity.createIntent(context)

            override fun createFragment(parameters: Map<String, String>): Fragment? =
                NautilusLotteryListViewFragment.newInstance()

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<NautilusLotteryListViewFragment>(destId)
            }
        })

    /**
     * Offers both an activity form and a fragment form, keyed by lottery_id, but adds nothing to a
     * navigation graph.
     */
    object LotteryDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.LOTTERY_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                val contentId = parameters["lottery_id"]!!.toInt()
                return NautilusLotteryDetailViewActivity.createIntent(context, contentId)
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // The fragment form parses lottery_id by the same rule, so both forms fail the
                // same way on a missing or non-numeric id.
                val lotteryId = parameters["lottery_id"]!!.toInt()
                return NautilusLotteryDetailViewFragment.newInstance(lotteryId)
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Both forms wrap shop_id in the same NautilusShopDetailNavParams bundle, and the intent goes
     * through the shop router.
     */
    object ShopDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.SHOP_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                val shopId = parameters["shop_id"]!!.toInt()
                return NautilusShop.router.routeShopDetail(
                    context = context,
                    params = NautilusShopDetailNavParams.createBundle(
                        shopId = shopId
                    )
                )
            }

            // The return type narrows Fragment? to NautilusShopDetailFragment?, which an override
            // may do because return types are covariant.
            override fun createFragment(parameters: Map<String, String>): NautilusShopDetailFragment? {
                val shopId = parameters["shop_id"]!!.toInt()
                return NautilusShopDetailFragment.newInstance(
                    bundle = NautilusShopDetailNavParams.createBundle(
                        shopId = shopId
                    )
                )
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Passes the no-argument NavParams bundle to both forms and reads no path parameters.
     */
    object ShopList : CoreAppNavigationRoute(
        path = CoreAppNavigation.SHOP_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return NautilusShop.router.routeShopList(context, NautilusShopListNavParams.createBundle())
            }

            override fun createFragment(parameters: Map<String, String>): NautilusShopListFragment? {
                return NautilusShopListFragment.newInstance(
                    bundle = NautilusShopListNavParams.createBundle()
                )
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<NautilusShopListFragment>(destId)
            }
        })

    /**
     * The intent comes from BasicShopSearchViewActivity in the app module rather than the shop
     * router, while the fragment and the graph destination use NautilusShopSearchViewFragment.
     */
    object ShopSearch : CoreAppNavigationRoute(
        path = CoreAppNavigation.SHOP_SEARCH.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return BasicShopSearchViewActivity.createIntent(context)
            }

            override fun createFragment(parameters: Map<String, String>): NautilusShopSearchViewFragment? {
                return NautilusShopSearchViewFragment.newInstance(
                    bundle = NautilusShopSearchViewNavParams.createBundle()
                )
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<NautilusShopSearchViewFragment>(destId)
            }
        })

    /**
     * Combines a router-built intent with a fragment, each built from a no-argument
     * NautilusFavoriteShopListNavParams bundle.
     */
    object FavoriteShopList : CoreAppNavigationRoute(
        path = CoreAppNavigation.FAVORITE_SHOP.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return NautilusShop.router.routeFavoriteShopList(
                    context = context,
                    params = NautilusFavoriteShopListNavParams.createBundle()
                )
            }

            override fun createFragment(parameters: Map<String, String>): NautilusFavoriteShopListFragment? {
                return NautilusFavoriteShopListFragment.newInstance(
                    bundle = NautilusFavoriteShopListNavParams.createBundle()
                )
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<NautilusFavoriteShopListFragment>(destId)
            }
        })

    /**
     * Routes through the stamp card UI router, and the list container fragment serves as both the
     * fragment and the graph destination.
     */
    object StampList : CoreAppNavigationRoute(
        path = CoreAppNavigation.STAMP_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return NautilusStampCardUI.router.routeStampCardList(
                    context = context,
                    params = NautilusStampCardListNavParams.createBundle()
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                return NautilusStampCardListContainerFragment.newInstance(
                    bundle = NautilusStampCardListNavParams.createBundle()
                )
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<NautilusStampCardListContainerFragment>(destId)
            }
        })

    /**
     * Offers both forms but no graph destination; stamp_id must be an integer, or either call
     * throws.
     */
    object StampDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.STAMP_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                // The stamp_id value is passed on as stampCardId.
                val stampId = parameters["stamp_id"]!!.toInt()
                return NautilusStampCardUI.router.routeStampCardDetail(
                    context = context,
                    params = NautilusStampCardDetailNavParams.createBundle(
                        stampCardId = stampId
                    )
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                val stampId = parameters["stamp_id"]!!.toInt()
                return NautilusStampCardDetailViewFragment.newInstance(
                    bundle = NautilusStampCardDetailNavParams.createBundle(
                        stampCardId = stampId
                    )
                )
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Built like StampList, but on the stamp rally router and the stamp rally container fragment.
     */
    object StampRallyList : CoreAppNavigationRoute(
        path = CoreAppNavigation.STAMP_RALLY_LIST.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return NautilusStampRallyUI.router.routeStampRallyList(
                    context = context,
                    params = NautilusStampRallyListNavParams.createBundle()
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                return NautilusStampRallyListContainerFragment.newInstance(
                    bundle = NautilusStampRallyListNavParams.createBundle()
                )
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<NautilusStampRallyListContainerFragment>(destId)
            }
        })

    object StampRallyDetail : CoreAppNavigationRoute(
        path = CoreAppNavigation.STAMP_RALLY_DETAIL.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                // stamp_rally_id is parsed the same way and placed in the detail bundle, both for
                // the router and for the fragment.
                val stampRallyId = parameters["stamp_rally_id"]!!.toInt()
                return NautilusStampRallyUI.router.routeStampRallyDetail(
                    context = context,
                    params = NautilusStampRallyDetailNavParams.createBundle(
                        stampRallyId = stampRallyId
                    )
                )
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                val stampRallyId = parameters["stamp_rally_id"]!!.toInt()
                return NautilusStampRallyDetailViewFragment.newInstance(
                    bundle = NautilusStampRallyDetailNavParams.createBundle(
                        stampRallyId = stampRallyId
                    )
                )
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })

    /**
     * Fragment-only route: createIntent always returns null, and the fragment is built with its
     * no-argument constructor and declared non-null.
     */
    object FindProductScreen : CoreAppNavigationRoute(
        path = CoreAppNavigation.FIND_PRODUCT_SCREEN.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return null
            }

            override fun createFragment(parameters: Map<String, String>): Fragment {
                return ListProductFindFragment()
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<ListProductFindFragment>(destId)
            }
        }
    )

    /**
     * Follows the same fragment-only pattern as FindProductScreen, for FragmentHambergerMenu.
     */
    object HambergerMenu : CoreAppNavigationRoute(
        path = CoreAppNavigation.HAMBERGER_MENU.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return null
            }

            override fun createFragment(parameters: Map<String, String>): Fragment {
                return FragmentHambergerMenu()
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                navGraphBuilder.fragment<FragmentHambergerMenu>(destId)
            }
        }
    )

    /**
     * Activity-only route to the licenses screen of the Google Play services oss-licenses library,
     * built as a plain explicit intent with no parameters.
     */
    object OssLicenses : CoreAppNavigationRoute(
        path = CoreAppNavigation.OSS_LICENSES.path,
        handler = object : NautilusNavigation.Handler {
            override fun createIntent(context: Context, parameters: Map<String, String>): Intent? {
                return Intent(context, OssLicensesMenuActivity::class.java)
            }

            override fun createFragment(parameters: Map<String, String>): Fragment? {
                // do nothing
                return null
            }

            override fun addFragmentDestination(
                navGraphBuilder: NavGraphBuilder,
                destId: Int
            ) {
                // do nothing
            }
        })
}
