package com.seldedex.ma2.jobs

import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentManager
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.AppCartWebViewFragment
import com.seldedex.ma2.view.fragment.favoriteScreen.AddToCartWebViewFragment
import com.seldedex.ma2.view.fragment.favoriteScreen.FavoriteProductFragment
import com.seldedex.ma2.view.fragment.favoriteScreen.FavoritFragment
import com.seldedex.ma2.view.fragment.favoriteScreen.WebRegisterNotificationInterface
import com.seldedex.ma2.view.fragment.favoriteScreen.WebViewCheckStoreFragment
import com.seldedex.ma2.view.fragment.favoriteScreen.javascriptinterface.GetResponseAddToCard
import com.seldedex.ma2.view.fragment.favoriteScreen.javascriptinterface.HandleListenerClickedDialogAddCart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J31: a member's お気に入り tab lists the products saved on the shop server, and its 店舗 tab the
 * member's shop. The member taps カートに入れる on the shirt: the product page the app drives
 * reports its box, which the app shows in its dialog, and the box's button opens the cart. The
 * member un-likes the shirt by its heart, and once they leave and come back the server has dropped
 * it and the list no longer shows it. A sold-out favourite's button reads 在庫なし; its tap opens the
 * product page, whose restock modal the app shows, and its 登録する registers the restock notice.
 * Where the product or stock page has no chip for the favourite's size, the loading dialog goes.
 */
