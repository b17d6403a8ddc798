/*
 * Exposes NautilusBanner as a module through the core provider interface, at normal initialization
 * priority.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

internal class NautilusBannerProvider : NautilusModuleProvider {
    /**
     * Returns the NautilusBanner object itself, not a new instance.
     */
    override fun provideNautilusModule(): NautilusModule = NautilusBanner
    override val initializePriority: NautilusModuleInitializePriority = NautilusModuleInitializePriority.NORMAL
}
