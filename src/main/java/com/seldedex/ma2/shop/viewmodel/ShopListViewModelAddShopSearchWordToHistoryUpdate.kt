/*
 * Delegates to NautilusShop.updateShopSearchWord. addShopSearchWordToHistoryTask calls it inside
 * Dispatchers.IO.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.shop.NautilusShop

internal fun updateShopSearchWordInIo(word: String) {
    NautilusShop.updateShopSearchWord(word)
}
