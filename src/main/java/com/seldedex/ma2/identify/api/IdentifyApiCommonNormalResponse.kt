/*
 * Shared shape of identify success replies: each exposes the reply date and pid.
 */
package com.seldedex.ma2.identify.api

internal interface IdentifyApiCommonNormalResponse {
    val date: String
    val pId: String
}
