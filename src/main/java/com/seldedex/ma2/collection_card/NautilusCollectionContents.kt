/*
 * Converts the API's collection contents into the public model, passing each area and premium
 * image through its own parse function.
 */
package com.seldedex.ma2.collection_card

import com.seldedex.ma2.collection_card.api.CollectionContents

data class NautilusCollectionContents(
  val areaList: List<NautilusCollectionArea>?,
  val premiumImageList: List<NautilusCollectionPremiumImage>?
) {
  companion object {
    @JvmSynthetic
    internal fun parse(data: CollectionContents?): NautilusCollectionContents? {
      // A null input gives null, and a missing list stays null instead of becoming empty, so
      // callers can tell absent lists from empty ones.
      return data?.run {
        NautilusCollectionContents(
          areaList?.map(NautilusCollectionArea.Companion::parse),
          premiumImageList?.map(NautilusCollectionPremiumImage.Companion::parse)
        )
      }
    }
  }
}
