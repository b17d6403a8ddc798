/*
 * Draws a code string as a QR code bitmap of the requested size through ZXing and the shared
 * matrix-to-bitmap helper, logging and returning null when encoding fails.
 */
package com.seldedex.ma2.codeimageproviders

import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.seldedex.ma2.codeimageproviders.util.NautilusUserInfoImageProviderUtil
import com.seldedex.ma2.identify.provider.NautilusUserInfoCodeImageProvider
import com.seldedex.ma2.tools.logging.Plank

class NautilusUserInfoQRCodeImageProvider: NautilusUserInfoCodeImageProvider {
  override fun provideCodeImage(codeString: String, width: Int, height: Int): Bitmap? {
    return try {
      // An empty string or a negative size throws here and is turned into null by the catch below.
      val bitMatrix = QRCodeWriter().encode(codeString, BarcodeFormat.QR_CODE, width, height)
      NautilusUserInfoImageProviderUtil.bitMatrixToBitmap(bitMatrix)
    } catch (throwable: Throwable) {
      Plank.de(throwable)
      null
    }
  }
}
