/*
 * Fetches the member's info from the API in viewModelScope and reports the outcome through the
 * inherited resultCode. The response's errCd selects success, new-card, a card-change broadcast,
 * or a generic ERROR that carries the code. Only success copies the response into mMemberInfo.
 * Callers call getMyInfo and then observe both flows.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.BaseViewmodel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class MyInfoViewmodel : BaseViewmodel() {
    /**
     * Starts as an empty ResponeMemberInfo and is replaced only on AO0000I, so observers see the
     * default until a successful load.
     */
    var mMemberInfo = MutableStateFlow(ResponeMemberInfo())

    fun getMyInfo() {
        viewModelScope.launch {
            var memInfoUser: ResponeMemberInfo
            try {
                // If logoutWhenEmptyCardno returns false, the coroutine ends without setting
                // resultCode, so no status is emitted.
                if (!Utils.logoutWhenEmptyCardno())
                    return@launch
                val paramCustom = ParamGetMemberInfo()
                memInfoUser =
                    apiService.getMemberInfo(paramCustom.createPart())
            } catch (e: Exception) {
                // Any exception from the check, the parameter building or the API call is reported
                // as a network error and ends the load.
                resultCode.value =
                    Resource(status = Status.ERROR_NETWORK)
                return@launch
            }
            try {
                when (memInfoUser.errCd) {
                    "AO0000I" -> {
                        resultCode.value =
                            Resource(status = Status.SUCCESS)

                        // 正常に処理が終了した場合
                        // 会員情報を保持
                        mMemberInfo.value = memInfoUser
                    }

                    "AO0001I" -> {
                        //カード登録していないユーザだけ
                        resultCode.value =
                            Resource(status = Status.NEW_CARD)
                    }
                    "AO0006E" -> {
                        // This branch leaves resultCode unchanged and only sends the card-change
                        // broadcast.
                        com.seldedex.ma2.utils.Utils.sendBroadcastChangeCard()
                    }
                    else -> resultCode.value =
                        Resource(
                            status = Status.ERROR,
                            message = memInfoUser.errCd,
                            apiName = "get_member_info"
                        )
                }
            } catch (e: Exception) {
                resultCode.value =
                    Resource(status = Status.ERROR_NETWORK)
            }
        }
    }
}
