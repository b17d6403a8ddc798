/*
 * Carries a member-link result: numeric result, error code, comment, card number as text and face
 * token values, each null until set.
 */
package com.seldedex.ma2.api.model.response

data class ResponeLinkMemberInfo(
    var result: Long? = null,
    var errCode: String? = null,
    var comment: String? = null,
    var cardNo: String? = null,
    var faceToken256: String? = null,
    var adnewflg: String? = null,
    var faceTokenA256: String? = null,
    var faceTokenAiv: String? = null
)
