/*
 * Launches the four observers as sibling coroutines in the given scope, so they collect
 * independently and end when that scope is cancelled.
 */
package com.seldedex.ma2.shop.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun NautilusShopSearchListFragment.observeShopSearchList(scope: CoroutineScope) {
    scope.launch { observeLoadStates() }
    scope.launch { observeSearchWords() }
    scope.launch { observeSelectedLabels() }
    scope.launch { observeShops() }
}
