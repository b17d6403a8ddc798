/*
 * Suspends on the member info request and publishes the outcome by errCd. Success fills the member
 * LiveData, stores it through PreferenceUtils and calls GA.setUpUserInfo, while other codes
 * publish a status or send a broadcast.
 */
package com.seldedex.ma2.view.viewmodel

import com.seldedex.ma2.api.model.Utils.Utils
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status

import okhttp3.RequestBody

/**
 * Fetches the member information and publishes the result by its error code.
 */
internal suspend fun MyPageViewmodel.fetchMemberInfo(paramChangeInfo: ParamGetMemberInfo) {
    // Stops before any request when logoutWhenEmptyCardno returns false, so no flag is set.
    if (Utils.logoutWhenEmptyCardno() == false) {
        return
    }
    val data = paramChangeInfo.createPart() as RequestBody
    val info = apiService.getMemberInfo(data)
    when (info.errCd) {
        "AO0001I" -> {
            resultCode.value = Resource(Status.NEW_CARD, info.cardNo.toString())
        }
        "AO0000I" -> {
            isLoadDoneInFo.value = true
            resultResponse.value = Resource(Status.SUCCESS)
            mMemberInfo.value = info
            PreferenceUtils.setMemberInfoFull(info)
            GA.setUpUserInfo()
        }
        "AO0006E" -> {
            // This code only broadcasts and returns, leaving isLoadDoneInFo and resultResponse
            // unchanged, as the NEW_CARD branch also does.
            com.seldedex.ma2.utils.Utils.sendBroadcastChangeCard()
            return
        }
        else -> {
            isLoadDoneInFo.value = true
            resultResponse.value = Resource(Status.ERROR, info.errCd, "get_member_info")
        }
    }
}
