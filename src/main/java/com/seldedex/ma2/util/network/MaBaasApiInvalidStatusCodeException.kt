/*
 * Exception that carries either a parsed API error response or an underlying cause.
 */
package com.seldedex.ma2.util.network

class MaBaasApiInvalidStatusCodeException : Exception {
    val errorResponse: MaBaasApiErrorResponse?
    constructor(errorResponse: MaBaasApiErrorResponse) : super(errorResponse.errorMessage) {
        this.errorResponse = errorResponse
    }
    constructor(cause: Throwable) : super(cause) {
        // When built from a cause, errorResponse is null.
        this.errorResponse = null
    }
}
