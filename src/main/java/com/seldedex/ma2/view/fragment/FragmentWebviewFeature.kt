/*
 * Hosts a WebView page inside a tab and tells its host when to show or hide the back and cart
 * buttons. Arguments from newInstance are read in onCreate. init sets up the WebView and loads the
 * page, through an SSO answer from WebviewViewmodel when logged in or directly otherwise.
 * onPageStarted decides for each page whether buttons may appear, and onProgressChanged shows them
 * once progress passes 70, passing the history index. goBack lets the host walk back through page
 * history and pop the fragment at its start.
 */
package com.seldedex.ma2.view.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentWebviewLayoutBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.fragment.favoriteScreen.FavoritFragment
import com.seldedex.ma2.view.viewmodel.WebviewViewmodel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Web page embedded in a tab (home feature tab, favorite staff / coordinate tabs, favorite product
 * pages). The host draws the back and cart buttons itself: it is told through
 * backButtonVisibleListener / cartButtonVisibleListener when the page has left its first URL.
 */
class FragmentWebviewFeature : BaseFragment<FragmentWebviewLayoutBinding>() {

    /**
     * Both listeners are set by the host and are only called when the matching visibility flag is
     * true.
     */
    var backButtonVisibleListener: BackButtonVisibleListener? = null
    var cartButtonVisibleListener: CartButtonVisibleListener? = null

    val mViewModel: WebviewViewmodel by viewModels()

    var directUrl = ""
    /**
     * Shows the in-page toolbar, whose title follows the loaded page.
     */
    var phoneTitle = true
    var backButtonVisibility = false
    var cartButtonVisibility = false
    /** History index at which the back button is hidden again (the first page). */
    var mMinBackStack = 1
    /**
     * Set by onPageStarted for any page other than the first and cleared once buttons are shown,
     * so each page shows them at most once.
     */
    private var mAllowVisibleButtons = false

    /**
     * Called on an instance only to build a fresh fragment; the values travel as arguments and are
     * read back in onCreate.
     */
    fun newInstance(
        url: String,
        phoneTitle: Boolean = true,
        backButtonVisibility: Boolean = false,
        cartButtonVisibility: Boolean = false
    ): FragmentWebviewFeature {
        return FragmentWebviewFeature().apply {
            arguments = Bundle().apply {
                putString("directUrl", url)
                putBoolean("phoneTitle", phoneTitle)
                putBoolean("backButtonVisibility", backButtonVisibility)
                putBoolean("cartButtonVisibility", cartButtonVisibility)
            }
        }
    }

