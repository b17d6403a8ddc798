/*
 * Drives a shop detail screen by loading a shop with the search tag list and adding or removing
 * that shop as a favorite, publishing progress and outcomes through state flows. Each request
 * clears requestResult and raises loading, then writes a typed ShopRequestResult and lowers the
 * flags, either on success or from its CoroutineExceptionHandler. The favorite methods need
 * shopDetail loaded first and share one in-flight flag. After each favorite change, the whole
 * favorite list is sent to analytics.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.shop.view.ShopSearchTagForView
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ShopDetailViewModel : ViewModel() {
    internal val loading = MutableStateFlow(true)
    internal val sendingFavoriteRequest = MutableStateFlow(false)
    internal val requestResult = MutableStateFlow<ShopRequestResult?>(null)
    /**
     * This is null until a fetch succeeds, and both favorite methods read the shop ID from its
     * first element.
     */
    internal val shopDetail = MutableStateFlow<Pair<ShopForView, List<ShopSearchTagForView>>?>(null)


    /*
    * 店舗IDがnull、または店舗IDで見つからなければclientShopCodeで取得
    * */
    internal fun fetchShopDetail(shopId: Int?, clientShopCode: String?) {
        // This handler catches a failure from either async call. It also catches the exception
        // from clientShopCode!! when both identifiers are null, and reports it as a failed
        // GetShopDetail.
        val handler = CoroutineExceptionHandler { _, exception ->
            Plank.de(exception, "fetchShopDetail failed")
            viewModelScope.launch {
                requestResult.value = ShopRequestResult.GetShopDetail(false, exception)
                loading.value = false
            }
        }
        viewModelScope.launch(handler) {
            // Clearing the result first makes the view see a change for every request, because a
            // StateFlow ignores an assignment equal to its current value.
            requestResult.value = null
            loading.value = true
            // The shop and tag requests run concurrently, and nothing is published until both have
            // finished.
            val shopReq = async {
                shopId?.let {
                    NautilusShop.getShopDetail(it)
                } ?: NautilusShop.getShopDetail(clientShopCode!!)
            }
            val tagListReq = async { NautilusShop.getShopSearchTagList() }
            val shopDetail = shopReq.await()
            val tagList = tagListReq.await()
            this@ShopDetailViewModel.shopDetail.value = Pair(shopDetail, tagList)
            loading.value = false
            requestResult.value = ShopRequestResult.GetShopDetail(true)
        }
    }

    internal fun sendAddFavoriteShopRequest() {
        val shopId = shopDetail.value?.first?.shopId ?: return
        // On the main thread, viewModelScope starts the coroutine immediately, so the flag is
        // already true when this method returns and a repeated tap stops here.
        if (sendingFavoriteRequest.value) {
            Plank.dd("abort")
            return
        }
        val handler = CoroutineExceptionHandler { _, throwable ->
            Plank.de(throwable, "addFavorite failed")
            viewModelScope.launch {
                requestResult.value = ShopRequestResult.AddFavoriteShop(false, throwable)
                sendingFavoriteRequest.value = false
                loading.value = false
            }
        }
        viewModelScope.launch(handler) {
            Plank.dd("addFavorite start")
            requestResult.value = null
            sendingFavoriteRequest.value = true
            loading.value = true
            val result = NautilusShop.addFavoriteShop(shopId)
            requestResult.value = ShopRequestResult.AddFavoriteShop(result)
            sendUserProperty()
            sendingFavoriteRequest.value = false
            loading.value = false
        }
    }

    internal fun sendDeleteFavoriteShopRequest() {
        val shopId = shopDetail.value?.first?.shopId ?: return
        // This uses the same guards as the add request, and both methods share one flag, so an add
        // and a delete cannot overlap.
        if (sendingFavoriteRequest.value) {
            Plank.dd("abort")
            return
        }
        val handler = CoroutineExceptionHandler { _, throwable ->
            Plank.de(throwable, "deleteFavorite failed")
            viewModelScope.launch {
                requestResult.value = ShopRequestResult.DeleteFavoriteShop(false, throwable)
                sendingFavoriteRequest.value = false
                loading.value = false
            }
        }
        viewModelScope.launch(handler) {
            Plank.dd("deleteFavorite start")
            requestResult.value = null
            sendingFavoriteRequest.value = true
            loading.value = true
            val result = NautilusShop.deleteFavoriteShop(shopId)
            requestResult.value = ShopRequestResult.DeleteFavoriteShop(result)
            sendUserProperty()
            sendingFavoriteRequest.value = false
            loading.value = false
        }
    }

    private suspend fun sendUserProperty() {
        val allFavoriteShopList = NautilusShop.getAllFavoriteShopList()
        val favoriteShopIdList = ArrayList<Int>()
        val favoriteShopNameList = ArrayList<String>()
        allFavoriteShopList.forEach {favoriteShopIdList.add(it.shopId)
            // A null name becomes "-" so the two lists stay index-aligned. For example, shops (1,
            // "A") and (2, null) give [1, 2] and ["A", "-"].
            it.shopName?.let { shopName -> favoriteShopNameList.add(shopName) } ?: favoriteShopNameList.add("-")
        }
        NautilusAnalytics.setUserProperty("お気に入り店舗ID", favoriteShopIdList)
        NautilusAnalytics.setUserProperty("お気に入り店舗名", favoriteShopNameList)
        NautilusAnalytics.sendUserProperty()
    }
}
