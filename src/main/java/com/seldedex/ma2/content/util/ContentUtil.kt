/*
 * Helpers for category data: one inserts a category into a nested tree, placing it under a parent
 * one hierarchy level above it, and one turns a content's category IDs into category names.
 */
package com.seldedex.ma2.content.util

import com.seldedex.ma2.content.view.CategoryForView
import com.seldedex.ma2.content.view.ContentForView

object ContentUtil {

    @Deprecated("用途が無いため")
    internal fun appendParentNode(item: CategoryForView, target: MutableList<CategoryForView>): Boolean {
        // A category whose parent ID equals its own ID is a root, and it is accepted only at
        // hierarchy 1.
        if (item.parentCategoryId == item.categoryId) {
            if (item.hierarchy == 1) {
                target.add(item)
                if (target.size > 1) {
                    // Sorting after each insert keeps siblings ordered by sortNo.
                    target.sortBy {
                        it.sortNo
                    }
                }
                return true
            }
            return false
        } else {
            // A non-root at hierarchy 1 or lower cannot have a parent, so it is rejected.
            if (item.hierarchy <= 1) {
                return false
            }
            // The parent must match by ID and sit exactly one level higher, e.g. an item at
            // hierarchy 3 matches only a parent at 2.
            val category = target.firstOrNull { item.parentCategoryId == it.categoryId && item.hierarchy - it.hierarchy == 1 }
            // With no parent at this level, the search goes down into each child list, and the
            // result is true if any subtree took the item.
            if (category == null) {
                // every subtree is visited before the results are checked
                return target.map { appendParentNode(item, it.childCategoryList) }.firstOrNull { it } ?: false
            }
            val list = category.childCategoryList
            list.add(item)
            if (list.size > 1) {
                list.sortBy { it.sortNo }
            }
            return true
        }
    }

    /**
     * コンテンツのカテゴリID一覧をコンテンツカテゴリ名一覧に変換する。
     *
     * @param content 変換対象となるコンテンツ情報
     * @param categoryList コンテンツカテゴリ一覧情報
     * @return カテゴリ名一覧（コンテンツカテゴリ情報の取得に失敗した場合などは空のリストが返却されます）
     */
    internal fun convertCategoryNameList(content: ContentForView, categoryList: List<CategoryForView>?): List<String> {
        // Returns an empty list when either input is null or empty.
        if (content.categoryIds.isNullOrEmpty() || categoryList.isNullOrEmpty())
            return emptyList()

        val nameList = mutableListOf<String>()
        // Names follow the order of categoryIds and skip unmatched IDs; e.g. IDs [3, 1] with 1 "A"
        // and 3 "B" give ["B", "A"].
        content.categoryIds?.forEach { categoryId ->
            categoryList.forEach {
                if (categoryId == it.categoryId) {
                    nameList.add(it.categoryName)
                }
            }
        }
        return nameList
    }
}
