/*
 * Adds one content id to favorites and then refreshes the content detail, joining each stage
 * before the next starts and posting a result to model.requestResult after each. The refresh runs
 * under supervisorScope so that its failure reaches its own handler.
 */
package com.seldedex.ma2.content.viewmodel

import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.view.ContentRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * お気に入り更新処理
 *
 * @param model                         ViewModel
 * @param contentId                     コンテンツId
 * @param contentType                   コンテンツType
 * @param addFavoriteExceptionHandler   お気に入り追加処理のExceptionHandler
 * @param updateContentExceptionHandler お気に入り更新処理のExceptionHandler
 */
internal suspend fun CoroutineScope.addFavoriteContentRequest(
        model: CommonContentDetailViewModel,
        contentId: Int,
        contentType: ContentType,
        addFavoriteExceptionHandler: CoroutineExceptionHandler,
        updateContentExceptionHandler: CoroutineExceptionHandler
    ) {

    // お気に入り追加処理
    Plank.dd("addFavorite start")
    val addFavoriteJob = launch(addFavoriteExceptionHandler) {
        addFavoriteJob(contentId)
    }

    // お気に入り処理追加終了待ち合わせ
    addFavoriteJob.join()
    model.requestResult.postValue(
        RequestResult(
            ContentRequestType.SET_FAVORITE_CONTENT.typeValue,
            ResultStatus.SUCCEEDED
        )
    )
    Plank.dd("addFavorite end")

    // お気に入り更新処理(お気に入り情報更新)
    Plank.dd("updateContent start")
    // supervisorScope returns only after its child has finished, so updateJob is already complete
    // here and the join below does not suspend. A failing child does not cancel the caller's
    // scope.
    val updateJob = supervisorScope {
        launch(updateContentExceptionHandler) {
            addFavoriteUpdateContentJob(model, contentId, contentType)
        }
    }
    // お気に入り更新処理(お気に入り情報更新)終了待ち合わせ
    updateJob.join()
    // A job that ended with an exception reports isCancelled, so this success result is skipped
    // when the refresh handler has already posted FAILED.
    if (!updateJob.isCancelled) model.requestResult.postValue(
        RequestResult(
            ContentRequestType.GET_COMMON_CONTENT_LIST.typeValue,
            ResultStatus.SUCCEEDED
        )
    )
    Plank.dd("updateContent end")

    // Cleared whether or not the refresh failed; on failure the handler also clears it.
    model.loading.postValue(false)
}
