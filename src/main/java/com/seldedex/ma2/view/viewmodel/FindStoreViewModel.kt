/*
 * Searches shops by name through NautilusShop and publishes the result in listShop, a StateFlow
 * that starts out empty. The search reports back through a listener. Its success callback keeps
 * only shops with a non-null, non-empty clientShopCd. Every error path resets listShop to an empty
 * list.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.ViewModel

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.Shop
import com.seldedex.ma2.shop.ShopApiError

import kotlinx.coroutines.flow.MutableStateFlow

class FindStoreViewModel : ViewModel() {
    var listShop = MutableStateFlow<List<Shop>>(listOf())

    fun findStoreByName(name: String) {
        try {
            NautilusShop.searchShop(
                0, 100, null, null, 500000, name, null, null, null, null, null,
                object : NautilusShop.ShopListResponseListener {
                    override fun onSuccess(result: List<Shop>) {
                        val list = mutableListOf<Shop>()
                        for(shop in result){
                            // Shops missing the code are dropped, so three results where one has a
                            // null code publish a list of two.
                            if(shop.clientShopCd != "" && shop.clientShopCd != null) {
                                list.add(shop)
                            }
                        }
                        listShop.value = list
                    }
                    override fun onApiProcessFailure(error: ShopApiError) {
                        listShop.value = listOf()
                    }
                    override fun onFailure(exception: Exception) {
                           listShop.value = listOf()
                    }
                })

        } catch (e: Exception) {
            // This catches exceptions thrown by the searchShop call itself, not by the listener
            // callbacks.
            listShop.value = listOf<Shop>()
        }
    }
}
