/*
 * Holds the values of one JSON object for Gson to fill in. Each property is bound to the JSON key
 * named in its SerializedName, which keeps the underscores the Kotlin names drop, so a property
 * can be renamed without changing parsing as long as the annotation stays.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor that Gson can
 * call. Any key missing from the JSON stays null, and callers must null-check each field. As a
 * data class, equals, hashCode and toString use all twenty-one fields.
 */
data class CURRENTRANKINF(
    @SerializedName("RANK")
    var RANK: String? = null,
    @SerializedName("RANK_NAME")
    var RANKNAME: String? = null,
    @SerializedName("LTV")
    var LTV: Int? = null,
    @SerializedName("SYOKAI_LTV")
    var SYOKAILTV: Int? = null,
    @SerializedName("SYOKAI_SU")
    var SYOKAISU: Int? = null,
    @SerializedName("REVIEW_SU")
    var REVIEWSU: Int? = null,
    @SerializedName("CUST_REVIEW_SU")
    var CUSTREVIEWSU: Int? = null,
    @SerializedName("CUST_REVIEW_NICE_SU")
    var CUSTREVIEWNICESU: Int? = null,
    @SerializedName("CUST_REVIEW_COMM_NICE_SU")
    var CUSTREVIEWCOMMNICESU: Int? = null,
    @SerializedName("SNS_SU")
    var SNSSU: Int? = null,
    @SerializedName("SNS_NICE_SU")
    var SNSNICESU: Int? = null,
    @SerializedName("NEXT_RANK_INF")
    var NEXTRANKINF: String? = null,
    @SerializedName("NEXT_RANK")
    var NEXTRANK: String? = null,
    @SerializedName("NEXT_RANK_NAME")
    var NEXTRANKNAME: String? = null,
    @SerializedName("NEXT_LTV")
    var NEXTLTV: Int? = null,
    @SerializedName("NEXT_AMBASSADOR")
    var NEXTAMBASSADOR: Int? = null,
    @SerializedName("NEXT_LTV2")
    var NEXTLTV2: Int? = null,
    @SerializedName("NEXT_AMBASSADOR2")
    var NEXTAMBASSADOR2: Int? = null,
    @SerializedName("NEXT_RANK_TXT1")
    var NEXTRANKTXT1: String? = null,
    @SerializedName("NEXT_RANK_TXT2")
    var NEXTRANKTXT2: String? = null,
    @SerializedName("NEXT_RANK_TXT3")
    var NEXTRANKTXT3: String? = null
)
