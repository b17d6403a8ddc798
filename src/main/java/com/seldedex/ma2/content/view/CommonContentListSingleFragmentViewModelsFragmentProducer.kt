/*
 * Wraps one fixed Fragment as a no-argument function that returns that same Fragment on every
 * call.
 */
package com.seldedex.ma2.content.view

import androidx.fragment.app.Fragment

internal class CommonContentListSingleFragmentViewModelsFragmentProducer(
    private val thisViewModels: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment = thisViewModels
}
