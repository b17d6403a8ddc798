/*
 * Converts an API CollectionUpdateDateTime into a domain value, wrapping its area and premium
 * timestamps in NautilusZonedDateTime and keeping null wherever the source or a field is null.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.CollectionUpdateDateTime
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class NautilusCollectionUpdateDateTime(
    val area: NautilusZonedDateTime?,
    val premium: NautilusZonedDateTime? // nullable
) {
    companion object {
        /**
         * A null source gives null; otherwise each timestamp is converted on its own, so a missing
         * area does not drop premium.
         */
        internal fun parse(data: CollectionUpdateDateTime?): NautilusCollectionUpdateDateTime? {
            return if (data != null) {
                NautilusCollectionUpdateDateTime(
                    area = data.area?.let { NautilusZonedDateTime(it) },
                    premium = data.premium?.let { NautilusZonedDateTime(it) }
                )
            } else {
                null
            }
        }
    }
}
