/*
 * Holds the shop search word history as a StateFlow of strings read from NautilusShop. Creation
 * loads the list on the IO dispatcher, and deleting a word removes it from storage and then
 * re-reads the whole history into the flow. Failures in either coroutine are logged through
 * Plank.de and leave the list as it was.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** 店舗検索ワード履歴の表示と更新 */
class ShopSearchHistoryViewModel : ViewModel() {
    /** 履歴に入っているワード */
    val wordHistoryList = MutableStateFlow<List<String>>(emptyList())

    init {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                Plank.de(throwable)
            }
        ) {
            withContext(Dispatchers.IO) {
                // Only each entry's word is kept, and collectors see the empty list until this
                // assignment completes.
                wordHistoryList.value = NautilusShop.getShopSearchWordHistory().map {
                    it.word
                }
            }
        }
    }

    /** 指定したワードを検索履歴から削除 */
    fun deleteShopSearchWordFromHistory(word: String) {
        viewModelScope.launch(
            CoroutineExceptionHandler { _, throwable ->
                Plank.de(throwable)
            }
        ) {
            withContext(Dispatchers.IO) {
                NautilusShop.deleteShopSearchWord(word)
                wordHistoryList.value = NautilusShop.getShopSearchWordHistory().map {
                    it.word
                }
            }
        }
    }
}
