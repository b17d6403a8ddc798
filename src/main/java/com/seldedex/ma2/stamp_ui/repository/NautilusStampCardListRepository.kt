/*
 * Serves the stamp card list to Paging as one page: load fetches all cards from NautilusStamp,
 * filters them, and returns them with null previous and next keys, so no further pages are
 * requested; a thrown error is logged and returned as an error result.
 */
package com.seldedex.ma2.stamp_ui.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.tools.logging.Plank

internal class NautilusStampCardListRepository : PagingSource<Int, StampCard>() {

    override fun getRefreshKey(state: PagingState<Int, StampCard>) = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StampCard> {
        return try {
            // Keep cards still within their publish period, or with prizes left to exchange
            val list = NautilusStamp.getStampCardList().filter { card ->
                val isAfterNow = card.publishEndDateTime?.dateTimeString?.let { DatetimeUtil.isAfterNow(it) }
                    ?: true
                // A card with no end date counts as still published, and a null remaining count
                // counts as zero.
                isAfterNow
                        || card.stampCardPrizeList.any { (it.remainingExchangeCount ?: 0) > 0 }
            }
            LoadResult.Page(
                data = list,
                prevKey = null,
                nextKey = null
            )
        } catch (e: Throwable) {
            Plank.de(e)
            LoadResult.Error(e)
        }
    }
}
