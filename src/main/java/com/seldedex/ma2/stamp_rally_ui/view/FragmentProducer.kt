/*
 * Function object that returns the one fragment it was constructed with.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.fragment.app.Fragment

internal class FragmentProducer(
        private val fragment: Fragment
): () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
