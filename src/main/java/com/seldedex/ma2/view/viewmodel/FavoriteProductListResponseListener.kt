/*
 * Fills in stock and store details for the favorite products once a shop lookup succeeds. For each
 * item in the shared list, it launches an IO coroutine kept in viewmodel.jobs. That coroutine
 * calls getStockProduct with the item's codes and the first returned shop's name, then writes the
 * returned pair back into the item. It then refreshes that adapter row on the UI thread and
 * publishes the list and the item's index through the viewmodel. Both failure callbacks do
 * nothing.
 */
package com.seldedex.ma2.view.viewmodel

import android.app.Activity
import com.seldedex.ma2.api.model.model.SearchResultsFavoriteProduct
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.Shop
import com.seldedex.ma2.shop.ShopApiError
import com.seldedex.ma2.view.adapter.FavoriteProductAdapter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.ArrayList

@Suppress("NAME_SHADOWING")
class FavoriteProductListResponseListener(
    private val list: Ref.ObjectRef<ArrayList<SearchResultsFavoriteProduct>>,
    private val viewmodel: FindFavoriteViewmodel,
    private val adapter: FavoriteProductAdapter,
    private val context: Activity
) : NautilusShop.ShopListResponseListener {
    override fun onFailure(exception: Exception) {
    }

    override fun onApiProcessFailure(error: ShopApiError) {
    }

    override fun onSuccess(result: List<Shop>) {
        // Only result[0] is used, and an empty result leaves every item unchanged.
        if ( result.isNotEmpty() ) {
            for ( i in 0 until list.element.size ) {
                // Each loop pass captures its own i, so each coroutine reads and writes only its
                // own element; the jobs run concurrently and can finish in any order.
                viewmodel.jobs.add(CoroutineScope(Dispatchers.IO).launch {
                    val deferred = async { viewmodel.getStockProduct(adapter,i,list.element[i].itemCode.toString(), list.element[i].colorCode.toString(), list.element[i].sizeCode.toString(),result[0].shopName.toString()) }
                    val stockInfo = deferred.await()
                    // The adapter gets these same items once the load completes, maybe after this.
                    list.element[i].stockCode   = stockInfo.first
                    // first is the stock code and second is the store name, with surrounding
                    // whitespace trimmed.
                    list.element[i].storeName   = stockInfo.second.trim()
                    // The row refresh is posted to the UI thread while the coroutine itself stays
                    // on the IO dispatcher.
                    context.runOnUiThread {
                        adapter.notifyItemChanged(i)
                    }
                    viewmodel.mListFavoriteProduct.value = list.element
                    // productPos holds the index of the item that finished most recently, not the
                    // highest index.
                    viewmodel.productPos.value = i
                })
            }
        }
    }
}
