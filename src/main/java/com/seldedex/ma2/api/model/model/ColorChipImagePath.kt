/*
 * Gson maps the colorCode, colorSortOrder and imagePath JSON keys onto these nullable,
 * null-defaulted string properties.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class ColorChipImagePath(
    @SerializedName("colorCode")
    var colorCode: String? = null,

    @SerializedName("colorSortOrder")
    var colorSortOrder: String? = null,

    @SerializedName("imagePath")
    var imagePath: String? = null
)
