/*
 * Registers the introduction module with the core module system at normal initialization priority,
 * returning the NautilusIntroduction object whenever asked.
 */
package com.seldedex.ma2.introduction

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusIntroductionProvider : NautilusModuleProvider {

    override val initializePriority: NautilusModuleInitializePriority =
        NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule {
        return NautilusIntroduction
    }
}
