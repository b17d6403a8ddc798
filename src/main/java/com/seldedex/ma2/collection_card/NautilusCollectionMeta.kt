/*
 * Wraps the API's collection meta in the public model and converts its update date-time.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.CollectionMeta

data class NautilusCollectionMeta(
  val updateDateTime: NautilusCollectionUpdateDateTime?
) {
  companion object {
    @JvmSynthetic
    internal fun parse(data: CollectionMeta?): NautilusCollectionMeta? {
      // A null input gives null; otherwise the update date-time parse result is passed through as
      // it is.
      return data?.run {
        NautilusCollectionMeta(
          NautilusCollectionUpdateDateTime.parse(this.updateDateTime)
        )
      }
    }
  }
}
