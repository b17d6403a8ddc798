/*
 * Declares the Retrofit endpoints of the content service. Each one is a suspending POST to
 * /api/{stage}/{version}/ followed by a fixed operation name. Every method takes the same four
 * leading values: stage and apiVersion fill the path, appId becomes the User-Agent header, and
 * apiKey is sent as a secret header. The request object becomes the body through the Retrofit
 * instance's converter. There are count and list calls for common, private and favorite-shop
 * content, plus favorite, view-log and category calls. Each method resumes with the decoded
 * response and throws on a failed call or unsuccessful status.
 */
package com.seldedex.ma2.content.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

internal interface ContentApi {

    /**
     * 共通-共通コンテンツ全件取得
     */
    @POST("/api/{stage}/{version}/get_common_content_count")
    suspend fun getCommonContentCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CommonContentCountRequest
    ): CommonContentCountResponse

    /**
     * 共通-共通コンテンツリスト取得
     */
    @POST("/api/{stage}/{version}/get_common_content_list")
    suspend fun getCommonContentList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CommonContentListRequest
    ): CommonContentListResponse

    /**
     * 共通-プライベートコンテンツ全件取得
     */
    @POST("/api/{stage}/{version}/get_private_content_count")
    suspend fun getPrivateContentCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PrivateContentCountRequest
    ): PrivateContentCountResponse

    /**
     * 共通-プライベートコンテンツリスト取得
     */
    @POST("/api/{stage}/{version}/get_private_content_list")
    suspend fun getPrivateContentList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PrivateContentListRequest
    ): PrivateContentListResponse

    /**
     * 共通-閲覧ログ記録
     */
    @POST("/api/{stage}/{version}/set_content_view_log")
    suspend fun setContentViewLog(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetContentViewLogRequest,
    ): SetContentViewLogResponse

    /**
     * 共通-お気に入り記録
     */
    @POST("/api/{stage}/{version}/set_favorite_content")
    suspend fun setFavoriteContent(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetFavoriteContentRequest,
    ): SetFavoriteContentResponse

    /**
     * 共通-お気に入りコンテンツリスト取得
     */
    @POST("/api/{stage}/{version}/get_favorite_content_list")
    suspend fun getFavoriteContentList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: FavoriteContentListRequest
    ): FavoriteContentListResponse

    /**
     * 共通-カテゴリのリスト取得（階層構造）
     */
    @POST("/api/{stage}/{version}/get_category_list")
    suspend fun getCategoryList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CategoryListRequest
    ): CategoryListResponse

    /**
     * 各ショップ傘下-共通コンテンツ全件取得
     */
    @POST("/api/{stage}/{version}/get_favorite_shop_content_count")
    suspend fun getFavoriteShopContentCount(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: FavoriteShopContentCountRequest
    ): FavoriteShopContentCountResponse

    /**
     * 各ショップ傘下-共通コンテンツリスト取得
     */
    @POST("/api/{stage}/{version}/get_favorite_shop_content_list")
    suspend fun getFavoriteShopContentList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: FavoriteShopContentListRequest
    ): FavoriteShopContentListResponse
}
