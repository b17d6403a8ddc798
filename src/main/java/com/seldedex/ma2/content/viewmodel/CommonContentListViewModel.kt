/*
 * Exposes the common content list as a paged flow backed by CommonContentListPagingSource,
 * filtered by the view model's categoryId and sortKeyList. The page size is the configured
 * per-load count, and prefetching starts three pages ahead.
 */
package com.seldedex.ma2.content.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.seldedex.ma2.content.ContentSortKey
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.view.ContentForView
import com.seldedex.ma2.content.view.ContentRequestType

import kotlinx.coroutines.flow.Flow

class CommonContentListViewModel : AbstractContentListViewModel() {
    var categoryId : Int? = null
    var sortKeyList : List<ContentSortKey>? = null

    override val contentListRequestType: Int = ContentRequestType.GET_COMMON_CONTENT_LIST.typeValue

    /**
     * Each read of this property builds a new Pager and a new cached flow. The factory reads
     * categoryId and sortKeyList each time it creates a source, so changes apply only from the
     * next source creation.
     */
    override val contentListFlow: Flow<PagingData<ContentForView>>
        get() {
            val flow = Pager(
                config = PagingConfig(
                    pageSize = NautilusContent.config.listNumberOfCouponsPerLoad,
                    prefetchDistance = NautilusContent.config.listNumberOfCouponsPerLoad*3
                ),
                pagingSourceFactory = {
                    CommonContentListPagingSource(
                        contentIdList = null,
                        categoryId = categoryId,
                        sortKeyList = sortKeyList)
                }
            ).flow.cachedIn(viewModelScope)
            return flow
        }
}
