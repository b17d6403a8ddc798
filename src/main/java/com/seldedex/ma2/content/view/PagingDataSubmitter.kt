/*
 * Hands each PagingData to the fragment's pagingAdapter; submitData suspends while that data is
 * collected.
 */
package com.seldedex.ma2.content.view

import androidx.paging.PagingData

internal class PagingDataSubmitter(private val fragment: AbstractContentListFragment) {
    suspend operator fun invoke(data: PagingData<ContentForView>) {
        fragment.pagingAdapter.submitData(data)
    }
}
