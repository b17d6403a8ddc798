/*
 * Pairs an optional post code with its nested Address; both start as null.
 */
package com.seldedex.ma2.utils.address

data class AddressInfo
(

    var postCode: String? = null,

    var address: Address? = null
)
