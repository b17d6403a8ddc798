/*
 * One-shot 300 ms timer whose ticks do nothing. When it finishes, it clears the activity's
 * isCallApi flag and then re-enables its views, printing any exception instead of throwing it.
 */
package com.seldedex.ma2.view.activity

import android.os.CountDownTimer

class ResetCallApiTimer16(private val activity: InputInfoActivity) : CountDownTimer(300L, 100L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        try {
            activity.isCallApi = false
            activity.enableView()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
