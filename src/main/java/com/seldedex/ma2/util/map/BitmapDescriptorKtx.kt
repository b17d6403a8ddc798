/*
 * Makes a map marker icon from a drawable resource by rasterizing vector drawables, which
 * fromResource does not accept because it expects a bitmap image resource.
 */
package com.seldedex.ma2.util.map

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.VectorDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory

//フラグメントでBitmapDescriptorを生成する
fun Fragment.createBitmapDescriptor(@DrawableRes imageRes: Int): BitmapDescriptor {
    val drawable = ContextCompat.getDrawable(this.requireContext(), imageRes)
    return if (drawable is VectorDrawable) {
        // The bitmap is sized to the drawable's intrinsic pixel dimensions.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Without bounds the drawable would draw nothing onto the canvas.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        BitmapDescriptorFactory.fromBitmap(bitmap)
    } else {
        BitmapDescriptorFactory.fromResource(imageRes)
    }
}
