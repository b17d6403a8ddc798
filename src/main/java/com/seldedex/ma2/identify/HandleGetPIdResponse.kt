/*
 * Saves a PId response with its user and external identifiers, then clears the pending user info.
 */
package com.seldedex.ma2.identify

import com.seldedex.ma2.identify.api.GetPIdResponse
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.yield

/**
 * Persists the received PId response and clears the pending user info.
 */
internal suspend fun NautilusIdentify.handleGetPIdResponse(
    response: GetPIdResponse,
    userId: String,
    manageCode: String?,
    externalId: String?,
    externalIdType: Int,
    isAnonymous: Boolean
) {
    Plank.dd("getPidFlow onEach")
    // yield throws here if the coroutine was cancelled, so nothing is saved.
    yield()
    saveIdentify(
        response,
        userId,
        manageCode,
        externalId,
        externalIdType,
        isAnonymous
    )
    // Reached only after saveIdentify returns normally.
    NautilusIdentify.sendingUserInfo = null
}
