package com.seldedex.ma2.coupon.viewmodel

import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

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
): suspend CoroutineScope.() -> Unit = {
    Plank.dd("deleteFavorite start")
    val deleteFavoriteJob = launch(
        context = deleteFavoriteExceptionHandler,
        block = { DeleteFavoriteJob(couponId, exchangeId)() }
    )
    deleteFavoriteJob.join()
    viewModel.requestResult.postValue(
        RequestResult(
            requestType = CouponRequestType.DELETE_FAVORITE_COUPON.typeValue,
            status = ResultStatus.SUCCEEDED
        )
    )
    Plank.dd("deleteFavorite end")
    Plank.dd("updateCoupon start")
    val updateCouponJob = launch(
        context = updateCouponExceptionHandler,
        block = updateCouponJob(viewModel)
    )
    updateCouponJob.join()
    viewModel.requestResult.postValue(
        RequestResult(
            requestType = CouponRequestType.GET_COMMON_COUPON_LIST.typeValue,
            status = ResultStatus.SUCCEEDED
        )
    )
    Plank.dd("updateCoupon end")
    viewModel.loading.postValue(false)
}
