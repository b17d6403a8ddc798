/*
 * Checks how the selected tags, keyed by category, become nested lists of tag ids for the search.
 * Each inner list is a group of tags joined by OR, and the groups are joined by AND. It also
 * checks that config strings map to the two operations and that the sortNo comparator keeps ties
 * in input order.
 */
package com.seldedex.ma2.shop

import com.seldedex.ma2.shop.config.ShopSearchTagFilteringCondition
import com.seldedex.ma2.shop.config.toShopSearchTagFilteringCondition
import com.seldedex.ma2.shop.view.ShopSearchTagForView
import com.seldedex.ma2.shop.view.ShopTagSortNoComparator
import com.seldedex.ma2.shop.viewmodel.toNestedList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * 店舗検索のタグ条件の組み立て（同一カテゴリ内・カテゴリ間の OR/AND）と並び順
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ShopSearchFilterTest {

    /**
     * Builds a second-level tag under the given category. sortNo defaults to the id, so only the
     * ordering test sets it to something else.
     */
    private fun tag(parent: Int, id: Int, sortNo: Int = id) =
        ShopSearchTagForView(
            hierarchy = 2,
            parentTagId = parent,
            tagId = id,
            tagName = "tag$id",
            sortNo = sortNo,
            alias = "alias$id",
            imagePath = null
        )

    // Category 10 holds tags 1 and 2, category 20 holds tag 3.
    private val selected = linkedMapOf(
        10 to listOf(tag(10, 1), tag(10, 2)),
        20 to listOf(tag(20, 3))
    )

    @Test
    fun tagConditionsAreGroupedByTheConfiguredOperations() {
        val or = ShopSearchTagFilteringCondition.OR
        val and = ShopSearchTagFilteringCondition.AND

        // OR inside a category, AND between categories: one group per category.
        assertEquals(listOf(listOf(1, 2), listOf(3)), selected.toNestedList(or, and))
        // OR everywhere: a single group with every tag.
        assertEquals(listOf(listOf(1, 2, 3)), selected.toNestedList(or, or))
        // AND inside a category: every tag is its own group, whatever the other operation is.
        assertEquals(listOf(listOf(1), listOf(2), listOf(3)), selected.toNestedList(and, or))
        // With AND inside a category, every tag is already its own group, so the operation between
        // categories has nothing left to merge.
        assertEquals(listOf(listOf(1), listOf(2), listOf(3)), selected.toNestedList(and, and))
        // No selection sends no tag condition.
        assertNull((null as Map<Int, List<ShopSearchTagForView>>?).toNestedList(or, and))
    }

    @Test
    fun configValuesMapToOperationsExactly() {
        assertEquals(ShopSearchTagFilteringCondition.OR, "or".toShopSearchTagFilteringCondition())
        assertEquals(ShopSearchTagFilteringCondition.AND, "and".toShopSearchTagFilteringCondition())
        // Matching is case-sensitive: only the exact lowercase strings map to an operation, and
        // anything else gives null.
        assertNull("AND".toShopSearchTagFilteringCondition())
    }

    @Test
    fun tagsAreOrderedBySortNoKeepingTiesInInputOrder() {
        val tags = listOf(tag(10, 1, sortNo = 3), tag(10, 2, sortNo = 1), tag(10, 3, sortNo = 3), tag(10, 4, sortNo = 2))
        val ordered = tags.sortedWith(ShopTagSortNoComparator()).map { it.tagId }
        // The sortNo values 3, 1, 3, 2 give tag 2 (sortNo 1) and tag 4 (sortNo 2), then tags 1 and
        // 3 (both sortNo 3) in the order they came in.
        assertEquals(listOf(2, 4, 1, 3), ordered)
    }
}
