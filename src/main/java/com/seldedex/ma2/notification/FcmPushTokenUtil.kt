/*
 * Registers this device with the Nautilus notification service for push messages, once by a PID
 * read from the SDK and once by sending the FCM token, and reports each outcome to one optional
 * listener. Work runs in new IO coroutine scopes, so the listener can be called off the main
 * thread. The listener is shared state: whichever was set last gets results, and results are
 * dropped while none is set. After one successful token registration, both register methods return
 * early without calling the listener.
 */
package com.seldedex.ma2.notification

import android.location.Location

import com.seldedex.ma2.core.RegistrationTarget
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FcmPushTokenUtil {

    interface FcmPushTokenUtilListener {
        fun onRegisterDeviceForPushServiceFinished(result: RegisterDeviceForPushServiceResult)
        fun onRegisterDeviceTokenFinished(result: RegisterDeviceTokenResult)
    }

    /**
     * Becomes true only in the token success callback and is never reset, so it holds for the rest
     * of the process.
     */
    private var registered = false
    private var listener: FcmPushTokenUtilListener? = null

    @JvmStatic
    fun setListener(listener: FcmPushTokenUtilListener) {
        this.listener = listener
    }

    @JvmStatic
    fun removeListener() {
        this.listener = null
    }

    /**
     * PIDを利用し、クライアント自身のデバイスを、プッシュメッセージの受信対象として。Nautilus APIサーバーに登録します。
     */
    @JvmStatic
    fun registerDeviceForPushService() {
        // Returns silently: no listener call is made when already registered.
        if (registered) {
            return
        }

        // Nautilus SDKから接続キーの取得を試みる
        val pId = try {
            // Reading the PID may throw; the exception goes to the listener instead of
            // propagating, and no request is sent.
            NautilusNotification.pId
        } catch (e: Exception) {
            listener?.onRegisterDeviceForPushServiceFinished(RegisterDeviceForPushServiceResult(e))
            return
        }
        
        // PIDが空かを検証
        if (pId.isBlank()) {
            // An empty or whitespace-only PID is reported as PIdNotExistsException and no request
            // is sent.
            listener?.onRegisterDeviceForPushServiceFinished(RegisterDeviceForPushServiceResult(PIdNotExistsException()))
            return
        }

        // Catches anything thrown inside the coroutine below, so a failed server call reaches the
        // listener as a failure result instead of going to the thread's uncaught exception
        // handler.
        val handler = CoroutineExceptionHandler { _, e ->
            listener?.onRegisterDeviceForPushServiceFinished(RegisterDeviceForPushServiceResult(e))
        }
        // A new scope is made per call and not kept, so the request cannot be cancelled and keeps
        // running after the caller goes away.
        CoroutineScope(Dispatchers.IO).launch(handler) {
            NautilusNotification.registerDeviceForPushService(RegistrationTarget.PId(pId))
            // Success here does not set the registered flag; only token registration does.
            listener?.onRegisterDeviceForPushServiceFinished(RegisterDeviceForPushServiceResult())
        }
    }

    /**
     * Nautilus APIに送信するデバイストークン登録のバックグラウンド登録要求を、実行キューへ追加します。
     */
    @JvmStatic
    fun registerDeviceToken(token: String) {
        Plank.dd("registerDeviceToken")
        if (registered) {
            Plank.dd("registerDeviceToken already registered")
            return
        }
        // Covers exceptions thrown while starting the SDK request; outcomes of the request itself
        // come through the callback object below.
        val handler = CoroutineExceptionHandler { _, e ->
            Plank.de("failed:${e}")
            listener?.onRegisterDeviceTokenFinished(
                RegisterDeviceTokenResult(false, e)
            )
        }
        CoroutineScope(Dispatchers.IO).launch(handler) {
            NautilusNotification.registerDeviceToken(
                token,
                object : NautilusNotification.NotificationDeviceRegistrationResponseListener {
                    override fun onSuccess(result: String) {
                        // Setting the flag only on success lets a failed attempt be retried by
                        // calling this method again.
                        registered = true
                        listener?.onRegisterDeviceTokenFinished(
                            RegisterDeviceTokenResult(true)
                        )
                    }

                    // An API-level error is passed on as a plain Throwable carrying only its error
                    // message.
                    override fun onApiProcessFailure(error: NotificationApiError) {
                        Plank.dd("registerDeviceToken failed: $error")
                        listener?.onRegisterDeviceTokenFinished(
                            RegisterDeviceTokenResult(
                                false, Throwable(error.errorMessage)
                            )
                        )
                    }

                    override fun onFailure(exception: Exception) {
                        Plank.dd("registerDeviceToken failed: $exception")
                        listener?.onRegisterDeviceTokenFinished(
                            RegisterDeviceTokenResult(
                                false, exception
                            )
                        )
                    }
                }
            )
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
     * Same as above, but takes a Location, which may be null, instead of latitude and longitude
     * strings.
     */
    @JvmStatic
    fun registerOpenPushMessage(
        pushId: Int, pushIdType: Int, openType: Int, location: Location?,
    ) = NautilusNotification.registerOpenPushMessage(pushId, pushIdType, openType, location)

    /**
     * Failure marker for a blank PID; it carries no message.
     */
    class PIdNotExistsException : Throwable()
}
