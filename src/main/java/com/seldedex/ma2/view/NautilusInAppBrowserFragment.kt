/*
 * Shows a WebView-based in-app browser whose page, title, user agent and optional form body come
 * from the fragment arguments. onCreateView inflates the binding, and onViewCreated then sets up
 * back handling, a reload-on-result listener, toolbar and refresher styling, and the web clients
 * before loading the page. Client factories come first from a parent fragment or activity that
 * implements the provider contract, then from NautilusWebHelper, then from the default clients.
 * The binding is valid only between onCreateView and onDestroyView, which clears it and removes
 * the back callback.
 */
package com.seldedex.ma2.view

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.seldedex.ma2.view.browser.NautilusWebHelper
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.databinding.FragmentNautilusInAppBrowserBinding
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserClientProviderContract
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserOption
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserSetting
import com.seldedex.ma2.view.in_app_browser.NautilusWebChromeClient
import com.seldedex.ma2.view.in_app_browser.NautilusWebViewClient
import com.seldedex.ma2.view.in_app_browser.inner.NautilusInAppBrowserViewData
import com.seldedex.ma2.view.ktx.canGoBack
import com.seldedex.ma2.view.ktx.getColorAccent
import com.seldedex.ma2.view.ktx.handleLifecycleEvents
import java.lang.ref.WeakReference

class NautilusInAppBrowserFragment: Fragment(), NautilusInAppBrowserClientProviderContract {
    private var _binding: FragmentNautilusInAppBrowserBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any callback that reads it
     * late will fail.
     */
    private val binding
        get() = _binding!!
    /**
     * Null when the host is not an AppCompatActivity, so the safe calls below skip action-bar
     * setup and navigate-up in that case.
     */
    private val appCompatActivity
        get() = activity as? AppCompatActivity
    private var onBackPressed: OnBackPressedCallback? = null

