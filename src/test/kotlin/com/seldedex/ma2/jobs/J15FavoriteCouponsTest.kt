package com.seldedex.ma2.jobs

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J15: a member marks a coupon favourite in the coupon list and finds it in the favourite list
 * (route "favorite_coupon"); unmarked in its detail, it leaves the list.
 */
class J15FavoriteCouponsTest : AppJob() {
    /** The row of [screen]'s coupon list that shows [title]. */
    private fun row(screen: Activity, title: String): View {
        var row: View = ShopJobs.shown(screen.window.decorView, title)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    @Test
    fun run() {
        val list = SdkJob.couponList()
        row(list, "全品10%OFF").tap(R.id.checkbox_favorite)
        SdkJob.waitUntil { SdkJob.user().favouriteCoupons == setOf(1) }

        val favourites = SdkJob.navigate("favorite_coupon")
        SdkJob.waitForText(favourites, "全品10%OFF")
        SdkJob.click(favourites, "全品10%OFF")
        val detail = AppJobs.nextScreen()
        SdkJob.waitForText(detail, "お会計から10%OFF")
        assertTrue(detail.findViewById<CheckBox>(R.id.checkbox_favorite).isChecked)
        detail.window.decorView.tap(R.id.checkbox_favorite)
        SdkJob.waitUntil { SdkJob.user().favouriteCoupons.isEmpty() }
        // The empty list shows its message only, not the list's error.
        val empty = SdkJob.navigate("favorite_coupon")
        ShopJobs.shown(empty.window.decorView, "該当するクーポンはありません")
        assertFalse(SdkJob.texts(empty).toString(), SdkJob.texts(empty).any { "通信エラー" in it || "エラーが発生しました" in it })
    }
}
