/*
 * Receives the outcome of sending the banner action log and passes a fixed message to Plank.d for
 * success, API failure or exception; the error and exception values are not included.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.banner.BannerApiError
import com.seldedex.ma2.banner.NautilusBanner
import com.seldedex.ma2.tools.logging.Plank

/**
 * バナーログ配信レスポンスリスナー.
 */
class FlushBannerLogListener : NautilusBanner.SendBannerLogResponseListener {

    override fun onSuccess(result: Unit) {
        Plank.d("flushBannerActionLog onSuccess")
    }

    override fun onApiProcessFailure(error: BannerApiError) {
        Plank.d("flushBannerActionLog onApiProcessFailure")
    }

    override fun onFailure(exception: Exception) {
        Plank.d("flushBannerActionLog onFailure")
    }
}
