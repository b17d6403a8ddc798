/*
 * Function object that passes the captured activity and its saved state, which may be null, to a
 * module's onActivityCreated.
 */
package com.seldedex.ma2.core

import android.app.Activity
import android.os.Bundle

internal class OnActivityCreatedAction(private val activity: Activity, private val savedInstanceState: Bundle?) : (NautilusModule) -> Unit {
    override fun invoke(it: NautilusModule) {
        it.onActivityCreated(activity, savedInstanceState)
    }
}
