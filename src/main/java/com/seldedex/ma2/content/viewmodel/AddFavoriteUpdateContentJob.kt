package com.seldedex.ma2.content.viewmodel

import com.seldedex.ma2.content.ContentType

/**
 * お気に入り更新処理(お気に入り情報更新)
 *
 * @param model ViewModel
 * @param contentId コンテンツID
 * @param contentType コンテンツタイプ
 */
internal suspend fun addFavoriteUpdateContentJob(
    model: CommonContentDetailViewModel,
    contentId: Int,
    contentType: ContentType
) {
    // Any exception from updateContent reaches the calling coroutine, which runs with
    // updateContentExceptionHandler.
    model.updateContent(contentId, contentType)
}
