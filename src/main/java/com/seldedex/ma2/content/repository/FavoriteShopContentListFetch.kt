/*
 * Builds a favorite-shop content list request from the stored filters and the six app and device
 * fields of apiSetting, sends it through the repository's apiClient and returns the items. The
 * constructor only stores its inputs. Each invoke call sends a new request.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.api.ContentApiCommonContentNormalResponse
import com.seldedex.ma2.content.api.ContentSort
import com.seldedex.ma2.content.api.FavoriteShopContentListRequest
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

internal class FavoriteShopContentListFetch(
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
        // The filters pass through unchanged, and a null checkDateTime is passed on as a null
        // lastCheckDatetime.
        val request = FavoriteShopContentListRequest(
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
            contentSortList = sortKeyList
        )
        // A null items field yields an empty list instead of null. Errors from the API call are
        // not caught here and propagate to the caller.
        return repository.apiClient.getFavoriteShopContentList(request).items ?: emptyList()
    }
}
