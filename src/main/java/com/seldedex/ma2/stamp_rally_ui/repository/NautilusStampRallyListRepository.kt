/*
 * Supplies the stamp rally list to Jetpack Paging as one single page. load fetches the whole list
 * from NautilusStamp and filters it. It returns the result with no previous or next key, so paging
 * stops after the first load. newPager builds a Pager that creates a new source for each refresh.
 * Failures are logged through Plank and returned as LoadResult.Error.
 */
package com.seldedex.ma2.stamp_rally_ui.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.stamp.NautilusStamp
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.tools.logging.Plank

internal class NautilusStampRallyListRepository : PagingSource<Int, StampRally>() {

    companion object {
        fun newPager(size: Int): Pager<Int, StampRally> = Pager(
            PagingConfig(
                pageSize = size,
                prefetchDistance = size * 3,
                initialLoadSize = size
            )
        ) { NautilusStampRallyListRepository() }
    }

    /**
     * Always 0, but load never reads params.key, so a refresh simply reloads the full list.
     */
    override fun getRefreshKey(state: PagingState<Int, StampRally>): Int? = 0

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StampRally> {
        return try {
            // 公開終了前、または交換可能な景品が残っているスタンプラリーのみ残す
            val response = NautilusStamp.getStampRallyList().filter {
                // Elvis binds tighter than ||, so a rally with no end date is always kept. One
                // whose end date has passed stays only if some prize has a remaining count above
                // 0, and a null count counts as 0.
                it.publishEndDateTime?.dateTimeString?.let {
                    DatetimeUtil.isAfterNow(it)
                } ?: true || it.stampRallyPrizeList.any {
                    (it.remainingExchangeCount ?: 0) > 0
                }
            }
            LoadResult.Page(response, null, null)
        } catch (e: Throwable) {
            Plank.de(e)
            LoadResult.Error(e)
        }
    }
}
