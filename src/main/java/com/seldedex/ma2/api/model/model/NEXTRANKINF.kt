package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

/**
 * 次ステータス情報
 */
data class NEXTRANKINF(
        @SerializedName("NEXT_RANK")
        var NEXTRANK: String? = null,
        @SerializedName("NEXT_RANK_NAME")
        var NEXTRANKNAME: String? = null,
        @SerializedName("NEXT_LTV")
        var NEXTLTV: String? = null,
        @SerializedName("NEXT_AMBASSADOR")
        var NEXTAMBASSADOR: String? = null,
        @SerializedName("NEXT_LTV2")
        var NEXTLTV2: String? = null,
        @SerializedName("NEXT_AMBASSADOR2")
        var NEXTAMBASSADOR2: String? = null,
        @SerializedName("NEXT_RANK_TXT1")
        var NEXTRANKTXT1: String? = null,
        @SerializedName("NEXT_RANK_TXT2")
        var NEXTRANKTXT2: String? = null,
        @SerializedName("NEXT_RANK_TXT3")
        var NEXTRANKTXT3: String? = null
)
