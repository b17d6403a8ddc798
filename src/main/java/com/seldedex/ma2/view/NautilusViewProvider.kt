/*
 * Registers NautilusView as a Nautilus module, supplying it through provideNautilusModule with the
 * HIGH_2 initialization priority.
 */
package com.seldedex.ma2.view

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusViewProvider : NautilusModuleProvider {

    override val initializePriority = NautilusModuleInitializePriority.HIGH_2

    override fun provideNautilusModule(): NautilusModule {
        return NautilusView
    }
}
