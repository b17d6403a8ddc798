/*
 * Callers pass a Callback to requestUpdateUserLocation, which reports either a Location on success
 * or a failure whose cause may be null.
 */
package com.seldedex.ma2.core.location

import android.location.Location

/**
 * ユーザの現在位置を提供する機能を有します。
 *
 * ユーザが存在している位置を提供します。
 */
interface NautilusLocationProvider {
    interface Callback {
        fun onSuccessUpdateLocation(location: Location)
        fun onFailureUpdateLocation(cause: Exception? = null)
    }

    fun requestUpdateUserLocation(callback: Callback)
}
