/*
 * Ends shop detail loading and publishes a failed GetShopDetail result that carries the throwable.
 */
package com.seldedex.ma2.shop.viewmodel

internal fun ShopDetailViewModel.applyFetchShopDetailError(throwable: Throwable) {
    loading.value = false
    requestResult.value = ShopRequestResult.GetShopDetail(false, throwable)
}
