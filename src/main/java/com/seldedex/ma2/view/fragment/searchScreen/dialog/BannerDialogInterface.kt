/*
 * Exposes two JavaScript-callable methods to a WebView page and forwards the reported banner
 * height and close requests to the OnListener given at construction.
 */
package com.seldedex.ma2.view.fragment.searchScreen.dialog

import android.webkit.JavascriptInterface

class BannerDialogInterface(private val listener: OnListener){
    @JavascriptInterface
    fun getHeightBanner(height: Float) {
        listener.getHeightBanner(height)
    }

    @JavascriptInterface
    fun closeDialog() {
        listener.closeDialog()
    }

    interface OnListener{
        fun getHeightBanner(height: Float)
        fun closeDialog()
    }
}
