/*
 * One-shot 300 ms timer whose ticks do nothing. When it finishes, it re-enables the activity's
 * views first and then clears isCallApi, printing any exception instead of throwing it.
 */
package com.seldedex.ma2.view.activity

import android.os.CountDownTimer

class ResetCallApiTimer17(private val activity: InputInfoActivity) : CountDownTimer(300L, 100L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        try {
            activity.enableView()
            activity.isCallApi = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
