/*
 * Holds one category node for display; children go into a mutable list and are read back ordered
 * by sortNo, re-sorted on every access.
 */
package com.seldedex.ma2.coupon.view

class CategoryForView (
    val hierarchy: Int,
    val parentCategoryId: Int?,
    val categoryId: Int?,
    val categoryName: String,
    val sortNo: Int,
    val alias: String
) {

    val childCategoryList: MutableList<CategoryForView> = mutableListOf()

    val sortedChildCategoryList: List<CategoryForView>
        get() {
            return childCategoryList.sortedBy { it.sortNo }
        }

}
