/*
 * Tap handler for notification list rows; returning true means a screen transition will run.
 */
package com.seldedex.ma2.notification_ui.view

fun interface NautilusNotificationListItemOnClickListener {

  /**
   * タッチされた通知のタップイベントを処理します。<br/>
   *
   * 遷移アクションを実行する場合はtrue、実行しない場合はfalseを返却します。<br/>
   *
   */
  fun onClickNotification(remoteMessage: RemoteMessageForView): Boolean
}
