/*
 * Hands out the NautilusStampCardUI singleton at NORMAL initialize priority; every call returns
 * the same object.
 */
package com.seldedex.ma2.stamp_ui

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusStampCardUIProvider : NautilusModuleProvider {

    override val initializePriority = NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule =
        NautilusStampCardUI
}
