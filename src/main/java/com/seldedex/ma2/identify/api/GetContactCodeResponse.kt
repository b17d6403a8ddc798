package com.seldedex.ma2.identify.api

import com.squareup.moshi.Json

/**
 * get_contact_cd reply: the reference number (contact code) of the current user, which
 * set_app_attribute later sends back as "a_contact_code".
 */
internal data class GetContactCodeResponse(
    @Json(name = "date") override val date: String,
    @Json(name = "pid") override val pId: String,
    @Json(name = "contact_code") val contactCode: String
) : IdentifyApiCommonNormalResponse
