package com.seldedex.ma2.coupon.view

import android.content.DialogInterface

import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.view.NautilusErrorDialogFragment

/**
 * Error dialog whose closing may reload the coupon given by navParams.
 */
class CouponDetailErrorMaybeOfflineDialogFragment(
  private val requestResult: RequestResult,
  private val fragment: CouponDetailFragment,
  private val navParams: CouponDetailNavParams
) : NautilusErrorDialogFragment() {

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissDialog()
  }

  /**
   * Refetches only when the error carried a message; a null or blank message just closes.
   */
  private fun onDismissDialog() {
    if (requestResult.message.isNullOrBlank()) return
    fragment.viewModel.fetchCoupon(navParams.couponId, navParams.couponType, navParams.exchangeId)
  }
}
