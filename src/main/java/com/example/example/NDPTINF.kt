/*
 * Binds three JSON string keys to nullable properties for Gson.
 */
package com.example.example

import com.google.gson.annotations.SerializedName

/**
 * With every default null, an empty object {} yields an instance whose three properties are all
 * null.
 */
data class NDPTINF(
        // ND
        @field:SerializedName("ND")
        var ND: String? = null,

        // ND_PT_残高
        @field:SerializedName("ND_PT_ZNDK")
        var NDPTZNDK: String? = null,

        // ND_PT_有効期限
        @field:SerializedName("ND_PT_YUKO_KIGEN")
        var NDPTYUKOKIGEN: String? = null
)
