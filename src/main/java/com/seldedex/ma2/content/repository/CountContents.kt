/*
 * Counts contents across the requested content types by starting one repository count per type in
 * the caller's scope and adding the results.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class CountContents(
  private val types: Set<ContentType>,
  private val apiSetting: NautilusApiSetting,
  private val checkDateTime: NautilusZonedDateTime?,
  private val repository: NautilusContentInfoRepositoryImpl
) {
  /**
   * Each type becomes its own async child of scope, so the counts run at the same time. awaitAll
   * waits for every one and fails if any fails. An empty set gives 0, and COMMON 3 plus PRIVATE 5
   * gives 8.
   */
  suspend operator fun invoke(scope: CoroutineScope): Int =
    types.map { type: ContentType ->
      when (type) {
        ContentType.COMMON -> scope.async {
          repository.fetchCommonContentCount(
            apiSetting,
            checkDateTime
          )
        }
        ContentType.FAVORITE_SHOP -> scope.async {
          repository.fetchFavoriteShopContentCount(
            apiSetting,
            checkDateTime
          )
        }
        ContentType.PRIVATE -> scope.async {
          repository.fetchPrivateContentCount(
            apiSetting,
            checkDateTime
          )
        }
      }
    }.awaitAll().sum()
}
