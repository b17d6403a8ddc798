package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * 大区分利用区分情報
 */
data class GRPRIYOINF(
        @field:SerializedName("RIYO_CARD_KBN")
        var RIYOCARDKBN: String? = null,

        // 利用区分
        @field:SerializedName("RIYO_KBN")
        var RIYOKBN: String? = null
)
