package com.seldedex.ma2.config

/**
 * Runs activation and notifies the listener when it has finished.
 */
internal suspend fun activateAndNotify(listener: NautilusConfig.ConfigActivateListener){
    NautilusConfig.activateCore()
    // Reached only when activateCore returns normally; an exception skips this call.
    listener.done()
}
