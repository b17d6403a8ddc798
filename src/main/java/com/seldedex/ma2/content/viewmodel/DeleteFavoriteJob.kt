/*
 * Sends a favorite-state update that removes a single content id through the shared info
 * repository, passing null for the add list and the id as a one-element delete list.
 */
package com.seldedex.ma2.content.viewmodel

import com.seldedex.ma2.content.NautilusContent
import com.seldedex.ma2.content.repository.NautilusApiSetting
import com.seldedex.ma2.identify.NautilusIdentify

/**
 * お気に入り情報削除処理
 *
 * @param contentId コンテンツID
 */
internal suspend fun deleteFavoriteJob(contentId: Int) {
    val repository = NautilusContent.infoRepository
    val setting = NautilusApiSetting.newInstance(NautilusIdentify)
    val deleteContentIdList = listOf(contentId)

    repository.updateFavoriteState(
        setting,
        null,
        deleteContentIdList
    )
}
