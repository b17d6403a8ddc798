/*
 * Holds one color's image path, code and sort order as nullable strings mapped by Gson.
 */
package com.seldedex.ma2.api.model.model

import com.google.gson.annotations.SerializedName

data class OtherImagePath(
    @SerializedName("colorCode")
    var colorCode: String? = null,
    @SerializedName("colorSortOrder")
    var colorSortOrder: String? = null,
    @SerializedName("imagePath")
    var imagePath: String? = null
)
