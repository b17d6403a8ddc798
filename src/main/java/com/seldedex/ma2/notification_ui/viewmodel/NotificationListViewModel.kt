/*
 * Supplies the notification list screen with a paged stream of messages: the screen reports its
 * visible range through updateVisibleItemPosition, and each read of remoteMessageListFlow builds a
 * pager whose repository source starts from that saved range. Page size and prefetch distance come
 * from the shared config, with prefetch three loads ahead, so 20 per load prefetches 60 items.
 */
package com.seldedex.ma2.notification_ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.seldedex.ma2.notification_ui.NautilusNotificationUi
import com.seldedex.ma2.notification_ui.config.NautilusNotificationUiConfig
import com.seldedex.ma2.notification_ui.repository.NautilusNotificationListViewRepository
import com.seldedex.ma2.notification_ui.view.RemoteMessageForView

import kotlinx.coroutines.flow.Flow

/**
 * View model of the notification list screen.
 */
internal class NotificationListViewModel : ViewModel() {
    /**
     * Read once when the view model is created, so later config changes do not affect it.
     */
    private val config: NautilusNotificationUiConfig = NautilusNotificationUi.config
    /**
     * Both positions stay 0 until the screen first reports its range.
     */
    private var firstVisibleItemPosition: Int = 0
    private var lastVisibleItemPosition: Int = 0

    /**
     * Only stores the range and does not refresh a flow already collected; it takes effect the
     * next time remoteMessageListFlow is read.
     */
    fun updateVisibleItemPosition(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int) {
        this.firstVisibleItemPosition = firstVisibleItemPosition
        this.lastVisibleItemPosition = lastVisibleItemPosition
    }

    // Builds a new pager on every access, starting from the last saved visible positions.
    internal val remoteMessageListFlow: Flow<PagingData<RemoteMessageForView>>
        get() = Pager(
            config = PagingConfig(pageSize = config.historyListNumberOfMessagesPerLoad, prefetchDistance = config.historyListNumberOfMessagesPerLoad * 3),
            pagingSourceFactory = { NautilusNotificationListViewRepository(firstVisibleItemPosition, lastVisibleItemPosition) },
        ).flow.cachedIn(viewModelScope)
}
