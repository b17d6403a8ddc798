/*
 * Handles a failed coroutine that sends the survey answers. It re-enables the activity's register
 * button, logs the error and shows a non-cancelable dialog saying sending failed. Closing the
 * dialog with OK sets RESULT_CANCELED and finishes UserAttributeActivity.
 */
package com.seldedex.ma2.app

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class UserAttributeSendExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val activity: UserAttributeActivity
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // Touches a view, so this handler must be invoked on the main thread.
        activity.binding.registerUserAttributeButton.isEnabled = true
        Plank.e(exception)
        val dialog = AlertDialog.Builder(activity)
            .setMessage("アンケートの送信に失敗しました")
            .setPositiveButton("OK") { _, _ -> }
            .setOnDismissListener {
                activity.run {
                    setResult(Activity.RESULT_CANCELED, Intent())
                    finish()
                }
            }
            .setCancelable(false)
            .create()
        dialog.show()
    }
}
