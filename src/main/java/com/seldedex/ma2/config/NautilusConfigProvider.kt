/*
 * Offers NautilusConfig as a module to the core at URGENT initialization priority.
 */
package com.seldedex.ma2.config

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

internal class NautilusConfigProvider : NautilusModuleProvider {
    override val initializePriority = NautilusModuleInitializePriority.URGENT

    /**
     * Returns the same object on every call, so all callers share its state.
     */
    override fun provideNautilusModule(): NautilusModule = NautilusConfig
}
