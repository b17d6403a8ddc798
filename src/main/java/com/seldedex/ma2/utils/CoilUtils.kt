/*
 * Builds Coil image requests that load straight into an ImageView and queues them on one shared
 * loader, so loading is asynchronous and every call returns at once.
 */
package com.seldedex.ma2.utils

import android.content.Context
import android.widget.ImageView
import coil.request.ImageRequest
import com.seldedex.ma2.ext.dpToPx

/**
 * Image loading through the app's shared Coil loader (CustomCoilImageLoader).
 */
object CoilUtils {

    fun getBitmap(context: Context, url: String?, imageView: ImageView) {
        enqueue(context, ImageRequest.Builder(context).data(url).target(imageView).build())
    }

    /**
     * Decodes the image at sizeDp x sizeDp (converted to pixels), for list thumbnails.
     */
    fun getBitmapResize(context: Context, url: String?, imageView: ImageView, sizeDp: Int) {
        // The same pixel value is used for width and height, so the image is decoded at a square
        // target size instead of its full size.
        val size = context.dpToPx(sizeDp)
        enqueue(
            context,
            ImageRequest.Builder(context).data(url).size(size, size).target(imageView).build()
        )
    }

    fun loadSubBanner(context: Context, url: String, imageView: ImageView) {
        enqueue(context, ImageRequest.Builder(context).data(url).target(imageView).build())
    }

    private fun enqueue(context: Context, request: ImageRequest) {
        // The shared loader is fetched with the application context rather than the passed
        // Activity or view context.
        CustomCoilImageLoader.getInstance(context.applicationContext).enqueue(request)
    }
}
