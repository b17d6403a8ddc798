/*
 * Shows a web page inside a fragment, either loading the given URL directly or first asking the
 * view model for a signed-in URL or HTML body when the user is logged in and isNeedSSO is set.
 * newInstance packs the options into arguments, onCreate reads them back into fields, and init
 * wires the toolbar, cart badge, web view clients, back handling and the initial load. Page events
 * drive the progress bar, toolbar title and cart icon, and the shared count field links page
 * starts to back presses. Deep links seen in loaded resources open native screens, and coupon
 * links go through the coupon API, whose results return through the CouponListResponseListener
 * callbacks.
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

class AppCartWebViewFragment : BaseFragment<FragmentWebviewLayoutBinding>(),
    NautilusCoupon.CouponListResponseListener {
    var isShowShop = false
    var isBadge: Boolean = false
    var isSwipe: Boolean = false
    val mViewModel by lazy { ViewModelProvider(this)[WebviewViewmodel::class.java] }
    val mShareViewModel: ShareViewModel by activityViewModels()
    /**
     * Number of empty coupon lookups in a row since the last coupon deep link; onSuccess shows the
     * "not found" dialog when it reaches exactly 3.
     */
    var coupounCount = 0
    /**
     * Last coupon id text cut from a coupon deep link path; it is only parsed to Int when it is
     * not empty.
     */
    var mIdCoupon: String = "-1"
    var directUrl: String =""
    var haveToolbar: Boolean = true
    var isNeedSSO: Boolean = true
    /**
     * Kept so showDialogEmptyCoupon does not open a second dialog while one is still showing.
     */
    var dialogError: Dialog? = null
    var takeoutId : String = ""
    var accessKey : String = ""
    /**
     * Read with Bundle.getInt, so it is 0 rather than null when arguments exist but no tmpl was
     * stored.
     */
    var tmpl : Int? = null
    /**
     * Page counter shared by onPageStarted and both back handlers: a cart page sets it to 1, later
     * pages raise it, and back presses lower it by one. The cart icon is shown again only when a
     * non-cart page starts with count at zero or below.
     */
    var count = 0
    /**
     * Set from the host context in onAttach and cleared in onDetach; it is told when a shop screen
     * is left.
     */
    var callBackListener: CallBackListener? = null

    /**
     * Called on an existing instance but returns a new fragment. A URL starting with the staging
     * prefix has every occurrence of that prefix plus a slash replaced by Constrans.URL_AOKI_WEB.
     * Null flags and a null tmpl are not stored, so onCreate falls back to its own defaults for
     * them.
     */
    fun newInstance(directUrl: String, haveToolbar: Boolean? = true, isNeedSSO: Boolean? = true, isShowShop: Boolean? = false, isBadge: Boolean? = false, takeoutId: String? = "", accessKey: String? = "", isSwipe: Boolean? = false, tmpl:Int? = null): AppCartWebViewFragment {
        val fragment = AppCartWebViewFragment()
        val bundle = Bundle()
        val replaceUrl = if (directUrl.startsWith("https://staging-web.example")) {
            val urlCut = "https://staging-web.example" + '/'
            directUrl.replace(urlCut, Constrans.URL_AOKI_WEB)
        } else {
            directUrl
        }
        bundle.putString("directUrl", replaceUrl)
        haveToolbar?.let {bundle.putBoolean("haveToolbar",  it)}
        isNeedSSO?.let {bundle.putBoolean("isNeedSSO",  it)}
        isShowShop?.let {bundle.putBoolean("isShowShop",  it)}
        isBadge?.let {bundle.putBoolean("isBadge",  it)}
        isSwipe?.let {bundle.putBoolean("isSwipe",  it)}
        tmpl?.let {bundle.putInt("tmpl",  it)}
        bundle.putString("takeoutId", takeoutId)
        bundle.putString("accessKey", accessKey)
        fragment.arguments = bundle
        return fragment
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWebviewLayoutBinding =
        FragmentWebviewLayoutBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resizes the window for the keyboard, so form fields in the page stay visible above it.
        activity?.window.let {
            it?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
        // A missing string argument turns into the text "null" through toString, not an empty
        // string; the same holds for takeoutId and accessKey below.
        directUrl = arguments?.getString("directUrl").toString()
        haveToolbar = arguments?.getBoolean("haveToolbar", true) ?: true
        isNeedSSO = arguments?.getBoolean("isNeedSSO", true) ?: true
        isShowShop = arguments?.getBoolean("isShowShop", false) ?: false
        isBadge = arguments?.getBoolean("isBadge", false) ?: false
        isSwipe = arguments?.getBoolean("isSwipe", false) ?: false
        takeoutId =  arguments?.getString("takeoutId").toString()
        accessKey =  arguments?.getString("accessKey").toString()
        tmpl = arguments?.getInt("tmpl")
        // Runs in onCreate, before any view is inflated, so the adjusted configuration applies
        // when the layout is built.
        handleDisableZoomScreen()
    }
    fun myBack() {
        // Called from the JavaScript bridge, whose methods run off the main thread, so the
        // fragment pop is moved onto the UI thread.
        requireActivity().runOnUiThread(Runnable {
            parentFragmentManager.popBackStackImmediate()
            deleteScreenInListSave("CartScreen")
        })
    }
    override fun init() {
        // Records a recommendation click built from the last path segment and the colour query
        // value; for example a path ending in A1 with that parameter set to 05 gives "A1_05".
        // Because tmpl defaults to 0, this also runs when no tmpl was passed.
        if (directUrl.contains(Constrans.COLOR_CODE)){
            val uri = Uri.parse(directUrl)
            uri?.let {
                tmpl?.let {
                    mViewModel.setCtrRecommend(uri.lastPathSegment+"_"+
                            uri.getQueryParameter(Constrans.COLOR_CODE), it)
                }
            }
        }
        // The argument value of isShowShop is replaced here whenever directUrl is not blank, so
        // only URLs containing "shop/item/" show the shop toolbar.
        if(!directUrl.isNullOrBlank()) {
            isShowShop = directUrl.contains("shop/item/")
        }
        if (isShowShop) {
            //Toolbar
            setUpToolbar(
                binding.mtWebview, isBack = false, showLogo = false,
                icNavifation = R.drawable.ico_menu, menuHeader = R.menu.header_menu
            )

            binding.mtWebview.menu.findItem(R.id.i_menu_push).getActionView().setVisibility(View.GONE)

            var tvNumberBadge = binding.mtWebview.menu.findItem(R.id.i_menu_cart)
                .getActionView()
                .findViewById<TextView>(R.id.tv_number_badge)
            var cvBadge = binding.mtWebview.menu.findItem(R.id.i_menu_cart)
                .getActionView()
                .findViewById<MaterialCardView>(R.id.mcv_badge)

            // Badge rule: 0 hides the badge, 1 to 99 show the number, and anything above shows
            // "99", so 150 displays as "99".
            mShareViewModel.selectedItem.observe(viewLifecycleOwner, Observer<Int?> {
                val count = it
                if (count != 0) {
                    if (count!! > 99) {
                        cvBadge.visibility = View.VISIBLE
                        tvNumberBadge.text = "99"
                    } else {
                        cvBadge.visibility = View.VISIBLE
                        tvNumberBadge.text = count.toString()
                    }
                } else {
                    cvBadge.visibility = View.GONE
                }
            })
            // Tapping the cart icon loads the cart page into this same web view instead of opening
            // a new screen.
            binding.mtWebview.menu.findItem(R.id.i_menu_cart).getActionView()
                .findViewById<ConstraintLayout>(R.id.ll_cart).setOnClickListener {
                val bundle = Bundle()
                binding.webview.saveState(bundle)
                binding.webview.restoreState(bundle)
                binding.webview.loadUrl(Constrans.URL_AOKI_APP_CART)
            }
        }
        var startX = 0f

        //webview
        binding.webview.run {
            // A horizontal move of more than 200 pixels between down and up counts as a swipe.
            // Only a rightward swipe acts, and only when isSwipe is set: it goes back in page
            // history, or leaves the fragment when there is none. Returning false lets the web
            // view still handle the touch normally.
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        startX = event.x
                    }
                    MotionEvent.ACTION_UP -> {
                        val swipeOffsetX = event.x - startX
                        if (abs(swipeOffsetX) > 200f) {
                            if (swipeOffsetX > 0 && isSwipe) {
                                if (binding.webview.canGoBack()) {
                                    binding.webview.goBack();
                                } else {
                                    parentFragmentManager.popBackStackImmediate()
                                    deleteScreenInListSave("CartScreen")
                                }
                            }
                        }
                    }
                }
                return@setOnTouchListener false
            }
            webChromeClient = object : WebChromeClient() {
                // Only values below 100 are shown; the bar is reset and hidden in onPageFinished.
                override fun onProgressChanged(view: WebView, progres: Int) {
                    if (progres < 100) {
                        try {
                            binding.lprWebview.progress = progres
                        } catch (ex: Exception) {
                        }
                    }
                }
                override fun onPermissionRequest(request: PermissionRequest?) {
                    // Grants the page's request, such as camera or microphone for chat, only when
                    // the app already holds the permission and the origin host is in
                    // isTrustedHost's list; everything else is denied.
                    if (Utils.isPermissionGranted(requireContext()) && isTrustedHost(request?.origin?.host)) {
                        request?.grant(request.resources)
                    } else {
                        request?.deny()
                    }

                }

            }

            webViewClient = object : WebViewClient() {
                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    super.onPageStarted(view, url, favicon)
                    if (url != null) {
                        // For a logged-in badge screen, each start of a takeout page checks the
                        // takeout id again; a takeoutId that is not a number, such as the text
                        // "null", throws in toInt and the check is skipped.
                        if (isBadge) {
                            if (PreferenceUtils.isLogin) {
                                if (url.contains("shop/takeout?takeoutId")) {
                                    try {
                                        mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                                    } catch (e: Exception) {
                                    }
                                }
                            }
                        }

                    }
                    try {
                        binding.mtWebview.setTitle("")
                        binding.lprWebview.visibility = View.VISIBLE
                        // Worked case: opening the cart sets count to 1 and hides the icon; the
                        // next non-cart page raises count to 2 and the icon stays hidden.
                        if (url.toString().contains("shop/cart")) {
                            binding.mtWebview.menu.findItem(R.id.i_menu_cart).getActionView()
                                .visibility = View.GONE
                            count = 1;
                        } else {
                            if (count <= 0) {
                                binding.mtWebview.menu.findItem(R.id.i_menu_cart).getActionView()
                                    .visibility = View.VISIBLE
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
                        binding.lprWebview.progress = 0
                        if(URLUtil.isValidUrl(url)){
                            if (url != null && url.contains("https://chat-support.example")) {
                                binding.mtWebview.title = "ストアチャットサポート"
                            }else{
                                val isAbout = view?.title?.contains("about:blank") == true
                                if (!isAbout) {
                                    val isHTTPS = view?.title?.contains("https://") == true
                                    if (isHTTPS) {
                                        binding.mtWebview.setTitle("")
                                    } else {
                                        binding.mtWebview.setTitle(view?.title)
                                    }

                                } else {
                                    binding.mtWebview.setTitle("")
                                }
                            }
                        }
                        binding.lprWebview.visibility = View.GONE
                    } catch (e: Exception) {

                    }
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true stops the web view from loading the URL. Any URL containing
                    // an entry of LIST_BASE_URL_LINE is handed to an outside app by ACTION_VIEW,
                    // and URLs that checkCouponDeepLink reports as handled are also stopped.
                    // Everything else loads in place.
                    var isLine = false
                    for(item in Constrans.LIST_BASE_URL_LINE){
                        if(request?.url != null && request.url.toString() != null && request.url.toString().contains(item)) {
                            isLine = true
                            break
                        }
                    }
                    if(isLine){
                        val intent = Intent(Intent.ACTION_VIEW,request?.url)
                        startActivity(intent)
                        return true
                    }

                    if(checkCouponDeepLink(request?.url)){
                        return  true
                    }

                    return false
                }

                override fun onLoadResource(view: WebView?, url: String) {
                    // Every resource URL, not only top-level pages, is checked here, so a matching
                    // deep link found in a page's resources opens a native screen; the result of
                    // checkDeepLink is ignored.
                    if (url.contains(Constrans.URL_PREFIX_DEEP_LINK)) {
                        checkDeepLink(url)
                    }
                }

                override fun onReceivedHttpAuthRequest(
                    view: WebView?,
                    handler: HttpAuthHandler,
                    host: String?,
                    realm: String?
                ) {
                    // Compares hosts, not full URLs, so any path on the two app sites matches.
                    val appHosts = listOf(Constrans.URL_AOKI_WEB, Constrans.URL_AOKI_APP_CART)
                        .mapNotNull { Uri.parse(it).host }
                    // Only credentials the web view has stored for this host and realm are sent.
                    val stored = view?.getHttpAuthUsernamePassword(host, realm)
                    if (host != null && stored != null && appHosts.any { it.equals(host, ignoreCase = true) }) {
                        handler.proceed(stored[0], stored[1])
                    } else {
                        // The default WebViewClient behaviour cancels the request, so other hosts
                        // or realms with no stored login get no credentials.
                        super.onReceivedHttpAuthRequest(view, handler, host, realm)
                    }
                }
            }
            with(binding.webview.settings)
            {


                domStorageEnabled = true
                javaScriptEnabled = true

                // Compatibility mode lets the web view load some HTTP content inside HTTPS pages.
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                cacheMode = WebSettings.LOAD_DEFAULT
                databaseEnabled = true
                allowContentAccess = true
                allowFileAccess = true

                //for chat
                mediaPlaybackRequiresUserGesture = false
                // Appends an app marker to the web view's existing user agent.
                userAgentString = userAgentString + " Store-app/3.0.0"
            }
            // Pages reach the bridge as the JavaScript object androidApp, for example
            // androidApp.onCancelWithdrawal().
            binding.webview.addJavascriptInterface(
                WebViewJavaScriptInterface(requireContext(), this@AppCartWebViewFragment),
                "androidApp"
            )

            // Hardware back key: lowers count, goes back in page history if possible, and leaves
            // the fragment when that step reaches the first page. When there is no history it
            // leaves at once but still returns false. Other keys are passed on by returning false.
            setOnKeyListener(object : View.OnKeyListener {
                override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                    val webView: WebView = v as WebView
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            count = count - 1;
                            if (webView.canGoBack()) {
                                webView.goBack()
                                if (!webView.canGoBack()) {
                                    if(isShowShop) {
                                        callBackListener?.onCallBack()
                                    }
                                    parentFragmentManager.popBackStackImmediate()
                                    deleteScreenInListSave("CartScreen")
                                }

                                return true
                            }
                            parentFragmentManager.popBackStackImmediate()
                            deleteScreenInListSave("CartScreen")
                        }
                    }
                    return false
                }
            })
            // Tied to this fragment's lifecycle, so it only receives back presses while the
            // fragment is started. It mirrors the navigation button, including the takeout
            // recheck, but only when the page has history; with no history the press is taken and
            // nothing happens.
            activity?.onBackPressedDispatcher?.addCallback(this@AppCartWebViewFragment, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    try {
                        count = count - 1;
                        if (binding.webview.canGoBack()) {
                            binding.webview.goBack()
                            if (!binding.webview.canGoBack()) {
                                if(isBadge) {
                                    if (PreferenceUtils.isLogin) {
                                        try {
                                            mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                                        } catch (e: Exception) {
                                        }
                                    }
                                }
                                if(isShowShop) {
                                    callBackListener?.onCallBack()
                                }
                                parentFragmentManager.popBackStackImmediate()
                                deleteScreenInListSave("CartScreen")
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            })
        }

        if (haveToolbar) {
            binding.mtWebview.visibility = View.VISIBLE
        } else {
            binding.mtWebview.visibility = View.GONE
        }
        // The toolbar navigation button always leaves the fragment, after the same takeout recheck
        // and shop callback used by back handling.
        binding.mtWebview.setNavigationOnClickListener {
            if(isBadge) {
                if (PreferenceUtils.isLogin) {
                    try {
                        mViewModel.checkIdExit(takeoutId.toInt(), accessKey)
                    } catch (e: Exception) {
                    }
                }
            }
            if(isShowShop) {
                callBackListener?.onCallBack()
            }
            parentFragmentManager.popBackStackImmediate()
            deleteScreenInListSave("CartScreen")
        }
        (requireActivity() as MainActivity).showBottomNavigation()


        // With no network nothing is loaded and only the error dialog is shown.
        requireContext().let { ctx ->
            if (Utils.isHaveInternet(ctx)) {
                if (PreferenceUtils.isLogin && isNeedSSO) {
                    // The collector is attached before getURL is called. "FAIL SSO" closes the
                    // screen, a valid URL is loaded as a page, and any other value is treated as
                    // HTML. That HTML is loaded with URL_AOKI_WEB as its base after the stored
                    // cookies are set, so relative links and cookies resolve against that site.
                    val jobUrl = mViewModel.url.onEach { url ->
                        if(TextUtils.equals(url,"FAIL SSO")){
                            parentFragmentManager.popBackStackImmediate()
                            deleteScreenInListSave("CartScreen")
                        }else{
                            if(URLUtil.isValidUrl(url)){
                                binding.webview.loadUrl(url)
                            }else{
                                setCookieWebView(binding.webview)
                                binding.webview.loadDataWithBaseURL(
                                    Constrans.URL_AOKI_WEB,
                                    url,
                                    "text/html; charset=utf-8",
                                    "UTF-8",
                                    ""
                                )
                            }
                        }
                    }
                    // Collecting in the view lifecycle scope stops the collector when the view is
                    // destroyed, so the binding is not touched afterwards.
                    jobUrl.launchIn(viewLifecycleOwner.lifecycleScope)
                    mViewModel.getURL(directUrl)
                } else {
                    binding.webview.loadUrl(directUrl)
                }
            }  else {
                DialogUtils.showErrorNetWorkSystem(requireActivity())
            }
        }

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement CallBackListener; any other non-null context makes this
        // cast throw.
        callBackListener = context as CallBackListener?
    }

    override fun onDetach() {
        super.onDetach()
        callBackListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // Calls onResume directly on the shared ScanFragment instance when it is still added,
            // as this view goes away.
            if (ScanFragment.mFragment != null && ScanFragment.mFragment!!.isAdded) {
                ScanFragment.mFragment!!.onResume()
            }
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the activity-wide web view filter to an empty value with NONE when this fragment
        // is destroyed.
        mShareViewModel.selectItemFilter(
            ShareViewModel.FilterFragment(
                "",
                ShareViewModel.FilterFragmentWebView.NONE
            )
        )
    }

    /**
     * A null host is never trusted. The host comes from the origin of the permission request and
     * is compared, ignoring case, with the hosts of the two app URLs, the URL this fragment opened
     * and the chat support site. URLs without a host drop out of the list.
     */
    private fun isTrustedHost(host: String?): Boolean {
        if (host == null) return false
        return listOf(Constrans.URL_AOKI_WEB, Constrans.URL_AOKI_APP_CART, directUrl, "https://chat-support.example")
            .mapNotNull { Uri.parse(it).host }
            .any { it.equals(host, ignoreCase = true) }
    }

    fun setCookieWebView(webview: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        // The stored text holds groups split by "@@", each holding cookies split by ";", so
        // "a=1;b=2@@c=3" gives three setCookie calls: a=1, b=2 and c=3. Each piece is set as it
        // is, including any leading space, against URL_AOKI_WEB.
        val arrCookie: Array<String> = PreferenceUtils.getCookieWebview().split("@@").toTypedArray()
        for (i in arrCookie.indices) {
            val split = arrCookie[i].split(";")
            for (cookie in split) {
                cookieManager.setCookie(Constrans.URL_AOKI_WEB, cookie)
            }
        }
        // Lets this web view keep cookies from other sites that the loaded pages use.
        cookieManager.setAcceptThirdPartyCookies(webview, true)
    }

    /**
     * Exact path matches are checked first and each returns true after starting its screen. The
     * later checks look for the deep link text anywhere in the path. Because an exact
     * NEW_DEEP_LINK path returns earlier, the content branch only sees longer paths. Only the
     * coupon-id branch sets the returned flag; the content branch does not return and falls
     * through to the later checks.
     */
    fun checkDeepLink(url: String): Boolean {
        val uri = Uri.parse(url)
        var isDeepLink = false
        uri?.run {
            if (path == Constrans.HOME_DEEP_LINK || path == Constrans.OPEN_HOME_DEEP_LINK) {
                val intent =
                    MainActivity.createIntent(requireActivity()).setData(uri)
                startActivity(Intent(intent))
                return true
            }
            if(path == Constrans.COUPON_DEEP_LINK){
                mShareViewModel.visibleCouponBadge(false)
                val intent =
                    CommonCouponListPagerActivity.createIntent(requireActivity())
                startActivity(Intent(intent))
                return true
            }
            if (
                path == Constrans.MYPAGE_DEEP_LINK||
                path == Constrans.NEW_DEEP_LINK||
                path == Constrans.FAVORITE_ITEM_DEEP_LINK||
                path == Constrans.WEBVIEW_DEEP_LINK) {
                val intent =
                    MainActivity.createIntent(requireActivity()).setData(uri)

                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // NEW_TASK with CLEAR_TOP starts the main screen again with the link data and
                // clears activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return true
            }
            if (path == Constrans.FAVORITE_COORDINATION_DEEP_LINK || path ==Constrans.FAVORITE_STAFF_DEEP_LINK
                || path ==Constrans.FAVORITE_STORE_DEEP_LINK) {
                val intent =
                    MainActivity.createIntent(requireActivity()).setData(uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return true
            }
            if(path.toString().indexOf(Constrans.NEW_DEEP_LINK)>=0){
                  // The id is the text after the last slash, so a path ending in "/123" opens
                  // content 123. A text id throws in toInt and is silently skipped.
                  val idContent = path.toString().substring(path.toString().lastIndexOf("/") + 1)
                   if(idContent.length > 0){
                       try {
                           val intent =
                               ContentDetailActivity.createIntent(requireActivity(),idContent.toInt(), ContentType.COMMON)
                           startActivity(intent)
                       }catch (e:Exception){
                       }
                   }
            }

            if(path.toString().indexOf(Constrans.COUPON_DEEP_LINK)>=0){
                coupounCount = 0
                mIdCoupon = path.toString().substring(path.toString().lastIndexOf("/") + 1)
                if(mIdCoupon.length > 0){
                    try {
                        // This fragment is the listener, so the result arrives in onSuccess,
                        // onFailure or onApiProcessFailure.
                        Utils.getInfoCoupon(mIdCoupon.toInt(), this@AppCartWebViewFragment)
                        isDeepLink = true
                    }catch (e:Exception){
                    }
                }
            }
            if(path.toString().indexOf(Constrans.RESET_PASS_DEEP_LINK)>=0){
                val intent = Intent(requireActivity(), RestPasswordActivity::class.java)
                intent.setData(uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                return true
            }
        }

        return isDeepLink
    }


    /**
     * On any API or transport failure the user sees the "not found" dialog and the web view steps
     * back one page.
     */
    override fun onApiProcessFailure(error: CouponApiError) {
        showDialogEmptyCoupon()
        binding.webview.goBack()
    }

    override fun onFailure(exception: Exception) {
        showDialogEmptyCoupon()
        binding.webview.goBack()
    }

    override fun onSuccess(result: List<Coupon>) {
        // Only the first coupon is opened, and only when it has a couponType; without one no
        // bundle is built and nothing starts. An empty list only counts toward the third-miss
        // dialog.
        if (result.size > 0) {
            coupounCount = 0
            mShareViewModel.visibleCouponBadge(false)
            val bundle = result[0].couponType?.let {
                CouponDetailNavParams.createBundle(
                    result[0].couponId,
                    result[0].exchangeId,
                    it
                )
            }
            bundle?.let {
                startActivity(
                    NautilusCouponRouter().routeCouponDetail(
                        requireContext(),
                        it
                    )
                )
            }
        } else {
            coupounCount++
            if (coupounCount == 3) {
                showDialogEmptyCoupon()
            }
        }
    }

    fun showDialogEmptyCoupon(){
        // A new dialog is created only when none exists or the last one is closed. Pressing OK
        // hides the coupon badge and opens the coupon list.
        if (dialogError == null || !dialogError!!.isShowing) {
            dialogError = DialogUtils.showOkDialog(
                requireActivity(),
                "クーポンが見つかりません",
                "OK",
                DialogInterface.OnClickListener { dialog, _ ->
                    mShareViewModel.visibleCouponBadge(false)
                    startActivity(Intent(CommonCouponListPagerActivity.createIntent(requireActivity())))
                    dialog?.dismiss()
                })
        }
    }


    class WebViewJavaScriptInterface(private val context: Context, private var fragmentWebview: AppCartWebViewFragment) {
        @JavascriptInterface
        public fun ga(){
        }
        @JavascriptInterface
        public fun onCancelWithdrawal(){
            fragmentWebview.myBack()
        }


    }
    @Suppress("DEPRECATION")
    private fun handleDisableZoomScreen() {
        val newConfig = resources.configuration
        // Kiểm tra xem phone bị phóng to không
        if (newConfig.densityDpi != resources.displayMetrics.xdpi.toInt() && newConfig.fontScale != 1f) {
            val displayMetrics = DisplayMetrics()
            // Tính toán configuration của App theo thiết bị gốc không bị phóng to chữ
            newConfig.fontScale = 1f
            requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            val xdpi = resources.displayMetrics.xdpi.toInt()
            val ydpi = displayMetrics.ydpi
            // Averages the two dpi values and rounds up to the next multiple of 20: xdpi 401 and
            // ydpi 409.4 give 405.2, a ratio of 20.26, rounded up to 21, so a density of 420.
            // Exact multiples stay unchanged, so 420 and 420 remain 420.
            val dpi = (xdpi + ydpi) / 2
            val defaultDensity = 20
            val ratio = dpi / defaultDensity.toFloat()
            newConfig.densityDpi = (Math.ceil(ratio.toDouble()) * defaultDensity).toInt()
            // Cập nhật lại configuration của Application
            requireActivity().baseContext.resources.updateConfiguration(newConfig, displayMetrics)
        }
    }
}
