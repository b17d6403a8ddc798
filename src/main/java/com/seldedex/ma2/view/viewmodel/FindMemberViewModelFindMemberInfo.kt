/*
 * Splits the phone number into three parts, sends a member search and reports the outcome through
 * resultCode. On the success code it stores the member and its cards, sorted oldest first by last
 * purchase and then by last customer update. An empty card list or an error code raises the
 * remaining count by one, both in storage and in memory. checkLastFind runs after either answer,
 * and any thrown exception becomes a network error status.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils
import com.seldedex.ma2.api.model.request.ParamSearchMember
import com.seldedex.ma2.api.model.response.ResponseSearchMember
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import java.net.ConnectException

/**
 * finding member
 */
internal suspend fun FindMemberViewModel.findMemberInfo(
    paramSearchMember: ParamSearchMember,
    birthday: Long,
    number: String
) {
    paramSearchMember.brtYmd = birthday

    // These substrings run outside the try, so a number shorter than seven characters throws here;
    // for "01012345678" the parts are "010", "1234" and "5678".
    paramSearchMember.telNo1 = number.substring(0, 3)
    paramSearchMember.telNo2 = number.substring(3, number.length - 4)
    paramSearchMember.telNo3 = number.substring(number.length - 4, number.length)
    paramSearchMember.grpCd = 1

    try {
        val part = paramSearchMember.createPart()
        val result =
            apiService.searchMember(
                part
            )
        if (TextUtils.equals("AO0000I", result.errCd)) {
            mMemberInfo = result
            //sort card
            mCardNoList = (mMemberInfo.cardNoList ?: emptyList())
                .sortedWith(compareBy({ it.lastBuyYmdHis }, { it.lastUpdateCustYmdHis }))
            if (mCardNoList.isEmpty()) {
                // Both steps do nothing when getRemainingLimit holds null.
                getRemainingLimit.value?.plus(1)?.let { updateLitMitFind(currentDate, it) }
                getRemainingLimit.value?.plus(1)?.let { setRemainingLimit(it) }
            }
            checkLastFind()
            //a last card whose number starts with an old prefix is reported separately
            if (mCardNoList.isNotEmpty() && Constrans.LIST_CARD_NO_OLD.contains(mCardNoList.last().cardNo.toString().take(2))) {
                resultCode.value = Resource(Status.CARD_NO_OLD)
                // Returning here skips the SUCCESS status.
                return
            }
            resultCode.value = Resource(Status.SUCCESS)
        } else {
            checkLastFind()
            getRemainingLimit.value?.plus(1)?.let { updateLitMitFind(currentDate, it) }
            getRemainingLimit.value?.plus(1)?.let { setRemainingLimit(it) }
            resultCode.value = Resource(Status.ERROR, result.errCd, "find_member")
        }
    } catch (e: ConnectException) {
        resultCode.value = Resource(Status.ERROR_NETWORK)
    } catch (e: Exception) {
        resultCode.value = Resource(Status.ERROR_NETWORK, e.toString())
    }
}
