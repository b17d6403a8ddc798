/*
 * Handles a failure of the favorite-delete request. It logs the failure, clears the loading flag
 * and posts a FAILED DELETE_FAVORITE_CONTENT result carrying the exception message.
 */
package com.seldedex.ma2.content.viewmodel

import com.seldedex.ma2.content.view.ContentRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * お気に入り削除処理のExceptionHandler
 */
internal class DeleteFavoriteExceptionHandler(private val model: CommonContentDetailViewModel):
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception, "deleteFavorite failed")

        model.loading.postValue(false)
        // Passing exception.message lets the observer show the failure reason. Throwable.message
        // is nullable, so the observer gets null for exceptions built without a message.
        model.requestResult.postValue(
            RequestResult(
                ContentRequestType.DELETE_FAVORITE_CONTENT.typeValue,
                ResultStatus.FAILED,
                exception.message
            )
        )
    }
}
