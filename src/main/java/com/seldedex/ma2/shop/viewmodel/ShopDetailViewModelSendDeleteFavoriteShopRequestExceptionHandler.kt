/*
 * Handles a failure of the delete-favorite coroutine in the same way as the add handler. It logs
 * the exception, clears sendingFavoriteRequest and loading on the model, and publishes
 * DeleteFavoriteShop(false) as the request result, leaving the exception out.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ShopDetailViewModelSendDeleteFavoriteShopRequestExceptionHandler(key: CoroutineExceptionHandler.Key,
                                                                       private val model: ShopDetailViewModel
) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception)
        model.sendingFavoriteRequest.value = false
        model.loading.value = false
        model.requestResult.value = ShopRequestResult.DeleteFavoriteShop(false)
    }
}