    /**
     * The favorite tab host shows the back button for this page (the cart button stays as is).
     */
    fun setBackButtonVisibleListener(favoritFragment: FavoritFragment?) {
        backButtonVisibleListener = favoritFragment
        // Any non-null host turns the back button on, and onCreate keeps it on even if the
        // arguments say false.
        backButtonVisibility = favoritFragment != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        directUrl = arguments?.getString("directUrl").orEmpty()
        phoneTitle = arguments?.getBoolean("phoneTitle", true) ?: true
        // OR-ed, so a value set by setBackButtonVisibleListener before onCreate is not overwritten
        // by the argument default.
        backButtonVisibility = backButtonVisibility || arguments?.getBoolean("backButtonVisibility", false) == true
        cartButtonVisibility = arguments?.getBoolean("cartButtonVisibility", false) ?: false
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWebviewLayoutBinding = FragmentWebviewLayoutBinding.inflate(inflater, container, false)

    override fun init() {
        binding.mtWebview.visibility = if (phoneTitle) View.VISIBLE else View.GONE
        // Being offline only shows a dialog; setup and loading still go ahead.
        if (!Utils.isHaveInternet(requireContext())) {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
        }
        binding.webview.apply {
            settings.domStorageEnabled = true
            settings.javaScriptEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            settings.cacheMode = WebSettings.LOAD_DEFAULT
            // Keeps the stock user agent and appends an app marker to it.
            settings.userAgentString = settings.userAgentString.plus(" Shop-app/3.0.0")
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // Once per page, when it is mostly loaded.
                    if (newProgress > 70 && mAllowVisibleButtons) {
                        mAllowVisibleButtons = false
                        // For example, at progress 80 on the second page, index 1 goes to the
                        // host, and later progress calls find the flag already cleared.
                        showButtons(view.copyBackForwardList().currentIndex)
                    }
                }
            }
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Returning true stops the WebView from loading the URL and leaves it to
                    // checkCouponDeepLink.
                    return checkCouponDeepLink(request?.url)
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    binding.lprWebview.visibility = View.VISIBLE
                    // Back on the first page the buttons go away; any other page shows them.
                    if (url == directUrl && mMinBackStack != 0) {
                        // With mMinBackStack at 0 this branch is skipped, and even the first URL
                        // allows buttons.
                        mAllowVisibleButtons = false
                        if (backButtonVisibility) backButtonVisibleListener?.onHideBackButton()
                        if (cartButtonVisibility) cartButtonVisibleListener?.onHideCartButton()
                    } else {
                        mAllowVisibleButtons = true
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    binding.lprWebview.visibility = View.GONE
                    binding.mtWebview.title = view?.title ?: ""
                    hideLoading()
                }

                override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                    super.onReceivedError(view, request, error)
                    // Only offline errors are handled: loading stops and the buttons are shown for
                    // the current index, or 0 if the view is gone.
                    if (!Utils.isHaveInternet(requireContext())) {
                        hideLoading()
                        showButtons(view?.copyBackForwardList()?.currentIndex ?: 0)
                    }
                }
            }
        }
        if (PreferenceUtils.isLogin) {
            // Logged in: the page is opened through SSO so member pages (favorites) work.
            mViewModel.url.onEach {
                when {
                    // A failed SSO falls back to the plain page.
                    TextUtils.equals(it, "FAIL SSO") -> binding.webview.loadUrl(directUrl)
                    URLUtil.isValidUrl(it) -> binding.webview.loadUrl(it)
                    else -> {
                        // HTML path: stored cookies go in first, then the body loads against the
                        // web base URL so its relative links resolve there.
                        setCookieWebView(binding.webview)
                        binding.webview.loadDataWithBaseURL(Constrans.URL_AOKI_WEB, it, "text/html; charset=utf-8", "UTF-8", "")
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            mViewModel.getURL(directUrl)
        } else {
            binding.webview.loadUrl(directUrl)
        }
    }

    private fun showButtons(stackLength: Int) {
        if (backButtonVisibility) backButtonVisibleListener?.onShowBackButton(stackLength)
        if (cartButtonVisibility) cartButtonVisibleListener?.onShowCartButton()
    }

    private fun setCookieWebView(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        // Stored cookies are groups joined by @@, each a ;-separated list. For example,
        // a=1;b=2@@c=3 makes three setCookie calls: a=1, b=2 and c=3.
        PreferenceUtils.getCookieWebview().split("@@").forEach { cookie ->
            cookie.split(";").forEach { cookieManager.setCookie(Constrans.URL_AOKI_WEB, it) }
        }
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * One step back in the page history; on the first page the host pops this fragment.
     */
    fun goBack() {
        // The view check keeps binding from being touched after the view is gone; otherwise it
        // pops only while the fragment is attached.
        if (view != null && binding.webview.canGoBack()) {
            binding.webview.goBack()
        } else if (isAdded) {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * stackLength is the WebView's current history index, 0 on the first page.
     */
    interface BackButtonVisibleListener {
        fun onShowBackButton(stackLength: Int)
        fun onHideBackButton()
    }

    interface CartButtonVisibleListener {
        fun onHideCartButton()
        fun onShowCartButton()
    }
}
