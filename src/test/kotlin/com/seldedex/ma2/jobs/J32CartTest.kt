package com.seldedex.ma2.jobs

import android.view.View
import android.webkit.WebView
import com.seldedex.ma2.R
import com.seldedex.ma2.api.RetrofitApiCRM
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.favoriteScreen.FavoritFragment
import com.seldedex.ma2.view.fragment.topScreen.TopFragment
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J32: a logged-in member taps the home tab's cart icon; the EC site signs them on and the WebView
 * loads the cart with the session the site handed out; the toolbar's back arrow closes it. The
 * session is kept through the お気に入り tab's own call to the EC site.
 */
class J32CartTest : AppJob() {
    @Test
    fun cartOpensSignedOn() {
        val main = AppJobs.logIn(AppJobs.main())
        AppJobs.tab(main, "ホーム").requireView().tap(R.id.ll_cart)
        val url = AppJobs.await { main.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } }
        val session = url.substringAfter("&sso=")
        assertEquals(Constrans.URL_AOKI_APP_CART + "&sso=" + session, url)
        assertEquals(PreferenceUtils.getCardNo(), AppJobs.server.state.member(session)?.cardNo)
        assertEquals("@@session=$session; Path=/; Secure; HttpOnly", PreferenceUtils.getCookieWebview())
        main.findViewById<View>(R.id.mt_webview).tapText("戻る") // the toolbar's back arrow, on the cart's first page
        ShopJobs.top<TopFragment>(main)

        val asked = AppJobs.server.log.size
        ShopJobs.tab<FavoritFragment>(main, "お気に入り") // it sends DeleteFavoriteItem to the EC site, whose answer has no Set-Cookie
        AppJobs.await { AppJobs.server.log.drop(asked).any { it.endsWith("/DeleteFavoriteItem") } && (RetrofitApiCRM.getInstace().apiClient.callFactory() as OkHttpClient).dispatcher.runningCallsCount() == 0 }
        assertEquals("@@session=$session; Path=/; Secure; HttpOnly", PreferenceUtils.getCookieWebview()) // still the session, for the next web view
    }
}
