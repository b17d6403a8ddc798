/*
 * Gives CreationExtras for view models scoped to the fragment's host activity. It uses the
 * supplied producer when there is one, otherwise the activity's default extras.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class WebViewCheckStoreActivityExtrasProducer(
    private val extrasProducer:   (() -> CreationExtras)?,
    private val fragment: Fragment
):() -> CreationExtras {

    override fun invoke(): CreationExtras {
           // requireActivity throws IllegalStateException when the fragment is not attached at the
           // time this is invoked.
           return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }

}
