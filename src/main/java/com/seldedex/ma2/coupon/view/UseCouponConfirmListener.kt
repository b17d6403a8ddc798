package com.seldedex.ma2.coupon.view

class UseCouponConfirmListener(
    private val fragment: CouponDetailFragment,
    private val coupon: CouponForView
) : UseCouponConfirmDialogFragment.OnConfirmListener {
    /**
     * On confirm, the fragment's view model uses this coupon, identified by id, type and exchange
     * id.
     */
    override fun onUseCouponConfirm() = with(fragment) {
        viewModel.useCoupon(
            id = coupon.couponId,
            type = coupon.couponType,
            exchangeId = coupon.exchangeId
        )
    }
}
