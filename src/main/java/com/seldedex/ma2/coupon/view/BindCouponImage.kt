/*
 * Loads the coupon image, shows or hides its view by the result, then sets the view's ratio in the
 * constraint layout.
 */
package com.seldedex.ma2.coupon.view

import android.view.View

import coil.ImageLoader
import coil.request.ImageRequest

import com.seldedex.ma2.coupon.databinding.FragmentCouponDetailBinding
import com.seldedex.ma2.view.ktx.applyHorizontalBaseDimensionRatio

internal suspend inline fun bindCouponImage(
    loader: ImageLoader,
    request: ImageRequest,
    fragment: CouponDetailFragment,
    couponImage: CouponImageForView,
) {
    // Stays 1 when no drawable comes back, so even the hidden view gets a ratio; a loaded image
    // with ratio 1.5 passes 1.5.
    var aspectRatio = 1f
    loader.execute(request).drawable?.let { drawable ->
        fragment.binding.imageViewCoupon.apply {
            setImageDrawable(drawable)
            visibility = View.VISIBLE
            aspectRatio = couponImage.aspectRatio
        }
    } ?: run {
        fragment.binding.imageViewCoupon.visibility = View.GONE
    }
    // Runs in both cases, after visibility has been set.
    fragment.binding.constraint.apply {
        applyHorizontalBaseDimensionRatio(fragment.binding.imageViewCoupon, aspectRatio)
    }
}
