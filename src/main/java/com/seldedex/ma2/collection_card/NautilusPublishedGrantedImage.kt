/*
 * Converts one API granted-image record into a domain data class, copying the id and title
 * unchanged and wrapping the update time in NautilusZonedDateTime.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.PublishCollectionCardGrantedImage
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

// <editor-fold desc="PublishedGrantedImage">
data class NautilusPublishedGrantedImage internal constructor (
    val imageId: Int?,
    val title: String?,
    val updateDateTime: NautilusZonedDateTime?
) {
    companion object {
        /**
         * Unlike the sibling parsers, this takes a non-null record and always returns an object.
         * The checkin-benefits parser calls it once for each element of a non-null image list.
         */
        internal fun parse(data: PublishCollectionCardGrantedImage): NautilusPublishedGrantedImage {
            return NautilusPublishedGrantedImage(
                imageId = data.imageId,
                title = data.title,
                updateDateTime = data.updateDateTime?.let {
                    NautilusZonedDateTime(it)
                }
            )
        }
    }
}
// </editor-fold>
