/*
 * Shows a web page inside a fragment and turns some of its navigation into native screens.
 * Arguments set by newInstance are read in onCreate, init wires up the WebView and all back
 * handling, and onResume does the loading, either directly or through a single-sign-on URL or HTML
 * that the view model emits. Links are split three ways: some go to external apps, deep links open
 * activities, and coupon links start a lookup whose result comes back through the coupon listener
 * callbacks. Back key, system back, toolbar icon and a sideways swipe each step back through web
 * history before popping the fragment. The shared activity view model carries the cart badge count
 * and the coupon badge flag across screens.
 */
package com.seldedex.ma2.view.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.view.ContentDetailActivity
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponRouter
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.databinding.FragmentWebviewLayoutBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.activity.RestPasswordActivity
import com.seldedex.ma2.view.fragment.searchScreen.CallBackListener
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.WebviewViewmodel

import kotlin.math.abs

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements CouponListResponseListener so that the coupon lookup started in checkDeepLink, which
 * passes this fragment to Utils.getInfoCoupon, reports back through onSuccess, onFailure and
 * onApiProcessFailure.
 */
class FragmentWebview : BaseFragment<FragmentWebviewLayoutBinding>(),
    NautilusCoupon.CouponListResponseListener {

    /**
     * Scoped to this fragment, so each web screen gets its own instance; lazy, so it is created on
     * first use in init, a page callback or onResume.
     */
    val mViewModel by lazy { ViewModelProvider(this).get(WebviewViewmodel::class.java) }

    /**
     * Scoped to the host activity, so the cart count observed here and the coupon badge and filter
     * values set here are seen by other screens.
     */
    val mShareViewModel: ShareViewModel by activityViewModels()

    /**
     * Assigned in onAttach and cleared in onDetach; only called when leaving a shop page.
     */
    var callBackListener: CallBackListener? = null
    /**
     * Kept so showDialogEmptyCoupon can check whether its last dialog is still showing and open at
     * most one at a time.
     */
    var dialogError: Dialog? = null

    /**
     * Set to the last path segment of a coupon deep link; holds "-1" until a coupon link is
     * parsed.
     */
    var mIdCoupon = "-1"
    /**
     * Counts coupon lookups in a row that came back empty; reset to 0 for each new coupon link and
     * on any non-empty result.
     */
    var coupounCount = 0
    /**
     * Set to 1 when a cart page starts, raised on later page starts while positive and lowered by
     * each back action; the cart icon reappears only when a non-cart page starts while it is 0 or
     * below.
     */
    var count = 0
    var isSwipe = false
    var isDetailProductScreen = false
    var directUrl: String = ""
    var haveToolbar = true;
    var isNeedSSO = true;
    var isShowShop = false;
    var isBadge = false
    /**
     * Read with toString, so a missing argument becomes the text "null"; every toInt on it sits in
     * a try block, so a non-numeric value just skips the takeout check.
     */
    var takeoutId = ""
    var accessKey = ""
    /**
     * arguments?.getInt gives 0 when the key is absent, so this is null only when there are no
     * arguments at all.
     */
    var tmpl: Int? = null
    /**
     * Reset in onResume and set at the end of every onPageFinished, so the reset-password text
     * check needs a second finished load after resuming.
     */
    var isForgotPasswordSuccess = false

    /**
     * Pins the font scale to 1 and rewrites densityDpi on the activity's base context, which
     * affects more than this fragment. It acts only when densityDpi differs from xdpi and the font
     * scale is not already 1. The new density is the average of xdpi and the display's ydpi,
     * divided by 20, rounded up, times 20. Example: xdpi 400 and ydpi 410 give 405, then 20.25,
     * then 21, so densityDpi becomes 420.
     */
    private fun handleDisableZoomScreen() {
        var myConfiguration = this.resources.configuration;
        var metrics2 = this.resources.displayMetrics;
        if (myConfiguration.densityDpi != metrics2.xdpi.toInt() && myConfiguration.fontScale != 1.0f) {
            val metrics = DisplayMetrics()
            myConfiguration.fontScale = 1.0f;
            this.requireActivity().windowManager.defaultDisplay.getMetrics(metrics);
            var logicalDensity = Math.ceil(((this.resources.displayMetrics.xdpi.toInt() + metrics.ydpi) / 2 / 20.0F).toDouble())
            myConfiguration.densityDpi = (logicalDensity * 20.0f).toInt();
            this.requireActivity().baseContext.resources.updateConfiguration(myConfiguration, metrics);
        }
    }

    /**
     * Copies the arguments into the fields that init and onResume branch on; the defaults here
     * match those in newInstance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ADJUST_RESIZE shrinks the window above the keyboard so focused form fields in the page
        // stay visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // toString on a missing value yields "null" rather than an empty string.
        directUrl = arguments?.getString("directUrl").toString()
        haveToolbar = arguments?.getBoolean("haveToolbar", true) ?: true
        isNeedSSO = arguments?.getBoolean("isNeedSSO", true) ?: true
        isShowShop = arguments?.getBoolean("isShowShop", false) ?: false
        isBadge = arguments?.getBoolean("isBadge", false) ?: false
        isSwipe = arguments?.getBoolean("isSwipe", false) ?: false
        isDetailProductScreen = arguments?.getBoolean("isDetailProductScreen", false) ?: false
        takeoutId = arguments?.getString("takeoutId").toString()
        accessKey = arguments?.getString("accessKey").toString()
        tmpl = arguments?.getInt("tmpl")

        // Runs in onCreate, before onCreateView inflates the layout, so the view is built with the
        // changed configuration.
        handleDisableZoomScreen()

    }

    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentWebviewLayoutBinding {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        return FragmentWebviewLayoutBinding.inflate(inflater, container, false)
    }

    /**
     * An instance method, so a caller needs some FragmentWebview to call it, but it always builds
     * and returns a new one. Each nullable flag is written only when non-null, so passing null
     * leaves the key out and onCreate uses its default; for example isBadge = null reads back as
     * false.
     */
    fun newInstance(
        directUrl: String,
        haveToolbar: Boolean? = true,
        isNeedSSO: Boolean? = true,
        isShowShop: Boolean? = false,
        isBadge: Boolean? = false,
        takeoutId: String? = "",
        accessKey: String? = "",
        isSwipe: Boolean? = false,
        tmpl: Int? = null,
        isDetailProductScreen: Boolean? = false
    ): FragmentWebview {
        val fragment = FragmentWebview()
        val args = Bundle()
        // URLs beginning with the hard-coded staging prefix are rebased onto the web base URL
        // constant; any other URL is stored unchanged.
        args.putString(
            "directUrl",
            if (directUrl.startsWith("https://staging.example")) directUrl.replace(
                "https://staging.example/",
                Constrans.URL_AOKI_WEB
            ) else directUrl
        )
        haveToolbar?.let { args.putBoolean("haveToolbar", it) }
        isNeedSSO?.let { args.putBoolean("isNeedSSO", it) }
        isShowShop?.let { args.putBoolean("isShowShop", it) }
        isBadge?.let { args.putBoolean("isBadge", it) }
        isSwipe?.let { args.putBoolean("isSwipe", it) }
        isDetailProductScreen?.let { args.putBoolean("isDetailProductScreen", it) }
        tmpl?.let { args.putInt("tmpl", it) }
        // Written even when null, which onCreate then turns into the text "null".
        args.putString("takeoutId", takeoutId)
        args.putString("accessKey", accessKey)
        fragment.arguments = args
        return fragment
    }

    /**
     * Called from the JavaScript bridge, whose methods run off the main thread, so the back-stack
     * pop is posted to the UI thread.
     */
    fun myBack() {
        requireActivity().runOnUiThread {
            parentFragmentManager.popBackStackImmediate()
            // Every exit path in this class pairs the pop with this call.
            deleteScreenInListSave("ProductDetail")
        }
    }

    /**
     * Only wires up views, callbacks and WebView settings; the first page load happens later, in
     * onResume.
     */
    override fun init() {

        // Records a recommendation hit keyed on the last path segment, an underscore and the
        // color-code parameter. Example: path ending in /123 with color code 45 gives "123_45".
        // Nothing is sent when tmpl is null.
        if (directUrl.contains(Constrans.COLOR_CODE)) {
            val uri = Uri.parse(directUrl)
            uri?.let {
                tmpl?.let {
                    mViewModel.setCtrRecommend(
                        (uri.lastPathSegment + "_" + uri.getQueryParameter(
                            Constrans.COLOR_CODE
                        )), it
                    )
                }
            }
        }

        //hide cart
        if (directUrl.isNotBlank()) {
            // Overrides the isShowShop argument whenever a URL is present, so that argument only
            // counts when the URL is blank.
            isShowShop = directUrl.contains("shop/item/")
        }

        if (isShowShop) {
            setUpToolbar(
                binding.mtWebview,
                isBack = false,
                showLogo = false,
                icNavifation = R.drawable.ico_menu,
                menuHeader = R.menu.header_menu
            )
            // The !! requires the menu item to have an action view; the push icon is hidden on
            // this screen.
            val actionViewPush = binding.mtWebview.menu.findItem(R.id.i_menu_push).actionView!!


            val actionViewCard = binding.mtWebview.menu.findItem(R.id.i_menu_cart).actionView!!
            val cvBadge = actionViewCard.findViewById<MaterialCardView>(R.id.mcv_badge)
            val tvNumberBadge = actionViewCard.findViewById<TextView>(R.id.tv_number_badge)

            actionViewPush.visibility = View.GONE

            // Badge rule: 0 hides it, above 99 shows "99", anything else shows the number.
            // Example: 120 shows "99" and 5 shows "5".
            mShareViewModel.selectedItem.observe(viewLifecycleOwner, Observer {

                if (it == 0) {
                    cvBadge.visibility = View.GONE
                } else if (it > 99) {
                    tvNumberBadge.text = "99"
                    cvBadge.visibility = View.VISIBLE
                } else {
                    cvBadge.visibility = View.VISIBLE
                    tvNumberBadge.text = it.toString()
                }
            })

            // Same menu item as actionViewCard, looked up again for its click target.
            val actionViewCart = binding.mtWebview.menu.findItem(R.id.i_menu_cart).actionView!!

            // Loads the cart in this WebView and sets directUrl to the cart URL, which makes
            // onResume return early instead of reloading over it.
            actionViewCart.findViewById<ConstraintLayout>(R.id.ll_cart).setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapCart()
                directUrl = Constrans.URL_AOKI_APP_CART
                val bundle = Bundle()
                binding.webview.saveState(bundle)
                binding.webview.restoreState(bundle)
                binding.webview.loadUrl(Constrans.URL_AOKI_APP_CART)
            }
        }

        // Held outside the listener so the DOWN and UP events of one gesture share it.
        var x1 = 0f
        //add on touch listener for swipe to back
        binding.webview.setOnTouchListener(View.OnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    x1 = event.x
                }
                MotionEvent.ACTION_UP -> {
                    val deltaX = (event.x - x1)
                    // Only a rightward drag of more than 200 px counts, and only when isSwipe is
                    // set. Example: down at x 50 and up at x 300 gives 250, so it goes back.
                    // Returning false still lets the WebView handle the touch.
                    if (abs(deltaX) > 200.0f) {
                        if (deltaX > 0 && isSwipe) {
                            if (binding.webview.canGoBack()) {
                                binding.webview.goBack()
                            } else {
                                parentFragmentManager.popBackStackImmediate()
                                deleteScreenInListSave("ProductDetail")
                            }
                        }
                    }
                }
            }
            false
        })

        binding.webview.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // 100 is never pushed; onPageFinished resets the bar to 0 and hides it.
                if (newProgress < 100) {
                    try {
                        binding.lprWebview.setProgress(newProgress);
                    } catch (e: Exception) {
                    }
                }
            }

            // Both conditions must hold: the app-level permission check passes and the origin host
            // equals one of the listed hosts, ignoring case. A request with no origin host never
            // matches, so it is denied.
            override fun onPermissionRequest(request: PermissionRequest?) {
                // Only the app's own site and the chat site are granted what they request.
                val trusted = listOf(Constrans.URL_AOKI_WEB, "https://chat.example")
                    .mapNotNull { Uri.parse(it).host }
                    .any { it.equals(request?.origin?.host, ignoreCase = true) }
                if (Utils.isPermissionGranted(requireContext()) && trusted) {
                    request?.grant(request.resources)
                } else {
                    request?.deny()
                }
            }
        }

        binding.webview.webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(
                view: WebView?, request: WebResourceRequest?
            ): Boolean {
                // A URL containing any LIST_BASE_URL_LINE entry goes to an external ACTION_VIEW
                // intent, and returning true stops the WebView from loading it.
                if (Constrans.LIST_BASE_URL_LINE.any { request?.url?.toString()?.contains(it) == true }) {
                    val intent = Intent(
                        Intent.ACTION_VIEW, if (request != null) request.url else null
                    )
                    startActivity(intent)
                    return true
                }

                // A URL that checkCouponDeepLink claims is also kept out of the WebView.
                if (checkCouponDeepLink(request?.url)) return true

                // The cart path only updates directUrl; returning false still lets the WebView
                // load it.
                if (request?.url?.path == "/shop/cart") {
                    directUrl = Constrans.URL_AOKI_APP_CART
                }
                return false
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?, handler: HttpAuthHandler, host: String?, realm: String?
            ) {
                // Only credentials the web view has stored for this host and realm are sent.
                val stored = view?.getHttpAuthUsernamePassword(host, realm)
                // Stored credentials are sent only when the host equals the host of the web base
                // URL; stored[0] is the user name and stored[1] the password. Any other case falls
                // to the default handler, which cancels the request.
                if (host != null && stored != null && host == Uri.parse(Constrans.URL_AOKI_WEB).host) {
                    handler.proceed(stored[0], stored[1])
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)

                if (url != null) {
                    // The takeout check runs only on badge screens, for logged-in users, on pages
                    // whose URL carries the takeout id marker.
                    if (isBadge && PreferenceUtils.isLogin) {
                        if (url.contains("shop/takeout?takeoutId")) {
                            try {
                                mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                            } catch (ex: Exception) {
                            }
                        }
                    }
                }

                // Clears the title so the previous page's title is not shown while loading. On a
                // cart page the cart icon is hidden and count starts at 1.
                try {
                    binding.mtWebview.title = ""
                    binding.lprWebview.visibility = View.VISIBLE
                    if (url.toString().contains("shop/cart")) {
                        val actionViewCart =
                            binding.mtWebview.menu.findItem(R.id.i_menu_cart).actionView!!
                        actionViewCart.visibility = View.GONE
                        count = 1
                    } else {
                        if (count <= 0) {
                            val actionViewCart =
                                binding.mtWebview.menu.findItem(R.id.i_menu_cart).actionView!!
                            actionViewCart.visibility = View.VISIBLE
                        } else {
                            count++
                        }
                    }

                } catch (e: Exception) {
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                try {
                    // evaluateJavascript returns the text as a JSON string, so the contains test
                    // still matches through the added quotes. Trace: after onResume the flag is
                    // false, the first finished load of the reset page skips this check and sets
                    // the flag, and the next finished load of that page runs the check.
                    if (url == Constrans.URL_RESET_PASS_WORD && isForgotPasswordSuccess) {
                        isForgotPasswordSuccess = false
                        view?.evaluateJavascript(
                            "document.querySelector('.member--common-leadtext p').textContent;",
                            ValueCallback { value ->
                                if (value.contains(binding.webview.context.getString(R.string.response_success_reset_password))) {
                                    AnalyticsUtil.getInstance()
                                        .logEventScreenForgottenPasswordSuccess()
                                }
                            })
                    }
                        // The chat site gets a fixed title; other pages use the document title
                        // unless it is about:blank or looks like a URL, in which case the title is
                        // left blank.
                        binding.lprWebview.progress = 0
                        if (URLUtil.isValidUrl(url)) {
                            if (url?.contains("https://chat.example") == true) {
                                binding.mtWebview.title = "Acmeチャットサポート"
                            } else {
                                if (view?.title?.contains("about:blank") != true &&
                                    view?.title?.contains("https://") != true
                                ) {
                                    binding.mtWebview.title = view?.title
                                } else {
                                    binding.mtWebview.title = ""
                                }
                            }
                        }

                        isForgotPasswordSuccess = true
                        binding.lprWebview.visibility = View.GONE
                } catch (e: Exception) {
                }
            }

            // Every resource the page requests is scanned, not just top-level navigations, so a
            // deep link fetched by a script or frame also opens a native screen; the boolean
            // result is not used here.
            override fun onLoadResource(view: WebView?, url: String) {
                if (url.contains(Constrans.URL_PREFIX_DEEP_LINK)) {
                    checkDeepLink(url)
                }
            }
        }
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webview.settings.databaseEnabled = true
        binding.webview.settings.allowContentAccess = true;
        binding.webview.settings.allowFileAccess = true
        binding.webview.settings.mediaPlaybackRequiresUserGesture = false
        // A fixed app marker is appended to the default user agent so the web server can tell
        // these requests apart from a plain browser.
        binding.webview.settings.userAgentString =
            binding.webview.settings.userAgentString + " Acme-app/3.0.0"


        // Page scripts reach the bridge as window.androidApp; it keeps a reference to this
        // fragment for myBack.
        binding.webview.addJavascriptInterface(
            WebViewJavaScriptInterface(requireContext(), this), "androidApp"
        )

        // Back steps one page back in history; if the WebView then reports no more history, the
        // fragment is popped too, and the host is notified first on shop pages. With no history at
        // all it pops and returns false.
        binding.webview.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val webView = v as WebView
                    when (keyCode) {
                        KeyEvent.KEYCODE_BACK -> {
                            count--
                            if (webView.canGoBack()) {
                                webView.goBack()
                                if (!webView.canGoBack()) {
                                    if (isShowShop) callBackListener?.onCallBack()
                                    parentFragmentManager.popBackStackImmediate()
                                    deleteScreenInListSave("ProductDetail")
                                }
                                return true
                            } else {
                                parentFragmentManager.popBackStackImmediate()
                                deleteScreenInListSave("ProductDetail")
                            }
                        }
                    }
                }
                return false
            }
        })

        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed. It follows the key listener's rules and also runs the takeout
        // check before closing.
        activity?.onBackPressedDispatcher?.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        count--
                        if (binding.webview.canGoBack()) {
                            binding.webview.goBack()
                            if (!binding.webview.canGoBack()) {
                                if (isBadge && PreferenceUtils.isLogin) {
                                    try {
                                        mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                                    } catch (ex: Exception) {
                                    }
                                }
                                if (isShowShop) callBackListener?.onCallBack()
                                parentFragmentManager.popBackStackImmediate()
                                deleteScreenInListSave("ProductDetail")
                            }
                        } else {
                            parentFragmentManager.popBackStackImmediate()
                            deleteScreenInListSave("ProductDetail")
                        }
                    } catch (ex: java.lang.Exception) {

                    }
                }
            })

        binding.apply {
            if (haveToolbar) {
                mtWebview.visibility = View.VISIBLE
            } else {
                mtWebview.visibility = View.GONE
            }

            // The icon steps back through history only on product detail screens; anywhere else it
            // always closes the fragment, after the takeout check and the shop callback.
            mtWebview.setNavigationOnClickListener {
                if (binding.webview.canGoBack() && isDetailProductScreen) {
                    count--
                    binding.webview.goBack()
                } else {
                    if (isBadge && PreferenceUtils.isLogin) {
                        try {
                            mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                        } catch (ex: Exception) {
                        }
                    }
                    if (isShowShop) callBackListener?.onCallBack()
                    parentFragmentManager.popBackStackImmediate()
                    deleteScreenInListSave("ProductDetail")
                }
            }
        }

        (requireActivity() as MainActivity).showBottomNavigation()

    }

    /**
     * The cast throws if the host does not implement CallBackListener, so every host activity must
     * implement it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callBackListener = context as CallBackListener
    }

    override fun onDetach() {
        super.onDetach()
        callBackListener = null
    }

    /**
     * If the static ScanFragment instance is still added, its onResume is called directly once
     * this view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (ScanFragment.mFragment?.isAdded == true) {
                ScanFragment.mFragment!!.onResume()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Resets the shared filter to NONE with empty text so other screens do not keep this screen's
     * filter.
     */
    override fun onDestroy() {
        super.onDestroy()
        mShareViewModel.selectItemFilter(
            ShareViewModel.FilterFragment
                ("", ShareViewModel.FilterFragmentWebView.NONE)
        )
    }

    /**
     * Loading happens here, so each resume reloads the page unless directUrl is the cart.
     * Logged-in users on SSO screens get the page through the view model flow: "FAIL SSO" closes
     * the screen, a valid URL is loaded, and anything else is treated as HTML with cookies set and
     * the web base URL as base.
     */
    override fun onResume() {
        super.onResume()
        isForgotPasswordSuccess = false
        if (directUrl == Constrans.URL_RESET_PASS_WORD)  AnalyticsUtil.getInstance()
            .logEventScreenForgottenPassword()

        if (Utils.isHaveInternet(requireContext())) {

            // After the cart was opened in place, returning to the screen leaves it showing.
            if (directUrl == Constrans.URL_AOKI_APP_CART) return

            if (PreferenceUtils.isLogin && isNeedSSO) {
                mViewModel.url.onEach {
                    binding.webview.run {
                        when {
                            TextUtils.equals(it, "FAIL SSO") -> {
                                parentFragmentManager.popBackStackImmediate()
                                deleteScreenInListSave("ProductDetail")
                            }
                            URLUtil.isValidUrl(it) -> loadUrl(it)
                            else -> {
                                setCookieWebView(binding.webview)
                                loadDataWithBaseURL(
                                    Constrans.URL_AOKI_WEB, it, "text/html; charset=utf-8", "UTF-8", ""
                                )
                            }
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)
                // Requested only after the collector is attached, so the emitted URL or HTML is
                // received.
                mViewModel.getURL(directUrl)
            } else {
                binding.webview.loadUrl(directUrl)
            }
        } else {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
        }
    }

    fun setCookieWebView(webview: WebView) {
        CookieManager.getInstance().apply {
            acceptCookie()
            val values = PreferenceUtils.getCookieWebview().split("@@")
            values.forEach {
                val temp = it.split(";")
                temp.forEach {
                    setCookie(Constrans.URL_AOKI_WEB, it)
                }
            }
            setAcceptThirdPartyCookies(webview, true)
        }
    }

    /**
     * Returns true when a native screen was opened or a coupon lookup started. Fixed paths are
     * matched exactly first; otherwise the content, coupon and reset checks are separate substring
     * tests, so more than one can fire for one path.
     */
    fun checkDeepLink(url: String): Boolean {
        var isContents = false
        val uri = Uri.parse(url)
        if (uri != null) {
            uri.authority
            val path = uri.path
            uri.scheme

            uri.queryParameterNames

            //redirect to Home Screen.
            if (path == Constrans.HOME_DEEP_LINK || path == Constrans.OPEN_HOME_DEEP_LINK) {
                var intent = MainActivity.createIntent(requireActivity())
                intent.data = uri
                startActivity(Intent(intent))
                isContents = true
            } else if (path == Constrans.COUPON_DEEP_LINK) {
                mShareViewModel.visibleCouponBadge(false)
                startActivity(
                    Intent(CommonCouponListPagerActivity.createIntent(requireActivity()))
                )
                isContents = true
            } else if (path == Constrans.MYPAGE_DEEP_LINK || path == Constrans.NEW_DEEP_LINK
                || path == Constrans.FAVORITE_ITEM_DEEP_LINK || path == Constrans.WEBVIEW_DEEP_LINK
            ) {
                var intent = MainActivity.createIntent(requireActivity()).setData(uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent)
                isContents = true
            } else if (path == Constrans.FAVORITE_COORDINATION_DEEP_LINK || path == Constrans.FAVORITE_STAFF_DEEP_LINK ||
                path == Constrans.FAVORITE_STORE_DEEP_LINK
            ) {
                var intent = MainActivity.createIntent(requireActivity()).setData(uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent)
                isContents = true
            } else {
                // Contents Screen / Coupon Screen
                if (path.toString().indexOf(Constrans.NEW_DEEP_LINK) >= 0) {
                    var Id = path.toString()
                        .substring(path.toString().lastIndexOf("/") + 1, path.toString().length)
                    if (Id.isNotEmpty()) {
                        try {
                            startActivity(
                                ContentDetailActivity.createIntent(
                                    requireActivity(), Id.toInt(), ContentType.COMMON
                                )
                            )
                        } catch (ex: java.lang.Exception) {
                        }
                    }
                }
                // Resets the empty-result counter for this coupon; the lookup result arrives later
                // in onSuccess, onFailure or onApiProcessFailure, and a non-numeric id starts no
                // lookup.
                if (path.toString().indexOf(Constrans.COUPON_DEEP_LINK) >= 0) {
                    coupounCount = 0
                    mIdCoupon = path.toString()
                        .substring(path.toString().lastIndexOf("/") + 1, path.toString().length)
                    if (mIdCoupon.isNotEmpty()) {
                        try {
                            Utils.getInfoCoupon(mIdCoupon.toInt(), this)
                            isContents = true
                        } catch (ex: java.lang.Exception) {
                        }
                    }
                }
                // Hands the whole URI to RestPasswordActivity in a new task with CLEAR_TOP.
                if (path.toString().indexOf(Constrans.RESET_PASS_DEEP_LINK) >= 0) {

                    var intent = Intent(requireActivity(), RestPasswordActivity::class.java)
                    intent.setData(uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent)

                    isContents = true
                }
            }
        }
        return isContents
    }

    /**
     * The API error and the exception failure paths behave the same: show the dialog and step the
     * WebView back.
     */
    override fun onApiProcessFailure(error: CouponApiError) {
        showDialogEmptyCoupon()
        binding.webview.goBack()
    }

    override fun onFailure(exception: Exception) {
        showDialogEmptyCoupon()
        binding.webview.goBack()
    }

    /**
     * A non-empty result opens the first coupon's detail screen, or nothing if its couponType is
     * null. An empty result raises the counter and the dialog shows only when it reaches exactly
     * 3, so three empty results in a row show it once and a fourth does not.
     */
    override fun onSuccess(result: List<Coupon>) {
        if (result.size > 0) {
            coupounCount = 0
            mShareViewModel.visibleCouponBadge(false)
            val intent = result[0].couponType?.let {
                NautilusCouponRouter().routeCouponDetail(
                    requireContext(),
                    CouponDetailNavParams.createBundle(
                        result[0].couponId, result[0].exchangeId, it
                    )
                )
            }
            intent?.let { startActivity(it) }
        } else {
            coupounCount += 1
            if (coupounCount == 3) showDialogEmptyCoupon()
        }
    }

    /**
     * A new dialog opens only when there is none or the last one was dismissed; its button clears
     * the coupon badge and opens the coupon list.
     */
    fun showDialogEmptyCoupon() {
        if (dialogError == null || dialogError?.isShowing == false) {
            dialogError = DialogUtils.showOkDialog(requireActivity(),
                "クーポンが見つかりません",
                "OK",
                DialogInterface.OnClickListener { dialog, _ ->
                    mShareViewModel.visibleCouponBadge(false)
                    val intent =
                        Intent(CommonCouponListPagerActivity.createIntent(requireActivity()))
                    startActivity(intent)
                    dialog?.dismiss()
                })
        }
    }

    class WebViewJavaScriptInterface(
        private val context: Context,

        private var fragmentWebview: FragmentWebview
        ) {

        /**
         * Closes this screen through myBack, which moves the work to the UI thread.
         */
        @JavascriptInterface
        fun onCancelWithdrawal() {
            fragmentWebview.myBack()
        }

        @JavascriptInterface
        fun ga() {
        }
    }
}
