/*
 * Outcome of one request, identified by its integer type and status.
 */
package com.seldedex.ma2.tools.livedata

data class RequestResult(
    val requestType: Int,
    val status: ResultStatus,
    val message: String? = null,
    val throwable: Throwable? = null,
)
