/*
 * Sends a favorite-state update for a single content id through the shared info repository,
 * passing the id as a one-element add list and null for the delete list.
 */
package com.seldedex.ma2.content.viewmodel

import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.identify.NautilusIdentify

/**
 * お気に入り情報追加処理
 *
 * @param contentId コンテンツID
 */
internal suspend fun addFavoriteJob(contentId: Int) {
    val repository = NautilusContent.infoRepository
    val setting = NautilusApiSetting.newInstance(NautilusIdentify)
    val addContentIdList = listOf(contentId)

    repository.updateFavoriteState(
        setting,
        addContentIdList,
        null
    )
}
