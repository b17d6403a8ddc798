/*
 * Turns a failure of the add-favorite coroutine into state on the model: the error is logged,
 * loading is cleared and a failed favorite-set result is posted with the exception's message.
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
 * お気に入り追加エラー処理
 */
internal class AddFavoriteFailureHandler(private val model : CouponDetailViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Called for an exception left uncaught in a coroutine launched with this element; a null
     * message is passed on as is.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception, "addFavorite failed")
        model.loading.postValue(false)
        model.requestResult.postValue(
            RequestResult(
                CouponRequestType.SET_FAVORITE_COUPON.typeValue,
                ResultStatus.FAILED,
                exception.message
            )
        )
    }
}
