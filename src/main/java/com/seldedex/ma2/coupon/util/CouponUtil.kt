/*
 * Builds a category tree and turns a coupon's category IDs into category names.
 */
package com.seldedex.ma2.coupon.util

import com.seldedex.ma2.coupon.view.CategoryForView
import com.seldedex.ma2.coupon.view.CouponForView

object CouponUtil {
    internal fun appendParentNode(
        item: CategoryForView,
        target: MutableList<CategoryForView>
    ): Boolean {
        // A category whose parent ID equals its own ID counts as a root. It is accepted only at
        // hierarchy 1, and the top level is then re-sorted by sortNo.
        if (item.parentCategoryId == item.categoryId) {

            //階層1
            if (item.hierarchy == 1) {
                target.add(item)
                if (target.size > 1)
                    target.sortBy { it.sortNo }

                return true
            } else
                return false
        } else {

            //階層2以下
            if (item.hierarchy > 1) {
                // The parent must match parentCategoryId and sit exactly one level up. For
                // example, an item at hierarchy 3 with parent 7 matches node 7 at hierarchy 2.
                val parentNode = target.find {
                    item.parentCategoryId == it.categoryId &&
                            (item.hierarchy - it.hierarchy == 1)
                }

                if (parentNode == null)
                    // If no parent is found at this level, the search recurses into every node's
                    // children. It returns false when no level accepts the item.
                    return target.map { appendParentNode(item, it.childCategoryList) }
                        .any { it }
                else {
                    parentNode.childCategoryList.add(item)
                    if (parentNode.childCategoryList.size > 1)
                        parentNode.childCategoryList.sortBy { it.sortNo }
                    return true
                }
            } else
                return false
        }
    }

    internal fun convertCategoryNameList(
        coupon: CouponForView,
        categoryList: List<CategoryForView>
    ): List<String> {
        if (coupon.categoryIds.isNullOrEmpty() || categoryList.isEmpty())
            return emptyList()

        val resultList = mutableListOf<String>()

        // Names follow the coupon's ID order. IDs with no matching category are skipped, and an ID
        // that matches several categories adds each of their names.
        coupon.categoryIds?.forEach { categoryId ->
            categoryList.forEach { category ->
                if (categoryId.toInt() == category.categoryId)
                    resultList.add(category.categoryName)
            }
        }

        return resultList
    }
}
