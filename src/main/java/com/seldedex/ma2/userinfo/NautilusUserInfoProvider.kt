/*
 * Hands the NautilusUserInfo object to any consumer of NautilusModuleProvider and declares that it
 * initializes at NORMAL priority.
 */
package com.seldedex.ma2.userinfo

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusUserInfoProvider: NautilusModuleProvider {
    override fun provideNautilusModule(): NautilusModule = NautilusUserInfo

    override val initializePriority: NautilusModuleInitializePriority = NautilusModuleInitializePriority.NORMAL
}
