package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.PublishCollectionCardRequest
import com.seldedex.ma2.collection_card.api.PublishCollectionCardResponse

internal class PublishCollectionCardResult(
    private val publishCollectionCardInfo: NautilusPublishCollectionCardInfo
) {
    suspend operator fun invoke(): PublishCollectionCardResponse {
        return with(NautilusCollectionCard) {
            // Common fields are read from NautilusCollectionCard at invoke time. lat and lon are
            // sent in their toString form only when non-null. checkinDeviceType may be null, but
            // checkinTargetType is always sent.
            apiClient.publishCollectionCard(
                PublishCollectionCardRequest(
                    appVersionCode = nautilusAppInfo.appVersion,
                    appLangCode = nautilusAppInfo.appLocale,
                    appOsVersion = nautilusAppInfo.osVersion,
                    applicationId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    latitude = publishCollectionCardInfo.lat?.toString(),
                    longitude = publishCollectionCardInfo.lon?.toString(),
                    checkPointId = publishCollectionCardInfo.checkPointId,
                    checkinDeviceType = publishCollectionCardInfo.checkinDeviceType?.typeValue,
                    checkinTargetType = publishCollectionCardInfo.checkinTargetType.typeValue
                )
            )
        }
    }
}
