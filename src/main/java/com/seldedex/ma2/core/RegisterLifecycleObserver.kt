/*
 * Adds NautilusApp's observer to the lifecycle of the whole process, which addObserver requires
 * doing on the main thread.
 */
package com.seldedex.ma2.core

import androidx.lifecycle.ProcessLifecycleOwner

internal suspend fun registerLifecycleObserver() {
    ProcessLifecycleOwner.get().lifecycle.addObserver(NautilusApp.NautilusLifecycleObserver)
}