class J31FavouritesTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        val favourites = ShopJobs.tab<FavoritFragment>(main, "お気に入り")
        ShopJobs.shown(favourites, "ノンアイロンシャツ")
        fun row(text: View) = generateSequence(text) { it.parent as? View }.first { it.id == R.id.ll_item_favorite_product }
        fun productPage(tab: View) = AppJobs.await { AppJobs.views(tab).filterIsInstance<WebView>().firstOrNull { shadowOf(it).lastLoadedUrl == Constrans.createProductAddCart("B2001", "10") } }
        favourites.tapText("カートに入れる") // found again at each look: the shop stock's arrival rebinds the row
        val page = productPage(favourites)
        assertTrue(Constrans.HEADER_AUTHORIZATION in shadowOf(page).lastAdditionalHttpHeaders) // the product page goes with the site's basic auth
        shadowOf(page).webViewClient.onPageFinished(page, shadowOf(page).lastLoadedUrl) // the app picks M and clicks the page's cart button
        (shadowOf(page).getJavascriptInterface("GetResponseAddToCard") as GetResponseAddToCard).run {
            handelAddToCardSuccess() // the page's box shows, and it hands the box's markup over
            getResponseSuccess("<div class=\"add_info\">カートに追加しました<div class=\"add_info_inner_btn\"><a href=\"/shop/cart\">カートを見る</a></div></div>")
        }
        fun dialogPage() = AppJobs.await { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView?.let { d -> AppJobs.views(d).filterIsInstance<WebView>().firstOrNull() } }
        val box = dialogPage()
        shadowOf(box).webViewClient.onPageFinished(box, Constrans.UR_BASE_CSS_AOKI)
        assertTrue(shadowOf(box).lastEvaluatedJavascript, "カートに追加しました" in shadowOf(box).lastEvaluatedJavascript)
        (shadowOf(box).getJavascriptInterface("AndroidInterface") as HandleListenerClickedDialogAddCart).openMoveCardScreenDetail() // カートを見る
        assertEquals(Constrans.URL_AOKI_APP_CART, AppJobs.await { AppJobs.top(main) as? AppCartWebViewFragment }.directUrl)

        val list = ShopJobs.tab<FavoritFragment>(main, "お気に入り")
        ShopJobs.shown(list, "ノンアイロンシャツ")
        list.tapText("カートに入れる") // once more, on a product page that has no chip for the size
        val sizeless = productPage(list)
        shadowOf(sizeless).webViewClient.run { onPageStarted(sizeless, shadowOf(sizeless).lastLoadedUrl, null); onPageFinished(sizeless, shadowOf(sizeless).lastLoadedUrl) }
        shadowOf(sizeless).lastEvaluatedJavascriptCallback.onReceiveValue("false")
        assertFalse(FragmentManager.findFragment<FavoriteProductFragment>(sizeless).mDialogLoading!!.isShowing)
        row(ShopJobs.shown(list, "ノンアイロンシャツ")).tap(R.id.like_icon)
        list.tapText("店舗")
        ShopJobs.shown(list, "新宿店")

        AppJobs.tab(main, "ホーム")
        val again = ShopJobs.tab<FavoritFragment>(main, "お気に入り")
        AppJobs.await { 5003 !in AppJobs.server.state.members[0].favouriteItems } // DeleteFavoriteItem for the shirt
        ShopJobs.shown(again, "お気に入り商品はありません。")
        assertFalse(AppJobs.texts(again).toString(), "ノンアイロンシャツ" in AppJobs.texts(again))

        synchronized(AppJobs.server.state) { AppJobs.server.state.members[0].favouriteItems += 5005 } // the shirt's L, sold out, liked on the shop's site
        AppJobs.tab(main, "ホーム")
        val soldOut = ShopJobs.tab<FavoritFragment>(main, "お気に入り")
        ShopJobs.shown(soldOut, "店舗在庫: 新宿店 在庫なし") // FetchStoreStock for the member's shop
        soldOut.tapText("在庫なし")
        val item = AppJobs.await { (AppJobs.top(main) as? AddToCartWebViewFragment)?.view?.findViewById<WebView>(R.id.webview)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        val url = shadowOf(item).lastLoadedUrl
        assertEquals(Constrans.createProductAddCart("B2001", "10"), url)
        assertTrue(Constrans.HEADER_AUTHORIZATION in shadowOf(item).lastAdditionalHttpHeaders)
        shadowOf(item).webViewClient.run { onPageStarted(item, url, null); onPageFinished(item, url) } // the app picks L and clicks the page's restock button
        (shadowOf(item).getJavascriptInterface("Android") as WebRegisterNotificationInterface).run {
            getCookeWebView("session=" + PreferenceUtils.getCookieWebview().substringAfter("session=").substringBefore(';') + "; csrfAjaxToken=c5f") // document.cookie
            handleDialogNotificationChange() // the page's restock modal opens, and it hands the modal's markup over
            getResponseSuccess("<div class=\"modal fade item_add_reminder_modal_5005\"><div class=\"modal-content\">再入荷のお知らせを受け取りますか？" +
                "<button class=\"btn btn-secondary btn-sm cursor_pointer width-adjustment btn-success btn-padding\">登録する</button></div></div>")
        }
        val modal = dialogPage()
        shadowOf(modal).webViewClient.onPageFinished(modal, Constrans.UR_BASE_CSS_AOKI)
        assertTrue(shadowOf(modal).lastEvaluatedJavascript, "再入荷のお知らせを受け取りますか？" in shadowOf(modal).lastEvaluatedJavascript)
        shadowOf(modal).getJavascriptInterface("AndroidInterface").let { it.javaClass.getMethod("registerNotification").invoke(it) } // 登録する
        AppJobs.dialogWith("再入荷お知らせを登録しました。")
        assertTrue((1000000000001L to 5005) in AppJobs.server.state.restockRequests) // POST ajax_private/

        AppJobs.tab(main, "ホーム")
        val stock = ShopJobs.tab<FavoritFragment>(main, "お気に入り")
        ShopJobs.shown(stock, "ノンアイロンシャツ")
        stock.tapText("店舗在庫を確認・取置")
        val store = AppJobs.await { AppJobs.views(stock).filterIsInstance<WebView>().firstOrNull { "sso=" in shadowOf(it).lastLoadedUrl.orEmpty() } }
        assertTrue(shadowOf(store).lastLoadedUrl, Constrans.HEADER_AUTHORIZATION in shadowOf(store).lastAdditionalHttpHeaders) // the signed-on page goes with the site's basic auth
        val check = FragmentManager.findFragment<WebViewCheckStoreFragment>(store)
        shadowOf(store).webViewClient.run { onPageStarted(store, check.directUrl, null); onPageFinished(store, check.directUrl) } // the sign-on hands over to the stock page
        shadowOf(store).lastEvaluatedJavascriptCallback.onReceiveValue("false") // the page has no chip for the size
        assertFalse(check.mDialogLoading!!.isShowing)
    }
}
