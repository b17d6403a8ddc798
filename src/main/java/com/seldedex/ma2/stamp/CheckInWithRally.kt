/*
 * Sends a stamp check-in against a stamp rally. It builds the same request as the card and device
 * variants but with the rally id and stamp type 2. The API call runs on the IO dispatcher, and
 * each parsed add-stamp result is handed to the listener.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.stamp.api.CheckInStampRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkInWithRally(
    responseListener: NautilusStamp.CheckInStampResponseListener,
    checkInDevice: StampCheckInDeviceInfo,
    stampRally: StampRally
) {
    // withContext resumes on the caller's dispatcher, so onSuccess runs there rather than on IO.
    val res = withContext(Dispatchers.IO) {
        val req = CheckInStampRequest(
            appVersion = NautilusStamp.nautilusAppInfo.appVersion,
            appLocale = NautilusStamp.nautilusAppInfo.appLocale,
            osVersion = NautilusStamp.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cId = NautilusStamp.cId,
            pId = NautilusStamp.pId,
            checkInId = checkInDevice.checkInId,
            latitude = checkInDevice.location?.latitude.toLocationString(),
            longitude = checkInDevice.location?.longitude.toLocationString(),
            checkInDeviceType = checkInDevice.checkInDeviceType.typeValue,
            stampId = stampRally.stampRallyId,
            // 2: stamp rally
            stampType = 2
        )
        NautilusStamp.apiClient.checkInStamp(req)
    }
    // Each result goes through NautilusStamp.parse in the server's order, and a null list becomes
    // an empty one.
    responseListener.onSuccess(
        res.addStampResults?.map { NautilusStamp.parse(it) } ?: listOf()
    )
}
