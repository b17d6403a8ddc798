package com.seldedex.ma2.core

/***
 * イベント送信を行うクラスが実装するInterface
 */
interface NautilusEventSender {

    /**
     * アプリケーションのイベントのうち、特定の条件が揃ったときに後続処理が必要なものについて送信します
     *
     * @param eventType
     * @param eventProperties
     */
    fun sendNautilusEvent(eventType: String, eventProperties: Map<String, Any>? = null)
}
