/*
 * Collects a category list response into the caller's mutable list. Each response item becomes a
 * CategoryForView, and the items are then added one by one through CouponUtil.appendParentNode. A
 * null items list adds nothing.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.CategoryListResponse
import com.seldedex.ma2.coupon.util.CouponUtil
import com.seldedex.ma2.coupon.view.CategoryForView
import kotlinx.coroutines.flow.FlowCollector

internal class CategoryListCollector<T>(private val categoryList: MutableList<CategoryForView>) :
    FlowCollector<CategoryListResponse> {
        override suspend fun emit(response: CategoryListResponse) {
            response.items?.let { items ->
                val itemsTmp = items.map {
                    CategoryForView(it.hierarchy, it.parentCategoryId, it.categoryId, it.categoryName, it.sortNo, it.alias)
                }
                // The sort uses hierarchy first and sortNo second, so (hierarchy, sortNo) pairs
                // (2,1), (1,5), (1,2) are appended as (1,2), (1,5), (2,1).
                itemsTmp.sortedWith(compareBy(CategoryForView::hierarchy, CategoryForView::sortNo)).forEach { categoryForView ->
                    CouponUtil.appendParentNode(categoryForView, categoryList)
                }
            }
        }
    }
