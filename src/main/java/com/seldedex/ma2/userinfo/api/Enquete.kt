/*
 * Moshi maps the snake_case JSON keys of one survey question onto these properties, including its
 * select options and any earlier answer as option ids or free text.
 */
package com.seldedex.ma2.userinfo.api

import com.squareup.moshi.Json

/**
 * Description, options, answer ids and answer text are nullable, so a question with no options or
 * no earlier answer can omit them.
 */
data class Enquete(
    @Json(name = "enquete_id")
    val enqueteId: Int,
    @Json(name = "enquete_title")
    val enqueteTitle: String,
    @Json(name = "enquete_description")
    val enqueteDescription: String?,
    @Json(name = "flg_require")
    val flgRequire: Boolean,
    @Json(name = "flg_updatable")
    val flgUpdatable: Boolean,
    @Json(name = "enquete_type")
    val enqueteType: Int,
    @Json(name = "sort_no")
    val sortNo: Int,
    @Json(name = "select_option")
    val selectOption: List<SelectOption>?,
    @Json(name = "answer_ids")
    val answerIds: List<Int>?,
    @Json(name = "answer_text")
    val answerText: String?
)
