/*
 * Sends a non-blank search word to the shop service on the IO dispatcher and logs any failure
 * instead of throwing; null or blank words are skipped.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun updateShopSearchWordIfNeeded(query: ShopSearchWideMapQuery) {
    val searchWord = query.word
    if (searchWord.isNullOrBlank()) {
        return
    }

    withContext(Dispatchers.IO) {
        try {
            NautilusShop.updateShopSearchWord(searchWord)
        } catch (e: Throwable) {
            Plank.de(e)
        }
    }
}
