/*
 * Sends recommendation requests entirely as query parameters, most of them with fixed defaults, so
 * callers usually supply only category, k, cid and uid. set_ctr posts an item_code with the same
 * k, tmpl, cid and uid.
 */
package com.seldedex.ma2.api.model.service

import com.seldedex.ma2.api.model.response.ListItemReCommendResponse

import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RecommendApiService {
    @GET("recommend/rule")
    suspend fun getRecommendationRule(
        @Query("tmpl") tmpl: Int = 1,
        @Query("category[]") category: String,
        @Query("k") k: String,
        @Query("cid") cid: String,
        @Query("uid") uid: String,
        @Query("output_type") outputType: Int = 2,
        @Query("lang_type") langType: String = "json",
        @Query("format_type") formatType: Int = 2,
        @Query("charset") charset: String = "utf-8",
        @Query("callback") callback: String = "Result",
        @Query("ref") ref: String = "",
    ): ListItemReCommendResponse

    /**
     * Differs only by taking a list, which Retrofit repeats once per element: ["a","b"] gives
     * category[]=a&category[]=b, and an empty list sends none.
     */
    @GET("recommend/rule")
    suspend fun getRecommendationRuleGender(
        @Query("tmpl") tmpl: Int = 1,
        @Query("category[]") category: List<String>,
        @Query("k") k: String,
        @Query("cid") cid: String,
        @Query("uid") uid: String,
        @Query("output_type") outputType: Int = 2,
        @Query("lang_type") langType: String = "json",
        @Query("format_type") formatType: Int = 2,
        @Query("charset") charset: String = "utf-8",
        @Query("callback") callback: String = "Result",
        @Query("ref") ref: String = "",
    ): ListItemReCommendResponse

    /**
     * No body is declared, and the Unit return discards the reply's content.
     */
    @POST("recommend/set_ctr")
    suspend fun setCtrRecommend(
        @Query("k") k: String,
        @Query("tmpl") tmpl: Int,
        @Query("item_code") itemCode: String,
        @Query("cid") cid: String,
        @Query("uid") uid: String,
    )
}
