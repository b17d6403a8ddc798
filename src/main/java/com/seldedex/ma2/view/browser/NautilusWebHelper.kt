/*
 * Process-wide entry point for opening URLs. It holds mutable settings: an optional handler that
 * takes over URI launches, an optional preprocessor that rewrites URIs, a list of JavaScript
 * interfaces, and factories for WebChromeClient and WebViewClient that are read back through
 * internal getters. The Uri launchUrl overloads all lead to the five-argument version, which
 * either delegates to the handler or preprocesses the URI and opens it according to URLBrowseType.
 * The redirect-key overloads bypass the handler and the preprocessor and always start the in-app
 * browser's redirector intent. Each launch reads the values current at call time.
 */
package com.seldedex.ma2.view.browser

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.util.Consumer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserActivity
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserOption
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserSetting
import com.seldedex.ma2.view.in_app_browser.NautilusWebViewJavascriptInterface

import java.lang.ref.WeakReference

object NautilusWebHelper {
    /**
     * When non-null, launchUrl passes the raw URI to it and skips the preprocessor and the in-app
     * browser settings and options.
     */
    private var handler: NautilusUrlHandler? = null
    private var preprocessor: NautilusUrlPreprocessor? = null
    /**
     * Duplicates are allowed; each remove call drops only one matching entry.
     */
    private val _javascriptInterfaces: MutableList<NautilusWebViewJavascriptInterface> =
        mutableListOf()
    private var _webChromeClientFactory: ((WeakReference<Consumer<Int>>) -> WebChromeClient)? = null
    private var _webViewClientFactory: ((
        WeakReference<ProgressBar>,
        WeakReference<SwipeRefreshLayout>,
        ((url: String) -> Unit)?,
    ) -> WebViewClient)? = null

    @JvmStatic
    internal val javascriptInterfaces: List<NautilusWebViewJavascriptInterface>
        get() {
            // Returns a copy, so later add or remove calls don't change a list already handed out,
            // and callers can't change the registry through it.
            return _javascriptInterfaces.toList()
        }

    internal val webChromeClientFactory: ((WeakReference<Consumer<Int>>) -> WebChromeClient)?
        get() {
            return _webChromeClientFactory
        }

    internal val webViewClientFactory: ((
        WeakReference<ProgressBar>,
        WeakReference<SwipeRefreshLayout>,
        ((url: String) -> Unit)?,
    ) -> WebViewClient)?
        get() {
            return _webViewClientFactory
        }

    /**
     * Passing null restores the built-in launching in the five-argument launchUrl.
     */
    @JvmStatic
    fun setUrlHandler(handler: NautilusUrlHandler?) {
        this.handler = handler
    }

    @JvmStatic
    fun setPreprocessor(preprocessor: NautilusUrlPreprocessor?) {
        this.preprocessor = preprocessor
    }

    @JvmStatic
    fun addJavascriptInterface(javascriptInterface: NautilusWebViewJavascriptInterface) {
        this._javascriptInterfaces.add(element = javascriptInterface)
    }

    @JvmStatic
    fun removeJavascriptInterface(javascriptInterface: NautilusWebViewJavascriptInterface) {
        this._javascriptInterfaces.remove(element = javascriptInterface)
    }

    @JvmStatic
    fun setWebChromeClientFactory(factory: ((WeakReference<Consumer<Int>>) -> WebChromeClient)?) {
        this._webChromeClientFactory = factory
    }

    @JvmStatic
    fun setWebViewClientFactory(factory: ((
        WeakReference<ProgressBar>,
        WeakReference<SwipeRefreshLayout>,
        ((url: String) -> Unit)?,
    ) -> WebViewClient)?) {
        this._webViewClientFactory = factory
    }

    @JvmStatic
    fun launchUrl(context: Context, url: Uri, browseType: URLBrowseType) {
        this.launchUrl(
            context,
            url,
            browseType,
            inAppBrowserSetting = NautilusInAppBrowserSetting(),
            inAppBrowserOption = NautilusInAppBrowserOption(),
        )
    }

    @JvmStatic
    fun launchUrl(
        context: Context,
        url: Uri,
        browseType: URLBrowseType,
        inAppBrowserSetting: NautilusInAppBrowserSetting,
    ) {
        this.launchUrl(
            context,
            url,
            browseType,
            inAppBrowserSetting = inAppBrowserSetting,
            inAppBrowserOption = NautilusInAppBrowserOption(),
        )
    }

    @JvmStatic
    fun launchUrl(
        context: Context,
        url: Uri,
        browseType: URLBrowseType,
        inAppBrowserSetting: NautilusInAppBrowserSetting = NautilusInAppBrowserSetting(),
        inAppBrowserOption: NautilusInAppBrowserOption = NautilusInAppBrowserOption(),
    ) {
        // Read into a local so that the null check and the call use the same handler.
        val handler = this.handler
        if (handler != null) {
            handler.launchUrl(context, url, browseType)
        } else {
            val preprocessor = this.preprocessor
            // With no preprocessor, or one whose buildUrl returns null, destination is the
            // original URI unchanged.
            val destination = preprocessor?.buildUrl(sourceUrl = url, browseType = browseType) ?: url
            when (browseType) {
                URLBrowseType.WEB_VIEW -> {
                    // Settings and options reach only this branch; Custom Tabs and external apps
                    // ignore them.
                    val intent = NautilusInAppBrowserActivity.createIntentForWebPage(
                        context,
                        url = destination,
                        inAppBrowserSetting = inAppBrowserSetting,
                        inAppBrowserOption = inAppBrowserOption,
                    )
                    context.startActivity(intent)
                }
                URLBrowseType.CHROME_CUSTOM_TABS -> {
                    CustomTabsIntent.Builder().let {
                        // Shows the page title in the Custom Tabs toolbar.
                        it.setShowTitle(true)

                        val customTabsIntent = it.build()
                        customTabsIntent.launchUrl(context, destination)
                    }
                }
                URLBrowseType.EXTERNAL_APP -> {
                    // With this implicit VIEW intent the system picks the app; startActivity
                    // throws ActivityNotFoundException when no app can handle the URI, and nothing
                    // here catches it.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = destination

                    context.startActivity(intent)
                }
            }
        }
    }

    @JvmStatic
    fun launchUrl(context: Context, redirectKey: String) {
        this.launchUrl(
            context,
            redirectKey,
            inAppBrowserSetting = NautilusInAppBrowserSetting(),
            inAppBrowserOption = NautilusInAppBrowserOption(),
        )
    }

    @JvmStatic
    fun launchUrl(
        context: Context,
        redirectKey: String,
        inAppBrowserSetting: NautilusInAppBrowserSetting,
    ) {
        this.launchUrl(
            context,
            redirectKey,
            inAppBrowserSetting = inAppBrowserSetting,
            inAppBrowserOption = NautilusInAppBrowserOption(),
        )
    }

    /**
     * Redirect keys always open the in-app browser, whatever the handler or preprocessor, and the
     * key goes to createIntentForRedirector as given.
     */
    @JvmStatic
    fun launchUrl(
        context: Context,
        redirectKey: String,
        inAppBrowserSetting: NautilusInAppBrowserSetting = NautilusInAppBrowserSetting(),
        inAppBrowserOption: NautilusInAppBrowserOption = NautilusInAppBrowserOption(),
    ) {
        context.startActivity(
            NautilusInAppBrowserActivity.createIntentForRedirector(
                context,
                redirectKey,
                inAppBrowserSetting = inAppBrowserSetting,
                inAppBrowserOption = inAppBrowserOption,
            ),
        )
    }
}
