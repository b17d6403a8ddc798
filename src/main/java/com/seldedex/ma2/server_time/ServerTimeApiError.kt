/*
 * Holds a nullable error message; null means no message was given.
 */
package com.seldedex.ma2.server_time

data class ServerTimeApiError(
    val errorMessage: String?
)
