/*
 * Saves the member's collection card setting by sending the shared app and account values,
 * together with the chosen image id, through NautilusCollectionCard's apiClient, and returns the
 * raw response.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.SetMemberSettingCollectionCardRequest
import com.seldedex.ma2.collection_card.api.SetMemberSettingCollectionCardResponse

/**
 * selectedImageId may be null and is passed through unchanged. A null is not replaced
 * by a default here.
 */
internal class SetMemberSettingCollectionCardResult(private val selectedImageId: Int?) {
    suspend operator fun invoke(): SetMemberSettingCollectionCardResponse {
        // The identifiers are read from NautilusCollectionCard at call time. Only selectedImageId
        // comes from this instance, and it is fixed at construction.
        return with(NautilusCollectionCard) {
            apiClient.setMemberSettingCollectionCard(
                SetMemberSettingCollectionCardRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    selectedImageId = selectedImageId
                )
            )
        }
    }
}
