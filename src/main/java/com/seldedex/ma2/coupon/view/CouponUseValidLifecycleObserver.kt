/*
 * Ties a validity listener for one coupon to the detail fragment's resumed period: onResume
 * registers it with NautilusCoupon and onPause removes it, both keyed by coupon.original. When the
 * coupon is reported invalid, the listener swaps the barcode for the expired notice and shows a
 * used overlay. It works on the fragment's current binding, so it changes nothing when the view is
 * gone.
 */
package com.seldedex.ma2.coupon.view

import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.util.imaging.ImagingUtil

class CouponUseValidLifecycleObserver(
  private val coupon: CouponForView,
  private val fragment: CouponDetailFragment
) : DefaultLifecycleObserver {
  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    NautilusCoupon.registerCouponUseValidObserver(
        coupon.original,
        object : NautilusCoupon.NautilusCouponUseValidObserver {
          override fun onCouponInvalid(coupon: Coupon) {
            // A null binding means the view is destroyed, and the callback then does nothing.
            fragment._binding?.apply {
              // The expired notice replaces the barcode only if the barcode was showing; the
              // overlay below is shown either way.
              if (containerBarcode.isVisible) {
                containerBarcode.isVisible = false
                couponDetailExpired.isVisible = true
              }
              imageViewOverlay.apply {
                isVisible = true
                // Looks up a configured drawable by this name and falls back to the bundled
                // overlay resource.
                setImageDrawable(
                    ImagingUtil.getDrawableFromConfig(
                        context = root.context,
                        drawableClass = R.drawable::class.java,
                        configString = OVERLAY_USED_IMAGE_NAME,
                        alternateResourceId = R.drawable.ma_coupon_detail_overlay_used))
              }
            }
          }
        })
  }

  override fun onPause(owner: LifecycleOwner) {
    // Removal uses the same coupon.original key that onResume registered.
    NautilusCoupon.unregisterCouponUseValidObserver(coupon.original)
    super.onPause(owner)
  }

  companion object {
    const val OVERLAY_USED_IMAGE_NAME = "ma_coupon_detail_overlay_used"
  }
}
