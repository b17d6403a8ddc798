/*
 * Banner category tree node; callers attach children to childCategoryList.
 */
package com.seldedex.ma2.banner

class BannerCategory(
    val hierarchy: Int,
    val parentCategoryId: Int?,
    val categoryId: Int?,
    val categoryName: String,
    val sortNo: Int,
    val alias: String
) {
    val childCategoryList: MutableList<BannerCategory> = mutableListOf()

    /**
     * Returns a new list by ascending sortNo, ties keeping insertion order; childCategoryList is
     * not reordered.
     */
    fun getSortedChildCategoryList(): List<BannerCategory> {
        return childCategoryList.sortedBy {
            it.sortNo
        }
    }
}
