/*
 * Starts a coroutine that saves the member's selected collection card image off the main thread
 * and then reports success to the listener.
 */
package com.seldedex.ma2.collection_card

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun CoroutineScope.setMemberSettingCollectionCardAsync(
  responseListener: NautilusCollectionCard.NautilusSetMemberSettingCollectionCardResponseListener,
  selectedImageId: Int?
) = launch {
  // The blocking call runs on the IO dispatcher, and onSuccess is reached only after it returns
  // normally.
  withContext(Dispatchers.IO) {
    SetMemberSettingCollectionCardResult(selectedImageId).invoke()
  }

  responseListener.onSuccess(Unit)
}
