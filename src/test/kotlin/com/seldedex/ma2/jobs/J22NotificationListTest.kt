package com.seldedex.ma2.jobs

import android.graphics.Rect
import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.lottery_ui.view.NautilusLotteryListViewActivity
import com.seldedex.ma2.stubserver.Content
import com.seldedex.ma2.stubserver.Dates
import com.seldedex.ma2.stubserver.Push
import com.seldedex.ma2.view.activity.WebViewActivity
import com.seldedex.ma2.view.fragment.FragmentMyPage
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
 * published after that. My page shows its coupon dot while a coupon is new since the coupons were
 * last looked at; its もっと見る clears the dot and opens the coupon list, and the app started again
 * with no coupon new since then shows no coupon dot.
 */
class J22NotificationListTest : AppJob() {
    @Test
    fun run() {
        synchronized(SdkJob.server.state) {
            SdkJob.server.state.pushes += Push(2, "本日のお知らせ", "本日限定セール", Dates.iso(), external = true, url = "https://www.shop.example/shop/topics")
            SdkJob.server.state.pushes += Push(3, "くじ引きのお知らせ", "くじ引き開催中", Dates.iso(), url = "lottery")
        }
        SdkJob.start()
        val main = SdkJob.login() // the app's login tells Nautilus (register_login); member contents need it
        AppJobs.tab(main, "ホーム")
        AppJobs.await { main.findViewById<View>(R.id.notifi_dot).takeIf(AppJobs::onScreen) }
        main.window.decorView.tap(R.id.ll_notification)
        val notices = AppJobs.await { AppJobs.texts(main.window.decorView).takeIf { it.containsAll(listOf("本日のお知らせ", "お知らせ", "新作入荷のお知らせ", "会員様向け情報", "新宿店イベント")) } }
        assertFalse(notices.toString(), "くじ引きのお知らせ" in notices)
        main.window.decorView.tapText("本日のお知らせ")
        val page = AppJobs.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("directUrl")!!.startsWith("https://www.shop.example/shop/topics?user="))
        main.onBackPressedDispatcher.onBackPressed()
        AppJobs.await { main.findViewById<View>(R.id.ll_notification)?.takeIf(AppJobs::onScreen) }
        assertFalse(main.findViewById<View>(R.id.notifi_dot).isShown)

        val box = SdkJob.navigate("pushbox")
        SdkJob.waitForText(box, "セール開始")
        box.window.decorView.tapText("セール開始") // its page opens with the member's user id (the notice above set the preprocessor)
        assertEquals(NautilusIdentify.currentUser!!.userId, AppJobs.nextStarted().data!!.getQueryParameter("user_id"))
        box.window.decorView.tapText("くじ引き開催中")
        val route = AppJobs.nextScreen()
        assertEquals(NautilusLotteryListViewActivity::class.java.name, route.javaClass.name)
        SdkJob.waitForText(route, "毎日くじ")

        val quiet = ShopJobs.top<FragmentMyPage>(myPageAfterStart()) // nothing new since the notices were viewed; the coupons never looked at, so all are new
        val couponDot = couponDot(quiet)
        // The coupon counts' answers set the coupon badge (a content count of 0 sets nothing to wait for).
        AppJobs.await { couponDot.apply { requestRectangleOnScreen(Rect(0, 0, width, height), true) }.takeIf(AppJobs::onScreen) }
        quiet.tapText("もっと見る")
        val list = AppJobs.nextScreen()
        assertEquals(CommonCouponListPagerActivity::class.java.name, list.javaClass.name)
        assertFalse(couponDot.isShown)
        SdkJob.waitForText(list, "おすすめ")
        list.window.decorView.tapText("おすすめ")
        SdkJob.waitForText(list, "全品10%OFF") // the list's answer, asked after the start's counts, has come back and shows: so have theirs
        assertFalse("お知らせ shows its dot on a start with nothing new since the notices were viewed", bellDot(quiet).isShown)
        synchronized(SdkJob.user()) { // the check times keep whole seconds, so this comes a second after them at least
            SdkJob.server.state.contents += Content(4, 1, "冬物セールのお知らせ", "冬物セール開催中", listOf(1), start = Dates.iso(Dates.now().plusSeconds(1)))
        }
        val next = myPageAfterStart()
        val myPage = ShopJobs.top<FragmentMyPage>(next)
        AppJobs.await { bellDot(myPage).isShown } // for 冬物セールのお知らせ, published after the notices were viewed
        myPage.tap(R.id.ll_notification)
        SdkJob.waitForText(next, "冬物セールのお知らせ") // the notices, asked after the start's coupon counts: their answers are handled too
        next.onBackPressedDispatcher.onBackPressed()
        assertFalse("the coupon dot shows on a start with no coupon new since もっと見る", couponDot(ShopJobs.top<FragmentMyPage>(next)).isShown)
    }

    /** Starts the app again and gives it on its my page once the start has asked for its content counts (on create and on resume). */
    private fun myPageAfterStart(): MainActivity {
        val asked = SdkJob.server.log.size
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit // the permission requests the screens asked for
        val main = AppJobs.main()
        AppJobs.tab(main, "マイページ")
        SdkJob.waitUntil { SdkJob.server.log.drop(asked).count { it.contains("_content_count") } >= 4 }
        return main
    }

    private fun bellDot(page: View): View = page.findViewById<View>(R.id.topAppBar).findViewById(R.id.notifi_dot)

    private fun couponDot(page: View): View = (page.findViewById<View>(R.id.tv_see_more_coupon).parent as View).findViewById(R.id.notifi_dot)
}
