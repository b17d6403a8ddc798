package com.seldedex.ma2.core

/**
 * Nautilus App Carrier related information
 *
 * @property carrierName connecting carrier name
 */
interface NautilusCarrierInfo {
    /**
     * NautilusDeviceInfo fills this with a URL-encoded operator name or "Unknown".
     */
    val carrierName: String
}
