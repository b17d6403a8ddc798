/*
 * Offers the same ten content operations as ContentApi, but each method takes only the request
 * body. The stage, API version, User-Agent value and secret that ContentApi needs on every call
 * are therefore left to the implementation. The three properties expose the app information, key
 * and environment the implementation holds.
 */
package com.seldedex.ma2.content.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

/**
 * Methods are declared in a different order than in ContentApi, so pair them by name and request
 * type when adding an operation.
 */
internal interface ContentApiClient {
    val appInfo: NautilusAppInfo
    /**
     * Same type as the apiKey argument that every ContentApi method sends as a header.
     */
    val apiKey: String
    val developmentEnvironment: DevelopmentEnvironment

    /**
     * 共通-共通コンテンツリスト取得
     */
    suspend fun getCommonContentList(
        request: CommonContentListRequest
    ): CommonContentListResponse


    /**
     * 共通-プライベートコンテンツリスト取得
     */
    suspend fun getPrivateContentList(
        request: PrivateContentListRequest
    ): PrivateContentListResponse

    /**
     * 共通-閲覧ログ記録
     */
    suspend fun setContentViewLog(
        request: SetContentViewLogRequest,
    ): SetContentViewLogResponse

    /**
     * 共通-お気に入りコンテンツリスト取得
     */
    suspend fun getFavoriteContentList(
        request: FavoriteContentListRequest
    ): FavoriteContentListResponse

    /**
     * 共通-お気に入り記録
     */
    suspend fun setFavoriteContent(
        request: SetFavoriteContentRequest,
    ): SetFavoriteContentResponse

    /**
     * 共通-カテゴリのリスト取得（階層構造）
     */
    suspend fun getCategoryList(
        request: CategoryListRequest
    ): CategoryListResponse

    /**
     * 共通-共通コンテンツ全件取得
     */
    suspend fun getCommonContentCount(
        request: CommonContentCountRequest
    ): CommonContentCountResponse

    /**
     * 共通-プライベートコンテンツ全件取得
     */
    suspend fun getPrivateContentCount(
        request: PrivateContentCountRequest
    ): PrivateContentCountResponse

    /**
     * 各ショップ傘下-共通コンテンツ全件取得
     */
    suspend fun getFavoriteShopContentCount(
        request: FavoriteShopContentCountRequest
    ): FavoriteShopContentCountResponse

    /**
     * 各ショップ傘下-共通コンテンツリスト取得
     */
    suspend fun getFavoriteShopContentList(
        request: FavoriteShopContentListRequest
    ): FavoriteShopContentListResponse
}
