/*
 * Loads favorite contents in offset-based pages, wraps each item for display, records the loaded
 * items as a user property, and reports the neighboring offsets to the paging library.
 */
package com.seldedex.ma2.content.viewmodel

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.content.util.ContentUserPropertyManager
import com.seldedex.ma2.content.view.ContentForView
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.tools.logging.Plank

internal class FavoriteContentListPagingSource : PagingSource<Int, ContentForView>() {

    private val loadLimit = NautilusContent.config.listNumberOfCouponsPerLoad

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ContentForView> {
        return try {
            // The key is an item offset, not a page number; the first load has no key and starts
            // at 0.
            val lastIndex = params.key ?: 0
            val contentListData: List<ContentForView> =
                NautilusContent.infoRepository.loadFavoriteContents(
                    apiSetting = NautilusApiSetting.newInstance(NautilusIdentify),
                    limit = loadLimit,
                    offset = lastIndex,
                ).map {
                    ContentForView(it)
                }
            // With a limit of 20, offsets 0 to 19 have no previous page, while offset 40 points
            // back to 20.
            val prevKey = if (lastIndex < loadLimit) null else lastIndex - loadLimit
            // A page shorter than the limit ends the list.
            val nextKey = if (contentListData.size < loadLimit) null else lastIndex + loadLimit
            ContentUserPropertyManager.setFavoriteContentUserProperty(contentListData)

            LoadResult.Page(
                data = contentListData,
                prevKey = prevKey,
                nextKey = nextKey,
            )
        } catch (e: Throwable) {
            // Failures from the repository or the property update are logged and returned as an
            // error page, not thrown.
            Plank.de(e)
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ContentForView>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            // Recovers the anchor page's own offset: previous key 20 plus limit 20 gives 40;
            // otherwise next key minus limit.
            anchorPage?.prevKey?.plus(loadLimit) ?: anchorPage?.nextKey?.minus(loadLimit)
        }
    }
}
