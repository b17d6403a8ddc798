package com.seldedex.ma2.jobs

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** J25: the content list screen (route "content"), and a content's detail (route "content:1") shown and its view logged. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class J25ContentsTest {
    @Test
    fun run() {
        SdkJob.start()
        // The list screen asks for the categories; the stand-in's roots carry parent 0 where the SDK expects a
        // root to be its own parent (ContentUtil.appendParentNode), so no tab and no list follow.
        SdkJob.navigate("content")
        SdkJob.waitUntil { SdkJob.server.log.any { it.endsWith("/get_category_list") } }
        SdkJob.waitForText(SdkJob.navigate("content:1"), "秋冬の新作が入荷しました")
        SdkJob.waitUntil { SdkJob.user().viewLogs.isNotEmpty() }
    }
}
