/*
 * Holds one piece of content as an app-side model and builds it from the API's normal content
 * response through the companion's parse. Parsing copies most fields as they are, wraps date-time
 * strings in NautilusZonedDateTime, turns path strings into Uri values and drops incomplete image
 * entries.
 */
package com.seldedex.ma2.content

import android.net.Uri
import com.seldedex.ma2.content.api.ContentApiCommonContentNormalResponse
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * contentManageTitle is internal, so only code in this module can read it, while every other field
 * is public.
 */
data class Content(
    val contentId: Int,
    internal val contentManageTitle: String,
    val contentTitle: String?,
    val contentText: String,
    val publishStartDateTime: NautilusZonedDateTime,
    val publishEndDateTime: NautilusZonedDateTime?,
    val eventStartDateTime: NautilusZonedDateTime?,
    val eventEndDateTime: NautilusZonedDateTime?,
    val barcodeText: String?,
    val barcodeImageUrl: Uri?,
    val categoryIds: List<Int>?,
    val sortNumber: Int?,
    val searchWord: String?,
    val contentImages: List<ContentImage>?,
    val contentType: ContentType?,
    /**
     * true : お気に入りに登録しています
     * false : お気に入りに登録していない
     * null : このコンテンツはお気に入りに登録できない
     */
    val isFavorited: Boolean?,
    val alias: String?,
) {

    companion object {

        fun parse(from: ContentApiCommonContentNormalResponse): Content {
            // run makes the response the receiver, so each bare name on the right of an argument
            // reads the response's property, while the name on the left is Content's parameter.
            return from.run {
                // publishStartDatetime is wrapped without a null check, unlike the three optional
                // date-times, which stay null when the response leaves them null.
                Content(
                    contentId = contentId,
                    contentManageTitle = contentManageTitle,
                    contentTitle = contentTitle,
                    contentText = contentText,
                    publishStartDateTime = NautilusZonedDateTime(publishStartDatetime),
                    publishEndDateTime = publishEndDatetime?.let { NautilusZonedDateTime(it) },
                    eventStartDateTime = eventStartDatetime?.let { NautilusZonedDateTime(it) },
                    eventEndDateTime = eventEndDatetime?.let { NautilusZonedDateTime(it) },
                    barcodeText = barcode,
                    barcodeImageUrl = barcodeImagePath?.let { Uri.parse(it) },
                    categoryIds = categoryIds,
                    sortNumber = sortNo,
                    searchWord = searchWord,
                    contentImages = contentImageList?.mapNotNull {
                        // An image entry is kept only when its path, aspect ratio and sort number
                        // are all present; e.g. three entries where one lacks aspectRatio give a
                        // list of two. A null contentImageList leaves contentImages null rather
                        // than empty.
                        if (it.imagePath != null && it.aspectRatio != null && it.sortNo != null) {
                            ContentImage(
                                imageUrl = Uri.parse(it.imagePath),
                                aspectRatio = it.aspectRatio.toDouble(),
                                sortNumber = it.sortNo
                            )
                        } else {
                            null
                        }
                    },
                    contentType = contentType?.let {
                        // The lookup runs only for a non-null type value, so a missing type leaves
                        // contentType null.
                        ContentType.fromTypeValue(it)
                    },
                    isFavorited = flagFavorite,
                    alias = alias,
                )
            }
        }
    }
}
