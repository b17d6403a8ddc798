/*
 * Fetches the collection card list through CollectionCardListResult, parses the response's
 * contents and meta, and then reports both to the listener.
 */
package com.seldedex.ma2.collection_card

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * コレクションカード一覧情報を取得(APIをコール)し、レスポンスに応じたコールバックを実行するLoader
 */
internal class CollectionCardListLoader(
    private val responseListener: NautilusCollectionCard.NautilusGetCollectionCardListResponseListener
) {
    suspend fun load() {
        // Only the API call runs on the IO dispatcher. Parsing and onSuccess resume on the
        // caller's context, and an exception from either step means onSuccess is skipped.
        val apiResponse = withContext(Dispatchers.IO) {
            CollectionCardListResult().invoke()
        }
        val contents = NautilusCollectionContents.parse(apiResponse.contents)
        val meta = NautilusCollectionMeta.parse(apiResponse.meta)
        responseListener.onSuccess(meta, contents)
    }
}
