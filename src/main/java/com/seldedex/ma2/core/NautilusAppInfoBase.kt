package com.seldedex.ma2.core

/**
 * Nautilus app related information
 *
 * @property appLocale app locale
 * @property carrierName connecting carrier name
 */
open class NautilusAppInfoBase(
    deviceInfo: NautilusDeviceInfo
) : NautilusLocaleInfo, NautilusCarrierInfo {

    internal val deviceInfo: NautilusDeviceInfo = deviceInfo

    /**
     * Both values delegate to deviceInfo, so they are fixed when that object is constructed.
     */
    override val appLocale: String
        get() { return deviceInfo.appLocale }

    override val carrierName: String
        get() { return deviceInfo.carrierName }
}
