/*
 * Callable that moves the held activity's task to the background, even from a non-root activity.
 */
package com.seldedex.ma2.app

import android.app.Activity

/** Nautilus の不正状態時に、アプリをバックグラウンドへ移すアクション。 */
internal class MoveToBackAction(private val activity: Activity) : () -> Unit {
    override operator fun invoke() {
        activity.moveTaskToBack(true)
    }
}
