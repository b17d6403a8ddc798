/*
 * Loads a member's rank details from the rank API into the view model's observable text values,
 * and reports API, connection and other failures through resultCode instead of throwing.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils
import com.seldedex.ma2.api.model.request.ParamGetRank
import com.seldedex.ma2.api.model.response.ResponeRank
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import java.net.ConnectException

internal suspend fun MyPageViewmodel.fetchRankInfo(kaiiNo: String) {
    try {
        val param = ParamGetRank()
        param.KAIIN_NO = kaiiNo
        val response: ResponeRank = apiService.getRankText(param.createPart())
        // "000" is the success status of the rank API
        if (TextUtils.equals("000", response.SYORISTS)) {
            textRank.value = response.CURRENTRANKINF?.RANKNAME ?: ""
            textNextRank.value =
                if (response.NEXTRANKINF?.NEXTLTV.toString() == "") "0" else response.NEXTRANKINF?.NEXTLTV.toString()
            textNextRankName.value =
                if (response.NEXTRANKINF?.NEXTRANKNAME == "") " " else response.NEXTRANKINF?.NEXTRANKNAME.toString()
        } else {
            // The failing status code is passed as the message, tagged with this API's name.
            resultCode.value =
                Resource(status = Status.ERROR, message = response.SYORISTS, apiName = "rank_info")
        }
    } catch (e: ConnectException) {
        // Connection failures get their own network status; this catch must stay before the
        // general Exception catch, which would otherwise take them.
        resultCode.value = Resource(status = Status.ERROR_NETWORK)
    } catch (e: Exception) {
        resultCode.value = Resource(status = Status.ERROR)
    }
}
