/*
 * Sends a GetMemberSettingCollectionCardRequest through NautilusCollectionCard's apiClient, built
 * from that object's app info and account identifiers, and returns the raw response.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.GetMemberSettingCollectionCardRequest
import com.seldedex.ma2.collection_card.api.GetMemberSettingCollectionCardResponse

internal class MemberSettingCollectionCardResult {
    suspend operator fun invoke(): GetMemberSettingCollectionCardResponse {
        // The request carries the same six fields as the card list request. The values are read on
        // each invoke and are not cached in this class.
        return with(NautilusCollectionCard) {
            apiClient.getMemberSettingCollectionCard(
                GetMemberSettingCollectionCardRequest(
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
