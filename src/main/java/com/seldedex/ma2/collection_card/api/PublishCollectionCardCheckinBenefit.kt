/*
 * Describes one check-in benefit parsed from JSON. It holds the area, the check-in target type,
 * the device, spot and place ids with their names, the grant time and a list of granted images.
 * Every property is nullable, so a missing key leaves null instead of a default.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class PublishCollectionCardCheckinBenefit(
    @Json(name = "area_name")
    val areaName: String?,
    @Json(name = "area_id")
    val areaId: Int?,
    @Json(name = "area_alias")
    val areaAlias: String?,
    @Json(name = "checkin_target_type")
    val checkinTargetType: Int?,
    @Json(name = "checkin_device_id")
    val checkinDeviceId: Int?,
    @Json(name = "checkin_device_name")
    val checkinDeviceName: String?,
    @Json(name = "checkin_spot_id")
    val checkinSpotId: Int?,
    @Json(name = "checkin_spot_name")
    val checkinSpotName: String?,
    @Json(name = "checkin_place_id")
    val checkinPlaceId: Int?,
    @Json(name = "checkin_place_name")
    val checkinPlaceName: String?,
    @Json(name = "granted_date_time")
    val grantedDateTime: String?,
    @Json(name = "granted_images_list")
    val grantedImagesList: List<PublishCollectionCardGrantedImage>?
)
