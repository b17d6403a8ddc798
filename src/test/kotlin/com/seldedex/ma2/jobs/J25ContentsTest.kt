package com.seldedex.ma2.jobs

import org.junit.Test

/** J25: the content list screen (route "content"), and a content's detail (route "content:1") shown and its view logged. */
class J25ContentsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        // the list screen's first category tab lists that category's contents
        val list = SdkJob.navigate("content")
        SdkJob.waitForText(list, "おすすめ")
        SdkJob.waitForText(list, "新作入荷のお知らせ")
        SdkJob.waitForText(SdkJob.navigate("content:1"), "秋冬の新作が入荷しました")
        SdkJob.waitUntil { SdkJob.user().viewLogs.isNotEmpty() }
    }
}
