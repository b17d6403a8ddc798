/*
 * Loads product search results, a header banner and gender-filtered recommendations, and publishes
 * each outcome through mutable state flows for observers. Each public method launches a coroutine
 * in viewModelScope, calls a remote service and writes either the data or a status value, so
 * exceptions are never rethrown. In fetchDataRecommendGender, listCode and itemCodes are filled
 * before the RECOMMEND status is published, so observers should read those lists only after that
 * status arrives.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.api.RetrofitApiRecommend
import com.seldedex.ma2.api.model.model.PagingInfo
import com.seldedex.ma2.api.model.model.SearchResultsProduct
import com.seldedex.ma2.api.model.request.ParamHeaderBanner
import com.seldedex.ma2.api.model.request.ParamSeachProduct
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import java.net.ConnectException
import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FindProductViewModel : BaseViewmodel() {
    var resultResponse = MutableStateFlow(Resource())
    var listSearchProduct = MutableStateFlow(emptyList<SearchResultsProduct>())
    var pageInfo = MutableStateFlow(PagingInfo())
    var currentPage = MutableStateFlow<Long>(1)
    var bannerLinkM = MutableStateFlow("")
    var htmlFileM = MutableStateFlow("")
    var heightDialogBanner = MutableStateFlow(100)
    /**
     * Holds each collected item code cut before its last underscore, for example "B7_2" becomes
     * "B7"; itemCodes keeps the full codes in the same order.
     */
    var listCode = ArrayList<String>()
    var itemCodes = ArrayList<String>()
    var resultRecommend = MutableStateFlow<Resource>(Resource(Status.NOTHING))
    internal val _recommends = MutableStateFlow<List<SearchResultsProduct>>(emptyList())
    var recommends: StateFlow<List<SearchResultsProduct>> = _recommends

    fun searchProduct(paramSeachProduct: ParamSeachProduct) {
        viewModelScope.launch {
            resultResponse.value = Resource(Status.LOADING)
            try {
                apiService.searchProduct(paramSeachProduct.createPart()).run {
                    // Only this error code counts as success; any other code is reported as ERROR
                    // with the code and the "find_product" tag.
                    if (errCode == "I0000") {
                        listSearchProduct.value = searchResults
                        // If pagingInfo is null, this throws, and the generic catch below turns it
                        // into ERROR_NETWORK.
                        pageInfo.value = pagingInfo!!
                        resultResponse.value = Resource(Status.SUCCESS)
                        // currentPage changes only after a successful response, so a failed page
                        // request leaves the previous page number in place.
                        currentPage.value = paramSeachProduct.currentPage!!
                    } else {
                        resultResponse.value = Resource(Status.ERROR, errCode, "find_product")
                    }
                }
            } catch (e: ConnectException) {
                resultResponse.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultResponse.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

    fun getHeaderBannerImageFileName(paramHeaderBanner: ParamHeaderBanner) {
        viewModelScope.launch {
            try {
                apiService.getHeaderFileName(paramHeaderBanner.createPart()).run {
                    // Both banner values change only on success with at least one entry; any
                    // exception is swallowed and the previous values remain.
                    if (errCode == "I0000" && headerBanner.isNotEmpty()) {
                        bannerLinkM.value = headerBanner[0]?.bannerLink.toString()
                        htmlFileM.value = headerBanner[0]?.imageFileName.toString()
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    fun fetchDataRecommendGender(category: List<String>, ref: String, genderType: String?) {
        // LOADING is set before the coroutine starts, so observers see it as soon as this method
        // is called.
        resultRecommend.value = Resource(Status.LOADING)
        viewModelScope.launch {
            try {
                listCode.clear()
                itemCodes.clear()
                RetrofitApiRecommend.getInstance().retrofitService.getRecommendationRuleGender(
                    6,
                    category,
                    Constrans.BASE_KEY,
                    if (NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS) NautilusIdentify.currentCId.toString() else "",
                    if (PreferenceUtils.isLogin) PreferenceUtils.getCardNo().toString() else "",
                    ref = ref
                ).run {
                    for(item in items){
                        genderType?.let {
                            // At most six matches are kept, the same count passed to the request;
                            // when genderType is null, every item is skipped.
                            if(listCode.size!=6 && item.category?.contains(genderType) == true){
                                item.itemCode?.let { itemCodes.add(it) }
                                val sub = item.itemCode?.lastIndexOf("_")
                                // A code without an underscore gives a negative end index, so
                                // substring throws and the catch below reports ERROR_NETWORK.
                                item.itemCode?.substring(0,sub!!)?.let { listCode.add(it) }
                            }
                        }
                    }
                    // Signal that the recommendation codes are ready
                    viewModelScope.launch {
                        resultRecommend.value = Resource(Status.RECOMMEND)
                    }
                }
            } catch (e: CancellationException) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
                // RECOMMEND is still published on failure, so observers waiting on it go on with
                // whatever codes were collected before the error.
                resultRecommend.value = Resource(Status.RECOMMEND)
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
                resultRecommend.value = Resource(Status.RECOMMEND)
            }
        }
    }

}
