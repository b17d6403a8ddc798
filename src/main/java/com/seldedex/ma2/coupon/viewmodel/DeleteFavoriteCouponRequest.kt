/*
 * Builds a suspend block that runs two steps in order: deleting a favorite coupon, then refreshing
 * coupons through updateCouponJob. Each step runs in its own supervisorScope with its own
 * exception handler. A SUCCEEDED RequestResult is posted only after its step ends without being
 * cancelled, and loading is cleared only when both steps succeed.
 */
package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

/**
 * A deleteFavoriteCouponRequest() builds suspend CoroutineScope block.
 *
 * @see CouponDetailViewModel.sendDeleteFavoriteCouponRequest
 */
internal fun deleteFavoriteCouponRequest(
    viewModel: CouponDetailViewModel,
    deleteFavoriteExceptionHandler: CoroutineExceptionHandler,
    updateCouponExceptionHandler: CoroutineExceptionHandler,
    couponId: Int,
    exchangeId: Int?
): suspend CoroutineScope.() -> Unit = request@{
    Plank.dd("deleteFavorite start")
    // A failed child goes to deleteFavoriteExceptionHandler and does not cancel this outer block,
    // because supervisorScope keeps child failures from propagating.
    val deleteFavoriteJob = supervisorScope {
        launch(
            context = deleteFavoriteExceptionHandler,
            block = { DeleteFavoriteJob(couponId, exchangeId)() }
        )
    }
    deleteFavoriteJob.join()
    // A job that failed also counts as cancelled, so any failure stops the request here, before
    // the success result and the update step.
    if (deleteFavoriteJob.isCancelled) return@request
    viewModel.requestResult.postValue(
        RequestResult(
            requestType = CouponRequestType.DELETE_FAVORITE_COUPON.typeValue,
            status = ResultStatus.SUCCEEDED
        )
    )
    Plank.dd("deleteFavorite end")
    Plank.dd("updateCoupon start")
    val updateCouponJob = supervisorScope {
        launch(
            context = updateCouponExceptionHandler,
            block = updateCouponJob(viewModel)
        )
    }
    updateCouponJob.join()
    if (updateCouponJob.isCancelled) return@request
    viewModel.requestResult.postValue(
        RequestResult(
            requestType = CouponRequestType.GET_COMMON_COUPON_LIST.typeValue,
            status = ResultStatus.SUCCEEDED
        )
    )
    Plank.dd("updateCoupon end")
    viewModel.loading.postValue(false)
}
