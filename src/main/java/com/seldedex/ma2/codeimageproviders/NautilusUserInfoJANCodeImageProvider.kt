/*
 * Draws a code string as an EAN-13 barcode bitmap of the requested size through ZXing and the
 * shared matrix-to-bitmap helper, logging and returning null when encoding fails.
 */
package com.seldedex.ma2.codeimageproviders

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import com.seldedex.ma2.codeimageproviders.util.NautilusUserInfoImageProviderUtil
import com.seldedex.ma2.identify.provider.NautilusUserInfoCodeImageProvider
import com.seldedex.ma2.tools.logging.Plank

class NautilusUserInfoJANCodeImageProvider: NautilusUserInfoCodeImageProvider {

  override fun provideCodeImage(codeString: String, width: Int, height: Int): Bitmap? {
    return try {
      // Content that EAN-13 cannot hold, such as non-digits or a wrong length, throws here and
      // ends in the null branch.
      val bitMatrix = EAN13Writer().encode(codeString, BarcodeFormat.EAN_13, width, height)
      NautilusUserInfoImageProviderUtil.bitMatrixToBitmap(bitMatrix)
    } catch (throwable: Throwable) {
      Plank.de(throwable)
      null
    }
  }
}
