package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.SetMemberSettingCollectionCardRequest
import com.seldedex.ma2.collection_card.api.SetMemberSettingCollectionCardResponse

/**
 * selectedImageId may be null and is passed through unchanged as imageId. A null is not replaced
 * by a default here.
 */
internal class SetMemberSettingCollectionCardResult(private val selectedImageId: Int?) {
    suspend operator fun invoke(): SetMemberSettingCollectionCardResponse {
        return with(NautilusCollectionCard) {
            // As in the other requests, the common fields are read from NautilusCollectionCard at
            // invoke time.
            apiClient.setMemberSettingCollectionCard(
                SetMemberSettingCollectionCardRequest(
                    appVersionCode = nautilusAppInfo.appVersion,
                    appLangCode = nautilusAppInfo.appLocale,
                    appOsVersion = nautilusAppInfo.osVersion,
                    applicationId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    imageId = selectedImageId
                )
            )
        }
    }
}
