package com.seldedex.ma2.core

import android.content.Context
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtil
import com.seldedex.ma2.tools.logging.LogLevel

/**
 * Interface for main features except for some.
 * In order to use these other than nautilus internal scheme, please use as possible as interface.
 */
interface NautilusCore {

    val cryptographyUtil: CoreCryptographyUtil

    val nautilusAppInfo: NautilusAppInfo

    val nautilusDeviceInfo: NautilusDeviceInfo

    val nautilusConfig: NautilusAppConfig

    val nautilusLogLevel: LogLevel

    val applicationContext: Context

    val shopAccountAppId: Int

    /**
     * The only writable member here; null means no listener receives initialization results.
     */
    var nautilusGlobalEventListener: NautilusGlobalEventListener?

    /**
     * @see NautilusApp.nautilusApiKey
     */
    val nautilusApiKey: String
}
