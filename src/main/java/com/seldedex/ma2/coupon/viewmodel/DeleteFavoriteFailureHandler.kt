/*
 * Turns a failure of the delete-favorite coroutine into model state: the error is logged, loading
 * is cleared and a failed favorite-delete result is posted with the exception's message.
 */
package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * お気に入り削除エラー処理
 */
internal class DeleteFavoriteFailureHandler(private val model: CouponDetailViewModel) : AbstractCoroutineContextElement(
    CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Called for an exception left uncaught in a coroutine launched with this element; a null
     * message is passed on unchanged.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception, "deleteFavorite failed")
        model.loading.postValue(false)
        model.requestResult.postValue(
            RequestResult(
                CouponRequestType.DELETE_FAVORITE_COUPON.typeValue,
                ResultStatus.FAILED,
                exception.message
            )
        )
    }
}
