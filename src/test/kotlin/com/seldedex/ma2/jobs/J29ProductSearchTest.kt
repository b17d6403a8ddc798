package com.seldedex.ma2.jobs

import com.seldedex.ma2.view.fragment.searchScreen.ListProductFindFragment
import org.junit.Assert.assertEquals
import org.junit.Test

/** J29: a keyword search on the find tab brings the catalogue's matching products to the result list. */
class J29ProductSearchTest : AppJob() {
    @Test
    fun keywordSearchFindsProducts() {
        val screen = AppJobs.show(ListProductFindFragment().newInstance("スーツ"))
        val found = AppJobs.await { screen.mViewModel.listSearchProduct.value.takeIf { it.isNotEmpty() } }
        assertEquals(setOf("A1001"), found.map { it.itemCode }.toSet())
    }
}
