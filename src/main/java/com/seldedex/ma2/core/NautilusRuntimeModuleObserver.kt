/*
 * Declares a registry of runtime modules that can be appended to, queried by predicate, and
 * iterated.
 */
package com.seldedex.ma2.core

internal interface NautilusRuntimeModuleObserver {

    fun addModule(module: NautilusModule)

    fun allModules(predicate: (NautilusModule) -> Boolean): Boolean

    @Throws(InterruptedException::class)
    fun anyModules(predicate: (NautilusModule) -> Boolean): Boolean

    fun forEachModules(action: (NautilusModule) -> Unit)

}
