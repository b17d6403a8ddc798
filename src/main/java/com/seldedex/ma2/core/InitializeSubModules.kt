/*
 * Finds every NautilusModuleProvider through ServiceLoader, groups the providers by
 * initializePriority and initializes the groups one after another. Within a group, the providers
 * run concurrently as child coroutines. All of them share one name holder, so the result is the
 * simple name of a failing module, or null when every module ended SUCCESS or RESTRICTED.
 */
package com.seldedex.ma2.core

import com.seldedex.ma2.tools.logging.Plank
import java.util.LinkedHashMap
import java.util.ServiceLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.initializeSubModules(): String? {
    // Starts as null; initializeProvider writes to it only while it is still null.
    val failedModuleName = Ref.ObjectRef<String>()
    // Sorting happens before the fold, so the LinkedHashMap inserts, and later runs, lower
    // priority values first.
    ServiceLoader.load(
            NautilusModuleProvider::class.java,
            NautilusModuleProvider::class.java.classLoader
    ).asSequence()
            .sortedBy { provider -> provider.initializePriority.priority }
            // ==================
            // Extract providers for each priority
            // ==================
            .fold(
                    LinkedHashMap<NautilusModuleInitializePriority, MutableList<NautilusModuleProvider>>()
            ) { acc: LinkedHashMap<NautilusModuleInitializePriority, MutableList<NautilusModuleProvider>>, provider: NautilusModuleProvider ->
                acc.apply {
                    getOrPut(provider.initializePriority) {
                        mutableListOf()
                    }
                            .add(provider)
                }
            }
            .forEach { entry ->
                // ==================
                // Initialize modules
                // ==================
                Plank.dd("nautilusModuleProviders priority:${entry.key}")
                // awaitAll suspends until the whole group is done, so the next priority group
                // starts only after this one has finished.
                entry.value.map { provider -> async { initializeProvider(provider, failedModuleName) } }
                        .awaitAll()
            }
    return failedModuleName.element
}
