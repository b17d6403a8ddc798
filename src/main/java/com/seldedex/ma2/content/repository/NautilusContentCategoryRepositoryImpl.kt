/*
 * Fetches content categories from the API on the IO dispatcher and parses each item into a
 * ContentCategory; the separate sortCategories orders any category list on the Default dispatcher.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.ContentCategory
import com.seldedex.ma2.content.api.CategoryListRequest
import com.seldedex.ma2.content.api.ContentApiClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class NautilusContentCategoryRepositoryImpl(
  private val apiClient: ContentApiClient,
  private val dispatcherDefault: CoroutineDispatcher = Dispatchers.Default,
  private val dispatcherIo: CoroutineDispatcher = Dispatchers.IO,
) : NautilusContentCategoryRepository {
  override suspend fun loadCategories(apiSetting: NautilusApiSetting): List<ContentCategory> = withContext(dispatcherIo) {

    val categoryListRequest = CategoryListRequest(
      appVersion = apiSetting.appVersion,
      appLocale = apiSetting.appLocale,
      osVersion = apiSetting.osVersion,
      shopAccountAppId = apiSetting.shopAccountAppId,
      cId = apiSetting.cId,
      pId = apiSetting.pId
    )

    return@withContext apiClient.getCategoryList(request = categoryListRequest)
      .items
      .orEmpty()
      .map { ContentCategory.parse(it) }
  }

  /**
   * Sorts by hierarchy, then by sortNumber within the same hierarchy, into a new list; for example
   * (1,2), (0,5), (1,1) becomes (0,5), (1,1), (1,2), and the stable sort keeps equal pairs in
   * input order.
   */
  override suspend fun sortCategories(target: List<ContentCategory>) = withContext(dispatcherDefault) {
    target.sortedWith(
      compareBy(ContentCategory::hierarchy, ContentCategory::sortNumber)
    )
  }
}
