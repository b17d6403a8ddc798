/*
 * Loads contents of several types concurrently and merges them into parsed Content objects. Sort
 * keys and the cache flag are converted once, and each requested type then gets its own fetch
 * built from the same filters, paging and repository. Private and favorite-shop fetches run
 * through getContentIgnoreRequiresLoginError, while the common fetch is called directly. The
 * merged list follows the iteration order of types, then each fetch's own order.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentSortKey
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.api.ContentSort
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * The caller's scope supplies async, so the fetches run as its children. A useCache of null or
 * false both give flag 0, and only true gives 1. An empty types set awaits nothing and returns an
 * empty list.
 */
internal fun NautilusContentInfoRepositoryImpl.loadContentsBlock(
    sortKeys: List<ContentSortKey>?,
    useCache: Boolean?,
    types: Set<ContentType>,
    apiSetting: NautilusApiSetting,
    contentIdList: List<Int>?,
    checkDateTime: NautilusZonedDateTime?,
    searchWord: String?,
    categoryIdList: List<Int>?,
    limit: Int?,
    offset: Int?
): suspend CoroutineScope.() -> List<Content> = {
    val sortKeyList: List<ContentSort>? = sortKeys?.map { it.convertIntoWebApi() }
    val useCacheFlag: Int = if (useCache == true) 1 else 0
    // One request per content type, all awaited together
    types.map {
        // With no else branch, this when must cover every ContentType, so a new type needs its own
        // branch here.
        when (it) {
            // this@loadContentsBlock passes the repository, not the async scope, to the fetch.
            ContentType.PRIVATE ->
                async {
                    // The private and favorite shop requests are wrapped in getContentIgnoreRequiresLoginError. A
                    // null result from any type is dropped by filterNotNull below.
                    getContentIgnoreRequiresLoginError(
                        PrivateContentListFetch(
                            apiSetting,
                            contentIdList,
                            checkDateTime,
                            searchWord,
                            categoryIdList,
                            limit,
                            offset,
                            useCacheFlag,
                            sortKeyList,
                            this@loadContentsBlock
                        )::invoke
                    )
                }
            // This branch is unwrapped, so an exception from the common fetch is rethrown by
            // awaitAll and no merged list is returned.
            ContentType.COMMON ->
                async(
                    block = { CommonContentListFetch(
                        apiSetting,
                        contentIdList,
                        checkDateTime,
                        searchWord,
                        categoryIdList,
                        limit,
                        offset,
                        useCacheFlag,
                        sortKeyList,
                        this@loadContentsBlock
                    )() }
                )
            // Apart from the fetch class, the arguments follow the same order as the private
            // branch.
            ContentType.FAVORITE_SHOP ->
                async(
                    block = { getContentIgnoreRequiresLoginError(FavoriteShopContentListFetch(
                        apiSetting,
                        contentIdList,
                        checkDateTime,
                        searchWord,
                        categoryIdList,
                        limit,
                        offset,
                        useCacheFlag,
                        sortKeyList,
                        this@loadContentsBlock
                    )::invoke) }
                )
        }
    }.awaitAll().filterNotNull().flatten().map {
        // For example, types {PRIVATE, COMMON} where the private fetch yields null and the common
        // fetch yields 3 items gives 3 parsed Contents.
        Content.parse(it)
    }
}
