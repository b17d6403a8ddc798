/*
 * Pairs an image size label with its URL; both are nullable and null by default.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class ResizedImages(
    // サイズ
    @SerializedName("size")
    var size: String? = null,
    // URL
    @SerializedName("url")
    var url: String? = null
)
