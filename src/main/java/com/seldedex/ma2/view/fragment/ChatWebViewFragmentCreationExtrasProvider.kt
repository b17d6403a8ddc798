/*
 * Provides CreationExtras for view model creation, using the supplied producer when it returns a
 * value and otherwise the host activity's defaults.
 */
package com.seldedex.ma2.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ChatWebViewFragmentCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
