package com.seldedex.ma2.jobs

import android.view.View
import com.seldedex.ma2.R
import com.seldedex.ma2.app.StartUpDriver
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.activity.CardReissueActivity
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J12: the card server answers AO0006E (here to a PIN that no longer matches the card, entered on
 * the registration's PIN screen); the app's broadcast opens the card-reissue screen, which shows
 * its steps and the logout link; its first step opens the site's page for the changed card.
 */
class J12CardReissueTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        AppJobs.tab(main, "マイページ").requireView().tap(R.id.b_activity_login_register)
        val terms = AppJobs.await { AppJobs.top(main)?.view?.takeIf { it.findViewById<View>(R.id.cb_accept_policy) != null } }
        terms.tap(R.id.cb_accept_policy)
        terms.tap(R.id.b_register_have_member)
        val pin = StartUpDriver.start(AppJobs.await { AppJobs.nextStarted().takeIf { it.component != null } }).window.decorView
        pin.type(R.id.tiet_input_member_number, "1000000000003")
        pin.type(R.id.tiet_input_pin_code, "9999")
        pin.tap(R.id.b_next)

        val next = AppJobs.await { AppJobs.nextStarted().takeIf { it.component != null } }
        assertEquals(CardReissueActivity::class.java.name, next.component!!.className)
        val reissue = StartUpDriver.start(next).window.decorView
        for (id in listOf(R.id.b_activity_card_reissue_step1, R.id.b_activity_card_reissue_step2, R.id.tv_logout))
            assertTrue(AppJobs.onScreen(reissue.findViewById(id)))
        assertTrue(AppJobs.texts(reissue).containsAll(listOf("新しいカード情報を取得する", "ログアウト")))
        reissue.tap(R.id.b_activity_card_reissue_step1) // step 1: the site, where the changed card is taken over
        val page = AppJobs.nextStarted()
        assertEquals(WebViewActivity::class.java.name to Constrans.URL_CHANGE_CARD, page.component!!.className to page.getStringExtra("directUrl"))
    }
}
