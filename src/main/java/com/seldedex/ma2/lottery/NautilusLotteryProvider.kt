/*
 * Hands the NautilusLottery singleton to the module loader with NORMAL initialize priority; each
 * call returns that same object.
 */
package com.seldedex.ma2.lottery

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

class NautilusLotteryProvider : NautilusModuleProvider {

    override val initializePriority: NautilusModuleInitializePriority = NautilusModuleInitializePriority.NORMAL

    override fun provideNautilusModule(): NautilusModule {
        return NautilusLottery
    }
}
