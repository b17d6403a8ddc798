package com.seldedex.ma2.core

/***
 * イベント送信を行うクラスを監視し、イベント送信処理をまとめて行うためのInterface
 */
interface NautilusEventSenderObserver {

    /**
     * Observer が担う [NautilusEventSender] を追加
     *
     * @param sender
     */
    fun addEventSender(sender: NautilusEventSender)

    /**
     * Observer に登録されている [NautilusEventSender] のイベント送信処理を実行
     *
     * @param eventType
     * @param eventProperties
     */
    suspend fun invokeSendEvent(eventType: String, eventProperties: Map<String, Any>? = null)
}
