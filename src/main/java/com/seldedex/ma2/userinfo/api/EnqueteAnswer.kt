/*
 * The body for one survey answer, keyed by question id.
 */
package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

/**
 * All answer fields default to null, so a caller fills in only the ones it needs.
 */
data class EnqueteAnswer(
    @Json(name = "enquete_id")
    val enqueteId: Int,
    @Json(name = "select_option_id")
    val selectOptionId: Int? = null,
    @Json(name = "select_option_ids")
    val selectOptionIds: List<Int>? = null,
    @Json(name = "answer_text")
    val answerText: String? = null
)
