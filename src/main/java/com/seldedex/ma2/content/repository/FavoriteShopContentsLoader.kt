/*
 * Builds a FavoriteShopContentListFetch from the same inputs and hands its invoke to the
 * repository's getContentIgnoreRequiresLoginError, so the favorite-shop list is always fetched
 * through that repository helper.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.api.ContentApiCommonContentNormalResponse
import com.seldedex.ma2.content.api.ContentSort
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

internal class FavoriteShopContentsLoader(
  private val repository: NautilusContentInfoRepositoryImpl,
  private val apiSetting: NautilusApiSetting,
  private val contentIdList: List<Int>?,
  private val checkDateTime: NautilusZonedDateTime?,
  private val searchWord: String?,
  private val categoryIdList: List<Int>?,
  private val limit: Int?,
  private val offset: Int?,
  private val useCacheFlag: Int,
  private val sortKeyList: List<ContentSort>?,
) {
  /**
   * invoke is passed as a function reference, not as its result, so the request is sent only when
   * the helper calls it. This method returns whatever list the helper returns. The fetch gets this
   * same repository, so it uses that repository's apiClient.
   */
  suspend operator fun invoke(): List<ContentApiCommonContentNormalResponse> = repository.getContentIgnoreRequiresLoginError(
    FavoriteShopContentListFetch(
      apiSetting = apiSetting,
      contentIdList = contentIdList,
      checkDateTime = checkDateTime,
      searchWord = searchWord,
      categoryIdList = categoryIdList,
      limit = limit,
      offset = offset,
      useCacheFlag = useCacheFlag,
      sortKeyList = sortKeyList,
      repository = repository,
    )::invoke,
  )
}
