/*
 * Builds a deferred block that asks loadContents for FAVORITE_SHOP contents matching the given
 * ids, with optional limit and offset.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentType
import kotlinx.coroutines.CoroutineScope

/**
 * The lambda runs only when invoked in a CoroutineScope, and sorting, search, category, date and
 * cache options are left null.
 */
internal fun NautilusContentInfoRepositoryImpl.favoritePreferredShopContentsBlock(
    setting: NautilusApiSetting,
    idList: List<Int>,
    limit: Int?,
    offset: Int?
): suspend CoroutineScope.() -> List<Content> = {
    loadContents(
        apiSetting = setting,
        checkDateTime = null,
        sortKeys = null,
        contentIdList = idList,
        limit = limit,
        offset = offset,
        useCache = null,
        categoryIdList = null,
        searchWord = null,
        types = setOf(ContentType.FAVORITE_SHOP)
    )
}
