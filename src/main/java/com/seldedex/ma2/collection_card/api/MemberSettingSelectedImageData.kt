/*
 * Carries the selected image's id, url, title and two date-times. Every property is nullable, and
 * the date-times stay as unparsed strings.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class MemberSettingSelectedImageData(
    @Json(name = "image_id")
    val imageId: Int?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "update_date_time")
    val updateDateTime: String?,
    @Json(name = "granted_date_time")
    val grantedDateTime: String?
)
