/*
 * Base view model that keeps a per-instance result flow and a password-reset flow shared by every
 * instance. It turns API error codes into that result and sends recommendation click reports.
 * Subclasses call the injected services inside viewModelScope and publish progress through
 * resultCode or getStatus. Because errorReset lives in the companion object, a reset-password
 * state raised by one view model is seen by all of them.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.api.RetrofitApi
import com.seldedex.ma2.api.RetrofitApiRecommend
import com.seldedex.ma2.api.RetrofitApiStuff
import com.seldedex.ma2.api.model.service.ApiService
import com.seldedex.ma2.api.model.service.StuffApiService
import com.seldedex.ma2.core.NautilusModuleStatus
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.LogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

open class BaseViewmodel(
    var apiService: ApiService = RetrofitApi.getInstance().retrofitService,
    var apiServiceStaff: StuffApiService = RetrofitApiStuff.getInstance().retrofitService
) : ViewModel() {

    companion object {
        /**
         * Single static backing flow, and updateErrorReset sets it back to NOTHING so that a later
         * RESET_PASSWORD can be forwarded again.
         */
        private var _errorResetPassword = MutableStateFlow(Resource(Status.NOTHING))
        var errorReset: StateFlow<Resource> = _errorResetPassword
    }

    var resultCode = MutableStateFlow(Resource(Status.NOTHING))
        set(value) {
            field.value = value.value
            if (value.value.status == Status.RESET_PASSWORD && _errorResetPassword.value.status != Status.RESET_PASSWORD) {
                _errorResetPassword.value = value.value
            }
            field = value
        }

    fun updateErrorReset() {
        _errorResetPassword.value = Resource(Status.NOTHING)
    }

    fun getStatus(errCode: String, apiname: String? = "", comment: String? = ""): Unit {
        // Only these two codes count as success, so getStatus("I0000") sets SUCCESS and any other
        // code sets ERROR.
        if (TextUtils.equals("I0000", errCode) || TextUtils.equals(
                "AO0000I", errCode
            )
        ) {
            resultCode.value = Resource(Status.SUCCESS)
        } else {
            // A null or empty apiname, including the default "", gives an ERROR carrying only the
            // code, and apiname and comment are attached only when a name is given.
            if (TextUtils.isEmpty(apiname)) {
                resultCode.value = Resource(Status.ERROR, errCode)
            } else {
                resultCode.value = Resource(Status.ERROR, errCode, apiname.toString(), comment)
            }
        }
    }

    fun setCtrRecommend(itemCode: String, tmpl: Int = 6) {
        // Fire-and-forget report whose response is ignored, and failures are only logged. The id
        // argument is empty unless the identify module reports SUCCESS, and the card number is
        // empty unless logged in.
        viewModelScope.launch {
            try {
                RetrofitApiRecommend.getInstance().retrofitService.setCtrRecommend(
                    Constrans.BASE_KEY,
                    tmpl,
                    itemCode,
                    if (NautilusIdentify.moduleStatus == NautilusModuleStatus.SUCCESS)
                        NautilusIdentify.currentCId.toString() else "",
                    if (PreferenceUtils.isLogin) PreferenceUtils.getCardNo().toString() else ""
                )
            } catch (e: Exception) {
               e.message?.let { LogUtils.e("DEVTAG", it) }
            }
        }
    }
}
