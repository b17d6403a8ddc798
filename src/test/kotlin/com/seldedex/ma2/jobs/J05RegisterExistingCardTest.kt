package com.seldedex.ma2.jobs

import com.seldedex.ma2.view.activity.InputInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** J5: a plastic-card holder enters card number and PIN; the card is certified and registration opens with its data. */
class J05RegisterExistingCardTest : AppJob() {
    @Test
    fun cardAndPinOpenRegistrationWithTheCardsData() {
        // The seed marks card 3 as a web member too; it has no web account yet.
        AppJobs.server.state.members.first { it.cardNo == 1000000000003L }.fields["ecKiinFlg"] = "0"
        AppJobs.enterCard("1000000000003", "4321")
        val next = AppJobs.nextStarted()
        assertEquals(InputInfoActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("extra_member_info")!!.contains("1000000000003"))
        assertEquals("4321", next.getStringExtra("extra_pinccd"))
    }

}
