/*
 * Keeps the shop search conditions in one state flow and derives three streams from it: the search
 * word, display labels for the chosen prefecture and tags, and paged shop results. Each
 * updateConditions call replaces part of the query, and every collector of the derived streams
 * then sees the new value. The tag list is fetched when label collection starts and is kept in a
 * field.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.shop.view.ShopSearchTagForView
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.geo.NautilusPrefectureCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class ShopSearchListViewModel(private val sizePerLoad: Int): ViewModel() {
    /**
     * Null until a fetch succeeds; a failed fetch leaves it null, so labels leave out tag names
     * until a later collection fetches it again.
     */
    private var tags: List<ShopSearchTagForView>? = null
    private val queryStream = MutableStateFlow(ShopSearchListQuery())
    val searchWordStream: Flow<String?> = queryStream.map { queryItem -> queryItem.shopName }
    val selectedLabelsStream: Flow<List<String>> = queryStream.onStart {
        // Load the tag list once so selected tag ids can be shown by name
        try {
            tags = tags ?: NautilusShop.getShopSearchTagList()
        } catch (e: Throwable) {
            Plank.de(e)
        }
    }.map {
        mutableListOf<String>().apply {
            // Only the first prefecture code becomes a label, and a code that matches no
            // NautilusPrefectureCode adds nothing.
            it.prefectureIdList?.firstOrNull()?.let { code ->
                NautilusPrefectureCode.values().find { code == it.prefectureCode }?.prefectureName?.let { name ->
                    add(name)
                }
            }
            it.tags?.values?.flatten()?.forEach { tag ->
                tags?.find { it.tagId ==  tag.tagId}?.tagName?.let { add(it) }
            }
        }.toList()
    }
    /**
     * transformLatest cancels work for the previous query when a new one arrives, and cachedIn
     * keeps loaded pages for as long as viewModelScope lives.
     */
    val shopsStream: Flow<PagingData<ShopForView>> = queryStream.transformLatest { queryItem ->
        queryItem.shopName?.let {
            // Null or blank words skip updateShopSearchWord, and a failure there is only logged,
            // so the pager below is still emitted.
            if (it.isNotBlank()) {
                withContext(Dispatchers.IO){
                    try {
                        NautilusShop.updateShopSearchWord(it)
                    } catch (e: Throwable) {
                        Plank.de(e)
                    }
                }
            }
        }
        emitAll(ShopSearchListPagingSource.newPager(queryItem, sizePerLoad).flow)
    }.cachedIn(viewModelScope)

    /**
     * These read the current query directly and give empty values when nothing is set.
     */
    val selectedPrefectures: List<Int>
        get() = queryStream.value.prefectureIdList ?: emptyList()
    val selectedTags: Map<Int, List<ShopSearchTagForView>>
        get() = queryStream.value.tags ?: emptyMap()


    fun updateConditions(word: String?) {
        queryStream.update { current -> current.copy(shopName = word) }
    }

    fun updateConditions(prefectureCodes: List<Int>?, tags: Map<Int, List<ShopSearchTagForView>>?) {
        queryStream.update { current -> current.copy(prefectures = prefectureCodes, tags = tags) }
    }
}
