package com.seldedex.ma2.stamp

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.stamp.api.CheckInStampRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Check-in tied to no card or rally, so targetId and targetType are sent as null.
 */
internal suspend fun checkInWithDevice(
    responseListener: NautilusStamp.CheckInStampResponseListener,
    checkInDevice: StampCheckInDeviceInfo
) {
    val res = withContext(Dispatchers.IO) {
        val req = CheckInStampRequest(
            appVersion = NautilusStamp.nautilusAppInfo.appVersion,
            appLocale = NautilusStamp.nautilusAppInfo.appLocale,
            appOsSystem = NautilusStamp.nautilusAppInfo.osVersion,
            shopAccountAppId = NautilusStamp.shopAccountAppId,
            cid = NautilusStamp.cId,
            pid = NautilusStamp.pId,
            deviceId = checkInDevice.checkInId,
            lat = checkInDevice.location?.latitude.toLocationString(),
            lng = checkInDevice.location?.longitude.toLocationString(),
            deviceIdType = checkInDevice.checkInDeviceType.typeValue,
            targetId = null,
            targetType = null
        )
        NautilusStamp.apiClient.checkInStamp(req)
    }
    // Passes null, not an empty list, when addStampResults is null; a throwing call skips this.
    responseListener.onSuccess(
        res.addStampResults?.map(NautilusStamp::parse)
    )
}
