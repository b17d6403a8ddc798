/*
 * Converts one premium image record from the API into the public model, turning the URL string
 * into a Uri and each date value into a zoned date-time.
 */
package com.seldedex.ma2.collection_card

import android.net.Uri

import com.seldedex.ma2.collection_card.api.CollectionPremiumImage
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

data class NautilusCollectionPremiumImage(
  val imageId: Int?,
  val url: Uri?,
  val title: String?,
  val updateDateTime: NautilusZonedDateTime?,
  val grantedDateTime: NautilusZonedDateTime?
) {
  companion object {
    @JvmSynthetic
    internal fun parse(data: CollectionPremiumImage): NautilusCollectionPremiumImage {
      // Each field is converted only when it is present, so a null url or date stays null, while
      // imageId and title pass through unchanged.
      return data.run {
        NautilusCollectionPremiumImage(
          imageId = imageId,
          url = url?.let { Uri.parse(it) },
          title = title,
          updateDateTime = updateDateTime?.let { NautilusZonedDateTime(it) },
          grantedDateTime = grantedDateTime?.let { NautilusZonedDateTime(it) }
        )
      }
    }
  }
}
