/*
 * Registers the stamp module with the core module system, always handing back the single
 * NautilusStamp object at normal initialization priority.
 */
package com.seldedex.ma2.stamp

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

/**
 * Nautilus Stamp module provider class.
 */
class NautilusStampProvider : NautilusModuleProvider {

    override val initializePriority = NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule {
        return NautilusStamp
    }

}
