/*
 * Keeps screen state for the main view: a chosen filter item and a product detail URL exposed as
 * read-only LiveData, plus a cart count held in a StateFlow. getCartCount runs only for a
 * logged-in user, checks the token first, then asks the API for the count and either stores it or
 * writes an error into the inherited resultCode.
 */
package com.seldedex.ma2.view.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.request.ParamRequestCartCount
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MainViewModel : BaseViewmodel() {
    private val mutableSelectedFilter = MutableLiveData<ShareViewModel.FilterFragment>()
    val selectedFilterItem: LiveData<ShareViewModel.FilterFragment> get() = mutableSelectedFilter

    /**
     * LiveData.value must be set on the main thread, and observers receive only the latest item.
     */
    fun selectItemFilter(item: ShareViewModel.FilterFragment) {
        mutableSelectedFilter.value = item
    }

    private val mutableProductDetailUrl = MutableLiveData<String>()
    val productDetailUrl: LiveData<String> get() = mutableProductDetailUrl
    fun setDetailUrl(url: String) {
        mutableProductDetailUrl.value = url
    }

    /**
     * Starts at 0 and changes only after a successful cart call; a null count from the API is
     * stored as 0.
     */
    var cartCountNumber: MutableStateFlow<Int> = MutableStateFlow(0)

    fun getCartCount() {
        if (PreferenceUtils.isLogin) {
            viewModelScope.launch {
                val validateToken = Utils.checValidToken(apiService)
                // When the token check fails, the cart call is skipped and the pair's second value
                // becomes the result code.
                if (!validateToken.first) {
                    resultCode = MutableStateFlow(validateToken.second)
                    return@launch
                }
                try {
                    val response = apiService.fetchCartCount(
                        ParamRequestCartCount().createPart()
                    )
                    // A null errCode fails this check because null == true is false, so that
                    // response is reported as an error.
                    if (response.errCode?.isSuccessCallApi() == true) {
                        cartCountNumber.value = response.cartItemCount ?: 0
                    } else {
                        resultCode.value = Resource(
                            status = Status.ERROR,
                            message = response.errCode,
                            apiName = "GetCart"
                        )
                    }
                } catch (cancel: CancellationException) {
                    // cancelled together with the scope; nothing to report
                } catch (e: Exception) {
                    // Any other failure is reported as a network error with no message or API
                    // name.
                    resultCode.value =  Resource(
                        status = Status.ERROR_NETWORK
                    )
                }
            }
        }
    }
}
