/*
 * Reads the network carrier name and the default locale once, at construction, and exposes them as
 * fixed strings. appLocale joins language and country with an underscore.
 */
package com.seldedex.ma2.core

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Nautilus App device related information
 *
 * @property carrierName connecting carrier name
 * @property country country code
 * @property language language code
 */
class NautilusDeviceInfo(context: Context) : NautilusLocaleInfo, NautilusCarrierInfo {

    companion object {
        private const val DEFAULT_VALUE = "Unknown"
    }

    override val appLocale: String
    override val carrierName: String
    val country: String
    val language: String

    init {
        val applicationContext = context.applicationContext
        val packageManager = applicationContext.packageManager

        // Devices without telephony get "Unknown" without querying TelephonyManager, and a null or
        // blank operator name also gives "Unknown".
        carrierName = if (packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            val telephonyManager = applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            try {
                if (telephonyManager.networkOperatorName.isNullOrBlank()) {
                   DEFAULT_VALUE
                } else {
                    // The name is URL-encoded, e.g. "My Carrier" becomes "My+Carrier", so it stays
                    // one token in a space-separated User-Agent.
                    URLEncoder.encode(telephonyManager.networkOperatorName, "UTF-8")
                }
            } catch (e: UnsupportedEncodingException) {
                DEFAULT_VALUE
            }
        } else DEFAULT_VALUE

        (Locale.getDefault()).let { locale ->
            country = locale.country
            language = locale.language
            // For an en-US locale this yields "en_US", and an empty country gives "en_".
            appLocale = "${language}_${country}"
        }
    }
}
