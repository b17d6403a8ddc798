/*
 * Wraps a CouponImage and exposes its URL as a string, its aspect ratio as a Float and its sort
 * number, which picks the image the grid shows.
 */
package com.seldedex.ma2.coupon.view

import com.seldedex.ma2.coupon.CouponImage

@Deprecated("外部IF として定義されているCouponImage を利用してください")
data class CouponImageForView(
    val original: CouponImage,
) {
    val imagePath: String = original.imageUrl.toString()
    val aspectRatio: Float = original.aspectRatio.toFloat()
    val sortNo: Int = original.sortNumber
}
