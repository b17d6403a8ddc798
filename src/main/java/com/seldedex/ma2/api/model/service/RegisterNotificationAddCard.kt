/*
 * Posts to ajax_private/ with mode and itemSkuId as query parameters and returns the reply as raw
 * text.
 */
package com.seldedex.ma2.api.model.service

import retrofit2.http.POST
import retrofit2.http.Query

interface RegisterNotificationAddCard {
    @POST("ajax_private/")
    suspend fun getResponse(
        @Query("mode") mode: String = "ItemDetail_CreateItemReminder",
        @Query("itemSkuId") itemSkuId: Int = 0,
    ): String
}
