/*
 * Holds one collection area image built from its API form, parsing the URL string into a Uri and
 * wrapping both timestamps in NautilusZonedDateTime, with null inputs kept as null.
 */
package com.seldedex.ma2.collection_card

import android.net.Uri

import com.seldedex.ma2.collection_card.api.CollectionAreaImage
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * コレクションエリア画像モデル
 */
data class NautilusCollectionAreaImage internal constructor(
    val imageId: Int?,
    val url: Uri?,
    val title: String?,
    val updateDateTime: NautilusZonedDateTime?,
    val grantedDateTime: NautilusZonedDateTime?
) {
    companion object {
        /**
         * Uri.parse does not validate, so a malformed URL string still gives a Uri rather than
         * null.
         */
        internal fun parse(data: CollectionAreaImage): NautilusCollectionAreaImage = data.run {
            NautilusCollectionAreaImage(
                imageId,
                url?.let(Uri::parse),
                title,
                updateDateTime?.let { NautilusZonedDateTime(it) },
                grantedDateTime?.let { NautilusZonedDateTime(it) }
            )
        }
    }
}
