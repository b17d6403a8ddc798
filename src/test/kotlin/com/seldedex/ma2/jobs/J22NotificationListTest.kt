package com.seldedex.ma2.jobs

import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryListViewActivity
import com.seldedex.ma2.stubserver.Dates
import com.seldedex.ma2.stubserver.Push
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J22: a logged-in member sees the bell's badge on the home tab for a new push; the bell opens the
 * notices (the stand-in's common and member contents and the external pushes, today's among them,
 * not the push of an app route) and clears the badge; today's push opens its page; the push box
 * (route "pushbox") lists every push, and the app route's push opens its screen.
 */
class J22NotificationListTest : AppJob() {
    @Test
    fun run() {
        synchronized(SdkJob.server.state) {
            SdkJob.server.state.pushes += Push(2, "本日のお知らせ", "本日限定セール", Dates.iso(), external = true, url = "https://www.shop.example/shop/topics")
            SdkJob.server.state.pushes += Push(3, "くじ引きのお知らせ", "くじ引き開催中", Dates.iso(), url = "lottery")
        }
        val main = AppJobs.logIn(AppJobs.main())
        SdkJob.waitUntil { SdkJob.user().loggedIn } // the app's login tells Nautilus (register_login); member contents need it
        AppJobs.tab(main, "ホーム")
        AppJobs.await { main.findViewById<View>(R.id.notifi_dot).takeIf(AppJobs::onScreen) }
        main.window.decorView.tap(R.id.ll_notification)
        val notices = AppJobs.await { SdkJob.texts(main).takeIf { it.containsAll(listOf("本日のお知らせ", "お知らせ", "新作入荷のお知らせ", "会員様向け情報", "新宿店イベント")) } }
        assertFalse(notices.toString(), "くじ引きのお知らせ" in notices)
        SdkJob.click(main, "本日のお知らせ")
        val page = AppJobs.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("directUrl")!!.startsWith("https://www.shop.example/shop/topics?user="))
        main.onBackPressedDispatcher.onBackPressed()
        AppJobs.await { main.findViewById<View>(R.id.ll_notification)?.takeIf(AppJobs::onScreen) }
        assertFalse(main.findViewById<View>(R.id.notifi_dot).isShown)

        val box = SdkJob.navigate("pushbox")
        SdkJob.waitForText(box, "セール開始")
        SdkJob.click(box, "くじ引き開催中")
        val route = AppJobs.nextScreen()
        assertEquals(NautilusLotteryListViewActivity::class.java.name, route.javaClass.name)
        SdkJob.waitForText(route, "毎日くじ")
    }
}
