/*
 * Publish contents pair a nullable granted flag with a single check-in benefit, not a list.
 */
package com.seldedex.ma2.collection_card.api

import com.squareup.moshi.Json

data class PublishCollectionCardContents(
    @Json(name = "has_granted")
    val hasGranted: Boolean?,
    @Json(name = "checkin_benefits")
    val checkinBenefits: PublishCollectionCardCheckinBenefit?
)
