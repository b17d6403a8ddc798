/*
 * Declares the date string and optional pid that implementing responses carry.
 */
package com.seldedex.ma2.content.api

interface ContentApiCommonNormalResponse {
    val date: String
    val pId: String?
}
