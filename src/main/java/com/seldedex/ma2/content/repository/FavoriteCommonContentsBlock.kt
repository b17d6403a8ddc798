/*
 * Builds a deferred block that fetches only COMMON contents for the given ids through
 * loadContents, paged by limit and offset.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentType
import kotlinx.coroutines.CoroutineScope

/**
 * Nothing runs until the returned lambda is invoked in a CoroutineScope, and every filter other
 * than ids and paging is passed as null.
 */
internal fun NautilusContentInfoRepositoryImpl.favoriteCommonContentsBlock(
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
        types = setOf(ContentType.COMMON)
    )
}
