/*
 * Draws a code string as a Codabar barcode bitmap of the requested size through ZXing and the
 * shared matrix-to-bitmap helper, logging and returning null when encoding fails.
 */
package com.seldedex.ma2.codeimageproviders

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.CodaBarWriter
import com.seldedex.ma2.codeimageproviders.util.NautilusUserInfoImageProviderUtil
import com.seldedex.ma2.identify.provider.NautilusUserInfoCodeImageProvider
import com.seldedex.ma2.tools.logging.Plank

class NautilusUserInfoNW7CodeImageProvider: NautilusUserInfoCodeImageProvider {
  override fun provideCodeImage(codeString: String, width: Int, height: Int): Bitmap? {
    return try {
      // A character that Codabar cannot encode throws here, so callers only ever get a bitmap or
      // null.
      val bitMatrix = CodaBarWriter().encode(codeString, BarcodeFormat.CODABAR, width, height)
      NautilusUserInfoImageProviderUtil.bitMatrixToBitmap(bitMatrix)
    } catch (throwable: Throwable) {
      Plank.de(throwable)
      null
    }
  }
}
