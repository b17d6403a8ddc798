/*
 * Parsed postal-code lookup reply: a status string and a list of results, each with its address
 * parts and full formatted address; both lists default to null.
 */
package com.seldedex.ma2.api.model.response

import com.google.gson.annotations.SerializedName

/**
 * Google Geocoding API reply for a postal code; status is "OK" when results has entries.
 */
class ZipcodeRespone(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("results")
    var results: List<ZipcodeResult>? = null
)

class ZipcodeResult(
    @SerializedName("address_components")
    var addressComponents: List<AddressComponents>? = null,
    @SerializedName("formatted_address")
    var formattedAddress: String? = null
)
