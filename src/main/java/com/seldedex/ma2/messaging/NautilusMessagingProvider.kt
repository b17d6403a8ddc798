/*
 * Hands the NautilusMessaging object to the core module system as this module, to be initialized
 * at NORMAL priority.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusMessagingProvider : NautilusModuleProvider {
    override val initializePriority: NautilusModuleInitializePriority =
        NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule {
        return NautilusMessaging
    }
}
