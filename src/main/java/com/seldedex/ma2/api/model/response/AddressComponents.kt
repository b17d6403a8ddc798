package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * One part of a geocoded address, from the postal code up to the country.
 */
class AddressComponents(
    @SerializedName("long_name")
    var longName: String? = null,
    @SerializedName("short_name")
    var shortName: String? = null,
    @SerializedName("types")
    var types: List<String>? = null
)
