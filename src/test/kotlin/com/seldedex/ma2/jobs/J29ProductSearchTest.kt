package com.seldedex.ma2.jobs

import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.searchScreen.FindFragmment
import com.seldedex.ma2.view.fragment.searchScreen.ListProductFindFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/** J29: on the さがす tab the user picks スーツ, then すべて: the catalogue's suits are listed, and one opens its product page. */
class J29ProductSearchTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        val find = ShopJobs.tab<FindFragmment>(main, "さがす")
        ShopJobs.tap(find, "スーツ")
        ShopJobs.tap(find, "すべて")
        val list = ShopJobs.top<ListProductFindFragment>(main)
        ShopJobs.tap(list, "ウールスーツ")
        val page = AppJobs.await { AppJobs.top(main) as? FragmentWebview }
        assertTrue(page.directUrl, page.directUrl.contains("/A1001"))
    }
}
