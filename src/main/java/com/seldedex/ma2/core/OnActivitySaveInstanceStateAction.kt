/*
 * Function object that passes the captured activity and its non-null outState bundle to a module's
 * onActivitySaveInstanceState.
 */
package com.seldedex.ma2.core

import android.app.Activity
import android.os.Bundle

internal class OnActivitySaveInstanceStateAction(private val activity: Activity, private val outState: Bundle) : (NautilusModule) -> Unit {
    override fun invoke(it: NautilusModule) {
        it.onActivitySaveInstanceState(activity, outState)
    }
}
