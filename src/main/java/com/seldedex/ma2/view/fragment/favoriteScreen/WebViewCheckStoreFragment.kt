/*
 * Shows a store product page in a WebView, then runs injected scripts once the target page has
 * loaded: one picks the requested size and, if that works, a second clicks the store-inventory
 * button. Loading takes one of two routes: logged-in users with SSO on get their URL or HTML from
 * WebviewViewmodel through a flow, and anyone else loads directUrl with a Basic Authorization
 * header. The WebViewClient sends tapped links to the coupon deep-link check and resource URLs to
 * checkDeepLink, which opens app screens or asks for coupon data that comes back through the
 * CouponListResponseListener callbacks. Page start and progress events drive the back and cart
 * button listeners through the shared flag mAllowVisibleBackButton, while urlDetail and
 * isPageFinished make the scripts run once per page load.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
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
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.view.ContentDetailActivity
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponRouter
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.databinding.FragmentWebviewLayoutBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.ScriptChooseSize
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.activity.RestPasswordActivity
import com.seldedex.ma2.view.fragment.favoriteScreen.dialog.JavaScriptResponse
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.WebviewViewmodel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.Credentials

class WebViewCheckStoreFragment : BaseFragment<FragmentWebviewLayoutBinding>(),
    NautilusCoupon.CouponListResponseListener{

    /**
     * Both listeners are set by the host and may stay null; then the visibility calls below are
     * skipped.
     */
    var backButtonVisibleListener: BackButtonVisibleListener? = null
    var cartButtonVisibleListener: CartButtonVisibleListener? = null

    val mViewModel: WebviewViewmodel by viewModels()
    val mShareViewModel: ShareViewModel by activityViewModels()

    /**
     * Filled in onCreate from KEY_LINK_URL; when that argument is absent, toString on null yields
     * the text "null".
     */
    var directUrl: String = ""
    var isToolbar = true
    var isNeedSSO = true
    /**
     * Read in onCreate from the KEY_IS_SHOW_SHOP argument.
     */
    var isBack = true
    /**
     * While non-zero, starting directUrl hides the back and cart buttons instead of arming them.
     */
    var mMinBackStack = 1

    var dialogError: Dialog? = null
    var mAllowVisibleBackButton: Boolean = false
    /**
     * Holds the last coupon id cut from a coupon deep-link path; it is "-1" until the first one.
     */
    var mIdCoupon = "-1"
    /**
     * Counts empty coupon results since the last coupon deep link or successful lookup; the
     * empty-coupon dialog appears when it reaches exactly 3.
     */
    var couponCount = 0


    companion object {
        const val KEY_LINK_URL = "key_link_url"
        const val KEY_HAVE_TOOLBAR = "key_have_toolbar"
        const val KEY_IS_NEED_SSO = "key_is_need_sso"
        const val KEY_IS_SHOW_SHOP = "key_is_show_shop"
        const val KEY_SIZE = "key_size"

        /**
         * Null flags are left out of the bundle, so onCreate falls back to its defaults: toolbar
         * true, SSO true, show-shop false.
         */
        fun newInstance(
            directUrl: String,
            haveToolbar: Boolean? = true,
            isNeedSSO: Boolean? = true,
            isShowShop: Boolean? = false,
            size: String
        ): WebViewCheckStoreFragment {
            return WebViewCheckStoreFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_LINK_URL, directUrl)
                    haveToolbar?.let {
                        putBoolean(KEY_HAVE_TOOLBAR, it)
                    }
                    isNeedSSO?.let {
                        putBoolean(KEY_IS_NEED_SSO, it)
                    }
                    isShowShop?.let {
                        putBoolean(KEY_IS_SHOW_SHOP, it)
                    }
                    putString(KEY_SIZE, size)
                }
            }
        }
    }

    /**
     * Copies the arguments into fields before init reads them, so isNeedSSO and directUrl are set
     * when loading starts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        directUrl = arguments?.getString(KEY_LINK_URL).toString()
        isToolbar = arguments?.getBoolean(KEY_HAVE_TOOLBAR, true) ?: true
        isNeedSSO = arguments?.getBoolean(KEY_IS_NEED_SSO, true) ?: true
        isBack = arguments?.getBoolean(KEY_IS_SHOW_SHOP, false) ?: false
        size = arguments?.getString(KEY_SIZE).toString()
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentWebviewLayoutBinding.inflate(inflater, container, false)

    /**
     * The page load is requested by handleAuthenticationWebView first, and the WebView clients and
     * settings are attached later in this same call.
     */
    override fun init() {
        handleAuthenticationWebView()

        val activity = requireActivity()
        // When online, the spinner shows and both buttons hide until loading moves on. When
        // offline, a network error dialog shows and the back button is given the current history
        // index.
        if (Utils.isHaveInternet(requireContext())) {
            showLoading()
            backButtonVisibleListener?.onHideBackButton()
            cartButtonVisibleListener?.onHideCartButton()

        } else {
            hideLoading()
            DialogUtils.showErrorNetWorkSystem(activity)
            backButtonVisibleListener?.onShowBackButton(binding.webview.copyBackForwardList().currentIndex)
            cartButtonVisibleListener?.onShowCartButton()
        }
        val webView = binding.webview
        webView.apply {

            webChromeClient = (object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    // mAllowVisibleBackButton is armed in onPageStarted and cleared here, so the
                    // buttons are shown once per page, after progress passes 70.
                    if (newProgress > 70 && mAllowVisibleBackButton) {
                        mAllowVisibleBackButton = false
                        backButtonVisibleListener?.onShowBackButton(view.copyBackForwardList().currentIndex)
                        cartButtonVisibleListener?.onShowCartButton()
                    }
                }
            })
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): Boolean {
                    // A true result tells the WebView the app took the link and the page should
                    // not load it.
                    return checkCouponDeepLink(request?.url)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    // Load errors change the UI only when the device is offline; other errors
                    // leave the spinner and buttons as they are.
                    if (webView.context != null) {
                        if (!Utils.isHaveInternet(webView.context)) {
                            hideLoading()
                            backButtonVisibleListener?.onShowBackButton(view!!.copyBackForwardList().currentIndex)
                            cartButtonVisibleListener?.onShowCartButton()
                        }
                    }

                }

                // Records the started URL in urlDetail and resets isPageFinished, so
                // onPageFinished runs the scripts again for each new load of the target page.
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    try {
                        url?.let {
                            urlDetail = it
                        }
                        isPageFinished = false


                        binding.mtWebview.title = ""
                        binding.lprWebview.visibility = View.VISIBLE
                        // With SSO on, reaching either store root URL steps forward in history
                        // instead of staying there.
                        if (url != null && url.endsWith(
                                "staging.store.example/",
                                false
                            ) && isNeedSSO
                        ) {
                            binding.webview.goForward()
                        } else if (url != null && url.endsWith(
                                "https://www.store.example/",
                                false
                            ) && isNeedSSO
                        ) {
                            binding.webview.goForward()
                        } else {
                            // Starting directUrl keeps the buttons hidden; any other page arms
                            // them for onProgressChanged.
                            if (url == directUrl && mMinBackStack != 0) {
                                mAllowVisibleBackButton = false
                                backButtonVisibleListener?.onHideBackButton()
                                cartButtonVisibleListener?.onHideCartButton()
                            } else {
                                mAllowVisibleBackButton = true
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The match uses urlDetail from onPageStarted, not the url argument.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    try {
                        if (Uri.parse(urlDetail).path == Uri.parse(directUrl).path) {
                            if (!isPageFinished) {
                                // Choose the size first, then open the store inventory dialog
                                binding.webview.evaluateJavascript(ScriptChooseSize.scriptChooseSize(size)) {
                                    if(it == JavaScriptResponse.SUCCESS.response) {
                                        // This script clicks the first '.stock_btn a' link whose
                                        // innerText matches one of the two listed labels, then
                                        // stops.
                                        binding.webview.evaluateJavascript("\n                var buttons = document.querySelectorAll('.stock_btn a');\n                let listStoreInventoryButtonText = [\"Check and store store inventory\", \"\u5e97\u8217\u5728\u5eab\u3092\u78ba\u8a8d\u30fb\u53d6\u7f6e\"];\n                for (var i = 0; i < buttons.length; i++) {\n                        if (listStoreInventoryButtonText.includes(buttons[i].innerText)) {\n                            buttons[i].click();\n                            break;\n                        }\n                }                                        \n        ") {
                                            hideLoading()
                                        }
                                    } else {
                                        hideLoading()
                                    }
                                }
                                // Set right after the script is queued, without waiting for its
                                // callback, so a second finish event for the same load does not
                                // queue it again.
                                isPageFinished = true
                            }
                        }
                        // The top progress bar hides on every finished page, whether or not the
                        // scripts ran.
                        binding.lprWebview.visibility = View.GONE
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // Every resource URL holding the deep-link prefix goes through checkDeepLink, and
                // its Boolean result is ignored here.
                override fun onLoadResource(view: WebView?, url: String) {
                    if (url.contains(Constrans.URL_PREFIX_DEEP_LINK)) {
                        checkDeepLink(url)
                    }
                }

                override fun onReceivedHttpAuthRequest(
                    view: WebView?,
                    handler: HttpAuthHandler,
                    host: String?,
                    realm: String?,
                ) {
                    // Only credentials the web view has stored go, and only to the app's own site;
                    // any other case is cancelled.
                    val stored = view?.getHttpAuthUsernamePassword(host, realm)
                    if (host != null && stored != null && host.equals(Uri.parse(Constrans.URL_AOKI_WEB).host, ignoreCase = true)) {
                        // getHttpAuthUsernamePassword returns the username at index 0 and the
                        // password at index 1.
                        handler.proceed(stored[0], stored[1])
                    } else {
                        handler.cancel()
                    }
                }

            }
            // JavaScript must be on for evaluateJavascript to run the injected scripts. The user
            // agent keeps the default string with an app marker appended.
            settings.apply {
                domStorageEnabled = true
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                cacheMode = WebSettings.LOAD_DEFAULT
                databaseEnabled = true
                userAgentString = userAgentString.plus(" Shop-app/3.0.0")
            }
        }



        // A right swipe steps back in WebView history when possible, and a left swipe does
        // nothing.
        binding.webview.setOnTouchListener(OnSwipeWebViewTouchListener(activity,
            object : TouchListener {
                override fun onSwipeRight() {
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack()
                    }
                }

                override fun onSwipeLeft() {

                }

            }))

        // Back key presses step back in WebView history, but returning false leaves the event
        // unconsumed, so other back handling still receives it.
        binding.webview.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                val webView = v as WebView
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> if (webView.canGoBack()) {
                        webView.goBack()
                    }
                }
            }
            false
        }


        if (isToolbar) {
            binding.mtWebview.visibility = View.VISIBLE
        } else {
            binding.mtWebview.visibility = View.GONE
        }

        // The toolbar's navigation icon leaves this screen by popping the parent back stack at
        // once.
        binding.mtWebview.setNavigationOnClickListener {
            parentFragmentManager.popBackStackImmediate()
        }

        (activity as MainActivity).showBottomNavigation()
        onBackPressedDispatcherBaseFragment()
    }

    /**
     * Guards against running the injected scripts twice for one load; onPageStarted resets it.
     */
    var isPageFinished = false
    /**
     * The URL from the latest onPageStarted, which onPageFinished compares with directUrl.
     */
    var urlDetail = ""
    /**
     * Size from the arguments, passed to ScriptChooseSize when the target page finishes.
     */
    var size = ""

    private fun handleAuthenticationWebView() {
        if (PreferenceUtils.isLogin && isNeedSSO) {
            // Only logged-in users with SSO on subscribe; otherwise directUrl is loaded directly.
            // The collector is tied to the view lifecycle and starts before getURL is requested.
            mViewModel.url.onEach {
                when {
                    // The view model's value picks the action. "FAIL SSO" closes the screen. A
                    // valid URL is loaded with the Basic header. Anything else is loaded as HTML,
                    // with stored cookies set first and URL_AOKI_WEB as the base, so relative
                    // links and cookies resolve against that site.
                    TextUtils.equals(it, "FAIL SSO") -> {
                        parentFragmentManager.popBackStackImmediate()
                    }
                    URLUtil.isValidUrl(it) -> {
                        basicAuthentication(it)
                    }
                    else -> {
                        setCookieWebView(binding.webview)
                        binding.webview.loadDataWithBaseURL(Constrans.URL_AOKI_WEB,it,"text/html; charset=utf-8","UTF-8","")
                    }
                }
            }.launchIn(viewLifecycleOwner.lifecycleScope)
            mViewModel.getURL(directUrl)
        } else {
            basicAuthentication(directUrl)
        }
    }

    /**
     * Credentials.basic builds the "Basic " value from the base64 of username:password; the header
     * is attached to this load request only.
     */
    private fun basicAuthentication(url: String){
        val headers = mutableMapOf<String,String>()
        headers[Constrans.HEADER_AUTHORIZATION] = Credentials.basic(Constrans.USERNAME_AUTHENTICATION, Constrans.PASSWORD_AUTHENTICATION)
        binding.webview.loadUrl(url, headers)
    }

    private fun setCookieWebView(webView: WebView) {
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        PreferenceUtils.getCookieWebview().split("@@")
            .forEach { cookie ->
                cookie.split(";").forEach {
                    cookieManager.setCookie(Constrans.URL_AOKI_WEB, it)
                }
            }
        // Allows third-party cookies for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webView, true)
    }

    /**
     * An exact path match opens the matching screen and returns true. Any other path goes to the
     * else branch, where containment checks apply and the result is isHandled, unless the
     * reset-password path matches.
     */
    fun checkDeepLink(url: String): Boolean {
        var intent: Intent
        var isHandled = false
        val uri: Uri = Uri.parse(url)
        if (uri != null) {
            when (uri.path) {
                // Home links open MainActivity with the link as data and no extra flags; the
                // branches below also add CLEAR_TOP and NEW_TASK.
                Constrans.HOME_DEEP_LINK, Constrans.OPEN_HOME_DEEP_LINK -> {
                    intent = MainActivity.createIntent(requireActivity())
                        .setData(uri)
                    startActivity(intent)
                }
                Constrans.COUPON_DEEP_LINK -> {
                    // The coupon badge is hidden before the coupon list opens.
                    mShareViewModel.visibleCouponBadge(false)
                    val couponIntent =
                        NautilusCoupon.router.routeCouponListPager(requireActivity())
                    startActivity(couponIntent)
                }
                Constrans.MYPAGE_DEEP_LINK -> {
                    intent = MainActivity.createIntent(requireActivity())
                        .setData(uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent)
                }
                Constrans.NEW_DEEP_LINK -> {
                    intent = MainActivity.createIntent(requireActivity())
                        .setData(uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                Constrans.FAVORITE_ITEM_DEEP_LINK, Constrans.WEBVIEW_DEEP_LINK -> {
                    intent = MainActivity.createIntent(requireActivity())
                        .setData(uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                Constrans.FAVORITE_COORDINATION_DEEP_LINK, Constrans.FAVORITE_STAFF_DEEP_LINK, Constrans.FAVORITE_STORE_DEEP_LINK -> {
                    intent = MainActivity.createIntent(requireActivity())
                        .setData(uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                else -> {
                    var keyword = ""
                    // indexOf >= 0 means the path contains the pattern anywhere. The last segment
                    // must parse as an Int, so "abc" throws inside the try and nothing opens.
                    if (uri.path.toString().indexOf(Constrans.NEW_DEEP_LINK) >= 0) {
                        keyword = uri.path.toString()
                            .substring(uri.path.toString().lastIndexOf("/") + 1)
                        if (keyword.isNotEmpty()) {
                            try {
                                intent = ContentDetailActivity.createIntent(
                                    requireActivity(),
                                    keyword.toInt(),
                                    ContentType.COMMON
                                )
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // For example, a path ending in "/42" under the coupon pattern sets mIdCoupon
                    // to "42" and requests coupon 42 with this fragment as listener. A non-numeric
                    // id throws, is swallowed, and leaves isHandled false.
                    if (uri.path.toString().indexOf(Constrans.COUPON_DEEP_LINK) >= 0) {
                        couponCount = 0
                        keyword = uri.path.toString()
                            .substring(uri.path.toString().lastIndexOf("/") + 1)
                        mIdCoupon = keyword
                        if (keyword.isNotEmpty()) {
                            try {
                                Utils.getInfoCoupon(mIdCoupon.toInt(), this)
                                // isHandled turns true only in this step, so a content-detail link
                                // alone still returns false.
                                isHandled = true
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // The reset-password link is passed on to RestPasswordActivity with the full
                    // URI and makes the method return true.
                    if (uri.path.toString().indexOf(Constrans.RESET_PASS_DEEP_LINK) >= 0) {
                        intent = Intent(requireContext(), RestPasswordActivity::class.java)
                        intent.data = uri
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent)
                    } else {
                        return isHandled
                    }
                }
            }

            // Reached by every exact-path branch and by the reset-password case.
            return true
        }
        return false
    }

    /**
     * When a coupon lookup fails, the empty-coupon dialog opens and the WebView steps back off the
     * deep-link page.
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
     * Only the first coupon is used. If its couponType is null, no intent is built and nothing
     * opens.
     */
    override fun onSuccess(result: List<Coupon>) {
        if (result.isNotEmpty()) {
            couponCount = 0
            mShareViewModel.visibleCouponBadge(false)
            val intent: Intent? = result[0].couponType?.let {
                NautilusCouponRouter().routeCouponDetail(
                    requireContext(),
                    CouponDetailNavParams.createBundle(
                        result[0].couponId,
                        result[0].exchangeId,
                        it
                    )
                )
            }
            intent?.let { startActivity(it) }
        } else {
            // For example, three empty results in a row show the dialog on the third. A fourth
            // empty result makes the count 4 and does not show it again.
            couponCount++
            if (couponCount == 3) {
                showDialogEmptyCoupon()
            }
        }
    }

    /**
     * A new dialog is made only when none is showing, so repeated failures do not stack dialogs.
     * Its button hides the badge, opens the coupon list and dismisses the dialog.
     */
    private fun showDialogEmptyCoupon() {
        if (dialogError == null || !dialogError!!.isShowing) {
            dialogError = DialogUtils.showOkDialog(
                requireActivity(),
                "\u30af\u30fc\u30dd\u30f3\u304c\u898b\u3064\u304b\u308a\u307e\u305b\u3093", "OK"
            ) { dialog, which ->
                mShareViewModel.visibleCouponBadge(false)
                val intent = NautilusCoupon.router.routeCouponListPager(requireActivity())
                startActivity(intent)
                dialog?.dismiss()
            }
        }
    }

    /**
     * Touch events go to a GestureDetector. Returning its result means events it does not claim
     * still reach the WebView's own touch handling, so scrolling and taps keep working.
     */
    class OnSwipeWebViewTouchListener(ctx: Context?, touchListener: TouchListener) :
        View.OnTouchListener {
        private val gestureDetector: GestureDetector
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return gestureDetector.onTouchEvent(event)
        }

        private inner class GestureListener(touchListener: TouchListener) :
            GestureDetector.SimpleOnGestureListener() {
            private val touchListener: TouchListener
            /**
             * Returning false on down leaves the gesture unclaimed, so the WebView still receives
             * the touch stream.
             */
            override fun onDown(e: MotionEvent): Boolean {
                return false
            }

            /**
             * For example, diffX 120, diffY 20 and velocityX 500 count as a right swipe, while
             * diffX -50 with diffY 60 is treated as vertical and ignored. A null e1 throws on the
             * !! and is caught, giving false.
             */
            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                var result = false
                try {
                    val diffY: Float = e2.y - e1!!.y
                    val diffX: Float = e2.x - e1.x
                    // Horizontal swipe with minimum distance and velocity of 30
                    if (Math.abs(diffX) > Math.abs(diffY)
                        && Math.abs(diffX) > 30f
                        && Math.abs(velocityX) > 30f
                    ) {
                        if (diffX > 0) {
                            touchListener.onSwipeRight()
                        } else {
                            touchListener.onSwipeLeft()
                        }
                        // Returning true marks the fling as consumed.
                        result = true
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                return result
            }

            init {
                this.touchListener = touchListener
            }
        }

        init {
            gestureDetector = GestureDetector(ctx, GestureListener(touchListener))
        }
    }

    /**
     * onShowBackButton receives the WebView's current back/forward list index, which is 0 on the
     * first page.
     */
    interface BackButtonVisibleListener {
        fun onShowBackButton(stackLength: Int)
        fun onHideBackButton()
    }

    /**
     * Shown and hidden together with the back button by the page and connectivity events above.
     */
    interface CartButtonVisibleListener {
        fun onHideCartButton()
        fun onShowCartButton()
    }

    /**
     * Called by GestureListener.onFling when a horizontal fling passes the distance and velocity
     * thresholds.
     */
    interface TouchListener {
        fun onSwipeRight()
        fun onSwipeLeft()
    }
}
