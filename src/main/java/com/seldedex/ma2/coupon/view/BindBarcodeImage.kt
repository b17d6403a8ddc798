/*
 * Loads the barcode image, shows it, and makes the image a brightness toggle for the coupon detail
 * fragment.
 */
package com.seldedex.ma2.coupon.view

import coil.ImageLoader
import coil.request.ImageRequest

import com.seldedex.ma2.coupon.config.AutoBrightnessIncrease
import com.seldedex.ma2.coupon.databinding.FragmentCouponDetailBinding

internal suspend inline fun bindBarcodeImage(
  loader: ImageLoader,
  request: ImageRequest,
  binding: FragmentCouponDetailBinding,
  fragment: CouponDetailFragment,
) {
  // execute suspends until the request ends; if it yields no drawable, the view and its click
  // handling stay unchanged.
  loader.execute(request).drawable?.let { drawable ->
    binding.imageViewBarcode.apply {
      setImageDrawable(drawable)
      setOnClickListener {
        // Only the TAP_BARCODE setting reacts to taps, flipping brightness by the fragment's
        // brightnessIncreased flag; every other setting ignores them.
        when (fragment.autoBrightnessIncreaseSetting) {
          AutoBrightnessIncrease.TAP_BARCODE -> {
            if (fragment.brightnessIncreased) {
              fragment.resetBrightness()
            } else {
              fragment.increaseBrightness()
            }
          }
          else -> {
            // do nothing
          }
        }
      }
    }
  }
}
