/*
 * Forwards debug and error messages directly to android.util.Log under the caller's tag, with no
 * filtering.
 */
package com.seldedex.ma2.utils

import android.util.Log

/**
 * Thin wrapper over android.util.Log for the app's own screens.
 */
object LogUtils {
    fun d(tag: String, message: String) {
        Log.d(tag, message)
    }

    fun e(tag: String, message: String) {
        Log.e(tag, message)
    }
}
