/*
 * Calls a second host with typed bodies that the converter serializes, passing the Authorization
 * value on each call instead of storing it. A raw ResponseBody reply must be closed by the caller.
 */
package com.seldedex.ma2.api.model.service

import com.seldedex.ma2.api.model.request.ParamDeleteFavoriteItem
import com.seldedex.ma2.api.model.request.ParamUrlSSO
import com.seldedex.ma2.api.model.response.ResponeDeleteFavoriteItem

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path

interface CRMApiService {

    /**
     * fetchUrlLogin
     */
    @Headers("Content-Type: application/json")
    @POST("shop/AokiAppReceive/AokiAppLogin")
    suspend fun fetchUrlLogin(
        @Header("Authorization") authorization: String,
        @Body paramUrlSSO: ParamUrlSSO,
    ): ResponseBody

    /**
     * The leading slash resolves this path from the host root, ignoring any base-URL path. It
     * returns a Call, so the caller must execute or enqueue it.
     */
    @GET("/assets/includes/itemList/banner_areatop/{imageFileName}")
    fun getHtml(
        @Path("imageFileName") imageFileName: String,
    ): Call<String>

    /**
     * Typed-body counterpart of ApiService.deleteFavoriteItem, decoding into the same response
     * model.
     */
    @Headers("Content-Type: application/json")
    @POST("shop/AokiAppReceive/DeleteFavoriteItem")
    suspend fun deleteFavoriteItem(
        @Header("Authorization") authorization: String,
        @Body params: ParamDeleteFavoriteItem,
    ): ResponeDeleteFavoriteItem

}
