/*
 * Deletes every stored config value on the IO dispatcher and waits until it is done.
 */
package com.seldedex.ma2.config

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 設定リポジトリに保存された値をすべて削除する<br>
 */
suspend fun reset() {
    val job = CoroutineScope(Dispatchers.IO).launch {
        NautilusConfig.configRepository.removeAllValues()
    }
    job.join()
}
