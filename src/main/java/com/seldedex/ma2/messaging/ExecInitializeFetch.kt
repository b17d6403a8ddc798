/*
 * Runs the in-app message fetch by suspending on NautilusMessaging.fetchInAppMessageApi.
 */
package com.seldedex.ma2.messaging

private suspend fun execInitializeFetch() {
    NautilusMessaging.fetchInAppMessageApi()
}
