package com.seldedex.ma2.stamp

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.stamp.api.CheckInStampRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Same request as checkInWithDevice, but targeted at stampCard's id with type 1.
 */
internal suspend fun checkInWithCard(
    responseListener: NautilusStamp.CheckInStampResponseListener,
    checkInDevice: StampCheckInDeviceInfo,
    stampCard: StampCard
) {
    // Request is built and sent on the IO dispatcher; onSuccess then runs back on the caller's
    // dispatcher.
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
            targetId = stampCard.stampCardId,
            // 1: stamp card
            targetType = 1
        )
        NautilusStamp.apiClient.checkInStamp(req)
    }
    responseListener.onSuccess(
        res.addStampResults?.map(NautilusStamp::parse)
    )
}
