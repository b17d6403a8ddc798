/*
 * Builds a PId request from the caller's identifiers and the app and shop-account values held by
 * NautilusIdentify, sends it through the shared API client, and emits the reply to the flow's
 * collector.
 */
package com.seldedex.ma2.identify

import com.seldedex.ma2.identify.api.GetPIdRequest
import com.seldedex.ma2.identify.api.GetPIdResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Requests the PId from the API and emits the response into the flow.
 */
internal suspend fun FlowCollector<GetPIdResponse>.emitGetPId(
    cId: String?, manageCode: String?, externalId: String?, externalIdType: Int
) {
    // If getPId throws, emit is never reached and the exception leaves this function.
    emit(
        NautilusIdentify.apiClient.getPId(
            GetPIdRequest(
                appVersion = NautilusIdentify.nautilusAppInfo.appVersion,
                appLocale = NautilusIdentify.nautilusAppInfo.appLocale,
                osVersion = NautilusIdentify.nautilusAppInfo.osVersion,
                shopAccountAppId = NautilusIdentify.shopAccountAppId,
                cId = cId,
                manageCode = manageCode,
                externalId = externalId,
                externalIdType = externalIdType
            )
        )
    )
}
