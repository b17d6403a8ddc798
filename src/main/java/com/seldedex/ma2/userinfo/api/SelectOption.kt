package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

/**
 * One choice of a selection enquete; id is what an answer sends back as select_option_id.
 */
data class SelectOption(
    @Json(name = "select_option_id")
    val id: Int?,
    @Json(name = "select_option_name")
    val name: String?
)
