/*
 * Keeps one process-wide list of senders and forwards each event to all of them in the order they
 * were added. A single mutex guards both adding and sending.
 */
package com.seldedex.ma2.core

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/***
 * イベント送信を行うクラス [NautilusEventSender] ではなく [NautilusEventSenderObserver] への依存とすることで、
 * Observer内で保持される [NautilusEventSender] のイベント送信処理まとめて実行する
 */
object NautilusEventSenderObserverImpl : NautilusEventSenderObserver {

    private val senderList: MutableList<NautilusEventSender> = mutableListOf()

    private val mutex: Mutex = Mutex()

    override fun addEventSender(sender: NautilusEventSender) {
        // runBlocking lets this non-suspending method take the mutex, and it blocks the calling
        // thread while invokeSendEvent holds the lock.
        runBlocking {
            mutex.withLock {
                senderList.add(sender)
            }
        }
    }

    override suspend fun invokeSendEvent(eventType: String, eventProperties: Map<String, Any>?) {
        mutex.withLock {
            senderList
                .filterNotNull()
                .forEach {
                    it.sendNautilusEvent(eventType, eventProperties)
                }
        }
    }
}
