/*
 * Hands out the host activity's ViewModelStore, so fragments using it share ViewModel instances
 * with the activity.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * FavoritFragment 内の `activityViewModels()`（ViewModelStoreプロバイダ）
 */
internal class FavoritActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    /**
     * Fails through requireActivity if called before attachment.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
