/*
 * Runs a Coil image request and puts the resulting drawable into the view, or hides the view
 * entirely when the result carries no drawable.
 */
package com.seldedex.ma2.lottery_ui.view

import android.view.View
import android.widget.ImageView
import coil.ImageLoader
import coil.request.ImageRequest

private suspend fun loadLotteryImage(loader: ImageLoader, request: ImageRequest, imageView: ImageView) {
    val result = loader.execute(request)

    if (result.drawable != null) {
        imageView.setImageDrawable(result.drawable)
    } else {
        imageView.visibility = View.GONE
    }
}
