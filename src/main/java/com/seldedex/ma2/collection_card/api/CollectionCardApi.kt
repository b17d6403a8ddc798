package com.seldedex.ma2.collection_card.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * コレクションカード機能通信API
 */
interface CollectionCardApi {

    /**
     * コレクションカードリスト取得.
     */
    @POST("/api/{stage}/{version}/get_collection_card_list")
    suspend fun getCollectionCardList(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: GetCollectionCardListRequest
    ): GetCollectionCardListResponse

    /**
     *  会員が選択したコレクションカード取得.
     */
    @POST("/api/{stage}/{version}/get_member_setting_collection_card")
    suspend fun getMemberSettingCollectionCard(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: GetMemberSettingCollectionCardRequest
    ): GetMemberSettingCollectionCardResponse

    /**
     *  コレクションカード発行.
     */
    @POST("/api/{stage}/{version}/publish_collection_card")
    suspend fun publishCollectionCard(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: PublishCollectionCardRequest
    ): PublishCollectionCardResponse

    /**
     *  コレクションカード設定.
     */
    @POST("/api/{stage}/{version}/set_member_setting_collection_card")
    suspend fun setMemberSettingCollectionCard(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") appId: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetMemberSettingCollectionCardRequest
    ): SetMemberSettingCollectionCardResponse
}
