/*
 * Converts an API-layer check-in benefit record into an immutable domain data class whose fields
 * are all nullable. The companion's parse copies plain values straight across and converts three
 * fields: the target type through fromTypeValue, the granted time by wrapping it in
 * NautilusZonedDateTime, and each granted image through NautilusPublishedGrantedImage.parse. The
 * constructor is internal, so new instances are built inside this module, chiefly by parse.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.PublishCollectionCardCheckinBenefit
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

// <editor-fold desc="PublishedCheckinBenefits">
data class NautilusPublishedCheckinBenefits internal constructor (
    val areaName: String?,
    val areaId: Int?,
    val areaAlias: String?,
    val checkinTargetType: NautilusCollectionCardCheckinTargetType?,
    val checkinDeviceId: Int?,
    val checkinDeviceName: String?,
    val checkinSpotId: Int?,
    val checkinSpotName: String?,
    val checkinPlaceId: Int?,
    val checkinPlaceName: String?,
    val grantedDateTime: NautilusZonedDateTime?,
    val grantedImagesList: List<NautilusPublishedGrantedImage>?
) {
    companion object {
        /**
         * A null input yields null, not an object of nulls. Each conversion runs inside ?.let or
         * ?.map, so a null source field stays null and never reaches its converter. An empty image
         * list gives an empty list.
         */
        internal fun parse(data: PublishCollectionCardCheckinBenefit?): NautilusPublishedCheckinBenefits? {
            return data?.let {
                NautilusPublishedCheckinBenefits(
                    areaName = it.areaName,
                    areaId = it.areaId,
                    areaAlias = it.areaAlias,
                    checkinTargetType = it.checkinTargetType?.let { checkinTargetTypeValue ->
                        NautilusCollectionCardCheckinTargetType.fromTypeValue(checkinTargetTypeValue)
                    },
                    checkinDeviceId = it.checkinDeviceId,
                    checkinDeviceName = it.checkinDeviceName,
                    checkinSpotId = it.checkinSpotId,
                    checkinSpotName = it.checkinSpotName,
                    checkinPlaceId = it.checkinPlaceId,
                    checkinPlaceName = it.checkinPlaceName,
                    grantedDateTime = it.grantedDateTime?.let { dateTimeValue ->
                        NautilusZonedDateTime(dateTimeValue)
                    },
                    grantedImagesList = it.grantedImagesList?.map { grantedImageValue ->
                        NautilusPublishedGrantedImage.parse(grantedImageValue)
                    }
                )
            }
        }
    }
}
// </editor-fold>
