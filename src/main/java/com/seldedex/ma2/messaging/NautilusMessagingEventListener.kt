package com.seldedex.ma2.messaging

/**
 * インアプ関連のイベントリスナー
 */
interface NautilusMessagingEventListener {

    /**
     * インアプの表示前に呼び出される
     * @param messageId 表示されるインアプのメッセージID
     */
    fun beforeDisplayInAppMessage(messageId: Int?)
    /**
     * インアプの表示後に呼び出される
     * @param messageId 表示されるインアプのメッセージID
     */
    fun afterDisplayInAppMessage(messageId: Int?)
    /**
     * インアプのClose前に呼び出される
     * @param messageId 表示されるインアプのメッセージID
     */
    fun beforeCloseInAppMessage(messageId: Int?)
    /**
     * インアプのClose後に呼び出される
     * @param messageId 表示されるインアプのメッセージID
     */
    fun afterCloseInAppMessage(messageId: Int?)
    /**
     * インアプの閉じるボタンが押下された際に呼び出される
     * @param messageId 表示されるインアプのメッセージID
     */
    fun onClickCloseButtonInAppMessage(messageId: Int?)

    /**
     * インアプのアクションボタンが押下された際に呼び出される
     * @param messageId 表示されるインアプのメッセージID
     * @param buttonId 押下されたActionButtonのID
     */
    fun onClickActionButtonInAppMessage(messageId: Int?, buttonId: Int)
}
