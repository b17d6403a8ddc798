package com.seldedex.ma2.coupon.viewmodel

import kotlinx.coroutines.CoroutineScope

/**
 * A UpdateCouponJob() builds suspend CoroutineScope block.
 *
 * @see CouponDetailViewModel.updateCoupon
 */
internal fun updateCouponJob(
    viewModel: CouponDetailViewModel
): suspend CoroutineScope.() -> Unit = { viewModel.updateCoupon() }
