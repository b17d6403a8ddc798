/*
 * Registers the device for push messages with a caller-supplied CID and sends the push token to
 * the Nautilus notification service, reporting each result to one optional listener. It keeps no
 * registered flag, so every call starts a new request, and each request runs in a new, unkept
 * coroutine scope.
 */
package com.seldedex.ma2.notification

import android.location.Location

import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object Ma1PushTokenUtil {

    interface Ma1PushTokenUtilListener {
        fun onRegisterDeviceForPushServiceFinished(result: RegisterDeviceForPushServiceResult)
        fun onRegisterDeviceTokenFinished(result: RegisterDeviceTokenResult)
    }

    /**
     * Holds the most recently set listener; results are dropped while it is null.
     */
    private var listener: Ma1PushTokenUtilListener? = null

    @JvmStatic
    fun setListener(listener: Ma1PushTokenUtilListener) {
        this.listener = listener
    }

    @JvmStatic
    fun removeListener() {
        this.listener = null
    }

    /**
     * CIDを利用し、クライアント自身のデバイスをプッシュメッセージの配信対象として登録します。
     */
    @JvmStatic
    fun registerDeviceForPushService(cId: String) {
        // Routes any exception from the coroutine below to the listener as a failure result.
        val handler = CoroutineExceptionHandler { _, e ->
            Plank.de("failed:${e}")
            listener?.onRegisterDeviceForPushServiceFinished(RegisterDeviceForPushServiceResult(e))
        }
        // Success is reported only if the registration call returns without throwing.
        CoroutineScope(Dispatchers.IO).launch(handler) {
            NautilusNotification.registerDeviceForPushService(RegistrationTarget.CId(cId))
            listener?.onRegisterDeviceForPushServiceFinished(RegisterDeviceForPushServiceResult())
        }
    }

    @JvmStatic
    fun registerDeviceToken(token: String) {
        val handler = CoroutineExceptionHandler { _, e ->
            Plank.de("failed:${e}")
            listener?.onRegisterDeviceTokenFinished(RegisterDeviceTokenResult(false, e))
        }
        // This scope has a plain Job and no dispatcher, so the coroutine runs on
        // Dispatchers.Default; success is reported as soon as the token call returns, with no SDK
        // callback.
        CoroutineScope(Job()).launch(handler) {
            NautilusNotification.registerDeviceToken(token)
            listener?.onRegisterDeviceTokenFinished(RegisterDeviceTokenResult(true))
        }
    }

    /**
     * プッシュ通知の開封情報の登録
     */
    @JvmStatic
    fun registerOpenPushMessage(
        pushId: Int, pushIdType: Int, openType: Int, latitude: String, longitude: String,
    ) = NautilusNotification.registerOpenPushMessage(pushId, pushIdType, openType, latitude, longitude)

    /**
     * Location overload; the nullable location is passed to the SDK as given.
     */
    @JvmStatic
    fun registerOpenPushMessage(
        pushId: Int, pushIdType: Int, openType: Int, location: Location?
    ) = NautilusNotification.registerOpenPushMessage(pushId, pushIdType, openType, location)

}
