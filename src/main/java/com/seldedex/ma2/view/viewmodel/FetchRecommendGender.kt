/*
 * Runs a product search for the codes in listCode and publishes to _recommends only the hits whose
 * item and color pair appears in itemCodes. Any reply code other than "I0000" publishes an empty
 * list instead. resultRecommend is set to RECOMMEND on the success path and in the catch block, so
 * observers are signalled even when the search throws.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.api.model.request.ParamSeachProduct
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

internal suspend fun FindProductViewModel.fetchRecommendGender() {
    try {
        val searchParam = ParamSeachProduct()
        searchParam.itemNumber = listCode
        searchParam.displayOrderCode = "4"
        searchParam.displayPattern = 2
        searchParam.countsPerPage = 40
        searchParam.salesTypeCode = "1"
        searchParam.currentPage = 1
        searchParam.loginFlag = PreferenceUtils.isLogin
        searchParam.itemTypeCode = "1"
        searchParam.brandcode = "1"
        searchParam.keywordAndSearchFlag = true

        val body = searchParam.createPart()
        // If createPart returns null, the !! throws, and the catch below reports a network error.
        val res = apiService.searchProduct(body!!)
        if (res.errCode == "I0000") {
            val listResult = res.searchResults
            // keep only results whose "itemCode_colorCode" key is in itemCodes
            val listItem =
                listResult.filter { itemCodes.contains("${it.itemCode}_${it.colorCode}") }
            _recommends.value = listItem
        }else {
            _recommends.value = emptyList()
        }
        resultRecommend.value = Resource(Status.RECOMMEND)
    } catch (e: Exception) {
           // The old _recommends value is left in place here, and only resultCode reports the
           // failure.
           resultCode.value = Resource(Status.ERROR_NETWORK)
        resultRecommend.value = Resource(Status.RECOMMEND)
    }
}
