package com.seldedex.ma2.jobs

import android.widget.ImageView
import android.widget.TextView
import com.seldedex.ma2.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test

/** J9: a logged-in member opens the my-page tab and sees the card number, its barcode, rank and points. */
class J09MemberCardTest : AppJob() {
    @Test
    fun memberCardShowsBarcodeRankAndPoints() {
        val page = AppJobs.tab(AppJobs.logIn(AppJobs.main()), "マイページ").requireView()
        fun shown(id: Int) = AppJobs.await { page.findViewById<TextView>(id).takeIf { AppJobs.onScreen(it) }?.text?.toString()?.takeIf { it.isNotEmpty() } }
        AppJobs.await { shown(R.id.tv_my_page_rank) == "シルバー" }
        AppJobs.await { shown(R.id.tv_my_fragment_total_point) == "1,200" }
        assertEquals("1000000000001", shown(R.id.tv_my_fragment_menber_code))
        val barcode = page.findViewById<ImageView>(R.id.iv_my_fragment_barcode_member)
        assertNotNull(barcode.takeIf { AppJobs.onScreen(it) }?.drawable)
    }
}
