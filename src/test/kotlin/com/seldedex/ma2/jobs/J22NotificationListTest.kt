package com.seldedex.ma2.jobs

import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryListViewActivity
import com.seldedex.ma2.stubserver.Content
import com.seldedex.ma2.stubserver.Dates
import com.seldedex.ma2.stubserver.Push
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J22: a logged-in member sees the bell's badge on the home tab for a new push; the bell opens the
 * notices (the stand-in's common and member contents and the external pushes, today's among them,
 * not the push of an app route) and clears the badge; today's push opens its page; the push box
 * (route "pushbox") lists every push, and the app route's push opens its screen. The app started
 * again shows no dot while nothing is new since the notices were viewed, and shows it for a content
 * published after that.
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

        assertFalse("お知らせ shows its dot on a start with nothing new since the notices were viewed", dotAfterStart().isShown)
        synchronized(SdkJob.server.state) { // the check time keeps whole seconds, so this comes a second after it at least
            SdkJob.server.state.contents += Content(4, 1, "冬物セールのお知らせ", "冬物セール開催中", listOf(1), start = Dates.iso(Dates.now().plusSeconds(1)))
        }
        val dot = dotAfterStart()
        AppJobs.await { dot.isShown } // the dot for 冬物セールのお知らせ, published after the notices were viewed
    }

    /** Starts the app again and, once the start's content counts have answered, gives home's bell's dot. */
    private fun dotAfterStart(): View {
        val asked = SdkJob.server.log.size
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // the permission requests the screens asked for
        val main = AppJobs.main()
        AppJobs.tab(main, "ホーム")
        SdkJob.waitUntil { SdkJob.server.log.drop(asked).count { it.contains("_content_count") } >= 2 }
        StartUpDriver.poll(1_000, moveClock = true) { null } // the answers reach the badge on the main thread
        return main.findViewById(R.id.notifi_dot)
    }
}
