/*
 * Turns a failure of the coupon-list refresh after adding a favorite into model state: the error
 * is logged, loading is cleared and a failed coupon-list result is posted without a message.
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
 * クーポンリスト更新エラー処理
 */
internal  class AddFavoriteUpdateCouponFailureHandler(private val model : CouponDetailViewModel) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Invoked for an exception left uncaught in the refresh coroutine, which AddFavoriteRequest
     * then sees as a cancelled job.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Plank.de(exception, "updateCoupon failed")
        model.loading.postValue(false)
        model.requestResult.postValue(
            RequestResult(
                CouponRequestType.GET_COMMON_COUPON_LIST.typeValue,
                ResultStatus.FAILED
            )
        )
    }
}
