/*
 * Runs two card reissues for one logged-in member and checks that the app moves to each new card.
 * reissueCard on the server state makes the change and returns the new card number; the PIN passed
 * with it is the one later typed on the confirmation screen. Tab switches trigger the app's
 * checks, and nextScreen gives the activity each check opens. The local myPage helper reads the
 * card number only after the rank has loaded, so the number is the one the page got from the
 * server.
 */
package com.seldedex.ma2.jobs

import android.widget.TextView
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.view.activity.CardReissueActivity
import com.seldedex.ma2.view.activity.NewCardConfirmActivity
import com.seldedex.ma2.view.activity.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J12: a store gives a logged-in member a new card; my page asks for the old one, the server
 * answers AO0006E and the app's broadcast opens the card-reissue screen: its first step opens the
 * site's page for the changed card, its second gets the new card, which my page then shows. When a
 * store replaces that card too, the home tab's token check (EA000737, then the card check's
 * AO0001I) opens the new-card confirmation, and with the new card's PIN the member goes on logged
 * in with it.
 */
class J12CardReissueTest : AppJob() {
    @Test
    fun run() {
        val st = AppJobs.server.state
        val taro = st.members.first { it.cardNo == 1000000000001L }
        fun myPage(main: MainActivity): String { // the card number on my page, once the page has loaded the member's rank
            val page = AppJobs.tab(main, "マイページ").requireView()
            // The rank text is the sign that the page has loaded the member's data.
            AppJobs.await { page.findViewById<TextView>(R.id.tv_my_page_rank).takeIf { AppJobs.onScreen(it) }?.text?.toString() == "シルバー" }
            return page.findViewById<TextView>(R.id.tv_my_fragment_menber_code).takeIf { AppJobs.onScreen(it) }!!.text.toString()
        }
        val main = AppJobs.logIn(AppJobs.main())
        assertEquals("1000000000001", myPage(main))
        // Returns the new card number, which is later compared with what my page shows.
        val first = st.reissueCard(taro, "2468")
        // Switching away and back makes my page load again.
        AppJobs.tab(main, "さがす")
        AppJobs.tab(main, "マイページ") // asks for the old card: AO0006E

        val reissue = AppJobs.nextScreen()
        assertTrue(reissue is CardReissueActivity)
        val steps = reissue.window.decorView
        // Both steps and the logout link must be on screen.
        for (id in listOf(R.id.b_activity_card_reissue_step1, R.id.b_activity_card_reissue_step2, R.id.tv_logout))
            assertTrue(AppJobs.onScreen(steps.findViewById(id)))
        assertTrue(AppJobs.texts(steps).containsAll(listOf("新しいカード情報を取得する", "ログアウト")))
        steps.tap(R.id.b_activity_card_reissue_step1) // step 1: the site, where the changed card is taken over
        // Step 1 asks to start a WebViewActivity with the change-card URL in directUrl. It is
        // checked as an intent only and is not started.
        val page = AppJobs.nextStarted()
        assertEquals(WebViewActivity::class.java.name to Constrans.URL_CHANGE_CARD, page.component!!.className to page.getStringExtra("directUrl"))
        // The reissue screen stays open, so step 2 is tapped on it after step 1.
        steps.tap(R.id.b_activity_card_reissue_step2) // step 2: logs in again and gets the new card
        val renewed = AppJobs.nextScreen() as MainActivity
        // My page on the new MainActivity must show the first reissued number.
        assertEquals("$first", myPage(renewed))

        val second = st.reissueCard(taro, "1357")
        AppJobs.tab(renewed, "ホーム") // its token check
        val confirm = AppJobs.nextScreen()
        assertTrue(confirm is NewCardConfirmActivity)
        val form = confirm.window.decorView
        // The only text in the member-code area is the second card number.
        assertEquals(listOf("$second"), AppJobs.texts(form.findViewById(R.id.ll_layout_member_code)))
        form.type(R.id.tiet_input_pin_code, "1357")
        form.tap(R.id.b_confirm_new_card_number)
        assertEquals("$second", myPage(AppJobs.nextScreen() as MainActivity))
        // The session the app now holds must map to the second card on the server.
        assertEquals(second, st.sessions[PreferenceUtils.getFaceToken()])
    }
}
