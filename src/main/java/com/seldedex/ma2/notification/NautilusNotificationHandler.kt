/*
 * Recognizes FCM data messages that carry a push ID, a push ID type and the exact version "ma2.0",
 * and shows each one as a single system notification. handleNautilusMessage reads the title,
 * message, image URL and command from the data map, downloads the image on the calling thread, and
 * builds either a big-picture or a big-text notification. The channel has to exist first, so
 * createNotificationChannel should run before any message is handled. An intent provider, held in
 * one shared mutable field, can be registered to give the notification a tap action.
 * hasNotificationPermission reports whether app notifications are on and whether that channel
 * exists and is not muted.
 */
package com.seldedex.ma2.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.RemoteMessage

import java.io.IOException
import java.net.URL

import kotlin.jvm.JvmStatic

@Suppress("unused")
object NautilusNotificationHandler {

    /**
     * Supplies the Intent to launch on tap; returning null leaves the notification without a
     * content intent.
     */
    interface NotificationIntentProvider {
        fun provideIntent(command: String, pushId: String?, pushIdType: String?, pushTitle: String): Intent?
    }

    /**
     * NautilusNotificationとBaasPushNotificationの判別
     * Payloadに下記のkeyがすべて含まれており、値がnullでないことを確認。
     * ・push_id
     * ・push_id_type
     * ・version
     *
     * @param message FCM経由で受け取ったPush通知
     * @return true: NautilusNotification, false: BaasPushNotification or Other
     */
    @JvmStatic
    fun isNautilusPushNotification(message: RemoteMessage): Boolean {
        val data = message.data
        if (data.isEmpty()) return false
        // Missing keys are rejected here, and blank values are rejected on the next checks.
        data[KEY_PUSH_ID] ?: return false
        data[KEY_PUSH_ID_TYPE] ?: return false
        val version = data[PAYLOAD_NAME_VERSION] ?: return false
        // The version must match exactly, so "ma2.1" returns false, and a push_id of " " also
        // fails.
        if (data[KEY_PUSH_ID].isNullOrBlank() || data[KEY_PUSH_ID_TYPE].isNullOrBlank() || version != PAYLOAD_VALUE_VERSION_MA2) return false
        return true
    }

    /**
     * ナウティラス通知ハンドラ
     *
     * @param context コンテキスト
     * @param message FCM経由で受け取ったPush通知
     * @return true: NautilusNotificationとして無事処理された,
     * false: null値があるか,構築エラーが発生し処理されなかった
     */
    @JvmStatic
    fun handleNautilusMessage(context: Context, message: RemoteMessage):Boolean {

        val data = message.data
        if (data.isEmpty()) return false

        val title: String = data[PAYLOAD_NAME_PUSH_TITLE] ?: ""
        val content: String = data[PAYLOAD_NAME_PUSH_CONTENT] ?: ""
        val imageUrlString: String = data[PAYLOAD_NAME_IMAGE_URL_STRING] ?: ""
        val command: String = data[PAYLOAD_NAME_TRANSITION_COMMAND] ?: ""
        // The message is dropped only when all three fields are blank, so a payload with just an
        // image URL is still shown with an empty title and text.
        if (title.isBlank() && content.isBlank() && imageUrlString.isBlank()) return false

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return false

        // A single fixed ID is used, so each new push replaces the previous one and at most one is
        // visible.
        notificationManager.cancel(NAUTILUS_NOTIFICATION_ID)

        // 画像の取得
        val imageBitmap: Bitmap? = kotlin.runCatching {
            // This is blocking network I/O. A blank URL throws MalformedURLException, which is an
            // IOException, so imageBitmap ends up null. decodeStream can also yield null for data
            // it cannot decode.
            URL(imageUrlString).openStream().use {
                BitmapFactory.decodeStream(it)
            }
        }.onFailure {
            // Only IOExceptions are swallowed; any other throwable propagates out of
            // handleNautilusMessage before anything is posted.
            when (it){
                /** IOException: 画像の取得にしっぱいした場合 */
                is IOException -> {}
                else -> throw it
            }
        }.getOrNull()

        // 通知の構築
        val builder = NotificationCompat.Builder(context, NAUTILUS_NOTIFICATION_CHANNEL_ID).apply {
            setSmallIcon(R.drawable.ma2_push_notification_icon_small)
            setLargeIcon(BitmapFactory.decodeResource(context.resources, R.drawable.ma2_push_notification_icon_large))
            setContentTitle(title)
            // The content intent below uses a fixed request code with FLAG_UPDATE_CURRENT, so each
            // push overwrites the extras of the earlier PendingIntent rather than adding a new
            // one.
            setContentText(content)
            // 通知ボタンのIntenthは、任意のIntentを保持したPendingIntentを作成して設定する。
            provider?.provideIntent(command, data[KEY_PUSH_ID], data[KEY_PUSH_ID_TYPE], title)
                ?.let { setContentIntent(
                    PendingIntent.getActivity(
                        context,
                        // requestCodeには固定値を使用
                        NAUTILUS_NOTIFICATION_BASE_REQUEST_CODE,
                        it,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                ) }
            setWhen(System.currentTimeMillis())
            // 通知タップ時に消すか否かの設定
            setAutoCancel(true)
            // setStyle returns the non-null builder, so the big-text fallback applies only when no
            // bitmap was obtained.
            imageBitmap?.let {
                setStyle(NotificationCompat.BigPictureStyle().bigPicture(it))
            } ?: setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(title)
                    .bigText(content)
            )
            // 音・振動・ライトをデフォルト設定で使用
            setDefaults(NotificationCompat.DEFAULT_ALL)
        }

        notificationManager.notify(NAUTILUS_NOTIFICATION_ID, builder.build())

        return true
    }


