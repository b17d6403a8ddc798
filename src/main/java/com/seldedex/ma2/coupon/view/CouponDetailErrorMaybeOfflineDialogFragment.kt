package com.seldedex.ma2.coupon.view

import android.content.DialogInterface

import androidx.fragment.app.activityViewModels

import com.seldedex.ma2.coupon.viewmodel.CouponDetailViewModel
import com.seldedex.ma2.view.NautilusErrorDialogFragment

/**
 * Error dialog whose closing may reload the coupon given by the nav params in its arguments.
 * It keeps no constructor arguments, so the fragment manager can re-create it after the activity
 * is re-created; the caller adds the request message and the nav params to the built arguments.
 */
class CouponDetailErrorMaybeOfflineDialogFragment : NautilusErrorDialogFragment() {

  /** The detail screen's view model, which CouponDetailFragment also takes from the activity. */
  private val viewModel: CouponDetailViewModel by activityViewModels()

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    onDismissDialog()
  }

  /**
   * Refetches only when the error carried a message; a null or blank message just closes.
   */
  private fun onDismissDialog() {
    if (requireArguments().getString(ARG_REQUEST_MESSAGE).isNullOrBlank()) return
    val navParams = CouponDetailNavParams.parse(requireArguments())
    viewModel.fetchCoupon(navParams.couponId, navParams.couponType, navParams.exchangeId)
  }

  companion object {
    /** The failed request's own message, which may differ from the shown "message". */
    internal const val ARG_REQUEST_MESSAGE = "requestMessage"
  }
}
