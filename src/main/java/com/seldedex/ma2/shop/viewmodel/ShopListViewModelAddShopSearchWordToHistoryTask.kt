/*
 * Runs the history update on Dispatchers.IO, suspending the caller until updateShopSearchWordInIo
 * returns.
 */
package com.seldedex.ma2.shop.viewmodel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addShopSearchWordToHistoryTask(word: String) {
    withContext(Dispatchers.IO) {
        updateShopSearchWordInIo(word)
    }
}
