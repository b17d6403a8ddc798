/*
 * Publishes a collection card using the caller's NautilusPublishCollectionCardInfo. The request
 * runs on the IO dispatcher, and then the response contents are parsed and given to the listener.
 */
package com.seldedex.ma2.collection_card

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PublishCollectionCardLoader(
    private val responseListener: NautilusCollectionCard.NautilusPublishCollectionCardResponseListener,
    private val publishCollectionCardInfo: NautilusPublishCollectionCardInfo
) {
    suspend fun load() {
        val apiResponse = withContext(Dispatchers.IO) {
            PublishCollectionCardResult(publishCollectionCardInfo).invoke()
        }
        // This is reached only if the API call returned without throwing.
        val contents = NautilusPublishedContents.parse(apiResponse.contents)
        responseListener.onSuccess(contents)
    }
}
