/*
 * Runs one shop search for a query and publishes its progress through the view model's shops UI
 * state, going from Loading to Loaded or Error. Tags are turned into nested ID lists, and a
 * successful search may auto-select a shop and then sends an analytics event with the query and
 * the result count.
 */
package com.seldedex.ma2.shop.viewmodel

import android.net.Uri
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.format.ktx.toLocationString
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.ShopSearchTag

@Suppress("DuplicatedCode")
internal suspend fun ShopSearchWideMapViewModel.searchShops(query: ShopSearchWideMapQuery) {
    // A query that cannot search leaves every state untouched, including the current UI state.
    if (!query.canSearch) {
        return
    }

    _shopsUiState.value = ShopSearchWideMapViewModel.ShopsUiState.Loading
    try {
        // A wide search sends latitude, longitude and distance as null; otherwise the location's
        // coordinates go as strings.
        val latitude = if (query.shouldWideSearch) null else query.location?.latitude?.toString()
        val longitude = if (query.shouldWideSearch) null else query.location?.longitude?.toString()
        val prefectures = query.prefectures
        val distance = if (query.shouldWideSearch) null else query.radius.toInt()
        val shopName = query.word
        val tags = query.tags
        val nestedTagIds = if (tags != null) {
            val filteringOperation = NautilusShop.shopSearchTagFilteringOperation
            // When a filtering operation is set, tag views from all groups are flattened, rebuilt
            // as ShopSearchTag values and transformed; an image path that fails to parse becomes a
            // null URL.
            val filteredTagList = filteringOperation?.transformSearchCondition(
                tags.values.flatten().map { tagView ->
                    ShopSearchTag(
                        alias = tagView.alias,
                        hierarchy = tagView.hierarchy,
                        imageUrl = runCatching {
                            tagView.imagePath?.let { Uri.parse(it) }
                        }.getOrNull(),
                        parentTagId = tagView.parentTagId,
                        sortNumber = tagView.sortNo,
                        tagId = tagView.tagId,
                        tagName = tagView.tagName
                    )
                }
            )
            // If there is no operation, or it returns null, the tag map is nested using the
            // configured same-category and different-category operations.
            filteredTagList?.map { tags -> tags.map { tag -> tag.tagId } } ?: tags.toNestedList(
                sameTagOperation = NautilusShop.tagFilteringSameCategorySearchOperation,
                differentTagOperation = NautilusShop.tagFilteringDifferentCategorySearchOperation
            )
        } else {
            null
        }
        val result = NautilusShop.findShop(
            offset = null,
            limit = limit,
            latitude = latitude,
            longitude = longitude,
            range = distance,
            prefectureIdList = prefectures,
            shopName = shopName,
            shopSearchTagIdList = nestedTagIds
        )

        // Only a wide search with auto-focus on selects the first result; an empty result or any
        // other case clears the selection.
        _selectedShop.value = if (query.shouldWideSearch && shouldAutoFocus) result.firstOrNull() else null

        val prefecturesForLog = convertPrefecturesForLog(query)
        val locationForLog = query.location?.let { location ->
            "${location.latitude.toLocationString()},${location.longitude.toLocationString()}"
        }
        val resultCount = result.size
        // The logged distance comes from the view model's distance property, not from
        // query.radius.
        val distanceForLog = this.distance?.toInt()
        val tagsForLog = convertTagsForLog(query)
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.DoneStoreSearch(
                query.word,
                prefecturesForLog,
                tagsForLog,
                locationForLog,
                distanceForLog,
                resultCount
            )
        )

        _shopsUiState.value = ShopSearchWideMapViewModel.ShopsUiState.Loaded(result, query.shouldWideSearch)
    } catch (e: Throwable) {
        // Any Throwable from tag conversion, the search or analytics ends in the Error state
        // instead of propagating.
        _shopsUiState.value = ShopSearchWideMapViewModel.ShopsUiState.Error(e)
    }
}
