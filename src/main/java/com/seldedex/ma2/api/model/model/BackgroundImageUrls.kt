/*
 * Gson maps each short JSON key onto a nullable image URL field. Each field defaults to null.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class BackgroundImageUrls(
    @SerializedName("org")
    var org: String? = null,
    @SerializedName("l")
    var l: String? = null,
    @SerializedName("m")
    var m: String? = null,
    @SerializedName("s")
    var s: String? = null
)
