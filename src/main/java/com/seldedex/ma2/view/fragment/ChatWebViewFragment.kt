/*
 * Hosts a WebView that shows shop and chat support pages inside the app, and turns deep links
 * found in those pages into native screens. Arguments built by newInstance are read back in
 * onCreate, and init then wires the toolbar and cart badge, the WebView clients, settings, the
 * JavaScript bridge and back handling before it loads the page. When the user is logged in and SSO
 * is needed, loading goes through WebviewViewmodel, whose url flow yields either a URL, HTML or a
 * failure marker. Coupon deep links call Utils.getInfoCoupon with this fragment as listener, so
 * onSuccess, onFailure and onApiProcessFailure finish that flow and share couponCount and
 * dialogError.
 */
package com.seldedex.ma2.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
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
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.LiveData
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
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.databinding.FragmentChatWebviewLayoutBinding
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

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChatWebViewFragment : BaseFragment<FragmentChatWebviewLayoutBinding>(),
    NautilusCoupon.CouponListResponseListener {

    // Variable

    var haveToolbar = true
    /**
     * When true and the user is logged in, the page is loaded through the view model's SSO flow
     * instead of directly.
     */
    var isNeedSSO = true
    /**
     * Decides whether the shop toolbar with the cart menu is set up; init recomputes it from
     * directUrl whenever directUrl is not blank.
     */
    var isShowShop: Boolean = false
    /**
     * Enables the right-swipe gesture that goes back in the WebView or pops the fragment.
     */
    var isSwipe: Boolean = false
    val mViewModel: WebviewViewmodel by lazy { ViewModelProvider(this)[WebviewViewmodel::class.java] }
    val mShareViewModel by activityViewModels<ShareViewModel>()
    private var callBackListener: CallBackListener? = null
    /**
     * Id of the coupon taken from the last coupon deep link; it keeps "-1" until such a link is
     * parsed.
     */
    var mIdCoupon = "-1"

    /**
     * Start URL; back handling compares the current page with it to decide when to leave the
     * fragment instead of going back in history.
     */
    var directUrl = ""

    /**
     * Set to 1 on a cart page and then increased on every later page start, so the cart icon is
     * not shown again after a cart page.
     */
    var count = 0
    /**
     * Number of empty coupon results since the last coupon deep link; the empty-coupon dialog
     * appears when it reaches 3.
     */
    var couponCount = 0
    /**
     * Holds the last empty-coupon dialog so a second one is not shown while it is still open.
     */
    var dialogError: Dialog? = null
    var takeoutId = ""
    var accessKey = ""
    var isBadge:Boolean = false

    /**
     * Builds a new fragment whose arguments are read in onCreate; null flags are not stored, so
     * the defaults in onCreate apply for them.
     */
    fun newInstance(directUrl: String, haveToolbar: Boolean? = true, isNeedSSO: Boolean? = true,
                    isShowShop:Boolean? = false, isBadge:Boolean? = false, takeoutId:String? = "",
                    accessKey:String? = "", isSwipe:Boolean? = false
    )
            : ChatWebViewFragment {
        val fragment = ChatWebViewFragment()
        val arg = Bundle()
        // A URL under the staging shop prefix is rewritten to start with Constrans.URL_AOKI_WEB;
        // other URLs are kept as they are.
        arg.putString("directUrl", if(directUrl.startsWith("https://stg.shop.example")) directUrl.replace(
            "https://stg.shop.example/", Constrans.URL_AOKI_WEB, false) else directUrl)
        haveToolbar?.let { arg.putBoolean("haveToolbar", it) }
        isNeedSSO?.let { arg.putBoolean("isNeedSSO", it) }
        isShowShop?.let { arg.putBoolean("isShowShop", it) }
        isBadge?.let { arg.putBoolean("isBadge", it) }
        isSwipe?.let { arg.putBoolean("isSwipe", it) }
        // A null takeoutId or accessKey is stored as null and later read back through toString()
        // as the text "null".
        arg.putString("takeoutId", takeoutId)
        arg.putString("accessKey", accessKey)
        fragment.arguments = arg
        return fragment
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizes the window for the soft keyboard so that chat input fields stay visible above
        // it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        directUrl = arguments?.getString("directUrl").toString()
        haveToolbar = arguments?.getBoolean("haveToolbar", true) ?: true
        isNeedSSO = arguments?.getBoolean("isNeedSSO", true) ?: true
        isShowShop = arguments?.getBoolean("isShowShop", false) ?: false
        isBadge = arguments?.getBoolean("isBadge", false) ?: false
        isSwipe = arguments?.getBoolean("isSwipe", false) ?: false
        takeoutId = arguments?.getString("takeoutId").toString()
        accessKey = arguments?.getString("accessKey").toString()
        // Needs the activity and its resources, so it runs here, after the fragment is attached.
        handleDisableZoomScreen()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentChatWebviewLayoutBinding = FragmentChatWebviewLayoutBinding.inflate(inflater, container, false)

    /**
     * Called from the JavaScript bridge on a non-UI thread, so the back-stack pop is posted to the
     * UI thread.
     */
    fun myBack() {
        requireActivity().runOnUiThread { parentFragmentManager.popBackStackImmediate() }
    }


    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun init() {
        // A product page URL turns the shop toolbar on even when the isShowShop argument is false,
        // and any other non-blank URL turns it off.
        if ( directUrl.isNotBlank()) isShowShop = directUrl.contains("shop/item/", false)
        if (isShowShop) {
            setUpToolbar(binding.mtWebView, isBack = false,
                showLogo = false, icNavifation = R.drawable.ico_menu, menuHeader = R.menu.header_menu)

            // Both menu items must have action views in R.menu.header_menu, or the non-null
            // assertions throw.
            val menuPush = binding.mtWebView.menu.findItem(R.id.i_menu_push).actionView!!
            val menuCart = binding.mtWebView.menu.findItem(R.id.i_menu_cart).actionView!!

            val mcvBadge = menuCart.findViewById<MaterialCardView>(R.id.mcv_badge)
            val tvNumberBadge = menuCart.findViewById<TextView>(R.id.tv_number_badge)
            menuPush.visibility = View.GONE


            val selectedItem: LiveData<Int> = mShareViewModel.selectedItem
            // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and is
            // added again on the next init.
            selectedItem.observe(viewLifecycleOwner, Observer { value ->
                // Show the cart badge only when there are items
                if (value == 0) {
                    tvNumberBadge.visibility = View.GONE
                    mcvBadge.visibility = View.GONE
                } else {
                    tvNumberBadge.visibility = View.VISIBLE
                    mcvBadge.visibility = View.VISIBLE
                    tvNumberBadge.text = value.toString()
                }
            })


            // Tapping the cart loads the cart page inside the same WebView instead of opening
            // another screen.
            menuCart.findViewById<ConstraintLayout>(R.id.ll_cart).setOnClickListener {
                val bundle = Bundle()
                binding.webView.saveState(bundle)
                binding.webView.restoreState(bundle)
                binding.webView.loadUrl(Constrans.URL_AOKI_APP_CART)

            }
        }

        // Holds the x position of the last touch-down so the matching touch-up can measure the
        // horizontal swipe distance.
        var x1 = 0f
        binding.webView.setOnTouchListener { _, event ->
            when(event.action){
                MotionEvent.ACTION_DOWN ->{
                    x1 = event.x
                }
                MotionEvent.ACTION_UP ->{
                    val x2 = event.x
                    val deltaX = x2 - x1
                    // A swipe counts only beyond 200 px to the right; for example, down at x=50
                    // and up at x=300 gives 250, which goes back when isSwipe is true, while 150
                    // px or any leftward swipe does nothing.
                    if (abs(deltaX) > 200) {
                        if (deltaX > 0) {
                            if (isSwipe){
                                if(binding.webView.canGoBack()){
                                    binding.webView.goBack()
                                }else{
                                    parentFragmentManager.popBackStackImmediate()
                                }
                            }
                        }
                    }
                }
            }

            // Returning false lets the WebView still handle the touch for scrolling and clicks.
            false
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // At 100 the bar is left alone, because onPageFinished resets and hides it.
                if (progress < 100) {
                    try {
                        binding.lprWebView.progress = progress
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Page requests for camera or microphone resources are granted only when the app holds
            // its runtime permissions and the request comes from a listed host; everything else is
            // denied.
            override fun onPermissionRequest(request: PermissionRequest?) {
                // Only the app's own site and the chat support site are granted what they request.
                val trusted = listOf(Constrans.URL_AOKI_WEB, "https://chat.support.example")
                    .mapNotNull { Uri.parse(it).host }
                    .any { it.equals(request?.origin?.host, ignoreCase = true) }
                if (Utils.isPermissionGranted(requireContext()) && trusted)
                    request?.grant(request.resources)
                else request?.deny()
            }
        }

        // WebviewClient
        binding.webView.webViewClient = object : WebViewClient() {
            // URLs containing any entry of LIST_BASE_URL_LINE are handed to an external app
            // through ACTION_VIEW, a coupon deep link is consumed by checkCouponDeepLink, and any
            // other URL loads in the WebView.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return if (Constrans.LIST_BASE_URL_LINE.any { request != null && request.url != null && request.url.toString().contains(it, false) } ) {
                    startActivity(Intent(Intent.ACTION_VIEW, request?.url))
                    true
                } else if (checkCouponDeepLink(request?.url)) {
                    true
                } else {
                    false
                }

            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler,
                host: String?,
                realm: String?
            ) {
                // Only credentials the web view has stored for this host and realm are sent.
                val stored = view?.getHttpAuthUsernamePassword(host, realm)
                // Stored credentials are sent only to the host of URL_AOKI_WEB; other hosts get
                // the default handling.
                if (host != null && stored != null && host == Uri.parse(Constrans.URL_AOKI_WEB).host) {
                    handler.proceed(stored[0], stored[1])
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // On a takeout page opened with the badge flag by a logged-in user, the view model
                // checks the takeout id; a blank or non-numeric takeoutId makes toInt throw, which
                // is caught and logged.
                if (url != null && isBadge && PreferenceUtils.isLogin &&url.contains(
                        "shop/takeout?takeoutId",
                        false
                    )) {
                    try {
                        mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                    } catch ( e: Exception) {
                        e.printStackTrace()
                    }
                }

                try {
                    // The title is cleared at each page start and set again in onPageFinished, so
                    // a stale title is not shown while the page loads.
                    binding.mtWebView.title = ""
                    binding.lprWebView.visibility = View.VISIBLE

                    // The cart icon is hidden on the cart page; once count is above zero, later
                    // pages only increase it and leave the icon as it is.
                    if (url.toString().contains("shop/cart", false)){
                        val menuCart = binding.mtWebView.menu.findItem(R.id.i_menu_cart).actionView!!
                        menuCart.visibility = View.GONE
                        count = 1
                    }else if (count>0){
                        count ++
                    }else{
                        val menuCart = binding.mtWebView.menu.findItem(R.id.i_menu_cart).actionView!!
                        menuCart.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                try {
                    binding.lprWebView.progress = 0

                    // The title is set only for valid URLs; the chat support host gets a fixed
                    // title, and a page title that is about:blank or contains a URL is shown as
                    // empty instead.
                    if (URLUtil.isValidUrl(url)) {
                        if ( url != null && url.contains("https://chat.support.example", false)) binding.mtWebView.title = "Norteチャットサポート"
                        else {
                            if (view?.title?.contains("about:blank", false) == true ||
                                view?.title?.contains("https://", false) == true) binding.mtWebView.title = ""
                            else  binding.mtWebView.title = view?.title
                        }
                    }

                    binding.lprWebView.visibility = View.GONE

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Deep links can arrive as resource loads rather than navigations, so each resource
            // URL with the deep-link prefix is passed to checkDeepLink.
            override fun onLoadResource(view: WebView?, url: String) {
                if( url.contains(Constrans.URL_PREFIX_DEEP_LINK, false)) checkDeepLink(url)
            }

        }

        binding.webView.settings.apply {
            domStorageEnabled = true  // using localStorage
            javaScriptEnabled = true  // Access JS
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE   // Block active HTTP content on HTTPS pages
            cacheMode = WebSettings.LOAD_DEFAULT // Cache
            databaseEnabled = true // database storage API
            allowContentAccess = true // access, share data using Content Provider
            loadsImagesAutomatically = true // auto download and show images
            pluginState = WebSettings.PluginState.ON
            allowFileAccess = true
            mediaPlaybackRequiresUserGesture = false
            // Adds an app marker to the user agent so the web side can tell requests from the app
            // apart from a browser.
            userAgentString += " Norte-app/3.0.0"
        }

        // The page calls these methods through the global name androidApp.
        binding.webView.addJavascriptInterface(WebViewJavaScriptInterface(requireContext(), this), "androidApp")  // catch event js when web have event
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() { // handle back button click
                    if (binding.webView.canGoBack()) {
                        // Reaching the start URL ends the in-page history for this screen, so back
                        // leaves the fragment instead of going back further.
                        if (binding.webView.url.toString() == directUrl) { // read history back back-forward in webview
                            parentFragmentManager.popBackStackImmediate()
                        } else {
                            binding.webView.goBack()
                        }
                    }
                    else {
                        parentFragmentManager.popBackStackImmediate()
                    }
                }
            }
        )

        binding.apply {
            if (haveToolbar) mtWebView.visibility = View.VISIBLE else  mtWebView.visibility = View.GONE
            // Handle back pressed of header
            mtWebView.setNavigationOnClickListener {
                if (binding.webView.canGoBack()) {
                    if (binding.webView.url.toString() == directUrl) { // read history back back-forward in webview
                        parentFragmentManager.popBackStackImmediate()
                    } else {
                        binding.webView.goBack()
                    }
                } else {
                    parentFragmentManager.popBackStackImmediate()
                }
            }
        }

        (requireActivity() as MainActivity).showBottomNavigation()
        // Without a network connection nothing is loaded and only the error dialog is shown.
        if (Utils.isHaveInternet(requireContext())) {
            if (PreferenceUtils.isLogin && isNeedSSO){
                // Collection starts before getURL is called, so the collector is already running
                // when the view model produces its result.
                mViewModel.url.onEach {
                    binding.apply {
                        // A failed SSO closes the fragment; a valid URL is loaded; anything else
                        // is treated as HTML and loaded with saved cookies under URL_AOKI_WEB as
                        // base URL.
                        if (TextUtils.equals(it, "FAIL SSO")){
                            parentFragmentManager.popBackStackImmediate()
                        }else if (URLUtil.isValidUrl(it)) {
                            webView.loadUrl(it)
                        } else {
                            webView.setCookieWebView()
                            webView.loadDataWithBaseURL(Constrans.URL_AOKI_WEB, it, "text/html; charset=utf-8", "UTF-8", "")
                        }
                    }
                }.launchIn(viewLifecycleOwner.lifecycleScope)

                mViewModel.getURL(directUrl)
            } else {
                binding.webView.loadUrl(directUrl)
            }
        } else {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
        }
    }

    fun getCallBackListener(): CallBackListener? {
        return callBackListener
    }

    fun setCallBackListener(callBackListener: CallBackListener?) {
        this.callBackListener = callBackListener
    }

    /**
     * Bridge object exposed to page JavaScript; its methods run on a WebView background thread,
     * not the UI thread.
     */
    class WebViewJavaScriptInterface // initialize class
        (private val context: Context, private var fragmentWebView: ChatWebViewFragment) {
        @JavascriptInterface
        fun onCancelWithdrawal() {
            fragmentWebView.myBack()
        }

        // Has an empty body, so a call from the page has no effect.
        @JavascriptInterface
        fun ga() {
        }
    }

    /**
     * The host activity must implement CallBackListener; otherwise the cast throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callBackListener = context as CallBackListener
    }

    override fun onDetach() {
        super.onDetach()
        callBackListener = null // => avoid leaking
    }

    /**
     * After this view is destroyed, a ScanFragment that is still added is resumed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (ScanFragment.mFragment != null && ScanFragment.mFragment!!.isAdded) {
                ScanFragment.mFragment!!.onResume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared filter with an empty URL and type NONE, so screens observing
        // ShareViewModel do not reuse this web view's filter.
        mShareViewModel.selectItemFilter(ShareViewModel.FilterFragment(url = "", type = ShareViewModel.FilterFragmentWebView.NONE))
    }

    private fun WebView.setCookieWebView(){
        //1.Initiate a CookieManager instance and call acceptCookie() to enable cookies:
        val cm = CookieManager.getInstance()
        cm.acceptCookie()

        //2.Get the saved cookie string and set each cookie for the target host.
        val str =  PreferenceUtils.getCookieWebview().split("@@")
            for ( item in str) {
                val cook =item.split(";")
                for (c in cook)
                    cm.setCookie(Constrans.URL_AOKI_WEB, c)
        }

        //3.Allow third-party cookies for this WebView:
        cm.setAcceptThirdPartyCookies(this, true)

    }

    /**
     * Returns true when a native screen was opened or a coupon lookup started. Exact path matches
     * are checked first; in the else branch the three substring checks run one after another, so
     * one path can match more than one of them.
     */
    fun checkDeepLink(url: String):Boolean{
        var isDeepLink = false
        Uri.parse(url)?.let { uri->
            when (uri.path) {
                Constrans.HOME_DEEP_LINK, Constrans.OPEN_HOME_DEEP_LINK ->{
                    startActivity(Intent(MainActivity.createIntent(requireActivity()).setData(uri)))
                    isDeepLink = true
                }
                Constrans.COUPON_DEEP_LINK ->{
                    mShareViewModel.visibleCouponBadge(false)
                    startActivity(Intent(NautilusCoupon.router.routeCouponListPager(requireActivity())))
                    isDeepLink = true
                }
                Constrans.MYPAGE_DEEP_LINK, Constrans.NEW_DEEP_LINK, Constrans.FAVORITE_ITEM_DEEP_LINK, Constrans.WEBVIEW_DEEP_LINK-> {
                    startActivity(MainActivity.createIntent(requireActivity()).setData(uri).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    })
                    isDeepLink = true
                }
                Constrans.FAVORITE_COORDINATION_DEEP_LINK, Constrans.FAVORITE_STAFF_DEEP_LINK, Constrans.FAVORITE_STORE_DEEP_LINK->{
                    startActivity(MainActivity.createIntent(requireActivity())
                        .setData(uri).apply {
                            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        })
                    isDeepLink = true
                }
                else->{
                    // The id is the text after the last "/"; for a path ending in "/123" the
                    // content detail for 123 opens. A non-numeric id is caught and logged, and
                    // this branch does not set isDeepLink.
                    if (uri.path.toString().indexOf(Constrans.NEW_DEEP_LINK) >= 0){
                       val id = uri.path.toString().substring(uri.path.toString().lastIndexOf("/") + 1)
                        if (id.isNotEmpty()){
                            try {
                                startActivity(ContentDetailActivity.createIntent(requireActivity(), id.toInt(), ContentType.COMMON))
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    if (uri.path.toString().indexOf(Constrans.COUPON_DEEP_LINK) >= 0){
                        // Resets the empty-result counter so each coupon deep link gets up to
                        // three empty responses before the dialog shows.
                        couponCount = 0
                        mIdCoupon = uri.path.toString().substring(uri.path.toString().lastIndexOf("/") + 1)
                        if (mIdCoupon.isNotEmpty()) {
                            try {
                                // The result comes back asynchronously through onSuccess,
                                // onFailure or onApiProcessFailure on this fragment.
                                Utils.getInfoCoupon(mIdCoupon.toInt(),this@ChatWebViewFragment)
                                isDeepLink=true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }

                    if (uri.path.toString().indexOf(Constrans.RESET_PASS_DEEP_LINK) >= 0){
                        startActivity(Intent(requireActivity(), RestPasswordActivity::class.java).apply { data = uri; addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)})
                        isDeepLink = true
                    }
                }
            }
        }
        return isDeepLink
    }

    /**
     * An API error shows the empty-coupon dialog and moves the WebView back from the page that
     * held the coupon link.
     */
    override fun onApiProcessFailure(error: CouponApiError) {
        showDialogEmptyCoupon()
        binding.webView.goBack()
    }

    override fun onFailure(exception: Exception) {
        showDialogEmptyCoupon()
        binding.webView.goBack()
    }

    /**
     * A non-empty result opens the detail screen for its first coupon, but only when that coupon
     * has a couponType.
     */
    override fun onSuccess(result: List<Coupon>) {
        if(result.isNotEmpty()){
            couponCount = 0
            mShareViewModel.visibleCouponBadge(false)
            result[0].couponType?.let {
                val bundle = CouponDetailNavParams.createBundle(result[0].couponId, result[0].exchangeId, it)
                startActivity(NautilusCouponRouter().routeCouponDetail(requireContext(), bundle))
            }

        }else{
            // Triggers only on the third empty result; for example, results empty, empty, empty
            // show the dialog once, and a fourth empty result makes it 4 and shows nothing.
            if (++couponCount == 3) showDialogEmptyCoupon()
        }
    }

    private fun showDialogEmptyCoupon(){
        // A new dialog is created only when none exists or the last one has been closed, so
        // dialogs do not stack.
        if (dialogError == null ||!dialogError!!.isShowing) {
            dialogError = DialogUtils.showOkDialog(requireActivity(),
                "クーポンが見つかりません","OK"){ dialog, _ ->
                    mShareViewModel.visibleCouponBadge(false)
                    startActivity(Intent(NautilusCoupon.router.routeCouponListPager(requireActivity())))
                    dialog?.dismiss()
                }
        }
    }

    /**
     * Undoes system font and display zoom for this screen, but only when the density differs from
     * the horizontal dpi and the font scale is not 1.0.
     */
    private fun handleDisableZoomScreen() {
        val configuration: Configuration = resources.configuration
        if(configuration.densityDpi != resources.displayMetrics.xdpi.toInt()  // Check screen config
            && configuration.fontScale != 1.0f) {

            // Config screen
            val metrics = DisplayMetrics()
            configuration.fontScale = 1.0f
            this.requireActivity().windowManager.defaultDisplay.getMetrics(metrics)
            // Density becomes the mean of xdpi and ydpi rounded up to a multiple of 20; for
            // example, xdpi 401 and ydpi 403.4 give 402.2, 402.2 / 20 = 20.11, the ceiling is 21
            // and the density is 420.
            configuration.densityDpi = 20 * ceil(((resources.displayMetrics.xdpi.toInt()
                     + metrics.ydpi)/2) / 20.0F).toInt()
            // Applies the changed configuration to the activity's base context resources, so later
            // inflation in this activity uses it.
            requireActivity().baseContext.resources.updateConfiguration(configuration, metrics)
        }
    }

}
