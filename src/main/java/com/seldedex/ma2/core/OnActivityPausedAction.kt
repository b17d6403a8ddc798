/*
 * Function object that passes the captured activity to a module's onActivityPaused.
 */
package com.seldedex.ma2.core

import android.app.Activity

internal class OnActivityPausedAction(private val activity: Activity) : (NautilusModule) -> Unit {
    override fun invoke(it: NautilusModule) {
        it.onActivityPaused(activity)
    }
}
