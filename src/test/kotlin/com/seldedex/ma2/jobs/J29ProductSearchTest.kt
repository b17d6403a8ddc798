/*
 * Drives product search on the FindFragmment tab. Typing fills the field and the editor action
 * triggers the search, after which ShopJobs.top returns the result list fragment. The cart and
 * product pages are web view fragments, found by polling AppJobs.top until the top fragment has
 * the expected type. They are checked only by a piece of their directUrl.
 */
package com.seldedex.ma2.jobs

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import com.seldedex.ma2.jobs.AppJobs.type
import com.seldedex.ma2.view.fragment.AppCartWebViewFragment
import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.searchScreen.FindFragmment
import com.seldedex.ma2.view.fragment.searchScreen.ListProductFindFragment
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * J29: on the さがす tab a word no product has lists none and says so, and that list's cart button
 * opens the cart; on the tab again the user picks スーツ, then すべて: the catalogue's suits are
 * listed, and one opens its product page.
 */
class J29ProductSearchTest : AppJob() {
    @Test
    fun run() {
        val main = AppJobs.main()
        val find = ShopJobs.tab<FindFragmment>(main, "さがす")
        find.type(R.id.tiet_layout_input_find_product, "タキシード")
        find.findViewById<TextView>(R.id.tiet_layout_input_find_product).onEditorAction(EditorInfo.IME_ACTION_SEARCH) // the keyboard's search key
        val none = ShopJobs.top<ListProductFindFragment>(main)
        ShopJobs.shown(none, "該当する商品はありません。")
        none.findViewById<View>(R.id.ll_list_product_search).tap(R.id.ll_cart) // the search row's cart, not the hidden toolbar's
        val cart = AppJobs.await { AppJobs.top(main) as? AppCartWebViewFragment }
        // The URL is the assertion message, so a failure shows where the button led.
        assertTrue(cart.directUrl, cart.directUrl.contains("/shop/cart"))
        val tab = ShopJobs.tab<FindFragmment>(main, "さがす") // the search tab leaves the cart (J32 goes back by its arrow)
        tab.tapText("スーツ")
        tab.tapText("すべて")
        // The list fragment is fetched again after the category taps, since these replace the
        // earlier empty result.
        val list = ShopJobs.top<ListProductFindFragment>(main)
        list.tapText("ウールスーツ")
        val page = AppJobs.await { AppJobs.top(main) as? FragmentWebview }
        // This is the same /A1001 page that J30 reaches by scanning a JAN code.
        assertTrue(page.directUrl, page.directUrl.contains("/A1001"))
    }
}
