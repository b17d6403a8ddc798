/*
 * A published survey with its title, alias, publish window and ordered questions.
 */
package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

/**
 * Datetimes stay raw strings here and are not parsed; a null end datetime means the JSON gave no
 * end.
 */
data class EnqueteDataItem(
    @Json(name = "enquete_manage_id")
    val enqueteManageId: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "alias")
    val alias: String,
    @Json(name = "publish_start_datetime")
    val publishStartDatetime: String,
    @Json(name = "publish_end_datetime")
    val publishEndDatetime: String?,
    @Json(name = "sort_no")
    val sortNo: Int,
    @Json(name = "enquete")
    val enquete: List<Enquete>
)
