/*
 * Exposes this object to page JavaScript under exposedName through addJavascriptInterface, and
 * removes it again by the same name; the class is open for subclassing.
 */
package com.seldedex.ma2.view.in_app_browser

import android.content.Context
import android.webkit.WebView

open class NautilusWebViewJavascriptInterface(
    private val context: Context,
    internal val exposedName: String
) {

    fun addToWebView(webView: WebView) {
        webView.addJavascriptInterface(this, exposedName)
    }

    fun removeFromWebView(webView: WebView) {
        webView.removeJavascriptInterface(exposedName)
    }
}
