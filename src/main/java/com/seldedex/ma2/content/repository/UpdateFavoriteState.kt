/*
 * Sends one change to the favorite list to the API. The ids to add and the ids to remove go
 * together in a single request built from the current app settings. Either list may be null and is
 * passed as given. Nothing is returned, and the scope argument is not used.
 */
package com.seldedex.ma2.content.repository

import com.seldedex.ma2.content.api.SetFavoriteContentRequest
import kotlinx.coroutines.CoroutineScope

/**
 * appendList and removeList are not checked against each other, so an id that is in both is sent
 * in both lists.
 */
internal class UpdateFavoriteState(
    private val apiSetting: NautilusApiSetting,
    private val appendList: List<Int>?,
    private val removeList: List<Int>?,
    private val repository: NautilusContentInfoRepositoryImpl
) {
    /**
     * Settings are read on every call, so changes to apiSetting apply to the next update.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val appSettingVersion = apiSetting.appVersion
        val appSettingAppLocale = apiSetting.appLocale
        val appSettingOsVersion = apiSetting.osVersion
        val appSettingShopAccountAppId = apiSetting.shopAccountAppId
        val appSettingCId = apiSetting.cId
        val appSettingPId = apiSetting.pId
        // Additions and removals travel in one request. Errors from setFavoriteContent reach the
        // caller uncaught.
        repository.apiClient.setFavoriteContent(
            SetFavoriteContentRequest(
                appVersion = appSettingVersion,
                appLocale = appSettingAppLocale,
                osVersion = appSettingOsVersion,
                shopAccountAppId = appSettingShopAccountAppId,
                cId = appSettingCId,
                pId = appSettingPId,
                addContentIdList = appendList,
                deleteContentIdList = removeList
            )
        )
    }

}
