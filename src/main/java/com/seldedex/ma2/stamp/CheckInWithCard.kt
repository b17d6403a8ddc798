/*
 * Sends a stamp check-in for one stamp card. It builds a CheckInStampRequest from the app info and
 * ids held on NautilusStamp plus the device's check-in data, and sends it through
 * NautilusStamp.apiClient on the IO dispatcher. It then hands the parsed add-stamp results to the
 * listener.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.stamp.api.CheckInStampRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkInWithCard(
    responseListener: NautilusStamp.CheckInStampResponseListener,
    checkInDevice: StampCheckInDeviceInfo,
    stampCard: StampCard
) {
    // If checkInStamp throws, the exception leaves this function and onSuccess is never called.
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
            stampId = stampCard.stampCardId,
            // 1: stamp card
            stampType = 1
        )
        NautilusStamp.apiClient.checkInStamp(req)
    }
    // A null addStampResults is reported as an empty list, the same as a response with no results.
    responseListener.onSuccess(
        res.addStampResults?.map { NautilusStamp.parse(it) } ?: listOf()
    )
}
