/*
 * Hosts one in-app web page with an optional toolbar, a cart badge, swipe-back and single sign-on
 * loading. newInstance packs the options into a Bundle, and onCreate copies them into fields and
 * fixes the font scale. init then wires the toolbar, touch handling, both web clients, settings,
 * the JavaScript bridge and back handling. onResume loads directUrl, either directly or through
 * the WebviewViewmodel URL flow when the user is logged in and SSO is needed. URLs seen while
 * loading are routed to native screens by checkDeepLink. Coupon lookups report back through the
 * listener methods, which open the coupon detail or show an error dialog.
 */
package com.seldedex.ma2.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.JavascriptInterface
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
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
import kotlin.math.ceil

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements the coupon list listener so that Utils.getInfoCoupon can report its results straight
 * back to this fragment.
 */
class FragmentWebViewLawPrice :
    BaseFragment<FragmentWebviewLayoutBinding>(), NautilusCoupon.CouponListResponseListener {
    /**
     * Set in onAttach from the host activity and cleared in onDetach, so it is non-null only while
     * the fragment is attached.
     */
    var callBackListener: CallBackListener? = null
    /**
     * Scoped to this fragment, so each web page screen gets its own URL flow and checks.
     */
    val mViewModel by lazy {
        ViewModelProvider(this).get(WebviewViewmodel::class.java)
    }
    /**
     * Scoped to the activity, so the cart count, coupon badge and filter state are shared with
     * other screens and outlive this fragment.
     */
    val mShareViewModel: ShareViewModel by activityViewModels()
    /**
     * Counts pages started since the cart page was shown. While it is above zero, onPageStarted
     * keeps the cart icon hidden.
     */
    var count = 0
    /**
     * Armed by onPageFinished and reset by onResume. It lets the reset-password success check run
     * only on a later load of that page, not on the first one.
     */
    var isForgotPasswordSuccess = false
    /**
     * Coupon id taken from the last path segment of a coupon deep link before it is parsed as an
     * Int.
     */
    var mIdCoupon: String = "-1"
    var directUrl: String = ""
    var isShowShop: Boolean = false
    var haveToolbar: Boolean = true
    var isNeedSSO: Boolean = true
    var isBadge: Boolean = false
    var takeoutId: String = ""
    var accessKey: String = ""
    var tmpl: Int? = null
    /**
     * When true, a right swipe longer than 200 px goes back in the web view or pops the fragment.
     */
    var isSwipe: Boolean = false

    /**
     * Builds a new fragment with its arguments. The instance this is called on is not changed. A
     * null flag is left out of the Bundle, so onCreate falls back to its default for that key.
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
        tmpl: Int? = null
    ): FragmentWebViewLawPrice {
        val fragment = FragmentWebViewLawPrice()
        val b = Bundle()
        var tmp = directUrl
        // A URL with the fixed staging prefix is moved onto Constrans.URL_AOKI_WEB, keeping the
        // rest of the path.
        if (directUrl.startsWith("https://staging.example")) {
            tmp =
                directUrl.replace("https://staging.example/", Constrans.URL_AOKI_WEB)
        }
        b.putString("directUrl", tmp)
        if (haveToolbar != null) {
            b.putBoolean("haveToolbar", haveToolbar)
        }
        if (isNeedSSO != null) {
            b.putBoolean("isNeedSSO", isNeedSSO)
        }
        if (isShowShop != null) {
            b.putBoolean("isShowShop", isShowShop)
        }
        if (isBadge != null) {
            b.putBoolean("isBadge", isBadge)
        }
        if (isSwipe != null) {
            b.putBoolean("isSwipe", isSwipe)
        }
        if (tmpl != null) {
            b.putInt("tmpl", tmpl)
        }
        // takeoutId and accessKey are stored even when null. onCreate then turns a missing value
        // into the text "null", which later fails toInt and is caught.
        b.putString("takeoutId", takeoutId)
        b.putString("accessKey", accessKey)
        fragment.arguments = b
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The default values here match the field defaults, so the fragment behaves the same with
        // or without arguments.
        directUrl = arguments?.getString("directUrl").toString()
        haveToolbar = arguments?.getBoolean("haveToolbar", true) ?: true
        isNeedSSO = arguments?.getBoolean("isNeedSSO", true) ?: true
        isShowShop = arguments?.getBoolean("isShowShop", false) ?: false
        isBadge = arguments?.getBoolean("isBadge", false) ?: false
        isSwipe = arguments?.getBoolean("isSwipe", false) ?: false
        takeoutId = arguments?.getString("takeoutId").toString()
        accessKey = arguments?.getString("accessKey").toString()
        // getInt gives 0 when the key is absent, so tmpl is null only when there are no arguments
        // at all.
        tmpl = arguments?.getInt("tmpl")
        // Runs in onCreate, after the fragment is attached, because it needs requireActivity for
        // the display metrics.
        handleDisableZoomScreen()
    }

    /**
     * Kept so showDialogEmptyCoupon can tell whether its dialog is still on screen and avoid
     * stacking a second one.
     */
    var dialogError: Dialog? = null
    override fun inflateViewBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentWebviewLayoutBinding = FragmentWebviewLayoutBinding.inflate(inflater, container, false)

    /**
     * Counts empty coupon results in a row. checkDeepLink resets it before each lookup, and
     * onSuccess shows the dialog when it reaches 3.
     */
    var coupounCount: Int = 0
    /**
     * Holds the collector of mViewModel.url so that each onResume can cancel the previous one
     * before starting a new one.
     */
    private var urlJob: Job? = null

    @SuppressLint("SetTextI18n")
    override fun init() {
        // For a URL carrying the color code parameter, the key passed on is the last path segment,
        // an underscore and the parameter value. For example, segment "123" with value "05" gives
        // "123_05". The key is sent only when tmpl is set.
        if (directUrl.contains(Constrans.COLOR_CODE)) {
            val uri = Uri.parse(directUrl)
            uri?.let { parsedUri ->
                tmpl?.let { template ->
                    mViewModel.setCtrRecommend(parsedUri.lastPathSegment + "_" + parsedUri.getQueryParameter(Constrans.COLOR_CODE), template)
                }
            }
        }
        // Overrides the isShowShop argument: any non-blank URL shows the shop toolbar only when it
        // contains "shop/item/".
        if (directUrl.isNotBlank())
            isShowShop = directUrl.contains("shop/item/")

        if (isShowShop) {
            // The menu must be inflated by setUpToolbar before the findItem calls below. The
            // action views are unwrapped with !!, so the header menu has to provide them.
            setUpToolbar(binding.mtWebview,
                isBack = false,
                showLogo = false,
                icNavifation = R.drawable.ico_menu,
                menuHeader = R.menu.header_menu)
            val itemPush = binding.mtWebview.menu.findItem(R.id.i_menu_push).actionView!!
            itemPush.visibility = View.GONE
            val menuItem = binding.mtWebview.menu.findItem(R.id.i_menu_cart)
            val cartView = menuItem.actionView!!
            val viewCardBadgeBinding = cartView.findViewById<MaterialCardView>(R.id.mcv_badge)
            val viewNuberBadgeBinding = cartView.findViewById<TextView>(R.id.tv_number_badge)

            // The badge shows the shared cart count. Zero hides it, and counts above 99 are capped
            // in the text. For example, 150 shows "99" and 7 shows "7".
            mShareViewModel.selectedItem.observe(viewLifecycleOwner) {
                if (it == 0) {
                    viewCardBadgeBinding.visibility = View.GONE
                } else {
                    when {
                        it > 99 -> {
                            viewCardBadgeBinding.run {
                                visibility = View.VISIBLE
                                viewNuberBadgeBinding.text = "99"
                            }
                        }
                        else -> {
                            viewCardBadgeBinding.run {
                                visibility = View.VISIBLE
                                viewNuberBadgeBinding.text = it.toString()
                            }
                        }
                    }
                }
            }

            // Tapping the cart logs an event, loads the cart page in place and sets directUrl to
            // the cart URL. That stops onResume from reloading the original page through SSO.
            val actionViewCart: View = binding.mtWebview.menu.findItem(R.id.i_menu_cart).actionView!!
            actionViewCart.findViewById<ConstraintLayout>(R.id.ll_cart).setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapCart()
                directUrl = Constrans.URL_AOKI_APP_CART
                val bundle = Bundle()
                binding.webview.saveState(bundle)
                binding.webview.restoreState(bundle)
                binding.webview.loadUrl(Constrans.URL_AOKI_APP_CART)
            }
        }

        val mainWebView = binding.webview

        // A horizontal swipe to the right goes back when swiping is enabled
        binding.webview.setOnTouchListener(object : View.OnTouchListener {
            // Holds the x position of the last ACTION_DOWN, which is needed to measure the swipe
            // on ACTION_UP.
            private var x1 = 0F
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        x1 = event.x
                    }
                    MotionEvent.ACTION_UP -> {
                        val x2 = event.x
                        // A positive value means the finger moved right. For example, down at 100
                        // and up at 350 gives 250, which passes the 200 px limit.
                        val absDis = x2 - x1
                        if (abs(absDis) > 200 && absDis > 0 && isSwipe) {
                            if (binding.webview.canGoBack()) {
                                binding.webview.goBack()
                            } else {
                                parentFragmentManager.popBackStackImmediate()
                            }
                        }
                    }
                }
                // Returning false leaves the event to the web view, so scrolling and taps still
                // work during a swipe.
                return false
            }
        })

        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The value 100 is not written here; onPageFinished resets the bar to 0 and hides
                // it instead.
                if (newProgress < 100) {
                    try {
                        binding.lprWebview.progress = newProgress
                    } catch (e: Exception) {
                    }
                }
            }

            override fun onPermissionRequest(request: PermissionRequest?) {
                val appHost = Uri.parse(Constrans.URL_AOKI_WEB).host
                // A permission is granted only to an https origin whose host equals the app web
                // host, and only when the app itself already holds the permission. Every other
                // request, including a null origin, is denied.
                if (request != null &&
                    appHost != null &&
                    request.origin?.scheme == "https" &&
                    appHost.equals(request.origin?.host, ignoreCase = true) &&
                    Utils.isPermissionGranted(requireContext())
                ) {
                    request.grant(request.resources)
                } else {
                    request?.deny()
                }
            }
        }

        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A URL containing any entry of LIST_BASE_URL_LINE is opened by an outside app
                // through ACTION_VIEW. Returning true keeps it out of the web view.
                if (Constrans.LIST_BASE_URL_LINE.any {
                        request?.url?.toString()?.contains(it) == true
                    }) {
                    val uri = request?.url
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                    return true
                }

                // Loading stops when checkCouponDeepLink reports that it handled the URL.
                if (checkCouponDeepLink(request?.url)) return true
                // Reaching the cart path inside the page sets directUrl to the cart URL, so that
                // the next onResume skips reloading.
                if (request?.url?.path == "/shop/cart") {
                    directUrl = Constrans.URL_AOKI_APP_CART
                }

                // Returning false lets the web view load everything else itself.
                return false
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler,
                host: String?,
                realm: String?
            ) {
                val appHost = Uri.parse(Constrans.URL_AOKI_WEB).host
                // Only credentials the web view has stored for this host and realm are sent.
                val stored = view?.getHttpAuthUsernamePassword(host, realm)
                // Credentials are sent only for the app web host and only when the web view
                // returned a stored username and password pair. Otherwise the request is
                // cancelled.
                if (appHost != null && stored != null && appHost.equals(host, ignoreCase = true)) {
                    handler.proceed(stored[0], stored[1])
                } else {
                    handler.cancel()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // On a takeout page, with the badge on and the user logged in, the takeout id is
                // checked. A takeoutId that is not a number throws in toInt and is skipped.
                if (url != null && isBadge && PreferenceUtils.isLogin) {
                    if (url.contains("shop/takeout?takeoutId")) {
                        try {
                            mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                        } catch (_: Exception) {
                        }
                    }
                }

                try {
                    binding.mtWebview.title = ""
                    binding.lprWebview.visibility = View.VISIBLE
                    // Once the cart page starts, count becomes 1 and the cart icon is hidden. Each
                    // later page only increases count, so the icon stays hidden for as long as
                    // this fragment lives. It shows again only while count is still 0.
                    if (url.toString().contains("shop/cart")) {
                        val actionView =
                            binding.mtWebview.menu.findItem(R.id.i_menu_cart).actionView!!
                        actionView.visibility = View.GONE
                        count = 1
                    } else {
                        if (count <= 0) {
                            val actionView =
                                binding.mtWebview.menu.findItem(R.id.i_menu_cart).actionView!!
                            actionView.visibility = View.VISIBLE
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
                    // The success check runs only when the reset page finishes with the flag armed
                    // by an earlier finished page, which is not true of the first load after
                    // onResume. The flag is cleared first so that one result is checked only once.
                    if (url == Constrans.URL_RESET_PASS_WORD && isForgotPasswordSuccess) {
                        isForgotPasswordSuccess = false
                        // The script result is a JSON-encoded string, so the contains check
                        // matches the success text inside its quotes.
                        view?.evaluateJavascript("document.querySelector('.member--common-leadtext p').textContent;") {
                            if (it.contains(mainWebView.context.getString(R.string.response_success_reset_password))) {
                                AnalyticsUtil.getInstance()
                                    .logEventScreenForgottenPasswordSuccess()
                            }
                        }
                    }
                    binding.lprWebview.progress = 0
                    if (URLUtil.isValidUrl(url)) {
                        // A title that is just "about:blank" or a URL is replaced by an empty
                        // toolbar title. The title is set only for valid URLs.
                        if (view?.title != null && (view.title!!.contains("about:blank") || view.title!!.contains(
                                "https://"
                            ))
                        ) {
                            binding.mtWebview.title = ""
                        } else {
                            binding.mtWebview.title = view?.title
                        }
                    }
                    // Arms the reset-password check for the next page that finishes.
                    isForgotPasswordSuccess = true

                    binding.lprWebview.visibility = View.GONE
                } catch (e: Exception) {

                }
            }

            override fun onLoadResource(view: WebView?, url: String) {
                // Any resource URL carrying the deep link prefix is routed by checkDeepLink. Its
                // return value is ignored here, so the resource still loads.
                if (url.contains(Constrans.URL_PREFIX_DEEP_LINK)) {
                    checkDeepLink(url)
                }
            }
        }

        // JavaScript and DOM storage are turned on because the page calls the androidApp bridge
        // below and the SSO HTML is loaded as page data.
        binding.webview.settings.apply {
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            cacheMode = WebSettings.LOAD_DEFAULT
            databaseEnabled = true
            allowContentAccess = true
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
            // Appends a fixed app token to the default user agent rather than replacing it.
            userAgentString = userAgentString + " Store-app/3.0.0"
        }

        // Exposes the bridge to page scripts as window.androidApp. Its methods run on a web view
        // thread, not the main thread.
        binding.webview.addJavascriptInterface(
            WebViewJavaScriptInterface(
                requireContext(), this
            ), "androidApp"
        )

        // Registered with this fragment as lifecycle owner, so it handles back presses only while
        // the fragment is started. Back first goes through the web history and pops the fragment
        // only when there is none left.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    binding.run {
                        if (webview.canGoBack()) {
                            webview.goBack()
                        } else {
                            parentFragmentManager.popBackStackImmediate()
                        }
                    }
                }
            })

        if (haveToolbar) {
            binding.mtWebview.run {
                visibility = View.VISIBLE
            }
        } else {
            binding.mtWebview.run {
                visibility = View.GONE
            }
        }

        // The navigation icon rechecks the takeout id when the badge is on and the user is logged
        // in. It notifies the host for shop pages and then always pops the fragment.
        binding.mtWebview.setNavigationOnClickListener {
            if (isBadge && PreferenceUtils.isLogin) {
                try {
                    mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                } catch (_: Exception) {
                }
            }

            if (isShowShop) {
                callBackListener?.onCallBack()
            }
            parentFragmentManager.popBackStackImmediate()
        }

        (requireActivity() as MainActivity).showBottomNavigation()
    }



    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement CallBackListener, otherwise this cast throws.
        callBackListener = context as CallBackListener?
    }

    override fun onDetach() {
        super.onDetach()
        callBackListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // When the static scan fragment is still added, it is resumed by hand as this view
            // goes away. Any error is ignored.
            if (ScanFragment.mFragment != null && ScanFragment.mFragment!!.isAdded) {
                ScanFragment.mFragment!!.onResume()
            }
        } catch (_: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared filter to NONE, because the activity-scoped view model would otherwise
        // keep this screen's filter.
        mShareViewModel.selectItemFilter(ShareViewModel.FilterFragment("", ShareViewModel.FilterFragmentWebView.NONE))
    }

    override fun onResume() {
        super.onResume()
        // Disarms the reset-password success check, so the first page finished after resuming
        // cannot log a success.
        isForgotPasswordSuccess = false
        if (directUrl == Constrans.URL_RESET_PASS_WORD) {
            AnalyticsUtil.getInstance().logEventScreenForgottenPassword()
        }
        if (Utils.isHaveInternet(requireContext())) {
            // When directUrl is the cart URL, nothing is loaded here and the page already in the
            // web view stays.
            if (directUrl != Constrans.URL_AOKI_APP_CART) {
                if (PreferenceUtils.isLogin && isNeedSSO) {
                    // Collection starts before getURL is called and is tied to the view lifecycle.
                    // "FAIL SSO" pops the fragment, and a valid URL is loaded directly. Any other
                    // value is treated as HTML: it is loaded with the app web base URL after the
                    // stored cookies are set, so relative links and the session work.
                    urlJob?.cancel()
                    urlJob = mViewModel.url.onEach {
                        binding.run {
                            when {
                                it == "FAIL SSO" -> {
                                    parentFragmentManager.popBackStackImmediate()
                                }
                                URLUtil.isValidUrl(it) -> {
                                    webview.loadUrl(it)
                                }
                                else -> {
                                    setCookieWebView(webview)
                                    webview.loadDataWithBaseURL(
                                        Constrans.URL_AOKI_WEB,
                                        it,
                                        "text/html; charset=utf-8",
                                        "UTF-8",
                                        ""
                                    )
                                }
                            }
                        }
                    }.launchIn(viewLifecycleOwner.lifecycleScope)
                    mViewModel.getURL(directUrl)
                } else {
                    // Pages that don't need SSO, or users who are logged out, load directUrl as it
                    // is.
                    binding.webview.loadUrl(directUrl)
                }
            }
        } else {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
        }
    }

    private fun setCookieWebView(webView: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            acceptCookie()
            val cookieStr = PreferenceUtils.getCookieWebview()
            val listCookieStr = cookieStr.split("@@")
            listCookieStr.forEach { cookies ->
                val listCookies = cookies.split(";")
                listCookies.forEach { cookie ->
                    setCookie(Constrans.URL_AOKI_WEB, cookie)
                }
            }
            // Third-party cookies are also allowed for this web view, so embedded content from
            // other hosts can keep its cookies.
            setAcceptThirdPartyCookies(webView, true)
        }

    }

    /**
     * Routes a deep link URL to a native screen. It returns true for the exact path matches. In
     * the fallback case it returns true only when a coupon lookup started or the reset-password
     * screen opened, and it returns false for a null Uri.
     */
    fun checkDeepLink(url: String): Boolean {
        val uri = Uri.parse(url)
        if (uri != null) {
            when {
                uri.path == Constrans.HOME_DEEP_LINK || uri.path == Constrans.OPEN_HOME_DEEP_LINK -> {
                    val intent =
                        MainActivity.createIntent(requireActivity()).setData(uri)
                    startActivity(Intent(intent))
                }

                uri.path == Constrans.COUPON_DEEP_LINK -> {
                    mShareViewModel.visibleCouponBadge(false)
                    val intent =
                        CommonCouponListPagerActivity.createIntent(requireActivity())
                    startActivity(Intent(intent))
                }

                // My page, news, favorite item and web view paths open MainActivity with the URI.
                // The flags clear any activities above it, and MainActivity reads the path to
                // choose its screen.
                uri.path == Constrans.MYPAGE_DEEP_LINK || uri.path == Constrans.NEW_DEEP_LINK || uri.path == Constrans.FAVORITE_ITEM_DEEP_LINK || uri.path == Constrans.WEBVIEW_DEEP_LINK -> {
                    val intent =
                        MainActivity.createIntent(requireActivity()).setData(uri).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                uri.path == Constrans.FAVORITE_COORDINATION_DEEP_LINK || uri.path == Constrans.FAVORITE_STAFF_DEEP_LINK || uri.path == Constrans.FAVORITE_STORE_DEEP_LINK -> {
                    val intent =
                        MainActivity.createIntent(requireActivity()).setData(uri).addFlags(
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                        ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                else -> {
                    // Fallback for paths that only contain a known prefix. The id is whatever
                    // follows the last "/", so a path ending in "/42" gives "42", and a trailing
                    // slash gives an empty id, which is skipped.
                    var isHandled = false
                    if (uri.path.toString().contains(Constrans.NEW_DEEP_LINK)) {
                        val id =
                            uri.path.toString()
                                .substring(uri.path.toString().lastIndexOf("/") + 1)
                        // Opening the content detail does not set isHandled, and a non-numeric id
                        // is dropped by the catch.
                        if (id.isNotEmpty()) {
                            try {
                                startActivity(
                                    ContentDetailActivity.createIntent(
                                        requireActivity(),
                                        id.toInt(),
                                        ContentType.COMMON
                                    )
                                )
                            } catch (_: Exception) {
                            }
                        }
                    }
                    if (uri.path.toString().contains(Constrans.COUPON_DEEP_LINK)) {
                        coupounCount = 0
                        mIdCoupon =
                            uri.path.toString()
                                .substring(uri.path.toString().lastIndexOf("/") + 1)
                        // isHandled is set only after toInt succeeds and the lookup starts.
                        // Results come back through onSuccess or one of the failure methods.
                        if (mIdCoupon.isNotEmpty()) {
                            try {
                                Utils.getInfoCoupon(mIdCoupon.toInt(), this)
                                isHandled = true
                            } catch (_: Exception) {
                            }
                        }
                    }
                    // Opens the reset-password screen with the full URI, and the flags clear any
                    // activities above it.
                    if (uri.path.toString().contains(Constrans.RESET_PASS_DEEP_LINK)) {
                        val intent = Intent(requireActivity(), RestPasswordActivity::class.java)
                        intent.data = uri
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        isHandled = true
                    }
                    return isHandled
                }
            }
        } else {
            return false
        }
        return true
    }

    /**
     * An API error is shown in the empty-coupon dialog, and the web view goes back one page, off
     * the coupon link.
     */
    override fun onApiProcessFailure(error: CouponApiError) {
        showDialogEmptyCoupon()
        binding.webview.goBack()
    }

    /**
     * Any other failure is handled the same way as an API error.
     */
    override fun onFailure(exception: java.lang.Exception) {
        showDialogEmptyCoupon()
        binding.webview.goBack()
    }

    /**
     * Only the first coupon in the list is used. Its couponType chooses the detail screen, and a
     * null type opens nothing.
     */
    override fun onSuccess(result: List<Coupon>) {
        if (result.isNotEmpty()) {
            coupounCount = 0
            mShareViewModel.visibleCouponBadge(false)
            val couponType = result[0].couponType
            val intent: Intent? = couponType?.run {
                val b = CouponDetailNavParams.createBundle(
                    couponId = result[0].couponId,
                    exchangeId = result[0].exchangeId,
                    couponType = couponType
                )
                NautilusCouponRouter().routeCouponDetail(
                    requireContext(), b
                )
            }
            intent?.let { startActivity(it) }
        } else {
            // An empty result shows the dialog only on the third empty result in a row. For
            // example, results of empty, empty, empty show it once, at the third.
            coupounCount++
            if (coupounCount == 3) {
                showDialogEmptyCoupon()
            }
        }
    }

    private fun showDialogEmptyCoupon() {
        // Skipped while the earlier dialog is still showing. Its button hides the coupon badge and
        // opens the coupon list.
        if (dialogError?.isShowing != true) {
            dialogError = DialogUtils.showOkDialog(
                requireActivity(),
                "\u30af\u30fc\u30dd\u30f3\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093",
                "OK"
            ) { dialog, _ ->
                mShareViewModel.visibleCouponBadge(false)
                val intent = CommonCouponListPagerActivity.createIntent(requireActivity())
                startActivity(Intent(intent))
                dialog?.dismiss()
            }
        }
    }

    /**
     * Called from the JavaScript bridge thread, so the pop is moved to the UI thread first.
     */
    fun myBack() {
        requireActivity().runOnUiThread {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    /**
     * Page script calls onCancelWithdrawal to close this fragment.
     */
    class WebViewJavaScriptInterface(
        private val context: Context,
        private var fragmentWebView: FragmentWebViewLawPrice
    ) {

        // Called from the web page; nothing to do on the app side
        @JavascriptInterface
        fun ga() {
        }

        @JavascriptInterface
        fun onCancelWithdrawal() {
            fragmentWebView.myBack()
        }
    }

    // Resets the font scale to 1 and recomputes the density so the page is not zoomed
    private fun handleDisableZoomScreen() {
        // Compares the configured density with the integer horizontal dpi of the screen. Only when
        // they differ and the user's font scale is not 1 does it set the scale to 1 and rebuild
        // the density.
        val configuration = resources.configuration
        val screenDisplayID =
            configuration.densityDpi
        val fontScale: Float = configuration.fontScale
        val phoneDisplayID: Int = resources.displayMetrics.xdpi.toInt()
        if (screenDisplayID != phoneDisplayID) {
            if (fontScale != 1.0.toFloat()) {
                val metrics = DisplayMetrics()
                configuration.fontScale = 1.0.toFloat()
                requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
                // The new density is the average of x and y dpi, rounded up to a multiple of 20.
                // For example, 401 and 403 average 402, and ceil(20.1) times 20 gives 420.
                val averageDpi =
                    (resources.displayMetrics.xdpi.toInt() + metrics.ydpi) / 2
                //floor 는 작은수로 Ceilling은 큰수로 반올림
                configuration.densityDpi =
                    (ceil(averageDpi / 20) * 20).toInt()
                val context2: Context = requireActivity().baseContext
                // The changed configuration is applied to the activity's base context resources,
                // so views inflated afterwards use the new scale and density.
                context2.resources.updateConfiguration(configuration, metrics)
            }
        }
    }
}
