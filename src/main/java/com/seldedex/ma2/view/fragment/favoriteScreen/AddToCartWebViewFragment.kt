/*
 * Shows a web page in a WebView and, once that page has loaded, runs scripts in it that pick a
 * size, press the add-to-cart button and send the page's cookies back to the app. The page is
 * either loaded directly with a Basic Authorization header, or first resolved through the view
 * model's SSO step, which can return HTML to load or end the fragment. A JavaScript bridge named
 * "Android" carries results back from the page; each callback moves to the UI thread and only acts
 * when the current page's host is that of directUrl or the app's site. On success, the modal's
 * HTML and the numeric sku go to onListenerSuccess, and the fragment pops itself off the back
 * stack.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentWebviewLayoutBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.ScriptChooseSize
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.fragment.favoriteScreen.dialog.JavaScriptResponse
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.WebviewViewmodel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Credentials

class AddToCartWebViewFragment : BaseFragment<FragmentWebviewLayoutBinding>() {
    /**
     * Page to load, read from the arguments in onCreate; onPageFinished also compares it with
     * urlDetail, so the cart script runs only on this exact URL.
     */
    var directUrl: String = ""

    var isHeader: Boolean = true
    var isNeedSSO: Boolean = true
    var sizeCode = ""
    var skuId = ""
    /**
     * Last URL reported by onPageStarted; a redirect replaces it, so a redirected load never
     * matches directUrl.
     */
    var urlDetail = ""
    val mViewModel: WebviewViewmodel by viewModels {
        WebviewViewmodel.Factory
    }

    /**
     * Set after the first cart run so later loads of the same URL do not click again.
     */
    var isPageFinished = false
    val mShareViewModel: ShareViewModel by activityViewModels()
    var onListenerSuccess: OnListenerSuccess? = null

    /**
     * Receives the reminder modal's outerHTML and skuId as an Int; skuId must be numeric text or
     * toInt throws inside the UI-thread callback.
     */
    interface OnListenerSuccess {
        fun onListener(html: String, skuId: Int)
    }

    companion object {
        const val KEY_LINK_URL = "key_link_url"
        const val KEY_IS_HEADER = "key_is_header"
        const val KEY_IS_NEED_SSO = "key_is_need_sso"
        const val KEY_SIZE_CODE = "key_size_code"
        const val KEY_ITEM_SKU_ID = "key_item_sku_id"

        /**
         * Null booleans are left out of the bundle, and onCreate then falls back to true for them.
         */
        fun newInstance(
            directUrl: String,
            isHeader: Boolean? = true,
            isNeedSSO: Boolean? = true,
            sizeCode: String,
            skuId: String
        ): AddToCartWebViewFragment {
            val fragment = AddToCartWebViewFragment()
            val args = Bundle()
            args.putString(KEY_LINK_URL, directUrl)
            args.putString(KEY_SIZE_CODE, sizeCode)
            isHeader?.let { args.putBoolean(KEY_IS_HEADER, it) }
            isNeedSSO?.let { args.putBoolean(KEY_IS_NEED_SSO, it) }
            args.putString(KEY_ITEM_SKU_ID, skuId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing string argument becomes the text "null", not an empty string, because toString
        // is called on a nullable value.
        directUrl = this.arguments?.getString(KEY_LINK_URL).toString()
        isHeader = this.arguments?.getBoolean(KEY_IS_HEADER, true) ?: true
        isNeedSSO = this.arguments?.getBoolean(KEY_IS_NEED_SSO, true) ?: true
        sizeCode = this.arguments?.getString(KEY_SIZE_CODE).toString()
        skuId = this.arguments?.getString(KEY_ITEM_SKU_ID).toString()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWebviewLayoutBinding {
        return FragmentWebviewLayoutBinding.inflate(inflater, container, false)
    }

    override fun init() {
        // The container stays hidden here and nothing in this class makes it visible again.
        binding.container.visibility = View.GONE
        handleAuthenticationWebView()

        // handle internet
        if (Utils.isHaveInternet(requireContext())) {
            showLoading()
        } else {
            hideLoading()
            (activity as? MainActivity)?.let { activity ->
                DialogUtils.showErrorNetWorkSystem(activity)
            }
        }

        binding.webview.apply {
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                cacheMode = WebSettings.LOAD_DEFAULT
                databaseEnabled = true
                // Keeps the WebView's default agent and appends the app token after a space.
                userAgentString = "$userAgentString Retail-app/3.0.0"
            }

            addJavascriptInterface(
                WebRegisterNotificationInterface(object :
                    WebRegisterNotificationInterface.Listener {
                    override fun getResponse() {
                        requireActivity().runOnUiThread {
                            // A page from another host can call the bridge, so callbacks are
                            // ignored unless isAppPage accepts the current URL.
                            if (!isAppPage(binding.webview.url)) return@runOnUiThread
                            hideLoading()
                            // Finds the modal whose class ends with skuId and hands its outerHTML
                            // back through the bridge's getResponseSuccess.
                            binding.webview.evaluateJavascript(
                                "Android.getResponseSuccess(document.querySelector('.modal.fade.item_add_reminder_modal_$skuId').outerHTML);"
                            ) {

                            }
                        }
                    }

                    override fun showDialogSuccess(html: String) {
                        requireActivity().runOnUiThread {
                            if (!isAppPage(binding.webview.url)) return@runOnUiThread
                            onListenerSuccess?.onListener(html, skuId.toInt())
                            // Pops immediately, so this fragment is gone as soon as the listener
                            // has had the HTML.
                            parentFragmentManager.popBackStackImmediate()
                        }
                    }

                    override fun getCookeWebView(cooke: String) {
                        requireActivity().runOnUiThread {
                            if (!isAppPage(binding.webview.url)) return@runOnUiThread
                            PreferenceUtils.setCookie(cooke)
                            // The whole string is saved first; the first segment containing the
                            // CSRF token name, with that name removed, becomes the token. For
                            // "a=1; <name>xyz" the second segment matches and " xyz" is stored
                            // with its leading space, since segments are not trimmed.
                            val arraysCookie = cooke.split(";")
                            val positionCimCart = arraysCookie.indexOfFirst {
                                it.contains(Constrans.CSRF_AJAX_TOKEN)
                            }
                            if (positionCimCart >= 0) {
                                val tokenCSRF =
                                    arraysCookie[positionCimCart].replace(Constrans.CSRF_AJAX_TOKEN, "")
                                PreferenceUtils.setCsfToken(tokenCSRF)
                            }
                        }
                    }
                }),
                "Android"
            )

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (url != null) {
                        urlDetail = url
                    }
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    // Only acts when there is no connection; any other resource error leaves the
                    // page as it is.
                    super.onReceivedError(view, request, error)

                    context?.apply {
                        if (!Utils.isHaveInternet(this)) {
                            hideLoading()
                            (activity as? MainActivity)?.let { activityMain ->
                                DialogUtils.showErrorNetWorkSystem(activityMain,
                                    onClick = {
                                        parentFragmentManager.popBackStack()
                                    })
                            }
                        }
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    try {
                        // Runs only once the page that started last is directUrl itself, and only
                        // the first time it finishes.
                        if (urlDetail == directUrl) {
                            if (!isPageFinished) {
                                handleLogicAddToCart( sizeCode = sizeCode)
                                isPageFinished = true
                            }

                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onReceivedHttpAuthRequest(
                    view: WebView?,
                    handler: HttpAuthHandler,
                    host: String?,
                    realm: String?
                ) {
                    // Only credentials the web view has stored go, and only to the app's own site;
                    // any other case is cancelled.
                    val stored = view?.getHttpAuthUsernamePassword(host, realm)
                    // stored holds the username at index 0 and the password at index 1; hosts are
                    // compared without regard to case.
                    if (host != null && stored != null && host.equals(Uri.parse(Constrans.URL_AOKI_WEB).host, ignoreCase = true)) {
                        handler.proceed(stored[0], stored[1])
                    } else {
                        handler.cancel()
                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning false lets the WebView follow every link and redirect itself.
                    return false
                }
            }
        }

        (requireActivity() as MainActivity).showBottomNavigation()
        // The cast to MainActivity is not checked, so hosting this fragment in another activity
        // throws here.
        onBackPressedDispatcherBaseFragment()
    }

    private fun isAppPage(url: String?): Boolean {
        // A null URL or one with no host counts as not the app's page.
        val host = Uri.parse(url ?: return false).host ?: return false
        // Only hosts are compared, so any path on directUrl's host or on the app's site passes, in
        // any letter case.
        return listOf(directUrl, Constrans.URL_AOKI_WEB).any {
            Uri.parse(it).host.equals(host, ignoreCase = true)
        }
    }

    private fun basicAuthentication() {
        // The header map goes with this one loadUrl call only; later navigations do not carry it.
        val headers: MutableMap<String, String> = LinkedHashMap()
        // OkHttp builds the "Basic" header value from the fixed username and password.
        headers[Constrans.HEADER_AUTHORIZATION] = Credentials.basic(
            Constrans.USERNAME_AUTHENTICATION,
            Constrans.PASSWORD_AUTHENTICATION
        )
        binding.webview.loadUrl(directUrl, headers)
    }

    private fun handleAuthenticationWebView() {
        // If the user is not logged in or SSO is not needed, directUrl is loaded directly.
        if (PreferenceUtils.isLogin && isNeedSSO) {
            // Collects the view model's result for as long as the view exists; "FAIL SSO" closes
            // the fragment, a valid URL leads to loading directUrl with the auth header, and any
            // other value is loaded as HTML.
            mViewModel.url.onEach {
                binding.webview.apply {
                    if (TextUtils.equals(it, "FAIL SSO")) {
                        parentFragmentManager.popBackStackImmediate()
                        return@onEach
                    }
                    if (URLUtil.isValidUrl(it)) {
                        this@AddToCartWebViewFragment.basicAuthentication()
                    } else {
                        setCookieWebView(this)
                        // The app's site is used as base URL, so relative links and cookies in the
                        // HTML resolve against it.
                        loadDataWithBaseURL(Constrans.URL_AOKI_WEB,it,"text/html; charset=utf-8","UTF-8","")
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            // The collector above is started before this call.
            mViewModel.getURL(directUrl)
        } else {
            basicAuthentication()
        }
    }

    /**
     * Sends three scripts in order: dialog styling, size choice and cookie report. The cookie
     * script does not wait for the size result.
     */
    fun handleLogicAddToCart(sizeCode: String){
        binding.webview.apply {
            // Styling is applied to the reminder dialog for this skuId before any button is
            // clicked.
            evaluateJavascript(ScriptChooseSize.scriptStyleDialogRegisterChanged(skuId)){

            }

            // The click script only runs if choosing the size reported SUCCESS; any other result
            // just hides the loading view.
            evaluateJavascript(ScriptChooseSize.scriptChooseSize(sizeCode = sizeCode)){ response->
                if (response == JavaScriptResponse.SUCCESS.response){
                    // clicks the add-to-cart button if it is on the page
                    evaluateJavascript("\n                 var decisionElement = document.querySelector('.itemData__resaleBtn-pc a');\n                 if (decisionElement) {\n                       decisionElement.click();\n                       true;\n                 } else {\n                       false;\n                 }\n                 \n        "){ response ->
                        if (response == JavaScriptResponse.SUCCESS.response){
                            // Loading is hidden for both SUCCESS and FAIL; any other result leaves
                            // it showing.
                            hideLoading()
                        }else if(response == JavaScriptResponse.FAIL.response){
                            hideLoading()
                        }
                    }
                }else{
                    hideLoading()
                }
            }
            // Sends document.cookie to the bridge's getCookeWebView, which stores it and pulls out
            // the CSRF token.
            evaluateJavascript("\n                  javascript:Android.getCookeWebView(document.cookie);\n        "){

            }
        }
    }

    /**
     * set cookie cho webview
     */
    private fun setCookieWebView(webView: WebView) {
        // The manager is shared by the whole app, so cookies set here are seen by every WebView.
        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        // Stored groups are separated by "@@" and cookies within a group by ";". For
        // "a=1;b=2@@c=3" setCookie runs three times, with "a=1", "b=2" and "c=3", all for the
        // app's site.
        val cookies = PreferenceUtils.getCookieWebview().split("@@")
        for (value in cookies) {
            val valueCookie = value.split(";")
            for (cookie in valueCookie) {
                cookieManager.setCookie(Constrans.URL_AOKI_WEB, cookie)
            }
        }
        // Lets this WebView also accept cookies from other sites that its pages load.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }
}