    /**
     * Resolved once, on first use in onViewCreated: the parent fragment wins over the activity,
     * and null means neither implements the contract.
     */
    private val settingsCandidate by lazy {
        parentFragment as? NautilusInAppBrowserClientProviderContract
            ?: requireActivity() as? NautilusInAppBrowserClientProviderContract
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNautilusInAppBrowserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the fragment's own lifecycle rather than the view's, so onDestroyView also
        // removes it explicitly to avoid a second callback when the view is recreated.
        onBackPressed = requireActivity().onBackPressedDispatcher.addCallback(
            this,
        ) {
            with(binding.fniabBrowser) {
                // Walks back through the page history first; with no history left, the callback
                // disables itself and asks the activity to navigate up.
                if (canGoBack()) {
                    goBack()
                } else {
                    onBackPressed?.isEnabled = false
                    appCompatActivity?.onSupportNavigateUp()
                }
            }
        }

        // Any fragment result posted under this key reloads the current page; the bundle contents
        // are ignored.
        setFragmentResultListener(REQUEST_RELOAD_ERROR_DIALOG) { _, _ ->
            binding.fniabBrowser.reload()
        }

        // requireArguments throws for an instance built without arguments; the companion factories
        // always set them.
        val viewData = NautilusInAppBrowserViewData.of(requireArguments())

        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        with(binding.fniabHeader) {
            // A null title becomes empty here, and the page-title callback passed to the web
            // client may fill it in later.
            setTitle(viewData.viewTitle ?: "")
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            setNavigationOnClickListener {
                onBackPressed?.handleOnBackPressed()
            }
            (appCompatActivity)?.also {
                it.setSupportActionBar(this)
                it.supportActionBar?.setDisplayHomeAsUpEnabled(it.canGoBack())
                it.supportActionBar?.setHomeAsUpIndicator(
                    NautilusColor.getNavigationBackArrowDrawable(resources)
                )
            }
        }

        with(binding.fniabRefresher) {
            // The refresher colour is applied only when an accent colour can be resolved from the
            // theme.
            requireContext().getColorAccent()?.also {
                setColorSchemeColors(it.data)
            }
            setOnRefreshListener {
                binding.fniabBrowser.reload()
            }
        }

        with(binding.fniabBrowser) {
            handleLifecycleEvents(viewLifecycleOwner)

            viewData.userAgent?.also { appendUserAgent(it) }
            // The progress consumer is passed inside a WeakReference, so the client holds it only
            // weakly; it writes straight into the progress bar.
            webChromeClient = provideWebChromeClient().invoke(
                WeakReference(Consumer { progress ->
                    binding.fniabProgress.progress = progress
                })
            )
            webViewClient = provideWebViewClient().invoke(
                WeakReference(binding.fniabProgress),
                WeakReference(binding.fniabRefresher),
                // Without a fixed title, the header follows the page title
                if (viewData.viewTitle.isNullOrBlank()) {
                    { title ->
                        binding.fniabHeader.title = title
                    }
                } else {
                    null
                }
            )

            // A null or blank form body loads the URL with a plain GET; otherwise the body is
            // posted, for example "a=1&b=2" is sent as its UTF-8 bytes.
            val formEncoded = viewData.formEncoded
            when {
                formEncoded.isNullOrBlank() -> {
                    loadUrl(viewData.webUrl)
                }
                else -> {
                    postUrl(viewData.webUrl, formEncoded.toByteArray())
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Removing the callback here stops back presses from reaching a lambda that would read the
        // now-null binding.
        onBackPressed?.remove()
        onBackPressed = null
    }

    /**
     * Resolved in priority order: the host contract, then the helper's shared factory, then a
     * default client built around the progress consumer.
     */
    override fun provideWebChromeClient(): (WeakReference<Consumer<Int>>) -> WebChromeClient {
        return settingsCandidate?.provideWebChromeClient()
            ?: NautilusWebHelper.webChromeClientFactory
            ?: { reference ->
                NautilusWebChromeClient(reference)
            }
    }

    /**
     * Uses the same priority order as the chrome client; the third argument is the page-title
     * callback, or null when a fixed title was given.
     */
    override fun provideWebViewClient(): (
        WeakReference<ProgressBar>,
        WeakReference<SwipeRefreshLayout>,
        ((String) -> Unit)?
    ) -> WebViewClient {
        return settingsCandidate?.provideWebViewClient()
            ?: NautilusWebHelper.webViewClientFactory
            ?: { progressRef, refresherRef, fn ->
                NautilusWebViewClient(progressRef, refresherRef, fn)
            }
    }

    companion object {
        const val REQUEST_RELOAD_ERROR_DIALOG = "REQUEST_RELOAD_ERROR_DIALOG"

        /**
         * JvmOverloads generates Java overloads, so Java callers can omit the trailing setting and
         * option arguments.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstanceForRedirector(
            redirectKey: String,
            inAppBrowserSetting: NautilusInAppBrowserSetting = NautilusInAppBrowserSetting(),
            inAppBrowserOption: NautilusInAppBrowserOption = NautilusInAppBrowserOption(),
        ) = newInstance(
            NautilusInAppBrowserViewData.createBundleForRedirector(
                redirectKey = redirectKey,
                inAppBrowserSetting = inAppBrowserSetting,
                inAppBrowserOption = inAppBrowserOption
            )
        )

        @JvmStatic
        @JvmOverloads
        fun newInstanceForWebPage(
            url: Uri,
            inAppBrowserSetting: NautilusInAppBrowserSetting = NautilusInAppBrowserSetting(),
            inAppBrowserOption: NautilusInAppBrowserOption = NautilusInAppBrowserOption(),
        ) = newInstance(
            NautilusInAppBrowserViewData.createBundleForWebPage(
                url = url,
                inAppBrowserSetting = inAppBrowserSetting,
                inAppBrowserOption = inAppBrowserOption
            )
        )

        /**
         * Both public factories end here; the Bundle becomes the arguments that onViewCreated
         * reads back through NautilusInAppBrowserViewData.
         */
        internal fun newInstance(params: Bundle) = NautilusInAppBrowserFragment().apply {
            arguments = params
        }
    }
}
