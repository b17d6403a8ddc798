/*
 * Verifies a card number and PIN against the member certification API and publishes the outcome
 * through a state flow that the UI collects. getMemberInfo sets LOADING at once, then in
 * viewModelScope builds the request, calls the service and maps the returned errCd to a Resource
 * status. On the two recognised codes the response is stored in memberInfo before resultCode
 * changes, so an observer reacting to SUCCESS or NEW_CARD can read it at that moment.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.api.RetrofitApi
import com.seldedex.ma2.api.model.request.ParamCertificateMember
import com.seldedex.ma2.api.model.response.ResponeCertificateMember
import com.seldedex.ma2.api.model.service.ApiService
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import java.net.ConnectException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class PinInputCodeViewModel(
    var apiService: ApiService = RetrofitApi.getInstance().retrofitService
) :
    ViewModel() {

    /**
     * Starts as an empty Resource, and every outcome replaces the whole value instead of changing
     * it.
     */
    var resultCode :  MutableStateFlow<Resource> = MutableStateFlow(Resource())

    var memberInfo = ResponeCertificateMember()

    fun getMemberInfo(cardNo: Long, pinCode: String) {
        resultCode.value = Resource(Status.LOADING)

        viewModelScope.launch {
            try {
                val param = ParamCertificateMember(
                    cardNo = cardNo,
                    pinCd = pinCode
                )
                val result = apiService.certificateMember(param.createPart())
                // "AO0000I" maps to SUCCESS and "AO0001I" to NEW_CARD, and both keep the response.
                if (TextUtils.equals("AO0000I", result.errCd)) {
                    memberInfo = result
                    resultCode.value = Resource(Status.SUCCESS)
                } else if (TextUtils.equals("AO0001I", result.errCd)) {
                    memberInfo = result
                    resultCode.value = Resource(Status.NEW_CARD)
                } else if (isChangeCard(result.errCd)) {
                    Utils.sendBroadcastChangeCard()
                } else {
                    // Any other code becomes ERROR carrying errCd and the tag "find_member".
                    resultCode.value = Resource(Status.ERROR, result.errCd, "find_member")
                }

            }  catch (e: ConnectException) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
            catch (e: Exception) {
                // Every other exception, not only network ones, is also reported as ERROR_NETWORK.
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }

}
