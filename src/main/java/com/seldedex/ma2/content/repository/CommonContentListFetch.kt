/*
 * Builds one common-content list request from the stored filters and the app and device fields of
 * apiSetting, sends it through the repository's apiClient and returns the items of the response.
 * The constructor only stores its inputs, so nothing is sent until invoke runs. Each invoke call
 * builds and sends a fresh request.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.api.CommonContentListRequest
import com.seldedex.ma2.content.api.ContentApiCommonContentNormalResponse
import com.seldedex.ma2.content.api.ContentSort
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

internal class CommonContentListFetch(
  private val apiSetting: NautilusApiSetting,
  private val contentIdList: List<Int>?,
  private val checkDateTime: NautilusZonedDateTime?,
  private val searchWord: String?,
  private val categoryIdList: List<Int>?,
  private val limit: Int?,
  private val offset: Int?,
  private val useCacheFlag: Int,
  private val sortKeyList: List<ContentSort>?,
  private val repository: NautilusContentInfoRepositoryImpl
) {
  suspend operator fun invoke(): List<ContentApiCommonContentNormalResponse> {
    // The six app and device fields always come from apiSetting. The filters pass through
    // unchanged, and a null checkDateTime is sent as a null lastCheckDatetime.
    val request = CommonContentListRequest(
      appVersion = apiSetting.appVersion,
      appLocale = apiSetting.appLocale,
      osVersion = apiSetting.osVersion,
      shopAccountAppId = apiSetting.shopAccountAppId,
      cId = apiSetting.cId,
      pId = apiSetting.pId,
      contentIds = contentIdList,
      lastCheckDatetime = checkDateTime?.dateTimeString,
      keyword = searchWord,
      categoryIds = categoryIdList,
      limit = limit,
      offset = offset,
      flagUseCache = useCacheFlag,
      contentSortList = sortKeyList,
    )
    // A response whose items is null yields an empty list, so callers never receive null from
    // here. A failing API call is not caught in this method and reaches the caller.
    return repository.apiClient.getCommonContentList(request).items ?: emptyList()
  }
}
