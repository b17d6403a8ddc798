/*
 * Serves pages of content items to a list screen. Each page is loaded from the repository by
 * offset and limit, re-sorted by the first sort key when one is given, wrapped in ContentForView
 * and recorded as favorite user properties before it is returned. Page keys are item offsets that
 * step by loadLimit, not page indexes. getRefreshKey rebuilds the anchor page's own offset from
 * its neighbours' keys. Any throwable during loading is logged and returned as an error result.
 */
package com.seldedex.ma2.content.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.seldedex.ma2.content.ContentSortKey
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.content.util.ContentUserPropertyManager
import com.seldedex.ma2.content.view.ContentForView
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.tools.logging.Plank

class CommonContentListPagingSource(
    private val contentIdList: List<Int>? = null,
    private val categoryId: Int? = null,
    private val sortKeyList: List<ContentSortKey>? = null,
) : PagingSource<Int, ContentForView>() {

    private val loadLimit = NautilusContent.config.listNumberOfCouponsPerLoad

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentForView> {
        return try {
            // 次のOffsetを持つ（一番最初の呼び出し時は0をOffset初期値とする）
            val nextPageNumber = params.key ?: 0

            // API呼び出し
            val repository = NautilusContent.infoRepository
            val apiSetting = NautilusApiSetting.newInstance(NautilusIdentify)
            var loadContents = repository.loadContents(
                apiSetting = apiSetting,
                categoryIdList = if (categoryId != null) listOf(categoryId) else null,
                checkDateTime = null,
                contentIdList = contentIdList,
                limit = loadLimit,
                offset = nextPageNumber,
                searchWord = null,
                sortKeys = sortKeyList,
                types = setOf(ContentType.COMMON, ContentType.FAVORITE_SHOP, ContentType.PRIVATE),
                useCache = null
            )
            val sortKey = sortKeyList?.firstOrNull()
            if (sortKey != null) {
                // This sorts only the items of this page, so the order is not kept across page
                // boundaries.
                loadContents = NautilusContent.infoRepository.sortContents(sortKey, loadContents)
            }

            // 返戻値の作成
            val contentResponse = loadContents.map { ContentForView(it) }
            // Offsets below loadLimit have no earlier page. For example, with a limit of 20,
            // offset 40 gives a prevKey of 20 and offset 10 gives null.
            val prevKey = if (nextPageNumber < loadLimit) null else nextPageNumber - loadLimit
            // A page with fewer than loadLimit items ends forward paging. A full page of 20 at
            // offset 40 gives a nextKey of 60.
            val nextKey = if (contentResponse.size < loadLimit) null else nextPageNumber + loadLimit

            ContentUserPropertyManager.setFavoriteContentUserProperty(contentResponse);
            LoadResult.Page(
                data = contentResponse,
                prevKey = prevKey,
                nextKey = nextKey
            )

        } catch (e: Throwable) {
            Plank.de(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentForView>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // prevKey plus loadLimit and nextKey minus loadLimit both give the anchor page's own
            // offset. For example, a prevKey of 20 with a limit of 20 refreshes from 40.
            anchorPage?.prevKey?.plus(loadLimit) ?: anchorPage?.nextKey?.minus(loadLimit)
        }
    }
}
