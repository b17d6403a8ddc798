/*
 * Registers NautilusMaintenance as a module to be initialized with URGENT priority.
 */
package com.seldedex.ma2.maintenance

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusMaintenanceProvider : NautilusModuleProvider {
    override val initializePriority: NautilusModuleInitializePriority = NautilusModuleInitializePriority.URGENT

    override fun provideNautilusModule(): NautilusModule = NautilusMaintenance
}
