package com.seldedex.ma2.identify.api

import com.squareup.moshi.Json

/**
 * Optional app attributes sent as "arzh_opt" of set_app_attribute. Null values are left out of
 * the JSON, so a field never set is not overwritten on the server.
 */
data class AppAttributeOpt(
    @Json(name = "opt1") val opt1: String? = null,
    @Json(name = "opt2") val opt2: String? = null,
    @Json(name = "opt3") val opt3: String? = null,
    @Json(name = "opt4") val opt4: String? = null,
    @Json(name = "opt5") val opt5: String? = null,
    @Json(name = "opt6") val opt6: String? = null,
    @Json(name = "opt7") val opt7: String? = null,
    @Json(name = "opt8") val opt8: String? = null,
    @Json(name = "opt9") val opt9: String? = null,
    @Json(name = "opt10") val opt10: String? = null,
    /** IdentifyLoginStatus.value */
    @Json(name = "server_login_status") val serverLoginStatus: Int? = null
)
