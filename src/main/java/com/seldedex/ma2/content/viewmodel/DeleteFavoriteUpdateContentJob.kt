package com.seldedex.ma2.content.viewmodel

import com.seldedex.ma2.content.ContentType

/**
 * お気に入り更新処理(お気に入り情報更新)
 *
 * @param model ViewModel
 * @param contentId コンテンツID
 * @param contentType コンテンツタイプ
 */
internal suspend fun deleteFavoriteUpdateContentJob(
    model: CommonContentDetailViewModel,
    contentId: Int,
    contentType: ContentType
) {
    // This is identical to addFavoriteUpdateContentJob. Exceptions propagate to the coroutine that
    // runs it.
    model.updateContent(contentId, contentType)
}
