/*
 * Renders a card number as a Codabar barcode bitmap through ZXing and the SDK's bit-matrix
 * converter.
 */
package com.seldedex.ma2.utils

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.CodaBarWriter
import com.seldedex.ma2.codeimageproviders.util.NautilusUserInfoImageProviderUtil

/**
 * The member card's barcode (NW7 / Codabar, the format the SDK's member-code provider uses for
 * cards). ZXing adds the A…A start and stop characters to a plain number.
 */
object BarcodeUtils {
    private const val BARCODE_WIDTH = 800
    private const val BARCODE_HEIGHT = 200

    fun createBarcodeNumberCard(cardNo: String): Bitmap {
        // The size is a fixed 800 by 200 whatever the card number's length; the helper then turns
        // the matrix into a Bitmap.
        val bitMatrix = CodaBarWriter().encode(cardNo, BarcodeFormat.CODABAR, BARCODE_WIDTH, BARCODE_HEIGHT)
        return NautilusUserInfoImageProviderUtil.bitMatrixToBitmap(bitMatrix)
    }
}
