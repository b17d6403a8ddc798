/*
 * One-shot 300 ms timer whose ticks do nothing. When it finishes, it clears isCallApi, re-enables
 * the views and then rechecks the enable button's state, printing any exception.
 */
package com.seldedex.ma2.view.activity

import android.os.CountDownTimer

class ResetCallApiTimer18(private val activity: InputInfoActivity) : CountDownTimer(300L, 100L) {
    override fun onTick(millisUntilFinished: Long) {}

    override fun onFinish() {
        try {
            activity.isCallApi = false
            activity.enableView()
            activity.checkEnableButton()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
