package com.seldedex.ma2.stamp_rally_ui

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

/**
 * UI としての StampRally の Module
 *
 * @constructor Create empty Nautilus stamp rally UI module provider
 */
class NautilusStampRallyUIProvider : NautilusModuleProvider {
    /**
     * 初期化の優先度
     */
    override val initializePriority: NautilusModuleInitializePriority
        get() = NautilusModuleInitializePriority.NORMAL

    /**
     * Singleton の UI 版StampRally
     */
    override fun provideNautilusModule(): NautilusModule {
        // Always the same singleton object, so every provider instance shares one module and its
        // initialization state.
        return NautilusStampRallyUI
    }
}
