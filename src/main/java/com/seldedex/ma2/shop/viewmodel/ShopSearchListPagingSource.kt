/*
 * Pages shop search results for one ShopSearchListQuery out of NautilusShop.findShop. Keys are
 * zero-based page indexes, and load turns each key into an offset by multiplying it by the load
 * size. The factory in newPager builds a new source with the same query whenever the current one
 * is invalidated.
 */
package com.seldedex.ma2.shop.viewmodel

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.view.ShopForView

/** 検索結果の店舗リスト */
class ShopSearchListPagingSource(private val query: ShopSearchListQuery) :
    PagingSource<Int, ShopForView>() {
    companion object {

        /** 新しいPagerを生成する */
        fun newPager(
            /** 検索の各条件 */
            query: ShopSearchListQuery,
            /** 1ページ分の店舗数 */
            size: Int
        ): Pager<Int, ShopForView> {
            // Loading ahead begins three pages from the edge, so with size 20 that is 60 items.
            val pagingConfig = PagingConfig(
                pageSize = size,
                prefetchDistance = size * 3,
                initialLoadSize = size
            )
            return Pager(pagingConfig) { ShopSearchListPagingSource(query) }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ShopForView>): Int? {
        // Refresh resumes at the anchor page's own index.
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            (anchorPage?.prevKey?.plus(1) ?: anchorPage?.nextKey?.minus(1))
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ShopForView> {
        return try {
            // Start refresh at page 0 if undefined.
            val position = params.key ?: 0
            // This assumes every page uses the same size, which is why initialLoadSize equals
            // pageSize; with size 20, key 3 gives offset 60.
            val offset = params.loadSize * position
            val searchResult = NautilusShop.run {
                findShop(
                    offset = offset,
                    limit = params.loadSize,
                    prefectureIdList = query.prefectureIdList,
                    shopName = query.shopName,
                    shopSearchTagIdList = query.tagIdList
                )
            }
            LoadResult.Page(
                data = searchResult,
                prevKey = if ((position - 1) >= 0) (position - 1) else null,
                nextKey = if (searchResult.size < params.loadSize) null else position + 1
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
