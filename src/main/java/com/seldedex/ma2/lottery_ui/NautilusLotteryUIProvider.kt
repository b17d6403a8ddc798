/*
 * Supplies the NautilusLotteryUI singleton to the module framework with normal initialization
 * priority.
 */
package com.seldedex.ma2.lottery_ui

import com.seldedex.ma2.core.NautilusModule
import com.seldedex.ma2.core.NautilusModuleInitializePriority
import com.seldedex.ma2.core.NautilusModuleProvider

internal class NautilusLotteryUIProvider : NautilusModuleProvider {

	override val initializePriority: NautilusModuleInitializePriority = NautilusModuleInitializePriority.NORMAL

	/**
	 *
	 * NautilusLotteryUIのインスタンスを提供します
	 *
	 */
	override fun provideNautilusModule() : NautilusModule = NautilusLotteryUI
}
