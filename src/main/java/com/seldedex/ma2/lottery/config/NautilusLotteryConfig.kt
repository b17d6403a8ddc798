/*
 * Reads the lottery network timeout from the shared NautilusConfig, passing 60 as the fallback
 * value for its key.
 */
package com.seldedex.ma2.lottery.config

import com.seldedex.ma2.config.NautilusConfig

class NautilusLotteryConfig constructor(private val config: NautilusConfig) {

	private enum class Key(val configValueName: String) {
		NETWORK_TIMEOUT_TIME("ma_lottery_network_timeout_time"),
	}

	/**
	 * The `!!` throws if the looked-up value has no int form.
	 */
	internal val networkTimeoutTime: Int get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!
}
