/*
 * Returns the host activity's ViewModelStore, scoping view models to the activity instead of the
 * fragment.
 */
package com.seldedex.ma2.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ChatWebViewFragmentViewModelStoreProvider(private val fragment: Fragment) :
    Function0<ViewModelStore>
{
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
