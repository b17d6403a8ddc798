/*
 * Sends a stamp check-in tied only to the device, with no stamp card or rally. The request carries
 * the shared app and account fields from NautilusStamp and the device's check-in id, location and
 * type. It is sent on the IO dispatcher, and the parsed results go to the listener.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.stamp.api.CheckInStampRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun checkInWithDevice(
    responseListener: NautilusStamp.CheckInStampResponseListener,
    checkInDevice: StampCheckInDeviceInfo
) {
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
            stampId = null,
            stampType = null
        )
        NautilusStamp.apiClient.checkInStamp(req)
    }
    responseListener.onSuccess(
        res.addStampResults?.map { NautilusStamp.parse(it) } ?: listOf()
    )
}
