/*
 * Records one action on a content item with its time and type, and converts it into a
 * ContentViewLog web API record.
 */
package com.seldedex.ma2.content

import android.location.Location

import com.seldedex.ma2.content.api.ContentViewLog
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.format.ktx.toLocationString

/**
 * コンテンツ操作ログ.
 *
 * @param content コンテンツ情報.
 * @param logDateTime 操作ログを登録する日時.
 * @param logType 操作ログタイプ.
 */
data class ContentLog(
    val content: Content,
    val logDateTime: NautilusZonedDateTime,
    val logType: ContentLogType
) {
    /**
     * A null location passes null into toLocationString for both coordinates. logType is sent as
     * its typeValue, for example 2 for TAP_CONTENT_URL.
     */
    internal fun convertIntoWebApi(latestLocation: Location?) =
        ContentViewLog(
            contentId = content.contentId,
            viewDatetime = logDateTime.dateTimeString,
            viewType = logType.typeValue,
            latitude = latestLocation?.latitude.toLocationString(),
            longitude = latestLocation?.longitude.toLocationString()
        )
}
