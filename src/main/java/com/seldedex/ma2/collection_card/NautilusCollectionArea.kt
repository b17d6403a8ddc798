/*
 * Holds one collection area built from its API form, copying name, id and alias and converting
 * each image entry, with every field left nullable as received.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.CollectionArea

/**
 * コレクションエリアモデル
 */
data class NautilusCollectionArea internal constructor(
    val areaName: String?,
    val areaId: Int?,
    val areaAlias: String?,
    val imageList: List<NautilusCollectionAreaImage>?
) {

    companion object {
        /**
         * A null image list stays null rather than becoming empty.
         */
        internal fun parse(data: CollectionArea): NautilusCollectionArea = data.run {
            NautilusCollectionArea(
                areaName,
                areaId,
                areaAlias,
                imageList?.map { NautilusCollectionAreaImage.parse(it) }
            )
        }
    }
}
