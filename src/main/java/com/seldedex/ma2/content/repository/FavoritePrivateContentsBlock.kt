/*
 * Builds a deferred block that asks loadContents for PRIVATE contents with the listed ids,
 * optionally limited and offset.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentType
import kotlinx.coroutines.CoroutineScope

/**
 * Calling this only builds the lambda, and the load happens once a CoroutineScope invokes it, with
 * all other filters null.
 */
internal fun NautilusContentInfoRepositoryImpl.favoritePrivateContentsBlock(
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
        types = setOf(ContentType.PRIVATE)
    )
}
