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

  private var dismissHandled = false

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissDialog()
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    onDismissDialog()
  }

  /**
   * Refetches only when the error carried a message; a null or blank message just closes.
   */
  private fun onDismissDialog() {
    if (dismissHandled) return
    dismissHandled = true
    if (requestResult.message.isNullOrBlank()) return
    fragment.viewModel.fetchCoupon(navParams.couponId, navParams.couponType, navParams.exchangeId)
  }
}
