/*
 * Shows a web page or a PDF in a WebView, starting from the URL passed through newInstance's
 * arguments. newInstance builds the argument bundle, onCreate reads it back into directUrl,
 * haveToolbar and isPDFFromTopicItem, and onResume loads directUrl whenever the fragment resumes
 * with network. The WebViewClient opens links ending in .pdf in a new instance wrapped in the
 * Google Docs viewer, and reloads directUrl when a finished page's title suggests the viewer did
 * not render. The fragment also takes coupon list results, opening the first coupon's detail, or a
 * dialog leading to the coupon list after failures or repeated empty results.
 */
package com.seldedex.ma2.view.fragment

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.HttpAuthHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.CouponApiError
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.coupon.view.CouponDetailActivity
import com.seldedex.ma2.databinding.FragmentPdfWebviewBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.WebviewViewmodel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FragmentWebviewPDF : BaseFragment<FragmentPdfWebviewBinding>(), NautilusCoupon.CouponListResponseListener {

    var isPDFFromTopicItem: Boolean = false
    var dialogError: Dialog? = null
    val mViewModel: WebviewViewmodel by lazy {
        return@lazy ViewModelProvider(
            this
        )[WebviewViewmodel::class.java]
    }
    /**
     * Scoped to the host activity, so filter and badge changes made here are seen by other
     * fragments of the same activity.
     */
    val mShareViewModel by activityViewModels<ShareViewModel>()
    /**
     * Holds the last url= query value found in onPageStarted or onPageFinished; a later URL
     * without that parameter leaves the previous value in place.
     */
    var urlPdf: String = ""
    fun newInstance(
        directUrl: String,
        haveToolbar: Boolean? = true,
        isPDFFromTopicItem: Boolean = false
    ): FragmentWebviewPDF {
        val pDF = FragmentWebviewPDF()
        val args = Bundle()
        val newDirectUrl =
            if (directUrl.startsWith("https://staging-web.example")) directUrl.replace(
                "https://staging-web.example/",
                Constrans.URL_AOKI_WEB
            ) else directUrl
        args.putString("directUrl", newDirectUrl)
        haveToolbar?.let { args.putBoolean("haveToolbar", it) }
        args.putBoolean("isPDFFromTopicItem", isPDFFromTopicItem)
        pDF.arguments = args
        return pDF
    }

    var directUrl = ""
    var haveToolbar: Boolean = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // With no arguments, getString yields null and toString turns it into the text "null", not
        // an empty string.
        directUrl = arguments?.getString("directUrl").toString()
        haveToolbar = arguments?.getBoolean("haveToolbar", true) ?: true
        isPDFFromTopicItem = arguments?.getBoolean("isPDFFromTopicItem", false) ?: false
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPdfWebviewBinding {
        return FragmentPdfWebviewBinding.inflate(inflater, container, false)
    }

    fun myBack() {
        // The pop runs on the UI thread, so callers on other threads can use this method.
        requireActivity().runOnUiThread {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val settings = binding.webview.settings
        settings.domStorageEnabled = true
        settings.javaScriptEnabled = true
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        settings.databaseEnabled = true
        settings.displayZoomControls = false
        settings.builtInZoomControls = true
        // Appends a token to the WebView's default agent rather than replacing it.
        settings.userAgentString += " Shop-app/3.0.0"
        binding.webview.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, progress: Int) {
                // Only values below 100 are shown; the bar is hidden in onPageFinished instead.
                if (progress < 100) {
                    try {
                        binding.lprWebview.progress = progress
                    } catch (ex: Exception) {
                    }
                }
            }
        }
        binding.webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Coupon deep links are checked before anything else, and returning true stops the
                // WebView from loading that URL itself.
                if (checkCouponDeepLink(request?.url)) {
                    return true
                }
                // PDF links are opened in a new fragment through the Google Docs viewer
                request?.url?.let {
                    // The test is on the whole URL string, so "a.pdf" matches but "a.pdf?x=1" does
                    // not and loads in place.
                    if (it.toString().endsWith(".pdf")) {
                        transFragment(
                            FragmentWebviewPDF().newInstance(
                                "https://docs.google.com/gview?embedded=true&url=$it",
                                true,
                                false
                            )
                        )
                        return true
                    }
                }
                // Returning false lets the WebView load every other link itself.
                return false
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler,
                host: String?,
                realm: String?
            ) {
                // Stored credentials are used only when the requesting host equals the
                // URL_AOKI_WEB host, ignoring case, and the WebView holds a username and password
                // for that host and realm. Any other case goes to the default handler, which
                // cancels the request.
                val webHost = Uri.parse(Constrans.URL_AOKI_WEB).host
                // Only credentials the web view has stored for this host and realm are sent.
                val stored = view?.getHttpAuthUsernamePassword(host, realm)
                if (host != null && webHost != null && stored != null && host.equals(webHost, ignoreCase = true)) {
                    handler.proceed(stored[0], stored[1])
                } else {
                    super.onReceivedHttpAuthRequest(view, handler, host, realm)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                try {
                    binding.lprWebview.progress = 0
                    binding.lprWebview.visibility = View.VISIBLE
                    val match = url?.let { Regex("url=([^&?]+)").find(it) }
                    match?.let { urlPdf = it.groupValues[1] }
                    // The full loading overlay is shown only while a PDF is being opened.
                    if (urlPdf.endsWith(".pdf").not()) {
                        binding.loading.visibility = View.GONE
                    } else {
                        binding.loading.visibility = View.VISIBLE
                    }
                } catch (ex: Exception) {
                }
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                try {
                    val match = url?.let { Regex("url=([^&?]+)").find(it) }
                    match?.let { urlPdf = it.groupValues[1] }

                    // Invalid or null URLs skip all title handling, leaving the progress bar as it
                    // was.
                    if (URLUtil.isValidUrl(url)) {
                        if (urlPdf.endsWith(".pdf")) {
                            // An empty title, or one not ending in .pdf, is taken to mean the
                            // viewer did not render the document, so directUrl is loaded again.
                            if (view?.title == "" || (view?.title?.endsWith(".pdf") == false)) {
                                binding.mtWebview.title = ""
                                binding.webview.loadUrl(directUrl)
                            } else {
                                binding.mtWebview.title = view?.title
                                binding.lprWebview.visibility = View.GONE
                                // The overlay is hidden 300 ms later, and only if the view is
                                // still at least STARTED, since the view may have been torn down
                                // during the delay.
                                viewLifecycleOwner.lifecycleScope.launch {
                                    delay(300)
                                    if (viewLifecycleOwner.lifecycle.currentState.isAtLeast(
                                            Lifecycle.State.STARTED
                                        )
                                    ) {
                                        binding.loading.visibility = View.GONE
                                    }
                                }
                            }
                        } else if (view?.title?.contains("about:blank") == true || (view?.title?.contains(
                                "https://"
                            ) == true)
                        ) {
                            binding.mtWebview.title = ""
                            binding.webview.loadUrl(directUrl)
                        } else {
                            binding.mtWebview.title = view?.title
                            binding.lprWebview.visibility = View.GONE
                        }
                    }
                } catch (ex: Exception) {
                }
            }
        }
        // super runs only after settings and both clients are installed on the WebView.
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun init() {
        // The callback is tied to this fragment's lifecycle. Back first walks the WebView history
        // and pops the fragment only when there is none.
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.webview.canGoBack()) {
                        binding.webview.goBack()
                    } else {
                        parentFragmentManager.popBackStackImmediate()
                    }
                }
            }
        )
        binding.apply {
            if (haveToolbar) {
                mtWebview.visibility = View.VISIBLE
            } else {
                mtWebview.visibility = View.GONE
            }
            // The toolbar's navigation icon follows the same rule as the system back button.
            mtWebview.setNavigationOnClickListener {
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    parentFragmentManager.popBackStackImmediate()
                }
            }
        }
        // The cast throws if the host activity is not MainActivity.
        val mainActivity = requireActivity() as MainActivity
        mainActivity.showBottomNavigation()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // When this view is destroyed, ScanFragment.mFragment gets onResume called directly,
            // but only while it is added; any exception is swallowed.
            ScanFragment.mFragment?.let {
                if (it.isAdded) {
                    it.onResume()
                }
            }
        } catch (ex: Exception) {
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared filter to NONE with an empty string when the fragment itself is
        // destroyed, not just its view.
        mShareViewModel.selectItemFilter(
            ShareViewModel.FilterFragment(
                "",
                ShareViewModel.FilterFragmentWebView.NONE
            )
        )
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including a return from a coupon detail screen, starts again from
        // directUrl; without network only the error dialog is shown.
        if (Utils.isHaveInternet(requireContext())) {
            binding.webview.loadUrl(directUrl)
        } else {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
        }
    }

    /**
     * An API error shows the not-found dialog and steps the WebView back one page.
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
     * Counts empty coupon results in a row and is reset by any non-empty result.
     */
    var coupounCount = 0
    override fun onSuccess(result: List<Coupon>) {
        if (result.size > 0) {
            coupounCount = 0
            mShareViewModel.visibleCouponBadge(false)
            // A detail screen opens only when the first coupon has a couponType; otherwise nothing
            // starts, though the badge is already hidden.
            val intent = result[0].couponType?.let {
                CouponDetailActivity.createIntent(
                    requireActivity(),
                    result[0].couponId, it
                )
            }
            intent?.let { startActivity(it) }
        } else {
            // The dialog appears on exactly the third empty result in a row; later empty results
            // show nothing until a non-empty result resets the count.
            coupounCount++
            if (coupounCount == 3) {
                showDialogEmptyCoupon()
            }
        }
    }

    fun showDialogEmptyCoupon() {
        // Only one dialog is shown at a time; while one is showing, further calls do nothing.
        if (dialogError?.isShowing != true) {
            dialogError = DialogUtils.showOkDialog(
                requireActivity(),
                "クーポンが見つかりません",
                "OK",
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface?, which: Int) {
                        // Confirming hides the coupon badge, opens the coupon list screen, then
                        // closes the dialog.
                        mShareViewModel.visibleCouponBadge(false)
                        val intent = CommonCouponListPagerActivity.createIntent(
                            requireActivity()
                        )
                        startActivity(Intent(intent))
                        dialog?.dismiss()
                    }
                })
        }
    }
}
