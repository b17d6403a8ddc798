/*
 * Passes each emitted paging data to the fragment's paging adapter. The call suspends, so it must
 * run in a coroutine.
 */
package com.seldedex.ma2.notification_ui.view

import androidx.paging.PagingData

internal class NautilusNotificationListViewFragmentPagingDataCollector(private val fragment: NautilusNotificationListViewFragment) {

    suspend fun collect(pagingData: PagingData<RemoteMessageForView>) {
        fragment.pagingAdapter.submitData(pagingData)
    }
}
