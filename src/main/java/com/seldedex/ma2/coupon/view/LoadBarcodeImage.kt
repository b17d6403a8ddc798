/*
 * Suspends on the adapter's image loader for a barcode request; a null drawable leaves the view's
 * current image untouched.
 */
package com.seldedex.ma2.coupon.view

import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.request.ImageRequest

/**
 * バーコード画像を読み込み、取得できた場合のみ表示する
 */
internal suspend fun loadBarcodeImage(adapter: CouponDetailListAdapter, request: ImageRequest, view: ImageView) {
    val barcodeDrawable: Drawable? = adapter.imageLoader.execute(request).drawable
    if (barcodeDrawable != null) {
        view.setImageDrawable(barcodeDrawable)
    }
}
