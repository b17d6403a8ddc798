/*
 * Keeps one process-wide list of modules behind a coroutine Mutex, blocking the calling thread on
 * every call. Each query copies the non-null entries under the lock and then runs the predicate or
 * action outside it, so callbacks may call addModule without deadlocking.
 */
package com.seldedex.ma2.core

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal object NautilusRuntimeModuleObserverImpl : NautilusRuntimeModuleObserver {

    private val mutex = Mutex()
    private val modules: MutableList<NautilusModule?> = mutableListOf()

    override fun addModule(module: NautilusModule) {
        runBlocking {
            mutex.withLock {
                modules.add(module)
            }
        }
    }

    override fun forEachModules(action: (NautilusModule) -> Unit) {
        runBlocking {
            // Modules added while this loop runs are not seen in this pass.
            mutex.withLock { modules.filterNotNull() }.forEach { action(it) }
        }
    }

    @Throws(InterruptedException::class)
    override fun anyModules(predicate: (NautilusModule) -> Boolean): Boolean {
        return runBlocking {
            mutex.withLock { modules.filterNotNull() }.any { predicate(it) }
        }
    }

    override fun allModules(predicate: (NautilusModule) -> Boolean): Boolean {
        return runBlocking {
            mutex.withLock { modules.filterNotNull() }.all { predicate(it) }
        }
    }

}
