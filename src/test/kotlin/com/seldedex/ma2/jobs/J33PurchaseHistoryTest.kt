package com.seldedex.ma2.jobs

import androidx.recyclerview.widget.RecyclerView
import com.seldedex.ma2.R
import com.seldedex.ma2.view.fragment.historyScreen.HistoryCartFragment
import org.junit.Test

/** J33: a logged-in member opens the history tab and sees the receipts the card server holds. */
class J33PurchaseHistoryTest : AppJob() {
    @Test
    fun receiptsOfTheCardAreListed() {
        AppJobs.logIn()
        val list = AppJobs.show(HistoryCartFragment()).requireView().findViewById<RecyclerView>(R.id.rv_list_product)!!
        AppJobs.await { list.adapter!!.itemCount > 0 }
    }
}
