/*
 * Keeps a search-result fragment in step with its ViewModel. One coroutine copies each behavior
 * state onto the fragment, and another shows a load-error dialog when an error arrives while the
 * list is collapsed. The second coroutine reads fragment.behaviorState, which the first keeps
 * current.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.shop.config.ShopSearchListInitialState
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.observeSearchResultFlows(fragment: NautilusShopSearchResultListFragment) {
    launch {
        fragment.viewModel.behaviorState.collect {
            fragment.behaviorState = it
        }
    }

    launch {
        fragment.viewModel.error.collect {
            if (it == null) {
                return@collect
            }

            // In any other state the error is left unmarked, because showedError is only called
            // here.
            when (fragment.behaviorState) {
                ShopSearchListInitialState.COLLAPSED -> {
                    // The error is marked shown before the duplicate check, so it is cleared even
                    // if no new dialog opens.
                    fragment.viewModel.showedError()

                    val fm = fragment.parentFragmentManager

                    if (fm.findFragmentByTag("TAG_DIALOG_SEARCH_MAP_ERROR") != null) {
                        // すでにダイアログ表示されてる場合、2つ同時に表示しない
                        return@collect
                    }
                    NautilusErrorDialogFragment.newInstance(
                        fragment.config.searchMapErrorDialogTitle,
                        fragment.config.searchMapErrorDialogLoadErrorMessage,
                        fragment.config.searchMapErrorDialogCloseButtonText
                    ).show(fm, "TAG_DIALOG_SEARCH_MAP_ERROR")
                }
                else -> Unit
            }
        }
    }
}
