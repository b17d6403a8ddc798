/*
 * Returns the list fragment it was built with on every call, with no lookup.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.fragment.app.Fragment

internal class ListFragmentOwnerProducer(
    private val fragment: NautilusLotteryListViewFragment
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
