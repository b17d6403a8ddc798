package com.seldedex.ma2.view.fragment.searchScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 *  Supplies creation extras for an activity-scoped view model, falling back to the
 *  host activity's default extras when no producer is given or it yields none.
 */
class FindFragmmentActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisActivityViewModels: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Extras come from the activity, not this fragment, so they match the activity-scoped
        // store and factory.
        return extrasProducer?.invoke() ?: thisActivityViewModels.requireActivity().defaultViewModelCreationExtras
    }
}
