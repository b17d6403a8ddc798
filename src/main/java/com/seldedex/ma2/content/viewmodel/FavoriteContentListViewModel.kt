/*
 * Exposes the favorite content list as a paged flow for the shared list screen, with each page
 * loaded from the offset-based favorite paging source.
 */
package com.seldedex.ma2.content.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.view.ContentForView
import com.seldedex.ma2.content.view.ContentRequestType

import kotlinx.coroutines.flow.Flow

internal class FavoriteContentListViewModel : AbstractContentListViewModel() {

    override val contentListFlow: Flow<PagingData<ContentForView>>
        get() {
            // Each read of this getter builds a new Pager and a separately cached flow;
            // prefetching starts three page sizes before the loaded end.
            return Pager(
                config = PagingConfig(
                    pageSize = NautilusContent.config.listNumberOfCouponsPerLoad,
                    prefetchDistance = NautilusContent.config.listNumberOfCouponsPerLoad * 3,
                ),
                pagingSourceFactory = {
                    FavoriteContentListPagingSource()
                },
            ).flow.cachedIn(viewModelScope)
        }
    override val contentListRequestType: Int = ContentRequestType.GET_FAVORITE_CONTENT_LIST.typeValue
}
