package com.seldedex.ma2.jobs

import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.app.StartUpDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment

/** J9: a logged-in member opens the my-page tab and sees the card number, its barcode, rank and points. */
class J09MemberCardTest : AppJob() {
    @Test
    fun memberCardShowsBarcodeRankAndPoints() {
        AppJobs.logIn()
        val main = StartUpDriver.start(StartUpDriver.launchThroughOnboarding(RuntimeEnvironment.getApplication()).second) as MainActivity
        val tabs = main.findViewById<BottomNavigationView>(R.id.home_navigation)
        tabs.selectedItemId = tabs.menu.getItem(4).itemId // マイページ
        AppJobs.await { main.findViewById<TextView>(R.id.tv_my_page_rank)?.text == "シルバー" }
        AppJobs.await { main.findViewById<TextView>(R.id.tv_my_fragment_total_point).text == "1,200" }
        assertEquals("1000000000001", main.findViewById<TextView>(R.id.tv_my_fragment_menber_code).text.toString())
        assertNotNull(main.findViewById<ImageView>(R.id.iv_my_fragment_barcode_member).drawable)
    }
}
