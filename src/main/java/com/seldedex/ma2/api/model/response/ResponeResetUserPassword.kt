/*
 * Holds a password reset reply. Every field is nullable and defaults to null.
 */
package com.seldedex.ma2.api.model.response

data class ResponeResetUserPassword(
    var result: Long? = null,
    var errCode: String? = null,
    var comment: String? = null,
    var faceToken256: String? = null,
    var faceTokenA256: String? = null,
    var faceTokenAiv: String? = null
)
