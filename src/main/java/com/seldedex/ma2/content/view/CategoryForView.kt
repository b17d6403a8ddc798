/*
 * Holds one category row for display. It is built either by copying a ContentCategory or, through
 * newCategoryAll, as a top-level entry for all content.
 */
package com.seldedex.ma2.content.view

import com.seldedex.ma2.content.ContentCategory
import com.seldedex.ma2.content.config.NautilusContentConfig

/**
 * ListViewで一行に当たる情報
 */
@Deprecated("外部IF として定義されているContentCategory が利用出来ないかを検討してください")
class CategoryForView(
    val hierarchy: Int,
    val parentCategoryId: Int?,
    val categoryId: Int?,
    val categoryName: String,
    val sortNo: Int,
    val alias: String
) {
    /**
     * Builds a new list sorted by sortNo on each read; childCategoryList itself keeps its
     * insertion order.
     */
    @Suppress("unused")
    @Deprecated("用途が無いため")
    val sortedChildCategoryList: List<CategoryForView>
        get() = childCategoryList.sortedBy { child -> child.sortNo }

    /**
     * Starts empty for every instance; neither constructor fills it.
     */
    @Deprecated("用途が無いため")
    val childCategoryList: MutableList<CategoryForView> = ArrayList()

    companion object {
        // Hierarchy 1 with null parent and category IDs marks the overall entry. The name and
        // alias both take the same config value, and sortNo is 0.
        internal fun newCategoryAll(config: NautilusContentConfig): CategoryForView {
            return CategoryForView(
                hierarchy = 1,
                parentCategoryId = null,
                categoryId = null,
                categoryName = config.listOverallContentCategoryName,
                sortNo = 0,
                alias = config.listOverallContentCategoryName
            )
        }
    }

    /**
     * Copies each field one to one, with sortNumber becoming sortNo.
     */
    constructor(original: ContentCategory) : this(
        hierarchy = original.hierarchy,
        parentCategoryId = original.parentCategoryId,
        categoryId = original.categoryId,
        categoryName = original.categoryName,
        sortNo = original.sortNumber,
        alias = original.alias
    )
}
