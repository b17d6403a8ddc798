/*
 * Declares factories that the in-app browser uses to build its WebView and Chrome clients. Views
 * and callbacks are passed as WeakReference, so the clients do not hold them strongly.
 */
package com.seldedex.ma2.view.in_app_browser

import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.core.util.Consumer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import java.lang.ref.WeakReference

/**
 * WebViewなどのイベントハンドリング用クライアントを提供します。
 */
interface NautilusInAppBrowserClientProviderContract {

    /**
     * The nullable third argument is an optional String callback. Null means no callback is
     * supplied.
     */
    fun provideWebViewClient(): (WeakReference<ProgressBar>, WeakReference<SwipeRefreshLayout>, ((String) -> Unit)?) -> WebViewClient
    fun provideWebChromeClient(): (WeakReference<Consumer<Int>>) -> WebChromeClient
}
