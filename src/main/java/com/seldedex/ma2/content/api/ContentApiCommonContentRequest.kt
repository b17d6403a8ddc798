/*
 * Extends the common request contract with an optional last-check timestamp string.
 */
package com.seldedex.ma2.content.api

interface ContentApiCommonContentRequest : ContentApiCommonRequest {
    val lastCheckDatetime: String?
}
