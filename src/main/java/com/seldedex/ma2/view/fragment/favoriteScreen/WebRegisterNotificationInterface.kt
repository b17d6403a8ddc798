/*
 * Bridge for a WebView's JavaScript: each annotated method forwards its call unchanged to the
 * Listener. The WebView runs these on its own background thread, so listeners must switch to the
 * main thread before touching views.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.webkit.JavascriptInterface

class WebRegisterNotificationInterface(private val listener: Listener) {
    @JavascriptInterface
    fun getResponseSuccess(html: String) {
        listener.showDialogSuccess(html)
    }

    @JavascriptInterface
    fun handleDialogNotificationChange() {
        listener.getResponse()
    }

    @JavascriptInterface
    fun getCookeWebView(cooke: String) {
        listener.getCookeWebView(cooke)
    }

    interface Listener {
        fun showDialogSuccess(html: String)
        fun getResponse()
        fun getCookeWebView(cooke: String)
    }
}
