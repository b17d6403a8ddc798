/*
 * Receives the result of sending a banner log and only writes a log line naming the callback that
 * fired; nothing is retried or passed on.
 */
package com.seldedex.ma2.banner

import com.seldedex.ma2.tools.logging.Plank

class ActivityResumedBannerLogListener : NautilusBanner.SendBannerLogResponseListener {

    override fun onSuccess(result: Unit) {
        Plank.dd("SendBannerLogResponseListener.onSuccess")
    }

    override fun onApiProcessFailure(error: BannerApiError) {
        Plank.dd("SendBannerLogResponseListener.onApiProcessFailure")
    }

    override fun onFailure(exception: Exception) {
        Plank.dd("SendBannerLogResponseListener.onFailure")
    }
}
