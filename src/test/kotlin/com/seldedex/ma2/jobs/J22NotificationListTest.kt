package com.seldedex.ma2.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J22: a logged-in member sees the bell's badge on the home tab for a new push; the bell opens the
 * notices (the stand-in's common and member contents and the push) and clears the badge; the push's
 * row opens its page; the push box (route "pushbox") lists the push.
 */
class J22NotificationListTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.logIn(AppJobs.main())
        SdkJob.waitUntil { SdkJob.user().loggedIn } // the app's login tells Nautilus (register_login); member contents need it
        AppJobs.tab(main, "ホーム")
        AppJobs.await { main.findViewById<View>(R.id.notifi_dot).takeIf(AppJobs::onScreen) }
        main.window.decorView.tap(R.id.ll_notification)
        AppJobs.await { SdkJob.texts(main).takeIf { it.containsAll(listOf("新作入荷のお知らせ", "会員様向け情報", "新宿店イベント")) } }
        // The push is the oldest row: the user scrolls down to it and taps it.
        val rows = main.findViewById<RecyclerView>(R.id.rv_list_content)
        rows.scrollToPosition(rows.adapter!!.itemCount - 1)
        AppJobs.await { SdkJob.texts(main).takeIf { "お知らせ" in it } }
        SdkJob.click(main, "お知らせ")
        val page = AppJobs.nextStarted()
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertTrue(page.getStringExtra("directUrl")!!.startsWith("https://www.shop.example/shop/sale?user="))
        main.onBackPressedDispatcher.onBackPressed()
        AppJobs.await { main.findViewById<View>(R.id.ll_notification)?.takeIf(AppJobs::onScreen) }
        assertFalse(main.findViewById<View>(R.id.notifi_dot).isShown)

        SdkJob.waitForText(SdkJob.navigate("pushbox"), "セール開始")
    }
}
