/*
 * Loads the user's favorite contents in two stages. A first API call, built from the current app
 * settings, returns the favorite ids, each tagged with a content type. One async repository load
 * then runs in the caller's scope for each type that has ids. The results are merged and put back
 * into the order of the id list from the first call.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.Content
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.api.FavoriteContentListRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

/**
 * limit and offset pass unchanged to every per-type load, so they apply to each type on its own,
 * not to the merged list. For example, limit 5 with both COMMON and PRIVATE ids can return up to 5
 * of each, 10 in all.
 */
internal class LoadFavoriteContents(
    private val apiSetting: NautilusApiSetting,
    private val repository: NautilusContentInfoRepositoryImpl,
    private val limit: Int?,
    private val offset: Int?
) {
    suspend operator fun invoke(scope: CoroutineScope): List<Content> {
        // Settings are read once, at the start of each call, so a later change affects only the
        // next call.
        val appSettingVersion = apiSetting.appVersion
        val appSettingAppLocale = apiSetting.appLocale
        val appSettingOsVersion = apiSetting.osVersion
        val appSettingShopAccountAppId = apiSetting.shopAccountAppId
        val appSettingCId = apiSetting.cId
        val appSettingPId = apiSetting.pId
        // If this request fails, the exception leaves the call before any content load starts.
        val response = repository.apiClient.getFavoriteContentList(
            FavoriteContentListRequest(
                appVersion = appSettingVersion,
                appLocale = appSettingAppLocale,
                osVersion = appSettingOsVersion,
                shopAccountAppId = appSettingShopAccountAppId,
                cId = appSettingCId,
                pId = appSettingPId
            )
        )

        // Each content type is fetched separately. ifEmpty turns an empty match into null, so no
        // request starts for a type with no ids. The types that are present load in parallel, and
        // each gets the same limit and offset.
        val commonContentList = response.contentIdList
            ?.filter { it.contentType == ContentType.COMMON.typeValue }
            ?.ifEmpty { null }
            ?.let { it ->
                scope.async {
                    // The three loads differ only in the id list and the single type in the set;
                    // every other argument is the same.
                    repository.loadContents(apiSetting, null, null, it.map { it.contentId }, limit, offset, null, null, setOf(ContentType.COMMON), null)
                }
            }
        val preferredShopContentList = response.contentIdList
            ?.filter { it.contentType == ContentType.FAVORITE_SHOP.typeValue }
            ?.ifEmpty { null }
            ?.let { it ->
                scope.async {
                    repository.loadContents(apiSetting, null, null, it.map { it.contentId }, limit, offset, null, null, setOf(ContentType.FAVORITE_SHOP), null)
                }
            }
        val privateContentList = response.contentIdList
            ?.filter { it.contentType == ContentType.PRIVATE.typeValue }
            ?.ifEmpty { null }
            ?.let { it ->
                scope.async {
                    repository.loadContents(apiSetting, null, null, it.map { it.contentId }, limit, offset, null, null, setOf(ContentType.PRIVATE), null)
                }
            }
        // listOfNotNull drops the types that were skipped. If any fetch fails, awaitAll rethrows
        // that failure and no list is returned.
        val list = listOfNotNull(commonContentList, preferredShopContentList, privateContentList).awaitAll().flatten()

        // Keep the order of the favorite ids returned by the API
        val contentIdList = response.contentIdList
        // A null id list gives an empty result. Ids with no fetched content are dropped. A
        // repeated id yields the same Content again.
        return contentIdList.orEmpty().mapNotNull { internalContentInfo ->
            list.firstOrNull { it.contentId == internalContentInfo.contentId }
        }
    }

}
