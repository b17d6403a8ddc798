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
        // The use button offers this dialog only for a coupon with a type.
        val couponType = coupon.couponType ?: return@with
        viewModel.useCoupon(
            couponId = coupon.couponId,
            couponType = couponType,
            exchangeId = coupon.exchangeId
        )
    }
}
