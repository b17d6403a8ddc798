/*
 * Error payload fields. The exception uses errorMessage as its message.
 */
package com.seldedex.ma2.util.network

interface MaBaasApiErrorResponse {
    val date: String
    val errorCode: Int
    val errorMessage: String
}
