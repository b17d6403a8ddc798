/*
 * Holds a takeout access record for Gson, with takeoutId required and every other field nullable;
 * statusRed has no @Expose, so a Gson built to exclude unexposed fields skips it when reading or
 * writing.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class TakeoutAccess @JvmOverloads constructor(
        @Expose
        @SerializedName("takeoutId")
        var takeoutId: String,

        @Expose
        @SerializedName("accessKey")
        var accessKey: String? = null,

        @Expose
        @SerializedName("staffCode")
        var staffCode: String? = null,

        @Expose
        @SerializedName("storeName")
        var storeName: String? = null,

        @Expose
        @SerializedName("scanDatetime")
        var scanDatetime: String? = null,

        var statusRed: Int? = null
)
