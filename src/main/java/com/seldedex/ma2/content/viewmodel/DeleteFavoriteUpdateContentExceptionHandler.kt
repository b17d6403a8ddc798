/*
 * Handles an exception from the content refresh that follows a favorite delete. It logs the
 * exception, clears the loading flag and posts a FAILED GET_COMMON_CONTENT_LIST result.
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
 * お気に入り更新処理(お気に入り情報更新)のExceptionHandler
 */
internal class DeleteFavoriteUpdateContentExceptionHandler(private val model: CommonContentDetailViewModel):
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * The body matches AddFavoriteUpdateContentExceptionHandler, so the add and delete flows
     * report a refresh failure with the same request type and status.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception, "updateContent failed")

        model.loading.postValue(false)
        model.requestResult.postValue(
            RequestResult(
                ContentRequestType.GET_COMMON_CONTENT_LIST.typeValue,
                ResultStatus.FAILED
            )
        )
    }
}
