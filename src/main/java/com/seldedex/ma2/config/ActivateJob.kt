/*
 * Runs activation without a listener; exceptions propagate to the calling coroutine.
 */
package com.seldedex.ma2.config

internal suspend fun activateJob() {
    NautilusConfig.activateCore()
}
