/*
 * Builds a PublishCollectionCardRequest from NautilusCollectionCard's shared app and account
 * values plus the check-in details of the given publish info, and sends it through apiClient.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.PublishCollectionCardRequest
import com.seldedex.ma2.collection_card.api.PublishCollectionCardResponse

internal class PublishCollectionCardResult(
    private val publishCollectionCardInfo: NautilusPublishCollectionCardInfo
) {
    suspend operator fun invoke(): PublishCollectionCardResponse {
        return with(NautilusCollectionCard) {
            apiClient.publishCollectionCard(
                PublishCollectionCardRequest(
                    appVersion = nautilusAppInfo.appVersion,
                    appLocale = nautilusAppInfo.appLocale,
                    osVersion = nautilusAppInfo.osVersion,
                    shopAccountAppId = shopAccountAppId,
                    cId = cId,
                    pId = pId,
                    latitude = publishCollectionCardInfo.lat?.toString(),
                    longitude = publishCollectionCardInfo.lon?.toString(),
                    checkPointId = publishCollectionCardInfo.checkPointId,
                    checkInDeviceType = publishCollectionCardInfo.checkinDeviceType?.typeValue,
                    checkInTargetType = publishCollectionCardInfo.checkinTargetType.typeValue
                )
            )
        }
    }
}
