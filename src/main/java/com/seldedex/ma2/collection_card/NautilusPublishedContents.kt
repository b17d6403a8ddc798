/*
 * Wraps the API contents record in a domain data class that pairs the grant flag with its check-in
 * benefits, whose conversion is delegated to NautilusPublishedCheckinBenefits.parse.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.PublishCollectionCardContents

// <editor-fold desc="PublishedContents">
data class NautilusPublishedContents internal constructor (
    val hasGranted: Boolean?,
    val checkinBenefits: NautilusPublishedCheckinBenefits?
) {
    companion object {
        /**
         * Null input returns null. Non-null input whose benefits are null still gives an object,
         * with checkinBenefits set to null.
         */
        internal fun parse(data: PublishCollectionCardContents?): NautilusPublishedContents? {
            return data?.let {
                NautilusPublishedContents(
                    hasGranted = it.hasGranted,
                    checkinBenefits = NautilusPublishedCheckinBenefits.parse(it.checkinBenefits)
                )
            }
        }
    }
}
// </editor-fold>
