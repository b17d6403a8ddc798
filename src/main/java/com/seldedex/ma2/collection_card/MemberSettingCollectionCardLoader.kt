/*
 * Fetches the member settings through MemberSettingCollectionCardResult on the IO dispatcher,
 * parses only the response contents, and passes them to the listener.
 */
package com.seldedex.ma2.collection_card

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class MemberSettingCollectionCardLoader(
    private val responseListener: NautilusCollectionCard.NautilusGetMemberSettingCollectionCardResponseListener
) {
    suspend fun load() {
        val apiResponse = withContext(Dispatchers.IO) {
            MemberSettingCollectionCardResult().invoke()
        }
        // Unlike the card list loader, no meta is parsed here, and an exception during the call or
        // the parse skips onSuccess.
        val contents = NautilusMemberSettingContents.parse(apiResponse.contents)
        responseListener.onSuccess(contents)
    }
}
