/*
 * Orders a list of contents by a sort key and a direction, then rebuilds the list group by group.
 * It first sorts by id, then does a stable sort on the date, or the id when there is no date, that
 * the repository's getSortedOrder returns. The sorted list is cut into runs that share the same
 * first value of that pair. Each run goes to the repository's addAllTempList extension together
 * with the result list, and the scope argument is not used.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentSortKey
import kotlinx.coroutines.CoroutineScope

internal class SortContents(
    private val sortKey: ContentSortKey,
    private val target: List<Content>,
    private val repository: NautilusContentInfoRepositoryImpl
) {
    suspend operator fun invoke(@Suppress("UNUSED_PARAMETER") scope: CoroutineScope): List<Content> {
        // Pre-sorting by id matters because sortedWith is stable. Elements whose sort keys are
        // equal then stay in id order in the chosen direction.
        val contentsIdOrdered = when (sortKey.order) {
            ContentSortKey.Order.ASCENDING -> target.sortedBy { it.contentId }
            ContentSortKey.Order.DESCENDING -> target.sortedByDescending { it.contentId }
        }
        val comparator = when (sortKey.order) {
            ContentSortKey.Order.ASCENDING -> compareBy<Content> {
                // getSortedOrder is called during every comparison and twice more per element in
                // the grouping loop. It must return the same pair for the same content each time,
                // or the groups would not line up with the sort.
                val (date, id) = repository.getSortedOrder(it, sortKey)
                // When there is no date, the id becomes the sort value.
                date ?: id
            }
            ContentSortKey.Order.DESCENDING -> compareByDescending<Content> {
                val (date, id) = repository.getSortedOrder(it, sortKey)
                date ?: id
            }
        }
        val sorted = contentsIdOrdered.sortedWith(comparator)
        // SortKeyの値が等しい要素をIdの値で整列してから挿入
        return ArrayList<Content>().apply {
            val temp = ArrayList<Content>()
            // Consecutive elements that share the same first value of getSortedOrder form one
            // group. Each group is handed to addAllTempList as a unit.
            for (c in sorted) {
                // Runs are cut by comparing only the first value, the date. For example, sorted
                // dates [d1, d1, null, d2] give the groups [d1, d1], [null] and [d2]. Contents
                // with no date are ordered by id but still form a single group when they are
                // adjacent.
                if (temp.isNotEmpty() &&
                    repository.getSortedOrder(temp.last(), sortKey).first !=
                    repository.getSortedOrder(c, sortKey).first) {
                    // with(repository) brings the extension into scope, and this@apply is the
                    // result list being built, not temp. temp is cleared right after the call, so
                    // the list passed in must not be kept by reference.
                    with(repository) { this@apply.addAllTempList(sortKey, temp) }
                    temp.clear()
                    temp.add(c)
                    continue
                }
                temp.add(c)
            }
            // The last group has no following element to trigger it, so it is flushed here.
            if (temp.isNotEmpty()) {
                with(repository) { this@apply.addAllTempList(sortKey, temp) }
                temp.clear()
            }
        }
    }

}
