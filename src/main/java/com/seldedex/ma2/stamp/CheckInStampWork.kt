/*
 * Builds a check-in request from the shared NautilusStamp settings plus one device and target. It
 * sends the request through NautilusStamp.apiClient and turns each added-stamp entry of the reply
 * into a CheckInResultInfo. App info, IDs and the client are read from NautilusStamp at the moment
 * execute runs.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.stamp.api.CheckInStampRequest

/**
 * 指定店舗にてスタンプチェックイン処理.
 * @param checkInDevice スタンプを取得するデバイス情報.
 * @param targetId アプリ利用企業が指定した店舗ID.
 * @param targetStampType アプリ利用企業が指定したスタンプタイプ.
 */
internal class CheckInStampWork(
    private val checkInDevice: StampCheckInDeviceInfo,
    private val targetId: Int,
    private val targetStampType: Int
) {

    /**
     * チェックインAPIを実行し、結果を変換して返す.
     */
    suspend fun execute(): List<CheckInResultInfo>? {
        // When the device has no location, null is passed to toLocationString for both
        // coordinates, and its output for null is what gets sent.
        val request = CheckInStampRequest(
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
            stampId = targetId,
            stampType = targetStampType
        )

        // If the reply carries no addStampResults, the whole chain yields null, which
        // CheckInStampLauncher then reports as an empty list.
        val response =
            NautilusStamp.apiClient.checkInStamp(request)
                .addStampResults
                ?.map {
                    // prizeList stays null rather than empty when an entry has no prizes.
                    CheckInResultInfo(
                        stampId = it.stampId,
                        numberOfAddedStamps = it.addStampNum,
                        prizeList = it.prizeList
                            ?.map { data -> NautilusStamp.parse(data) }
                    )
                }
        return response
    }
}
