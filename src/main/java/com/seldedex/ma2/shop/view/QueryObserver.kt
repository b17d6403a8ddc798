/*
 * Collects the view model's query flow into a QueryCollector, suspending the calling coroutine
 * while it collects.
 */
package com.seldedex.ma2.shop.view

class QueryObserver(private val fragment: NautilusShopSearchWideMapFragment) {

    suspend fun observe() {
        fragment.viewModel.query.collect(QueryCollector(fragment))
    }
}
