/*
 * Opens the takeout screen from the my page, picks the hold at 新宿店 and compares the loaded URL
 * with one built from the stub server's own state. The member is found by the card number stored
 * at login, and the hold must be that member's only receipt.
 */
package com.seldedex.ma2.jobs

import android.webkit.WebView
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.stubserver.AppServer
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.fragment.FragmentMyPage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J34: from the my page's スキャン・お取り置き, the チェックイン tab lists the member's hold at its
 * shop; tapping it opens the hold's page (its id and the server's access key), signed on.
 */
class J34TakeoutHistoryTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        ShopJobs.tab<FragmentMyPage>(main, "マイページ").tapText("スキャン・お取り置き")
        val screen = ShopJobs.top<BaseFragmentWithTabbar>(main)
        screen.tapText("チェックイン")
        screen.tapText("新宿店")
        val url = AppJobs.await { main.findViewById<WebView>(R.id.webview)?.let { shadowOf(it).lastLoadedUrl } }
        val cardNo = PreferenceUtils.getCardNo()
        // single fails the test unless exactly one stub member has the stored card number.
        val member = AppJobs.server.state.members.single { it.cardNo == cardNo }
        val hold = member.receipts.single()
        val session = url.substringAfter("&sso=")
        // The expected page is rebuilt with the app's own URL builder and the stub server's access
        // key, so only the session can differ, and it is taken from the URL itself.
        assertEquals(Constrans.createTakeoutItem("${hold.logNo}", AppServer.takeoutKey(member, hold)) + "&sso=" + session, url)
        assertEquals(cardNo, AppJobs.server.state.member(session)?.cardNo)
    }
}
