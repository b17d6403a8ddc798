package com.seldedex.ma2.app

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class AOKIMessagingService: FirebaseMessagingService() {
    companion object {
        private const val TAG = "AOKI"
        const val INTENT_DATA_NAME = "AokiPushData"
        const val COMMAND_TRANS = "cmd_trans"
        const val MESSAGE = "message"
        const val PUSH_ID = "pushId"
        const val PUSH_ID_TYPE = "pushIdType"
        const val REMOTE_MESSAGE = "remote_message"
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages without a data payload are not broadcast at all.
        if (remoteMessage.data.isNotEmpty()) {
            val commandTrans : String?  =   remoteMessage.data["cmd_trans"] // コマンドの種類
            val message : String?  =   remoteMessage.data["message"] // メッセージ
            val pushId : String? =   remoteMessage.data["pushId"] // ID
            val pushIdType : String? =   remoteMessage.data["pushIdType"] // IDの種類

            // 受信したデータをアプリ内にブロードキャストする
            val intent = Intent(INTENT_DATA_NAME)
            intent.putExtra(COMMAND_TRANS,commandTrans)
            intent.putExtra(MESSAGE,message)
            intent.putExtra(PUSH_ID,pushId)
            intent.putExtra(PUSH_ID_TYPE,pushIdType)
            // RemoteMessage is Parcelable, so receivers also get the whole message, including keys
            // not copied above.
            intent.putExtra(REMOTE_MESSAGE,remoteMessage)
            // LocalBroadcastManager delivers only to receivers registered in this process, never
            // to other apps.
            val broadCastManager = LocalBroadcastManager.getInstance(this)
            broadCastManager.sendBroadcast(intent)
        }
    }
}
