/*
 * Stateless singleton that calls onResume on whichever module it receives.
 */
package com.seldedex.ma2.core

internal object OnResumeAction : (NautilusModule) -> Unit {
    override fun invoke(it: NautilusModule) {
        it.onResume()
    }
}
