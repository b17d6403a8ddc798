/*
 * Adds a coupon to favorites, then refreshes the coupon list, each step in its own coroutine with
 * its own exception handler, posting a succeeded result per step on the model and clearing loading
 * at the end.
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
 *  お気に入り追加リクエスト
 *  $process お気に入り追加
 *  $process クーポンリスト更新
 */
internal class AddFavoriteRequest(
    private val addFavoriteExceptionHandler: CoroutineExceptionHandler,
    private val model: CouponDetailViewModel,
    private val updateCouponExceptionHandler: CoroutineExceptionHandler,
    private val couponId: Int,
    private val exchangeId: Int?
) {
    suspend operator fun invoke(lifecycleScope: CoroutineScope) {
        Plank.dd("addFavorite start")
        val jobAddFavorite = lifecycleScope.launch(addFavoriteExceptionHandler) {
            AddFavoriteJob(couponId, exchangeId)()
        }
        // Waits until the add job completes, whether it finished or failed.
        jobAddFavorite.join()
        model.requestResult.postValue(
            RequestResult(
                CouponRequestType.SET_FAVORITE_COUPON.typeValue,
                ResultStatus.SUCCEEDED
            )
        )
        Plank.dd("addFavorite end")

        Plank.dd("updateCoupon start")
        // supervisorScope returns once its child completes, and a child failure goes to that
        // child's handler instead of cancelling this caller.
        val jobUpdateCoupon = supervisorScope {
            launch(updateCouponExceptionHandler) {
                UpdateCouponJob(model).invoke()
            }
        }
        jobUpdateCoupon.join()
        // A failed update ends cancelled; its handler has already posted the failure and cleared
        // loading.
        if (jobUpdateCoupon.isCancelled) return
        model.requestResult.postValue(
            RequestResult(
                CouponRequestType.GET_COMMON_COUPON_LIST.typeValue,
                ResultStatus.SUCCEEDED
            )
        )
        Plank.dd("updateCoupon end")
        model.loading.postValue(false)
    }
}
