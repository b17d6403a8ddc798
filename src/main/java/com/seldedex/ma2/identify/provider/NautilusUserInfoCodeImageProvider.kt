package com.seldedex.ma2.identify.provider

import android.graphics.Bitmap

/**
 * Interface to provide bitmap image of user code
 */
interface NautilusUserInfoCodeImageProvider {
    /**
     * Generate an image of the user code.
     * @param codeString QR code string
     * @param width Maximum width of image bitmap
     * @param height Maximum height of image bitmap
     * @return QR code image bitmap. If this function return `null`, `NautilusUserInfoViewProvider.provideUserInfoView()` and `NautilusUserInfoViewProvider.provideView()` return `null`
     */
    fun provideCodeImage(codeString: String, width: Int, height: Int): Bitmap?
}
