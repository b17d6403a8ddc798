/*
 * Shows a web page inside a WebView and turns recognised deep links into native screens instead of
 * web pages. Setup comes from intent extras: the start URL, toolbar visibility, whether to use
 * SSO, and whether a shop cart badge appears in the toolbar. With SSO, the view model supplies
 * either a URL or HTML markup to load, and stored cookies are applied before markup is shown.
 * Navigation requests go through checkCouponDeepLink, and loaded resources with the deep-link
 * prefix go through checkDeepLink. Coupon lookups started from a deep link report back through the
 * coupon listener callbacks, which open the coupon detail or a not-found dialog.
 */
package com.seldedex.ma2.view.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.webkit.CookieManager
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope

import com.google.android.material.card.MaterialCardView

import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.content.ContentType
import com.seldedex.ma2.content.view.ContentDetailActivity
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponRouter
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.databinding.ActivityWebView2Binding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.WebviewViewmodel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements the coupon list listener so that lookups started with this activity as the listener
 * can report results here; the extras it reads are keyed by the companion constants.
 */
class WebViewActivity : BaseActivity<WebviewViewmodel, ActivityWebView2Binding>(), NautilusCoupon.CouponListResponseListener {
    override fun getViewBinding(): ActivityWebView2Binding = ActivityWebView2Binding.inflate(layoutInflater)
    private val mShareViewModel: ShareViewModel by viewModels()
    override fun init() {
        // If no URL extra is given, neither the SSO path nor the direct path loads anything; the
        // toolbar and SSO default to on and the shop badge defaults to off.
        val linkWebview = intent.getStringExtra(URL)
        val toolbar = intent.getBooleanExtra(TOOLBAR, true)
        val isNeedSSO = intent.getBooleanExtra(SSO, true)
        val isShop = intent.getBooleanExtra(IS_SHOP, false)
        if (isShop) {
            binding.mtWebview.inflateMenu(R.menu.header_menu_cart)
            val llCart: ConstraintLayout
            var cartCountMCV: MaterialCardView
            var cartCountNumber: TextView
            // The cart menu item must have an action view, because the cart area and its badge
            // views are looked up inside it.
            with(binding.mtWebview.menu.findItem(R.id.i_menu_cart).actionView!!) {
                llCart = findViewById(R.id.ll_cart)
                cartCountMCV = findViewById(R.id.mcv_badge)
                cartCountNumber = findViewById(R.id.tv_number_badge)
            }

            // The count is fetched once here and again in every onResume, so the badge catches up
            // after the user returns from the cart page.
            viewModel.getCartCount()
            // The collector is bound to lifecycleScope, so it stops when the activity is
            // destroyed; each emitted count is handed to updateBadge.
            viewModel.cartCountNumber.onEach { result ->
                updateBadge(cartCountMCV, cartCountNumber, result)
            }.launchIn(lifecycleScope)
            // Tapping the cart opens a second instance of this activity on the cart URL, using SSO
            // only when the user is logged in; the literal keys match the TOOLBAR and SSO
            // constants.
            llCart.setOnClickListener { view: View? ->
                val intent = Intent(this@WebViewActivity, WebViewActivity::class.java)
                intent.putExtra(URL, Constrans.URL_AOKI_APP_CART).putExtra("haveToolbar", true)
                    .putExtra("isNeedSSO", PreferenceUtils.isLogin)
                startActivity(intent)
            }
        }



        binding.webview.setWebChromeClient(object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, progress: Int) {
                try {
                    // Progress is written only below 100; when the page completes, onPageFinished
                    // resets the bar to 0 and hides it.
                    if (progress < 100) binding.lprWebview.progress = progress
                } catch (e: Exception) {
                }
            }
        })
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {

                // Returning true cancels the WebView's own load because a native coupon screen has
                // already been started; false lets the WebView follow the link.
                if (checkCouponDeepLink(request?.url)) {
                    return true
                }
                return false
            }

            override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler, host: String?, realm: String?) {
                // Only credentials the web view has stored for this host and realm are sent.
                val stored = view?.getHttpAuthUsernamePassword(host, realm)
                // Stored credentials are sent only when the challenging host equals the host of
                // the web base URL; any other host, or a missing stored pair, cancels the
                // challenge.
                if (host != null && stored != null && host == Uri.parse(Constrans.URL_AOKI_WEB).host) {
                    handler.proceed(stored[0], stored[1])
                } else {
                    handler.cancel()
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                try {
                    "".also { binding.mtWebview.title = it }
                    binding.lprWebview.visibility = View.VISIBLE
                } catch (e: Exception) {
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                try {
                    binding.lprWebview.progress = 0

                    if (URLUtil.isValidUrl(url)) {
                        if (URLUtil.isValidUrl(url)) {
                            if (view?.title?.contains("about:blank") == true) {
                                "".also { binding.mtWebview.title = it }
                            } else if (view?.title?.contains("https://") == true) {
                                "".also { binding.mtWebview.title = it }
                            } else {
                                binding.mtWebview.title = view?.title
                            }
                        }
                    }
                    binding.lprWebview.visibility = View.GONE
                } catch (e: Exception) {
                }
            }

            override fun onLoadResource(view: WebView?, url: String?) {
                super.onLoadResource(view, url)
                // Every resource URL containing the deep-link prefix is checked, and the page load
                // is stopped once checkDeepLink reports that it started a native screen.
                if (url.toString().contains(Constrans.URL_PREFIX_DEEP_LINK)) {
                    if (checkDeepLink(url.toString())) {
                        binding.webview.stopLoading()
                    }
                }

            }
        }
        binding.webview.settings.domStorageEnabled = true
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webview.settings.cacheMode = WebSettings.LOAD_DEFAULT
        binding.webview.settings.databaseEnabled = true
        // Appends an app marker to the default user agent so the server can tell requests from
        // this app apart from a plain browser.
        binding.webview.settings.userAgentString = binding.webview.settings.userAgentString + " Aoki-app/3.0.0"
        // The SSO flow runs only when the user is logged in and the caller asked for SSO;
        // otherwise the URL is loaded directly with no cookies applied here.
        if (PreferenceUtils.isLogin && isNeedSSO) {
            viewModel.url.onEach {
                // "FAIL SSO" is a sentinel value from the view model; it triggers the same back
                // handling as the back key.
                if (TextUtils.equals(it, "FAIL SSO")) {
                    onBackPressed()
                } else {
                    if (URLUtil.isValidUrl(it)) {
                        binding.webview.loadUrl(it)

                    } else {
                        // A value that is not a valid URL is treated as HTML markup. Cookies are
                        // set first, and the base URL makes relative links and cookies resolve
                        // against the web site.
                        setCookieWebView(binding.webview)
                        binding.webview.loadDataWithBaseURL(Constrans.URL_AOKI_WEB, it, "text/html; charset=utf-8", "UTF-8", "")
                    }
                }
            }.launchIn(lifecycleScope)

            if (linkWebview != null) {
                viewModel.getURL(linkWebview)
            }
        } else {

            if (linkWebview != null) {
                binding.webview.loadUrl(linkWebview)
            }

        }
        if (toolbar) {
            binding.mtWebview.visibility = View.VISIBLE
        } else {
            binding.mtWebview.visibility = View.GONE
        }
        // The navigation icon finishes the activity at once, without stepping back through the web
        // history.
        binding.mtWebview.setNavigationOnClickListener { finish() }
        // This callback handles a single back press. It steps back one page if it can, then
        // disables itself so later presses go to the next handler.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.webview.canGoBack()) {
                    binding.webview.stopLoading()
                    binding.webview.goBack()
                }
                this.isEnabled = false

            }
        })

    }

    /**
     * Holds the last path segment of the most recent coupon deep link; "-1" until one is seen.
     */
    var mIdCoupon = "-1"
    override fun onBackPressed() {
        // History is used only when the current page is not about:blank. If going back leaves no
        // earlier entry, the activity finishes instead of stopping on the first page.
        if (binding.webview.canGoBack() && !TextUtils.equals("about:blank", binding.webview.url.toString())) {
            binding.webview.stopLoading()
            binding.webview.goBack()
            if (!binding.webview.canGoBack()) {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.getCartCount()
    }

    fun setCookieWebView(webview: WebView) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        val tmpArr: Array<String> = PreferenceUtils.getCookieWebview().split("@@").toTypedArray()

        for (i in tmpArr) {
            val cookies = i.split(";").toTypedArray()
            for (j in cookies) {
                cookieManager.setCookie(Constrans.URL_AOKI_WEB, j)
            }
        }
        // Third-party cookies are allowed for this WebView only.
        cookieManager.setAcceptThirdPartyCookies(webview, true)
    }

    /**
     * Matches when COUPONS_LINK appears anywhere in the path, not only as the whole path; a null
     * URI or null path returns false.
     */
    fun checkCouponDeepLink(uri: Uri?): Boolean {
        if (null != uri) {
            val uriPath = uri.path
            if (null != uriPath && uriPath.contains(Constrans.COUPONS_LINK)) {
                val common = Intent(CommonCouponListPagerActivity.createIntent(this))
                startActivity(common)
                return true
            }
        }
        // ディープリンクでない
        return false
    }

    /**
     * check deep link
     */
    fun checkDeepLink(url: String): Boolean {
        // Becomes true only when some branch starts a screen; callers use it to stop or cancel the
        // current load.
        var bRet = false

        val uri = Uri.parse(url)

        if (null != uri) {
            val sAuthority = uri.authority
            val sPath = uri.path
            val sScheme = uri.scheme
            val sDeeplink = uri.queryParameterNames

            // Exact path matches are tried first, in order, and only the first matching branch
            // runs. Substring matching is used only when none of them is an exact match.
            when {
                sPath == Constrans.HOME_DEEP_LINK -> {
                    // The home links open MainActivity with the URI as data, and this activity
                    // stays on the back stack.
                    val common = Intent(MainActivity.createIntent(this).setData(uri))
                    startActivity(common)
                    bRet = true
                }
                sPath == Constrans.OPEN_HOME_DEEP_LINK -> {
                    val common = Intent(MainActivity.createIntent(this).setData(uri))
                    startActivity(common)
                    bRet = true
                }
                sPath == Constrans.COUPON_DEEP_LINK -> {
                    // Resets the empty-result counter and hides the coupon badge before opening
                    // the coupon list.
                    coupounCount = 0
                    mShareViewModel.visibleCouponBadge(false)
                    val common = Intent(CommonCouponListPagerActivity.createIntent(this))
                    startActivity(common)
                    bRet = true
                }
                sPath == Constrans.MYPAGE_DEEP_LINK -> {
                    val common = Intent(MainActivity.createIntent(this).setData(uri))

                    // This branch and the following exact-match branches clear the task above
                    // MainActivity and finish this activity, so back does not return to the web
                    // page.
                    common.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    common.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(common)
                    finish()
                    bRet = true

                }
                sPath == Constrans.NEW_DEEP_LINK -> {
                    val common = Intent(MainActivity.createIntent(this).setData(uri))

                    common.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    common.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(common)
                    finish()
                    bRet = true
                }

                sPath == Constrans.FAVORITE_ITEM_DEEP_LINK -> {
                    val common = Intent(MainActivity.createIntent(this).setData(uri))

                    common.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    common.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(common)
                    finish()
                    bRet = true
                }
                sPath == Constrans.FAVORITE_COORDINATION_DEEP_LINK -> {
                    val common = Intent(MainActivity.createIntent(this).setData(uri))

                    common.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    common.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(common)
                    finish()
                    bRet = true
                }
                sPath == Constrans.FAVORITE_STAFF_DEEP_LINK -> {
                    val common = Intent(MainActivity.createIntent(this).setData(uri))

                    common.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    common.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(common)
                    finish()
                    bRet = true
                }

                sPath == Constrans.FAVORITE_STORE_DEEP_LINK -> {
                    val common = Intent(MainActivity.createIntent(this).setData(uri))

                    common.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    common.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(common)
                    finish()
                    bRet = true
                }
                sPath == Constrans.WEBVIEW_DEEP_LINK -> {
                    val common = Intent(MainActivity.createIntent(this).setData(uri))

                    common.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    common.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(common)
                    finish()
                    bRet = true
                }
                else -> {
                    // The following path checks are not exclusive; each one that matches runs
                    if (sPath.toString().indexOf(Constrans.NEW_DEEP_LINK) >= 0) {
                        // The last path segment is taken as the content id; for example, a path
                        // ending in "/42" gives 42. An empty segment skips the branch, and a
                        // non-numeric one throws, is caught, and leaves bRet unchanged.
                        val code = sPath.toString().substring(sPath.toString().lastIndexOf("/") + 1)
                        if (code.isNotEmpty()) {
                            try {
                                val idContentNew = code.toInt()
                                startActivity(ContentDetailActivity.createIntent(this, idContentNew,ContentType.COMMON))
                                bRet = true
                            } catch (e: Exception) {

                            }
                        }
                    }

                    if (sPath.toString().indexOf(Constrans.COUPON_DEEP_LINK) >= 0) {
                        coupounCount = 0
                        // The counter is reset so the three-empty-results rule counts from this
                        // link. The segment is stored before it is parsed, so mIdCoupon keeps it
                        // even when parsing fails.
                        mIdCoupon = sPath.toString().substring(sPath.toString().lastIndexOf("/") + 1)
                        if (mIdCoupon.isNotEmpty()) {
                            try {
                                val idCoupon = mIdCoupon.toInt()

                                // Passes this activity, which implements the coupon listener,
                                // together with the parsed id.
                                Utils.getInfoCoupon(idCoupon, this)
                                bRet = true
                            } catch (e: Exception) {
                            }
                        }
                    }
                    if (sPath.toString().indexOf(Constrans.RESET_PASS_DEEP_LINK) >= 0) {
                        // The reset-password screen receives the whole URI as its data so it can
                        // read the link's parameters.
                        val intent2 = Intent(this, RestPasswordActivity::class.java)
                        intent2.data = uri
                        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent2)
                        bRet = true
                    }
                }
            }
        }

        return bRet
    }

    /**
     * Counts empty coupon results since the last reset. A deep-link coupon match and any non-empty
     * result set it back to 0.
     */
    var coupounCount = 0
    /**
     * An API error shows the not-found dialog at once, without waiting for three empty results as
     * onSuccess does.
     */
    override fun onApiProcessFailure(error: CouponApiError) {
        showDialogEmptyCoupon()
    }

    override fun onFailure(exception: Exception) {
        showDialogEmptyCoupon()
    }

    override fun onSuccess(result: List<Coupon>) {
        if (result.isNotEmpty()) {
            coupounCount = 0
            mShareViewModel.visibleCouponBadge(false)
            // Only the first coupon is used. If its couponType is null, no bundle is built and
            // nothing opens.
            val couponParams = result[0].couponType?.let { currentType ->
                CouponDetailNavParams.createBundle(result[0].couponId, result[0].exchangeId, currentType)
            }
            couponParams?.let { startActivity(NautilusCouponRouter().routeCouponDetail(this, it)) }

        } else {
            coupounCount = coupounCount.inc()
            // The dialog appears only when the count is exactly 3; for example, the 3rd empty
            // result in a row shows it, while the 4th and later show nothing until the count is
            // reset.
            if (coupounCount == 3) {
                showDialogEmptyCoupon()
            }
        }
    }

    var dialogError: Dialog? = null
    fun showDialogEmptyCoupon() {
        // The dialog is kept in a field so that only one is shown at a time; a new one is created
        // only when none is currently showing.
        if (dialogError?.isShowing != true) {
            dialogError = DialogUtils.showOkDialog(this, "クーポンが見つかりません", "OK", object : android.content.DialogInterface.OnClickListener {
                override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
                    mShareViewModel.visibleCouponBadge(false)
                    // Confirming hides the coupon badge and sends the user to the full coupon list
                    // instead of the missing coupon.
                    startActivity(Intent(CommonCouponListPagerActivity.createIntent(this@WebViewActivity)))
                    dialog?.dismiss()
                }

            })
        }
    }

    /**
     * Intent extra keys read in init; the cart click listener uses the same strings as literals.
     */
    companion object {
        const val URL = "directUrl"
        const val TOOLBAR = "haveToolbar"
        const val SSO = "isNeedSSO"
        const val IS_SHOP = "isShop"

    }
}
