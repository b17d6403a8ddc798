/*
 * Supplies the identify module to the module framework, together with its HIGH_1 initialization
 * order.
 */
package com.seldedex.ma2.identify

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

/**
 * Identify issues the PId and CId every other module sends, so it is initialized right after the
 * URGENT modules (config, analytics, maintenance) and before all the others.
 */
class NautilusIdentifyProvider : NautilusModuleProvider {
    override val initializePriority: NautilusModuleInitializePriority =
        NautilusModuleInitializePriority.HIGH_1

    /**
     * Returns NautilusIdentify itself rather than a new object, so repeated calls yield the same
     * instance.
     */
    override fun provideNautilusModule(): NautilusModule = NautilusIdentify
}
