/*
 * Works the favourite checkbox of one coupon from the coupon list, the favourite list and the
 * detail, and checks each change in the server's favouriteCoupons set. Server state is only
 * changed inside blocks synchronized on SdkJob.user(). The row helper finds a coupon's own row, so
 * each lookup gets that coupon's checkbox rather than the first one on screen.
 */
package com.seldedex.ma2.jobs

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J15: a member marks a coupon favourite in the coupon list and finds it in the favourite list
 * (route "favorite_coupon"); unmarked in its detail, it leaves the list. A heart on a coupon withdrawn
 * while listed is refused by the server, and the list shows the server's message.
 */
class J15FavoriteCouponsTest : AppJob() {
    /** The row of [screen]'s coupon list that shows [title]. */
    private fun row(screen: Activity, title: String): View {
        // Climbs from the view showing the title up to the view whose parent is the RecyclerView,
        // which is the row itself.
        var row: View = ShopJobs.shown(screen.window.decorView, title)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun run() {
        val list = SdkJob.couponList()
        // Withdrawn while listed (the server holds it no more): its heart is refused, with the server's message.
        val coupons = SdkJob.server.state.coupons
        val at = coupons.indexOfFirst { it.id == 1 }
        // The removed coupon and its index are kept, so the finally block puts it back in the same
        // place even when an assertion fails. The second tap then meets the list as it was.
        val withdrawn = synchronized(SdkJob.user()) { coupons.removeAt(at) }
        try {
            AppJobs.tapOn { row(list, "全品10%OFF").findViewById(R.id.checkbox_favorite) }
            ShopJobs.shown(list.window.decorView, "unknown coupon 1")
        } finally { synchronized(SdkJob.user()) { coupons.add(at, withdrawn) } }
        // With the coupon restored, the same heart is tapped again and must now be accepted.
        AppJobs.tapOn { row(list, "全品10%OFF").findViewById(R.id.checkbox_favorite) }
        // Equality with setOf(1) also checks that the refused tap added nothing.
        SdkJob.waitUntil { SdkJob.user().favouriteCoupons == setOf(1) }

        val favourites = SdkJob.navigate("favorite_coupon")
        SdkJob.waitForText(favourites, "全品10%OFF")
        favourites.window.decorView.tapText("全品10%OFF")
        val detail = AppJobs.nextScreen()
        SdkJob.waitForText(detail, "お会計から10%OFF")
        // Opened from the favourites, the detail must show its box already checked.
        assertTrue(detail.findViewById<CheckBox>(R.id.checkbox_favorite).isChecked)
        detail.window.decorView.tap(R.id.checkbox_favorite)
        SdkJob.waitUntil { SdkJob.user().favouriteCoupons.isEmpty() }
        // The empty list shows its message only, not the list's error.
        val empty = SdkJob.navigate("favorite_coupon")
        ShopJobs.shown(empty.window.decorView, "該当するクーポンはありません")
        // The first argument prints every text on screen when an error text is found.
        assertFalse(AppJobs.texts(empty.window.decorView).toString(), AppJobs.texts(empty.window.decorView).any { "通信エラー" in it || "エラーが発生しました" in it })
    }
}
