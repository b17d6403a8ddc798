/*
 * Rebuilds the selected labels from a query: the first prefecture's name, then the names of the
 * query's tags as found in the cached tag list.
 */
package com.seldedex.ma2.shop.viewmodel

import com.seldedex.ma2.util.geo.NautilusPrefectureCode

internal suspend fun ShopSearchWideMapViewModel.updateSelectedLabels(query: ShopSearchWideMapQuery) {
    _selectedLabels.value = buildList {
        query.prefectures?.firstOrNull()?.let { prefectureCode ->
            NautilusPrefectureCode.values()
                .find { it.prefectureCode == prefectureCode }
                ?.prefectureName
                ?.let(this::add)
        }

        val tags = shopSearchTags.value
        // Tag labels are skipped until the tag list has loaded, and unknown tag IDs add nothing.
        if (tags != null && query.tags != null) {
            val tagViews = query.tags.values.flatten()
            val tagNames = tagViews.mapNotNull { tagView ->
                tags.find { tag -> tag.tagId == tagView.tagId }?.tagName
            }
            addAll(tagNames)
        }
    }
}
