/*
 * Exposes the NautilusShop singleton to the core module system at normal initialization priority;
 * each provide call returns that same object.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusShopProvider : NautilusModuleProvider {
    override val initializePriority: NautilusModuleInitializePriority =
        NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule = NautilusShop
}
