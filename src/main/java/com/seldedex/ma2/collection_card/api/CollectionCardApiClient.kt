/*
 * Declares the collection card calls as suspend functions that each take only a request body and
 * return the matching response, one for each of the four endpoints in CollectionCardApi. Those
 * endpoints also take a stage, a version, a User-Agent and an X-DearOne-Secret header, which the
 * properties here can supply.
 */
package com.seldedex.ma2.collection_card.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

/**
 * コレクションカード機能通信APIクライアント.<p>
 */
interface CollectionCardApiClient {

    val developmentEnvironment: DevelopmentEnvironment

    val appInfo: NautilusAppInfo

    /**
     * Is a String, the same type as the X-DearOne-Secret header argument in CollectionCardApi.
     */
    val apiKey: String

    /**
     * コレクションカードリスト取得.
     */
    suspend fun getCollectionCardList(
        request: GetCollectionCardListRequest
    ): GetCollectionCardListResponse

    /**
     *  会員が選択したコレクションカード取得.
     */
    suspend fun getMemberSettingCollectionCard(
        request: GetMemberSettingCollectionCardRequest
    ): GetMemberSettingCollectionCardResponse

    /**
     *  コレクションカード発行.
     */
    suspend fun publishCollectionCard(
        request: PublishCollectionCardRequest
    ): PublishCollectionCardResponse

    /**
     *  コレクションカード設定.
     */
    suspend fun setMemberSettingCollectionCard(
        request: SetMemberSettingCollectionCardRequest
    ): SetMemberSettingCollectionCardResponse
}
