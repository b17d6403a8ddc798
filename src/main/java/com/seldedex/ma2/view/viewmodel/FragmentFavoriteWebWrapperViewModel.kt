/*
 * Keeps a FavoritFragment reference in a view model that can also be reached through a lazily
 * created static instance. That instance lives in the companion object rather than a
 * ViewModelStore, so it persists for as long as that static reference holds it.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.ViewModel

import com.seldedex.ma2.view.fragment.favoriteScreen.FavoritFragment

class FragmentFavoriteWebWrapperViewModel  : ViewModel() {
    /**
     * Holds a strong reference until the next save replaces it.
     */
    var favoritFragment: FavoritFragment? = null

    fun saveFavoritFragment(favoritFragment: FavoritFragment) {
        this.favoritFragment = favoritFragment
    }

    fun restoreFavoritFragment(): FavoritFragment? {
        return favoritFragment
    }

    companion object {
        var fragmentFavoriteWebWrapperViewModel: FragmentFavoriteWebWrapperViewModel? = null
        val instance: FragmentFavoriteWebWrapperViewModel
            get() {
                // The first access creates the instance, and later accesses return that same
                // object.
                if (fragmentFavoriteWebWrapperViewModel == null) {
                    fragmentFavoriteWebWrapperViewModel = FragmentFavoriteWebWrapperViewModel()
                }
                return fragmentFavoriteWebWrapperViewModel!!
            }
    }
}
