/*
 * Registers the collection card module with the core module system by handing out
 * NautilusCollectionCard at normal initialization priority.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

internal class NautilusCollectionCardProvider : NautilusModuleProvider {

    /**
     * Returns the same object on every call rather than building a new one.
     */
    override fun provideNautilusModule(): NautilusModule {
        return NautilusCollectionCard
    }

    override val initializePriority: NautilusModuleInitializePriority
        get() = NautilusModuleInitializePriority.NORMAL
}
