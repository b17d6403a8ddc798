package com.seldedex.ma2.stamp

import android.location.Location

/**
 * スタンプのチェックイン時に使用した設備の情報
 *
 * @param checkInId チェックインID
 * @param location デバイスの位置情報（現在地）
 * @param checkInDeviceType チェックインに使用されたデバイスの種別
 */
data class StampCheckInDeviceInfo(
    val checkInId: String,
    val location: Location?,
    val checkInDeviceType: StampCheckInDeviceType
)
