/*
 * A WebView that turns on JavaScript, DOM storage, file access, geolocation and wide-viewport
 * layout when constructed, then registers each shared JavaScript interface on itself.
 */
package com.seldedex.ma2.view.in_app_browser.inner

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import com.seldedex.ma2.view.browser.NautilusWebHelper

internal class NautilusWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        with(settings) {
            allowFileAccess = true
            domStorageEnabled = true
            loadWithOverviewMode = true
            setGeolocationEnabled(true)
            useWideViewPort = true
            javaScriptEnabled = true
        }
        NautilusWebHelper.javascriptInterfaces.forEach { it.addToWebView(this) }
    }

    internal fun appendUserAgent(value: String) {
        // A blank value is ignored, so no stray trailing space is added to the user agent.
        if (value.isBlank()) return
        with(settings) { userAgentString = "$userAgentString $value" }
    }

}
