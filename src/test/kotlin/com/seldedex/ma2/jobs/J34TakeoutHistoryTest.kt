package com.seldedex.ma2.jobs

import com.seldedex.ma2.view.fragment.historyScreen.FragmentHistoryTakeOut
import org.junit.Assert.assertTrue
import org.junit.Test

/** J34: a logged-in member opens the hold-reservation history; the server has none for the card, and the screen says so. */
class J34TakeoutHistoryTest : AppJob() {
    @Test
    fun noHoldsIsShown() {
        AppJobs.logIn()
        val view = AppJobs.show(FragmentHistoryTakeOut()).requireView()
        AppJobs.await { "お取り置きはありません。" in AppJobs.texts(view) }
        assertTrue(AppJobs.server.log.last().endsWith("/GetTakeoutAccessInfo"))
    }
}
