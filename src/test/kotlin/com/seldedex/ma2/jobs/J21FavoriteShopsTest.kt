/*
 * Follows shop 2 from its detail, then unfollows it from the detail that the favourites list
 * opens, checking the server's favouriteShops set at each step. The first unfollow is refused by
 * marking the shop withdrawn in server state under a lock. The checkbox, the set and the result
 * code must then stay as they were. The mark is removed and the unfollow retried. Back on the
 * list, the result handed back leads to the empty message.
 */
package com.seldedex.ma2.jobs

import android.app.Activity
import android.widget.CheckBox
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * J21: the user follows a shop with its detail's favourite checkbox, finds it in route
 * "shop_favorite", and unfollows it there with the same checkbox (refused once, as for a withdrawn
 * shop, which leaves it followed); back on the list, it is gone.
 */
class J21FavoriteShopsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        val detail = SdkJob.navigate("shop_detail:2")
        SdkJob.waitForText(detail, "横浜店")
        detail.window.decorView.tap(R.id.checkbox_favorite)
        SdkJob.waitUntil { SdkJob.user().favouriteShops.contains(2) }
        // The set must be exactly shop 2, not merely contain it.
        assertEquals(setOf(2), SdkJob.user().favouriteShops)
        val followed = SdkJob.navigate("shop_favorite")
        SdkJob.waitForText(followed, "横浜店")
        // Only the followed shop is listed.
        assertEquals(false, "新宿店" in AppJobs.texts(followed.window.decorView))
        // The user unfollows it with the same checkbox, on the detail its row opens; back on the
        // list, it is gone.
        followed.window.decorView.tapText("横浜店")
        val shown = AppJobs.nextScreen()
        SdkJob.waitForText(shown, "横浜店")
        val box = shown.findViewById<CheckBox>(R.id.checkbox_favorite)
        assertTrue(box.isChecked)
        // The shop is withdrawn: the server refuses the unfollow; after the error, the checkbox is
        // back on, the favourites are as they were and the list is told nothing.
        synchronized(SdkJob.user()) { SdkJob.server.state.withdrawnShops += 2 }
        shown.window.decorView.tap(R.id.checkbox_favorite)
        SdkJob.confirm(shown)
        // After the refusal the box must be checked again.
        assertTrue(box.isChecked)
        assertEquals(setOf(2), SdkJob.user().favouriteShops)
        // RESULT_CANCELED means the detail reports no change to the list.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(shown).resultCode)
        // Removing the mark lets the retried unfollow succeed.
        synchronized(SdkJob.user()) { SdkJob.server.state.withdrawnShops -= 2 }
        shown.window.decorView.tap(R.id.checkbox_favorite)
        // The wait also needs the box enabled again, so the request has finished before the box is
        // read.
        SdkJob.waitUntil { SdkJob.user().favouriteShops.isEmpty() && box.isEnabled }
        assertFalse(shown.findViewById<CheckBox>(R.id.checkbox_favorite).isChecked)
        @Suppress("DEPRECATION") shown.onBackPressed() // the Back key
        // Back finishes the detail; its result is handed to the list, which must then show the
        // empty message.
        AppJobs.returnResult(shown, to = followed)
        SdkJob.waitForText(followed, "お気に入りに登録されている店舗はありません")
        assertEquals(false, "横浜店" in AppJobs.texts(followed.window.decorView))
    }
}
