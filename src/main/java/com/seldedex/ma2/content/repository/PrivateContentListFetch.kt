/*
 * Builds a private content list request from the stored filters and the six app and device fields
 * of apiSetting, sends it through the repository's apiClient and returns the items. The
 * constructor only stores its inputs. Each invoke call sends a new request.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.api.ContentApiCommonContentNormalResponse
import com.seldedex.ma2.content.api.ContentSort
import com.seldedex.ma2.content.api.PrivateContentListRequest
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

internal class PrivateContentListFetch(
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
        // The filters are copied into the request unchanged, and a null checkDateTime becomes a
        // null lastCheckDatetime.
        val request = PrivateContentListRequest(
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
        // A null items field becomes an empty list, so the result is never null. A failing call is
        // not caught here and propagates to the caller.
        return repository.apiClient.getPrivateContentList(request).items ?: emptyList()
    }
}
