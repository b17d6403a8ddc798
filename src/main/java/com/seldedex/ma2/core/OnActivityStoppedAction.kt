/*
 * Function object that passes the captured activity to a module's onActivityStopped.
 */
package com.seldedex.ma2.core

import android.app.Activity

internal class OnActivityStoppedAction(private val activity: Activity) : (NautilusModule) -> Unit {
    override fun invoke(it: NautilusModule) {
        it.onActivityStopped(activity)
    }
}
