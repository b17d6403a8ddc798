/*
 * Count reply carrying the common date and pId fields plus a single non-nullable count.
 */
package com.seldedex.ma2.content.api

import com.squareup.moshi.Json

data class CommonContentCountResponse(
    @Json(name = "date")
    override val date: String,

    @Json(name = "pid")
    override val pId: String,

    /**
     * 件数
     */
    @Json(name = "count")
    val count: Int

) : ContentApiCommonNormalResponse
