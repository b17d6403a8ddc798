/*
 * Unlike the push-service result, nothing links success to cause here, and cause defaults to null.
 */
package com.seldedex.ma2.notification

data class RegisterDeviceTokenResult(
    val succeedRegistration: Boolean,
    val cause: Throwable? = null
)
