/*
 * Declares the content queries: counting contents, loading them filtered by type, category ids,
 * content ids, search word and check time with limit/offset paging, loading favorites, sorting a
 * list by one key, and updating favorites.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentSortKey
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

interface NautilusContentInfoRepository {
  suspend fun countContents(
    apiSetting: NautilusApiSetting,
    checkDateTime: NautilusZonedDateTime?,
    types: Set<ContentType>
  ): Int

  suspend fun loadContents(
    apiSetting: NautilusApiSetting,
    categoryIdList: List<Int>?,
    checkDateTime: NautilusZonedDateTime?,
    contentIdList: List<Int>?,
    limit: Int?,
    offset: Int?,
    searchWord: String?,
    sortKeys: List<ContentSortKey>?,
    types: Set<ContentType>,
    useCache: Boolean?
  ): List<Content>

  suspend fun loadFavoriteContents(
    apiSetting: NautilusApiSetting,
    limit: Int?,
    offset: Int?
  ): List<Content>

  suspend fun sortContents(
    sortKey: ContentSortKey,
    target: List<Content>
  ): List<Content>

  /**
   * Takes ids to add and ids to remove in a single call, and either list may be null.
   */
  suspend fun updateFavoriteState(
    apiSetting: NautilusApiSetting,
    appendList: List<Int>?,
    removeList: List<Int>?
  )
}
