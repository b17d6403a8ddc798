/*
 * Searches products by listCode and publishes as recommendations those whose item and color codes
 * appear in itemCodes. The recommend loading state is cleared on success, on an error code and on
 * an exception.
 */
package com.seldedex.ma2.view.fragment.topScreen

import com.seldedex.ma2.api.model.request.ParamSeachProduct
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

suspend fun TopViewModel.loadRecommendDetail() {
    try {
        val param = ParamSeachProduct().apply {
            itemNumber = listCode
            displayOrderCode = "4"
            displayPattern = 2
            countsPerPage = 40
            salesTypeCode = "1"
            currentPage = 1
            loginFlag = PreferenceUtils.isLogin
            itemTypeCode = "1"
            brandcode = "1"
            keywordAndSearchFlag = true
        }.createPart()
        val result = apiService.searchProduct(param)
        // Only errCode "I0000" is treated as success; any other code publishes an empty list.
        if (result.errCode == "I0000") {
            // Each result is keyed as itemCode_colorCode; for example, item "A1" with color "02"
            // is kept only if itemCodes holds "A1_02".
            _recommends.value = result.searchResults.filter {
                (itemCodes.contains(it.itemCode + "_" + it.colorCode))
            }
        } else {
            _recommends.value = listOf()
        }
        _isLoadingRecommends.value = false

    } catch (e: Exception) {
        resultCode.value = Resource(Status.ERROR_NETWORK)
        _isLoadingRecommends.value = false
    }
}
