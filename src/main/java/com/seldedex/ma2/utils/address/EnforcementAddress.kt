/*
 * Wraps a nullable list of AddressInfo entries, which stays null until assigned.
 */
package com.seldedex.ma2.utils.address

data class EnforcementAddress
(
    var addressInfo: List<AddressInfo>? = null
)
