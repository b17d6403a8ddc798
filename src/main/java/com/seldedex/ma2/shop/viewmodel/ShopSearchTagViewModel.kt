/*
 * Holds the state behind a shop search filter screen: the tag list loaded from NautilusShop, the
 * chosen child tags grouped by parent tag ID, and the chosen prefecture codes.
 * fetchShopSearchTagList loads tags on an IO thread and publishes them through shopSearchTagList,
 * while loading and error report progress and failure. The selection methods change the map and
 * list in place and emit nothing. clearAll resets the selection and emits the list again. The
 * analytics event reads the selection together with the loaded list, so tag names appear only
 * after a fetch has filled the flow.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.view.ShopSearchTagForView
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.geo.NautilusPrefectureCode

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow

class ShopSearchTagViewModel : ViewModel() {
    /**
     * Keyed by parent tag ID, each value holds the selected child tags, and removeSelectedTag
     * drops a key once its list would become empty.
     */
    private val tagMap: MutableMap<Int, List<ShopSearchTagForView>> = mutableMapOf()
    private val prefectureCodes: MutableList<Int> = mutableListOf()

    internal val error = MutableStateFlow<Throwable?>(null)
    internal val loading = MutableStateFlow(true)
    /**
     * Backing list of the loaded tags, whose selected flags clearAll resets.
     */
    private val _shopSearchTagList = mutableListOf<ShopSearchTagForView>()
    internal val shopSearchTagList = MutableStateFlow<List<ShopSearchTagForView>?>(null)

    /**
     * Returns the live map itself, so a held reference sees later selection changes.
     */
    internal val selectedTagMap: Map<Int, List<ShopSearchTagForView>>
        get() = tagMap

    internal val selectedPrefectureCodeList: List<Int>
        get() = prefectureCodes

    internal fun fetchShopSearchTagList() {
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Plank.de(exception, "fetchShopSearchTagList failed")
            // State is set from a new viewModelScope coroutine, and loading is cleared so a
            // failure also ends the loading state.
            viewModelScope.launch {
                error.value = exception
                loading.value = false
            }
        }

        viewModelScope.launch(exceptionHandler) {
            loading.value = true
            val tags = withContext(Dispatchers.IO) {
                NautilusShop.getShopSearchTagList()
            }
            // The flow gets its own copy before the backing list is refilled, so the refill does
            // not change the value it already holds.
            shopSearchTagList.value = tags.toList()
            _shopSearchTagList.clear()
            _shopSearchTagList.addAll(tags)
            loading.value = false
        }
    }

    internal fun setSelectedTagMap(newTagMap: Map<Int, List<ShopSearchTagForView>>) {
        tagMap.clear()
        tagMap.putAll(newTagMap)
    }

    internal fun addSelectedTag(parentTagId: Int, childTagList: ShopSearchTagForView) {
        val selectedChildTagList: MutableList<ShopSearchTagForView> =
            tagMap[parentTagId]?.toMutableList() ?: mutableListOf()
        selectedChildTagList.add(childTagList)
        // distinct() keeps one entry when the same tag is added twice, as judged by the tag's
        // equals.
        tagMap[parentTagId] = selectedChildTagList.distinct()
    }

    internal fun removeSelectedTag(parentTagId: Int, childTagList: ShopSearchTagForView) {
        // Deduplicates before removing because remove drops only the first match, so [A, A]
        // becomes empty rather than [A].
        val selectedChildTagList: List<ShopSearchTagForView> =
            tagMap[parentTagId]?.distinct()?.toMutableList()?.apply { remove(childTagList) }
                ?: listOf()
        if (selectedChildTagList.isEmpty()) {
            tagMap.remove(parentTagId)
        } else {
            tagMap[parentTagId] = selectedChildTagList
        }
    }

    internal fun setSelectedPrefectureCodeList(prefCodeList: List<Int>) {
        prefectureCodes.clear()
        prefectureCodes.addAll(prefCodeList)
    }

    internal fun clearSelectedPrefectureCodeList() {
        prefectureCodes.clear()
    }

    internal fun clearAll() {
        tagMap.clear()
        clearSelectedPrefectureCodeList()
        // Clears the flags on the tag objects themselves, which the list published by fetch also
        // references.
        _shopSearchTagList.forEach { tag -> tag.selected = false }
        // Emit an empty list first so the same list instance is emitted again afterwards
        shopSearchTagList.value = listOf()
        shopSearchTagList.value = _shopSearchTagList
    }

    /**
     * Maps selected codes to prefecture names and skips codes that fromTypeValue does not resolve;
     * returns null rather than an empty list when none resolve.
     */
    private fun convertAreaForEventProperty(): List<String>? {
        val prefNames = mutableListOf<String>()
        selectedPrefectureCodeList.forEach { prefCode ->
            NautilusPrefectureCode.fromTypeValue(prefCode)?.prefectureName?.let { prefectureName ->
                prefNames.add(prefectureName)
            }
        }
        return if (prefNames.isEmpty()) null else prefNames
    }

    /**
     * Groups selected tag names by their ancestor path. For example, child C under B under A,
     * where A is its own parent, climbs to [B, A], which reverses to key "A_B" holding "C". A
     * selected root tag gets the key "".
     */
    private fun convertShopSearchTagForEventProperty(): Map<String, List<String>> {
        val eventPropertyMap: MutableMap<String, MutableList<String>> = mutableMapOf()
        val tagForViewList = selectedTagMap.values.flatten().distinct()
        tagForViewList.forEach { tag ->
            shopSearchTagList.value?.find { it.tagId == tag.tagId }?.let { targetTag ->
                var currentTag = targetTag.copy()
                val relationTagNames: MutableList<String> = mutableListOf()
                while (currentTag.tagId != currentTag.parentTagId) {
                    val parentTag =
                        shopSearchTagList.value?.find { it.tagId == currentTag.parentTagId }
                    if (parentTag != null) {
                        relationTagNames.add(parentTag.tagName)
                        currentTag = parentTag.copy()
                    } else {
                        break
                    }
                }
                val key =
                    if (relationTagNames.isEmpty()) "" else relationTagNames.reversed()
                        .joinToString("_")
                var tagNameList: MutableList<String>
                // Removing and reinserting an existing key appends the name and moves that key to
                // the end of the map's insertion order.
                if (eventPropertyMap.containsKey(key) && eventPropertyMap[key].isNullOrEmpty().not()) {
                    tagNameList = eventPropertyMap[key]!!
                    eventPropertyMap.remove(key)
                } else {
                    tagNameList = mutableListOf()
                }
                tagNameList.add(targetTag.tagName)
                eventPropertyMap[key] = tagNameList
            }
        }

        return eventPropertyMap
    }

    /**
     * Both properties come from the selection at call time; after clearAll, the area would be null
     * and the tag map empty.
     */
    internal fun sendTapDetailSearchScreenClearEvent() {
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapStoreSearchFilteringScreenClear(
                convertAreaForEventProperty(),
                convertShopSearchTagForEventProperty()
            )
        )
    }
}
