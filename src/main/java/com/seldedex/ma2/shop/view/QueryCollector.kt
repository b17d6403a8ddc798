/*
 * Mirrors each query the view model emits into the search header's editor text, taking only the
 * query's word.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.shop.viewmodel.ShopSearchWideMapQuery
import kotlinx.coroutines.flow.FlowCollector

class QueryCollector(private val fragment: NautilusShopSearchWideMapFragment) :
    FlowCollector<ShopSearchWideMapQuery> {

    override suspend fun emit(value: ShopSearchWideMapQuery) {
        // The binding is null-checked, so an emission that arrives with no binding changes
        // nothing.
        fragment.binding?.shopSearchWidemapHeader?.setEditorText(value.word)
    }
}
