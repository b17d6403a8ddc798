/*
 * Builds a GetCollectionCardListRequest from the app info and account identifiers held by
 * NautilusCollectionCard, sends it through that object's apiClient, and returns the raw response
 * for the loader to parse.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.GetCollectionCardListRequest
import com.seldedex.ma2.collection_card.api.GetCollectionCardListResponse

/**
 * コレクションカード一覧情報をAPIクライアントを使って取得
 */
internal class CollectionCardListResult {
    suspend operator fun invoke(): GetCollectionCardListResponse {
        // These values are read each time invoke runs, so every call uses whatever
        // NautilusCollectionCard holds at that moment.
        return with(NautilusCollectionCard) {
            apiClient.getCollectionCardList(
                GetCollectionCardListRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId
                )
            )
        }
    }
}
