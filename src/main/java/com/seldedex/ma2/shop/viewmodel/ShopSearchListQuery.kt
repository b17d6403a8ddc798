package com.seldedex.ma2.shop.viewmodel

import android.net.Uri

import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.ShopSearchTag
import com.seldedex.ma2.shop.view.ShopSearchTagForView

/**
 * @property prefectures 都道府県で検索条件に追加
 */
data class ShopSearchListQuery (
    private val prefectures: List<Int>? = null,
    val shopName: String? = null,
    val tags: Map<Int, List<ShopSearchTagForView>>? = null
) {
    /**
     * An empty prefecture list becomes null, so empty and absent both mean no prefecture
     * condition.
     */
    val prefectureIdList: List<Int>? = if(prefectures.isNullOrEmpty()) null else prefectures
    // Falls back to the same/different category operations when no custom filtering operation is set
    val tagIdList: List<List<Int>>? = tags?.let{
        // The category keys are dropped by flatten here. A null result from the operation also
        // falls back to toNestedList.
        NautilusShop.shopSearchTagFilteringOperation?.transformSearchCondition(
            tags.values.flatten().map {
                // A path that fails to parse gives a null imageUrl instead of throwing out of the
                // query.
                ShopSearchTag(
                    hierarchy = it.hierarchy,
                    tagId = it.tagId,
                    parentTagId = it.parentTagId,
                    tagName = it.tagName,
                    sortNumber = it.sortNo,
                    alias = it.alias,
                    imageUrl = runCatching { it.imagePath?.run { Uri.parse(this) } }.getOrNull()
                )
            }
        )?.map { tag -> tag.map { it.tagId } } ?: toNestedList(
            it,
            NautilusShop.tagFilteringSameCategorySearchOperation,
            NautilusShop.tagFilteringDifferentCategorySearchOperation
        )
    }
}
