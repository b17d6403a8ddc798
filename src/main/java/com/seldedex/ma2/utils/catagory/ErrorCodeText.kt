/*
 * Holds title, content and one button label for an API name and error code; Gson maps JSON keys
 * named exactly like the properties.
 */
package com.seldedex.ma2.utils.catagory

import com.google.gson.annotations.SerializedName

data class ErrorCodeText
(
    @SerializedName("nameApi") var nameApi : String? = null,
    @SerializedName("errorCode") var errorCode : String? = null,
    @SerializedName("title") var title : String? = null,
    @SerializedName("content") var content : String? = null,
    @SerializedName("button1") var button1 : String? = null
)
