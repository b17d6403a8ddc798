/*
 * Suspends on the adapter's image loader for a coupon image request and puts the result into the
 * holder's coupon image view.
 */
package com.seldedex.ma2.coupon.view

import android.graphics.drawable.Drawable
import coil.request.ImageRequest

/**
 * クーポン画像を読み込み、取得できなかった場合は代替画像を表示する
 */
internal suspend fun loadCouponImage(
    adapter: CouponDetailListAdapter,
    request: ImageRequest,
    holder: CouponDetailListAdapter.CouponDetailItemBindingHolder
) {
    val couponImageDrawable: Drawable? = adapter.imageLoader.execute(request).drawable
    if (couponImageDrawable != null) {
        holder.binding.imageViewCoupon.setImageDrawable(couponImageDrawable)
    } else {
        // A null drawable shows the configured no-image resource, so the view is replaced whether
        // or not loading succeeds.
        holder.binding.imageViewCoupon.setImageResource(adapter.itemViewConfig.noImageDrawableRes)
    }
}
