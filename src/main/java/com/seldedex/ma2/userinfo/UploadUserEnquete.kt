/*
 * Uploads enquete answers. On the IO dispatcher, it checks the module state, then wraps the
 * converted answers with the app details and account identifiers in a SetEnqueteAnswerRequest, and
 * returns the response from apiClient.setEnqueteAnswer.
 */
package com.seldedex.ma2.userinfo

import com.seldedex.ma2.userinfo.api.CommonUserInfoResponse
import com.seldedex.ma2.userinfo.api.SetEnqueteAnswerRequest
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteAnswer
import com.seldedex.ma2.userinfo.entity.NautilusUserInfoConverter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun NautilusUserInfo.uploadUserEnqueteRequest(
    enqueteAnswerList: List<NautilusUserEnqueteAnswer>
): CommonUserInfoResponse = withContext(Dispatchers.IO) {
    // Runs before the request is built, as in uploadUserAttributeRequest.
    checkModuleState()

    // An empty answer list is still converted and sent, because nothing in this function skips the
    // call.
    apiClient.setEnqueteAnswer(
        request = SetEnqueteAnswerRequest(
            appVersion = nautilusAppInfo.appVersion,
            appLocale = nautilusAppInfo.appLocale,
            osVersion = nautilusAppInfo.osVersion,
            shopAccountAppId = shopAccountAppId,
            cId = cId,
            pId = pId,
            enqueteAnswerList = NautilusUserInfoConverter.convertEnqueteAnswerList(enqueteAnswerList)
        )
    )
}
