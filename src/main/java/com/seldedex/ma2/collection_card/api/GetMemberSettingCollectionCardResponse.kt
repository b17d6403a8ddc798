/*
 * Moshi maps this response from the JSON keys date, pid and contents, and only contents may be
 * null.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class GetMemberSettingCollectionCardResponse(
    @Json(name = "date")
    val date: String,
    @Json(name = "pid")
    val pId: String,
    @Json(name = "contents")
    val contents: MemberSettingContents?
)
