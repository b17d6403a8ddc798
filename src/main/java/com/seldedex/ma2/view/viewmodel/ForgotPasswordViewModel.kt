/*
 * Sends a one-time URL registration request for an email address and reports progress through
 * resultCode. Each call sets LOADING at once and then runs the request in viewModelScope. The
 * status ends as SUCCESS, as ERROR carrying the server code, or as ERROR_NETWORK.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.api.RetrofitApi
import com.seldedex.ma2.api.model.request.ParamRegistOnetimeUrl
import com.seldedex.ma2.api.model.service.ApiService
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import java.net.ConnectException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class ForgotPasswordViewModel(
    var apiService: ApiService = RetrofitApi.getInstance().retrofitService,
) : ViewModel() {
    var resultCode = MutableStateFlow(Resource())

    fun forgotPassword(email: String) {
        // LOADING is set before launch, so observers see it at once, before the request starts.
        resultCode.value = Resource(Status.LOADING)
        viewModelScope.launch {
            try {
                val param = ParamRegistOnetimeUrl(null, null, email)
                val body = param.createPart()!!
                val error = apiService.registOnetimeUrl(body)
                if (TextUtils.equals(error.errCode, "I0000")) {
                    resultCode.value = Resource(Status.SUCCESS)
                    // The email is stored only after the server answers "I0000".
                    PreferenceUtils.setMailAdressFogot(email)
                } else {
                    // The server's errCode and the "forgot_password" tag travel with the ERROR
                    // status.
                    resultCode.value =
                        Resource(Status.ERROR, error.errCode, "forgot_password")
                }
            } catch (e: ConnectException) {
                // Both this branch and the general one map to ERROR_NETWORK, so callers cannot
                // tell them apart.
                resultCode.value = Resource(Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultCode.value = Resource(Status.ERROR_NETWORK)
            }
        }
    }
}
