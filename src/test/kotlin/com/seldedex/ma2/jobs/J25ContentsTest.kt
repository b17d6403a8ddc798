/*
 * Walks the content route as a member would, waiting on visible text at each step, then checks the
 * server's view log and favourites.
 */
package com.seldedex.ma2.jobs

import com.seldedex.ma2.R
import com.seldedex.ma2.jobs.AppJobs.tap
import com.seldedex.ma2.jobs.AppJobs.tapText
import org.junit.Test

/**
 * J25: the content list screen (route "content"): the user switches to its スーツ tab, which lists
 * that category's content, opens it by its row, and keeps it with the detail's favourite; its view is logged.
 */
class J25ContentsTest : AppJob() {
    @Test
    fun run() {
        SdkJob.start()
        // the list screen opens at its first category tab, おすすめ
        val list = SdkJob.navigate("content")
        SdkJob.waitForText(list, "おすすめ")
        SdkJob.waitForText(list, "新作入荷のお知らせ")
        // the user taps the スーツ tab; its page, with its one content, comes into the window
        list.window.decorView.tapText("スーツ")
        // The row must be shown before tapText can find it.
        ShopJobs.shown(list.window.decorView, "新宿店イベント")
        list.window.decorView.tapText("新宿店イベント")
        val detail = AppJobs.nextScreen()
        SdkJob.waitForText(detail, "新宿店で試着会")
        SdkJob.waitUntil { SdkJob.user().viewLogs.isNotEmpty() }
        detail.window.decorView.tap(R.id.checkbox_favorite)
        // Equality, not containment, also fails when any other content was favourited.
        SdkJob.waitUntil { SdkJob.user().favouriteContents == setOf(3) }
    }
}
