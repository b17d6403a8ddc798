/*
 * Hands a new page stream to the list's paging adapter. submitData suspends while the adapter
 * collects that stream.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.paging.PagingData
import com.seldedex.ma2.stamp.StampCard

internal suspend fun NautilusStampCardListViewFragment.submitPagingData(data: PagingData<StampCard>) {
    pagingAdapter.submitData(data)
}
