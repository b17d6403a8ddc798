/*
 * Turns the screen's selected search tags into nested id lists for filtering, and maps a view tag
 * to the ShopSearchTag model used outside the view layer.
 */
package com.seldedex.ma2.shop.viewmodel

import android.net.Uri
import com.seldedex.ma2.shop.ShopSearchTag
import com.seldedex.ma2.shop.config.ShopSearchTagFilteringCondition
import com.seldedex.ma2.shop.view.ShopSearchTagForView

/**
 * This is the Java-callable form under the name toNestedListOf, and it only forwards to the
 * extension below.
 */
@JvmName("toNestedListOf")
fun toNestedList(tags: Map<Int, List<ShopSearchTagForView>>?, sameTagOperation: ShopSearchTagFilteringCondition, differentTagOperation: ShopSearchTagFilteringCondition): List<List<Int>>? =
    tags.toNestedList(sameTagOperation, differentTagOperation)

// Groups the selected tag ids so that ids in one inner list are combined with OR, inner lists with AND
fun Map<Int, List<ShopSearchTagForView>>?.toNestedList(
    sameTagOperation: ShopSearchTagFilteringCondition,
    differentTagOperation: ShopSearchTagFilteringCondition
): List<List<Int>>? {
    // A null map gives null; an empty map gives an empty list, except OR with OR, which gives one
    // empty group.
    return this?.run {
        when (sameTagOperation) {
            ShopSearchTagFilteringCondition.OR -> when (differentTagOperation) {
                // With OR inside groups and OR across them, every id lands in one group: tags 1
                // and 2 under one key and 3 under another give [[1,2,3]].
                ShopSearchTagFilteringCondition.OR -> listOf(this.values.flatten().toList().map { it.tagId })
                // With OR inside groups and AND across them, each map entry keeps its own group:
                // [1,2] and [3] give [[1,2],[3]], in the map's value order.
                ShopSearchTagFilteringCondition.AND -> this.values.map { it.map { it.tagId } }.toList()
            }
            // Each tag becomes its own group, so differentTagOperation is ignored: [1,2] and [3]
            // give [[1],[2],[3]].
            ShopSearchTagFilteringCondition.AND -> this.values.flatten().map { listOf(it.tagId) }
        }
    }
}

/**
 * A null imagePath maps to Uri.EMPTY.
 */
internal fun ShopSearchTagForView.convert(): ShopSearchTag = ShopSearchTag(
    hierarchy = hierarchy,
    tagId = tagId,
    parentTagId = parentTagId,
    tagName = tagName,
    sortNumber = sortNo,
    alias = alias,
    imageUrl = imagePath?.run(Uri::parse) ?: Uri.EMPTY
)
