/*
 * Gson maps the link_value and display_value keys to camel-case properties; absent keys stay null.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class Instagram(
    @SerializedName("link_value")
    var linkValue: String? = null,

    @SerializedName("display_value")
    var displayValue: String? = null
)
