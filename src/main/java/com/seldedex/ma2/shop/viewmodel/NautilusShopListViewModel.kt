/*
 * Fetches shops through NautilusShop.findShop and publishes the result, a loading flag and any
 * failure as LiveData for observers.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class NautilusShopListViewModel : ViewModel() {
    internal val error = MutableLiveData<Throwable>()
    internal val isLoading = MutableLiveData<Boolean>()
    internal val shopList = MutableLiveData<List<ShopForView>>()

    internal fun updateShopList() {
        val errorHandler: CoroutineExceptionHandler =
            CoroutineExceptionHandler { _, throwable ->
                Plank.de(throwable, "Failed: updateShopList")
                // On failure the loading flag is reset but shopList keeps its previous value, so
                // observers see the error next to the last successful list.
                error.value = throwable
                isLoading.value = false
            }
        viewModelScope.launch(errorHandler) {
            isLoading.value = true
            shopList.value = NautilusShop.findShop()
            isLoading.value = false
        }
    }
}
