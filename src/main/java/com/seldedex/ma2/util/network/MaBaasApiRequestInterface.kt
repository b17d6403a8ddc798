/*
 * Common request fields sent to the API.
 */
package com.seldedex.ma2.util.network

interface MaBaasApiRequestInterface {
    val shopAccountAppId: Int
    val deviceType: Int
        /**
         * Defaults to 2, which marks the device as Android. Implementers may override it.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        get() = DEVICE_TYPE_ANDROID
    val appVersion: String
    val osVersion: String
    val appLocale: String
    val cId: String?
    val pId: String?

    companion object {
        const val DEVICE_TYPE_ANDROID = 2
    }
}
