/*
 * Supplies WebView clients that load every link in place and keep the default chrome behaviour.
 */
package com.seldedex.ma2.utils

import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Clients of the policy dialog's WebView: links the page opens stay inside the dialog.
 */
class PolicyWebViewClient : WebViewClient() {
    /**
     * Returning false lets this WebView load every requested URL itself instead of handing it to
     * another app.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean = false
}

class PolicyWebChromeClient : WebChromeClient()
