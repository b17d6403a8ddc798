/*
 * Exposes three methods to page JavaScript, each forwarding its call and any height argument
 * unchanged to an OnListener.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.dialog

import android.webkit.JavascriptInterface

internal class WebViewInterface (private val listener: OnListener) {
    @JavascriptInterface
    fun closeDialog(){
        listener.closeDialog()
    }
    @JavascriptInterface
    fun registerNotification() {
        listener.registerNotification()
    }
    @JavascriptInterface
    fun resizeHeightDialog(height: Float){
        listener.resizeHeightDialog(height)
    }

    /**
     * Implementations run on the WebView's JavaScript bridge thread rather than the main thread,
     * so view changes must be posted.
     */
    interface OnListener{
        fun closeDialog()
        fun registerNotification()
        fun resizeHeightDialog(height: Float)
    }

}
