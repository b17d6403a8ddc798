/*
 * Stateless singleton that calls onPause on whichever module it receives.
 */
package com.seldedex.ma2.core

internal object OnPauseAction : (NautilusModule) -> Unit {
    override fun invoke(it: NautilusModule) {
        it.onPause()
    }
}
