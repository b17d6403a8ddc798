package com.seldedex.ma2.util.geo.api

import com.squareup.moshi.Json

/**
 * 市区町村リスト
 */
internal data class MunicipalityListResponse(
    /** 業務の施行日時 */
    @Json(name = "date")
    val date: String,
    /** pid */
    @Json(name = "pid")
    val pId: String,
    /** 市区町村リスト */
    @Json(name = "items")
    val items: List<MunicipalityListItemResponse>?
)
