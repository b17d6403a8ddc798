/*
 * Checks the member card page for a logged-in member: texts, barcode, the coupon strip and the
 * help link. Each text is awaited through shown, which yields only the non-empty text of an
 * on-screen view, since the page fills in as server answers arrive. Views further down are
 * scrolled into sight through their NestedScrollView before being tapped, because the tap helpers
 * require their targets on screen.
 */
package com.seldedex.ma2.jobs

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.utils.Constrans
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J9: a logged-in member opens the my-page tab and sees the card number, its barcode, rank, the
 * next rank's amount and the points; a coupon in the strip further down opens its detail; the help
 * icon below the points opens the points guide in the in-app browser.
 */
class J09MemberCardTest : AppJob() {
    @Test
    fun memberCardShowsBarcodeRankAndPoints() {
        val member = AppJobs.logIn(AppJobs.main())
        val page = AppJobs.tab(member, "マイページ").requireView()
        // Gives null until the view is on screen with non-empty text, so the enclosing await keeps
        // polling.
        fun shown(id: Int) = AppJobs.await { page.findViewById<TextView>(id).takeIf { AppJobs.onScreen(it) }?.text?.toString()?.takeIf { it.isNotEmpty() } }
        AppJobs.await { shown(R.id.tv_my_page_rank) == "シルバー" }
        AppJobs.await { shown(R.id.tv_my_fragment_total_point) == "1,200" }
        // The label is static, but it still goes through shown so it is read only once it is on
        // screen.
        assertEquals("保有ポイント", shown(R.id.textView9))
        AppJobs.await { shown(R.id.tv_my_page_next_rank) == "次のランクのお買上げ金額: 100,000円" } // NEXT_LTV, not points
        assertEquals("1000000000001", shown(R.id.tv_my_fragment_menber_code))
        val barcode = page.findViewById<ImageView>(R.id.iv_my_fragment_barcode_member)
        // The barcode is only checked to have a drawable, not what that drawable shows.
        assertNotNull(barcode.takeIf { AppJobs.onScreen(it) }?.drawable)

        val strip = page.findViewById<RecyclerView>(R.id.rv_my_voucher)
        // Waits for the strip to be shown and to have laid out its first row.
        val row = AppJobs.await { strip.getChildAt(0)?.takeIf { strip.isShown } } // the first coupon by sort number
        (strip.parent.parent as NestedScrollView).scrollTo(0, strip.top) // a swipe up
        AppJobs.await { AppJobs.onScreen(row.findViewById(R.id.ll_item_voucher)) }
        row.tap(R.id.ll_item_voucher)
        // The coupon row opens a separate activity, whose title is awaited next.
        val detail = AppJobs.nextScreen()
        SdkJob.waitForText(detail, "全品10%OFF")

        val help = page.findViewById<View>(R.id.ib_my_page_help)
        (help.parent.parent as NestedScrollView).scrollTo(0, help.top) // a swipe up
        AppJobs.await { AppJobs.onScreen(help) }
        page.tap(R.id.ib_my_page_help)
        // The web view lives in member's activity; the wait ends once it has loaded some URL.
        val web = AppJobs.await { member.findViewById<WebView>(R.id.webview)?.takeIf { shadowOf(it).lastLoadedUrl != null } }
        // The URL must begin with the troubleshooting address followed by an sso parameter.
        assertTrue(shadowOf(web).lastLoadedUrl.startsWith(Constrans.URL_TROUBLESHOOTING + "&sso=")) // the page, signed in
    }
}
