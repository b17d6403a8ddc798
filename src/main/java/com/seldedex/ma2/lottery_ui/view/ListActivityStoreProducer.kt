/*
 * Gives the host activity's ViewModelStore, so any ViewModel kept in it is shared with that
 * activity.
 */
package com.seldedex.ma2.lottery_ui.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ListActivityStoreProducer(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