    @JvmStatic
    fun setNotificationIntentProvider(provider: NotificationIntentProvider) {
        // Replaces any earlier provider and affects only notifications built after this call.
        this.provider = provider
    }

    @JvmStatic
    fun createNotificationChannel(context: Context) {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return

        // If a channel with this ID already exists, Android updates its name but keeps the user's
        // importance setting.
        val channel = NotificationChannel(
            NAUTILUS_NOTIFICATION_CHANNEL_ID,
            context.getString(R.string.ma2_notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT
        )

        notificationManager.createNotificationChannel(channel)
    }


    /**
     * ユーザの通知OFF状況の確認
     *
     * ユーザによって通知のOFF/ONが選択可能なため確認用メソッドです
     * @param context コンテキスト
     * @return true:ユーザが通知のONを選択 false:ユーザが通知のOFFを選択
     */
    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean {
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                ?: return false
        // アプリ全体の通知設定を確認
        if (!notificationManager.areNotificationsEnabled()) return false
        // Returns false if createNotificationChannel has never run.
        val channel = notificationManager.getNotificationChannel(
            NAUTILUS_NOTIFICATION_CHANNEL_ID
        ) ?: return false
        // Channels the user has switched off report IMPORTANCE_NONE.
        return channel.importance != NotificationManager.IMPORTANCE_NONE
    }

    private const val NAUTILUS_NOTIFICATION_ID = 11111
    private const val NAUTILUS_NOTIFICATION_CHANNEL_ID = "__nautilus_notification_channel"
    private const val NAUTILUS_NOTIFICATION_BASE_REQUEST_CODE = 1000

    private const val KEY_PUSH_ID = "push_id"
    private const val KEY_PUSH_ID_TYPE = "push_id_type"

    private const val PAYLOAD_VALUE_VERSION_MA2 = "ma2.0"

    private const val PAYLOAD_NAME_VERSION = "version"
    // push内容:通知タイトル
    private const val PAYLOAD_NAME_PUSH_TITLE = "title"
    // push内容:通知内容
    private const val PAYLOAD_NAME_PUSH_CONTENT = "message"
    // push内容:ユーザが任意で実行できるアクション
    private const val PAYLOAD_NAME_TRANSITION_COMMAND = "cmd_trans"
    // push内容:通知内画像url
    private const val PAYLOAD_NAME_IMAGE_URL_STRING = "image_url"

    /**
     * Null until setNotificationIntentProvider is called.
     */
    private var provider: NotificationIntentProvider? = null
}
