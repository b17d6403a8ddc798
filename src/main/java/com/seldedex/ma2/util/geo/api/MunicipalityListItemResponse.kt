package com.seldedex.ma2.util.geo.api

import com.squareup.moshi.Json

/**
 * 市区町村リスト
 */
internal data class MunicipalityListItemResponse(
    /** 市区町村ID */
    @Json(name = "municipality_id")
    val municipalityId: Int,
    /** 市区町村名 */
    @Json(name = "municipality_name")
    val municipalityName: String
)
