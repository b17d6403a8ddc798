/*
 * Interface for the keyword search history, with NautilusShopSearchWordEntity as its entry type.
 */
package com.seldedex.ma2.shop.repository

import com.seldedex.ma2.shop.db.NautilusShopSearchWordEntity

internal interface NautilusShopSearchHistoryRepository {
    fun getShopSearchWordHistory(): List<NautilusShopSearchWordEntity>

    fun updateShopSearchWord(word: String)

    fun deleteShopSearchWord(word: String)
}
