/*
 * Fetches articles with a GET whose merchant_id and user_gender parameters default to fixed
 * strings; passing null drops that parameter.
 */
package com.seldedex.ma2.api.model.service

import com.seldedex.ma2.api.model.response.ResponseArticle

import retrofit2.http.GET
import retrofit2.http.Query

interface ArticleApiService {
    @GET("articles")
    suspend fun getArticle(
        @Query("merchant_id") merchanId: String? = "YOUR_MERCHANT_ID",
        @Query("user_gender") genderType: String? = "1"
    ): ResponseArticle
}
