/*
 * Converts a ZXing bit matrix into an Android bitmap of the same size, one pixel per cell, black
 * for set bits and white otherwise, for the code image providers.
 */
package com.seldedex.ma2.codeimageproviders.util

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.common.BitMatrix

internal object NautilusUserInfoImageProviderUtil {

    fun bitMatrixToBitmap(bitMatrix: BitMatrix): Bitmap {
        val pixels = IntArray(bitMatrix.width * bitMatrix.height)
        for (y in 0.until(bitMatrix.height)) {
            for (x in 0.until(bitMatrix.width)) {
                // Row-major index: in a matrix 5 wide, cell (2, 1) goes to 2 + 1*5 = 7.
                pixels[x + y*bitMatrix.width] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
        }

        // RGB_565 has no alpha channel, which is enough for pure black and white.
        return Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)
            .also { bitmap ->
                bitmap.setPixels(pixels, 0, bitMatrix.width, 0, 0, bitMatrix.width, bitMatrix.height)
            }
    }
}
