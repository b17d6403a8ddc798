/*
 * Returns the same wrapped fragment on every call, as a fragment-producing function.
 */
package com.seldedex.ma2.shop.view

import androidx.fragment.app.Fragment

private class FragmentProducer(private val thisViewModels: Fragment): () -> Fragment {
    override fun invoke(): Fragment
        = thisViewModels
}
