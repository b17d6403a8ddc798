/*
 * Builds a fresh app repository and reruns the SDK-then-app config load.
 */
package com.seldedex.ma2.config

import com.seldedex.ma2.config.repository.ConfigValueRepositoryFactory
import com.seldedex.ma2.core.NautilusApp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 設定値を再取得する。<br>
 */
suspend fun CoroutineScope.reload() {
    val job = ConfigValueRepositoryFactory.buildAppRepository(app = NautilusApp).let {
        launch { initConfigScope(it) }
    }
    // The join makes reload return only after the load has finished.
    job.join()
}
