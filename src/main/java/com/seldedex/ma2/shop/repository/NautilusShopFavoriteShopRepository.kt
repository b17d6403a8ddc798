/*
 * Pages favorite shops for Paging 3 by slicing the favorite ID list: the key is an offset into
 * favoriteShopIdList, each load sends at most loadLimit IDs plus the optional position to
 * NautilusShop.getFavoriteShopList, and each page carries only a next key, so pages are only
 * appended.
 */
package com.seldedex.ma2.shop.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.view.ShopForView
import com.seldedex.ma2.tools.logging.Plank

/**
 * 店舗[ShopForView]の配信情報のRepository([PagingSource])
 * お気に入り店舗IDのリストを分割して店舗情報を取得する
 */
internal class NautilusShopFavoriteShopRepository(
    private val favoriteShopIdList: List<Int>,
    private val latitude: String? = null,
    private val longitude: String? = null
) : PagingSource<Int, ShopForView>() {

    /**
     * Read once when the source is built, so a later change to the limit affects only new sources.
     */
    private val loadLimit = NautilusShop.favoriteListLoadLimit

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ShopForView> {
        return try {
            // A null key marks the first load, which starts at offset 0.
            val offset = params.key ?: 0

            // With 70 IDs and loadLimit 30, offset 0 takes IDs 0-29, offset 30 takes 30-59, and
            // offset 60 takes the last 10; an empty ID list still makes the call, with an empty
            // slice.
            val targetFavoriteShopIdList = favoriteShopIdList.drop(offset).take(loadLimit)

            val response = NautilusShop.getFavoriteShopList(
                shopIdList = targetFavoriteShopIdList,
                latitude = latitude,
                longitude = longitude
            )

            // 次ページ番号を算出
            val nextOffset =
                if ((offset + targetFavoriteShopIdList.size) < favoriteShopIdList.size) {
                    // For the last slice 60 + 10 = 70 is not below 70, so nextOffset is null and
                    // paging stops.
                    offset + targetFavoriteShopIdList.size
                } else {
                    // 最後まで到達した場合 null
                    null
                }

            Plank.dd("load favoriteShopIdListSize:${favoriteShopIdList.size} offset:$offset targetSize:${targetFavoriteShopIdList.size} nextOffset:$nextOffset")
            LoadResult.Page(
                response,
                null,
                nextOffset
            )
        } catch (e: Throwable) {
            // 取得中の例外は LoadResult.Error で返す
            LoadResult.Error(e)
        }
    }

    /**
     * Refresh restarts at the anchored page's own offset: a full page loaded at 30 has nextKey 60,
     * and 60 - 30 = 30. A page without keys gives null, so load starts again at 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ShopForView>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            val anchorPage = state.closestPageToPosition(anchorPosition)
            when {
                anchorPage?.prevKey != null -> anchorPage.prevKey?.plus(loadLimit)
                anchorPage?.nextKey != null -> anchorPage.nextKey?.minus(loadLimit)
                else -> null
            }
        }
    }
}
