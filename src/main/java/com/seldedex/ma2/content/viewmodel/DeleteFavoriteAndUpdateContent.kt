/*
 * Deletes a favorite and then refreshes the content detail as two sequential jobs. Each job runs
 * in its own supervisorScope with its own exception handler, so a failure in the deletion does not
 * stop the refresh. A success result is posted after each job only if that job was not cancelled
 * or failed. Loading is cleared at the end either way.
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

internal suspend fun deleteFavoriteAndUpdateContent(
    scope: CoroutineScope,
    deleteFavoriteExceptionHandler: CoroutineExceptionHandler,
    updateContentExceptionHandler: CoroutineExceptionHandler,
    viewModel: CommonContentDetailViewModel,
    contentId: Int,
    contentType: ContentType
) {
    // お気に入り削除
    Plank.dd("deleteFavorite start")
    // supervisorScope returns only after the launched child completes. A failure goes to the
    // handler instead of cancelling the caller, and it leaves the job reporting isCancelled as
    // true.
    val deleteFavoriteJob = supervisorScope {
        launch(deleteFavoriteExceptionHandler) {
            deleteFavoriteJob(contentId)
        }
    }
    deleteFavoriteJob.join()
    if (!deleteFavoriteJob.isCancelled) viewModel.requestResult.postValue(
        RequestResult(
            requestType = ContentRequestType.DELETE_FAVORITE_CONTENT.typeValue,
            status = ResultStatus.SUCCEEDED)
    )
    Plank.dd("deleteFavorite end")

    // コンテンツ詳細の更新
    Plank.dd("updateContent start")
    val updateContentJob = supervisorScope {
        launch(updateContentExceptionHandler) {
            deleteFavoriteUpdateContentJob(viewModel, contentId, contentType)
        }
    }
    updateContentJob.join()
    if (!updateContentJob.isCancelled) viewModel.requestResult.postValue(
        RequestResult(
            requestType = ContentRequestType.GET_COMMON_CONTENT_LIST.typeValue,
            status = ResultStatus.SUCCEEDED)
    )
    Plank.dd("updateContent end")
    // Reached whatever the outcome of either job, so the loading indicator is always cleared.
    viewModel.loading.postValue(false)
}
