package com.seldedex.ma2.jobs

import android.view.View
import android.widget.TextView
import com.seldedex.ma2.R
import com.seldedex.ma2.db.DailyLimit
import com.seldedex.ma2.db.DatabaseUtils
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.view.activity.FindMemberActivity
import com.seldedex.ma2.view.activity.InputInfoActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** J6: a card holder who forgot the number finds it by phone number and birthday, and goes on to registration. */
class J06FindMemberNumberTest : AppJob() {
    private fun search(phone: String, birthday: String): View = AppJobs.start(FindMemberActivity::class.java).window.decorView.apply {
        type(R.id.tiet_input_phone_number, phone)
        type(R.id.tiet_input_birthday, birthday)
        tap(R.id.b_find_member)
    }

    @Test
    fun findsTheCardNumberAndOpensRegistration() {
        AppJobs.server.state.members.first { it.cardNo == 1000000000003L }.fields["ecKiinFlg"] = "0" // no web account yet
        val screen = search("07033334444", "1975年03月20日")
        AppJobs.await { screen.findViewById<TextView>(R.id.tv_succes_find_member_card_no).text == "1000000000003" }
        screen.tap(R.id.b_activity_find_member_confirm)
        val next = AppJobs.nextStarted()
        assertEquals(InputInfoActivity::class.java.name, next.component!!.className)
        assertEquals("1000000000003", next.getStringExtra("extra_member_code"))
    }

    /** A day allows ten searches that find no card (COUNT_REMAINING_LIMIT); after the tenth the screen refuses, also when reopened. */
    @Test
    fun searchesEndForTheDayAfterTheTenthMiss() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        runBlocking { DatabaseUtils.getInstance()!!.DailyLimit().insertDailyLimit(DailyLimit(date = today, limit = 9)) } // nine misses earlier today
        val calls = AppJobs.server.log.size
        val screen = search("09000000000", "1975年03月20日")
        AppJobs.await { AppJobs.texts(screen).contains("入力できる残り回数がなくなりました。") }
        assertFalse(screen.findViewById<View>(R.id.b_confirm_not_found_member).isShown)
        val again = AppJobs.start(FindMemberActivity::class.java).window.decorView
        AppJobs.await { AppJobs.texts(again).contains("入力できる回数には上限があります。") }
        assertFalse(again.findViewById<View>(R.id.b_find_member).isShown)
        assertEquals(1, AppJobs.server.log.drop(calls).count { "cardno_srch" in it })
    }
}
