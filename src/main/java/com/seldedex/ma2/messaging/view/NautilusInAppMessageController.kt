/*
 * Keeps one shared queue of in-app messages, ordered by sortNumber and guarded by a mutex. The add
 * methods return at once and do their work in a coroutine on the main dispatcher. Under the lock
 * they insert, re-sort and notify the single listener, which can then take the head via
 * pullInAppMessage. tellInAppMessageClosed notifies again so the next message can follow.
 */
package com.seldedex.ma2.messaging.view

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object NautilusInAppMessageController {

    interface OnInAppMessageReadyListener {
        fun onReady()
    }

    private val messages = mutableListOf<NautilusInAppMessage>()
    private val messagesMutex = Mutex()

    private var listener: OnInAppMessageReadyListener? = null

    fun addInAppMessage(inAppMessage: NautilusInAppMessage) {
        CoroutineScope(Dispatchers.Main).launch {
            messagesMutex.withLock {
                messages.add(inAppMessage)
                if (messages.size > 1) {
                    // sortBy is stable, so equal sortNumbers keep their insertion order; it also
                    // moves a message placed first by addFirstInAppMessage back to its sorted
                    // slot.
                    messages.sortBy { it.sortNumber }
                }
                listener?.onReady()
            }
        }
    }

    fun addInAppMessages(vararg inAppMessages: NautilusInAppMessage) {
        CoroutineScope(Dispatchers.Main).launch {
            messagesMutex.withLock {
                messages.addAll(inAppMessages)
                if (messages.size > 1) {
                    messages.sortBy { it.sortNumber }
                }
                listener?.onReady()
            }
        }
    }

    /**
     * Puts the message at the head of the queue without sorting or notifying the listener.
     */
    fun addFirstInAppMessage(inAppMessage: NautilusInAppMessage) {
        CoroutineScope(Dispatchers.Main).launch {
            messagesMutex.withLock {
                messages.add(0, inAppMessage)
            }
        }
    }

    fun setOnInAppMessageAddedListener(listener: OnInAppMessageReadyListener) {
        this.listener = listener
    }

    /**
     * Runs the listener on the caller's thread without taking the lock.
     */
    fun tellInAppMessageClosed() {
        listener?.onReady()
    }

    /**
     * Removes and returns the head, or null when the queue is empty or removal throws; finally
     * always releases the lock.
     */
    suspend fun pullInAppMessage(): NautilusInAppMessage? {
        messagesMutex.lock()
        return try {
            flow {
                emit(messages.removeFirstOrNull())
            }.first()
        } catch (ignore: Throwable) {
            null
        } finally {
            messagesMutex.unlock()
        }
    }
}
