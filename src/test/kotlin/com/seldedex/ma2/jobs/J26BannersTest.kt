package com.seldedex.ma2.jobs

import com.seldedex.ma2.banner.*
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test

/** J26: the banner list of a category, and the action log flushed to the stand-in server. */
class J26BannersTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        val titles = mutableListOf<String>()
        NautilusBanner.getBannerList(1, object : NautilusBanner.BannerListResponseListener {
            override fun onSuccess(result: List<Banner>) { result.forEach { titles += it.bannerManageTitle } }
            override fun onFailure(exception: Exception) = throw exception
            override fun onApiProcessFailure(error: BannerApiError) = throw AssertionError(error.toString())
        })
        SdkJob.waitUntil { titles.isNotEmpty() }
        assertEquals(listOf("トップバナー"), titles)
        // A display is stored, then flushed as MAApplication.onNautilusInitialized does.
        val banner = Banner(bannerId = 1, bannerManageTitle = titles[0], publishStartDatetime = NautilusZonedDateTime("2024-01-01T00:00:00+09:00"))
        val done = object : NautilusBanner.SendBannerLogResponseListener {
            override fun onSuccess(result: Unit) {}
            override fun onFailure(exception: Exception) = throw exception
            override fun onApiProcessFailure(error: BannerApiError) = throw AssertionError(error.toString())
        }
        NautilusBanner.storeBannerActionLog(BannerLog(banner, NautilusZonedDateTime("2026-12-14T10:00:00+09:00"), BannerActionType.DISPLAY), done)
        NautilusBanner.flushBannerActionLog(done)
        SdkJob.waitUntil { SdkJob.server.state.bannerLogs.isNotEmpty() }
    }
}
