/*
 * Loads remote notifications page by page for the history list as an androidx PagingSource keyed
 * by item offset. load requests loadLimit items from an offset, maps them to view rows and sets
 * prev and next keys one loadLimit apart. The two visible positions passed at construction let the
 * first load resume at a restored scroll position. load then zeroes them, so later loads follow
 * only the paging keys. getRefreshKey turns the page nearest the anchor back into its own offset.
 */
package com.seldedex.ma2.notification_ui.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.notification.NautilusNotification
import com.seldedex.ma2.notification_ui.NautilusNotificationUi
import com.seldedex.ma2.notification_ui.view.RemoteMessageForView
import com.seldedex.ma2.tools.logging.Plank

class NautilusNotificationListViewRepository(
    private var firstVisibleItemPosition: Int,
    private var lastVisibleItemPosition : Int)
    : PagingSource<Int, RemoteMessageForView>() {
        /**
         * Both settings are read once when the source is built, so config changes apply only to a
         * new instance.
         */
        private val loadLimit = NautilusNotificationUi.config.historyListNumberOfMessagesPerLoad
        private val datetimeFormat = NautilusNotificationUi.config.historyListCellSendDatetimeFormat
    override fun getRefreshKey(state: PagingState<Int, RemoteMessageForView>): Int? {
        return state.anchorPosition?.let {  anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own offset: with loadLimit 30, a page with prevKey 30 or
            // nextKey 90 gives 60.
            anchorPage?.prevKey?.plus(loadLimit) ?: anchorPage?.nextKey?.minus(loadLimit)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RemoteMessageForView> {
        Plank.dd("load start")
        try {
            var offset = firstVisibleItemPosition

            // Use the paging key unless the visible range wraps past a page boundary
            if ((firstVisibleItemPosition+1) % loadLimit <= (lastVisibleItemPosition+1) % loadLimit) {
                // Example with loadLimit 30: first 3 and last 10 give 4 <= 11, so the key is used,
                // or 0 on the first load; first 25 and last 35 give 26 > 6, so loading starts at
                // item 25.
                offset = params.key ?: 0
            }

            // Reset restored ui state
            firstVisibleItemPosition = 0
            // After zeroing, both sides of the check become 1 % loadLimit, so every later load
            // takes the paging key.
            lastVisibleItemPosition = 0

            // A negative offset comes from a prevKey below a restored start: offset 25 gives
            // prevKey -5, so this fetches 25 items from 0, ending just before item 25.
            var list = if (offset < 0) {
                NautilusNotification.getRemoteNotifications(0, loadLimit + offset, false)
            } else {
                NautilusNotification.getRemoteNotifications(offset, loadLimit, false)
            } .map {
                RemoteMessageForView(it.pushId,
                    it.message,
                    DatetimeUtil.convertNautilusZonedDateTime(DatetimeUtil.changeFormat(it.sendDate, outputFormat = datetimeFormat)),
                    it.pushIdType,
                    it.transitionParameter,
                    it.title,
                    it.imageUrl,
                    it.imageAspectRatio,
                    it.isExternalMessage)
            }

            // At offset 0 or below the list start is loaded, so no earlier page is offered.
            val prevKey = if (offset <= 0) null else offset - loadLimit
            // A short page marks the end; a full page assumes more may follow, so an exact
            // multiple ends with one more load that returns an empty or short page.
            val nextKey = if (list.size >= loadLimit) offset + loadLimit else null
            return LoadResult.Page(
                data = list,
                prevKey = prevKey,
                nextKey = nextKey
            )
        } catch (t: Throwable) {
            // Any failure is logged and returned as LoadResult.Error, so the paging library shows
            // the error state instead of the exception escaping load.
            Plank.de(t)
            return LoadResult.Error(t)
        }
    }
}
