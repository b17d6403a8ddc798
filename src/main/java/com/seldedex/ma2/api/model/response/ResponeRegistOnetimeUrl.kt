/*
 * Holds a one-time URL registration response with a numeric result, error code and comment.
 */
package com.seldedex.ma2.api.model.response

data class ResponeRegistOnetimeUrl(var result : Long? = null,
                                   var errCode: String? = null,
                                   var comment: String? = null
)
