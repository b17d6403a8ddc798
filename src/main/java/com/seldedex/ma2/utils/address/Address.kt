/*
 * Holds optional administrative area, locality and sub-locality names; every field defaults to
 * null.
 */
package com.seldedex.ma2.utils.address

data class Address
(
    var administrativeArea: String? = null,

    var locality: String? = null,

    var subLocality: String? = null
)
