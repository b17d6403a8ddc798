/*
 * Shows a non-cancelable dialog that renders a passed-in HTML fragment inside a WebView, styled by
 * a remote base page. The WebView first loads that page. When loading finishes, the page body is
 * replaced with the wrapped fragment, and scripts are injected that wire the page's buttons and
 * report the content height to a JavaScript bridge. Bridge callbacks close the dialog or route to
 * the cart through the activity-scoped ShareViewModel. Reported heights pass through
 * DialogAddToCardViewModel's height flow, which resizes the dialog window.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.databinding.DialogWebviewAddCartFragmentBinding
import com.seldedex.ma2.ext.convertDpToPixel
import com.seldedex.ma2.ext.getHeightScreen
import com.seldedex.ma2.ext.getWidthScreen
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.fragment.favoriteScreen.javascriptinterface.HandleListenerClickedDialogAddCart
import com.seldedex.ma2.view.viewmodel.DialogAddToCardViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel

import kotlin.math.min

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import org.json.JSONObject

class DialogAddToCartSuccessFragment : DialogFragment() {

    companion object {
        const val KEY_HTML = "key_html"
        const val WIDTH_MARGIN = 30f
        /**
         * Builds the dialog with the HTML stored in its arguments Bundle, so the fragment still
         * finds the markup when the system recreates it.
         */
        fun showDialog(
            data: String
        ): DialogAddToCartSuccessFragment {
            return DialogAddToCartSuccessFragment().apply {
                this.arguments = Bundle().apply {
                    putString(KEY_HTML, data)
                }
            }
        }
    }

    /**
     * Stays null until onCreateView runs, so later view access goes through safe calls.
     */
    var binding: DialogWebviewAddCartFragmentBinding? = null
    var onDismissDialogSuccess: OnDismissDialogSuccess? = null
    /**
     * Stays empty when no HTML argument was given, in which case onPageFinished replaces the page
     * body with an empty string.
     */
    var dataHtml = ""
    /**
     * Shared with the host activity and its other fragments, so a value set here reaches observers
     * outside this dialog.
     */
    val mShareViewModel by activityViewModels<ShareViewModel>()
    /**
     * Scoped to this fragment only; it holds the latest dialog height for the flow collected in
     * onViewCreated.
     */
    val viewModel: DialogAddToCardViewModel by lazy {
        ViewModelProvider(
            this
        )[DialogAddToCardViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        try {
            // The cast fails when the host context does not implement the interface. The exception
            // is swallowed, the callback stays null, and every later call to it is skipped by the
            // safe call.
            onDismissDialogSuccess = context as OnDismissDialogSuccess
        } catch (ex: Exception) {
            /* Ignore this cause */
        }
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogWebviewAddCartFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            dialog.window?.attributes?.windowAnimations = R.style.DialogTheme
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            requestFeature(Window.FEATURE_NO_TITLE)
            // With this set, back presses and outside touches do not close the dialog, so it
            // closes only through the page's buttons, the bridge, or a network error.
            this@DialogAddToCartSuccessFragment.isCancelable = false
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        context?.let {
            // Checked on every resume, so a dialog brought back while offline shows the network
            // error and closes instead of staying on a page that cannot load.
            if (!Utils.isHaveInternet(it)) {
                (activity as? MainActivity)?.also { main ->
                    DialogUtils.showErrorNetWorkSystem(main)
                }
                dialog?.dismiss()
            }
        }
    }
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            getString(KEY_HTML)?.let { data ->
                dataHtml = """
                        <div class="wrapper clearfix ltj2108_item_wrapper" style="margin: 0px !important; padding: 0px!important;">
                            <div class="item_detail clearfix ltj2108_item_detail" style="margin-bottom: 0px;">
                                <div data-v-4aa19920="" class="txt" style="margin: 0px !important">
                                    <div data-v-4aa19920="" class="cart" style="margin-bottom: 0px;">
                                    $data
                                    </div>
                                </div>
                            </div>
                        </div>
                    """.trimIndent()
            }
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        // Each height resizes the window to the screen width minus WIDTH_MARGIN dp, with the
        // height converted as a dp value.
        viewModel.height.onEach { newHeight ->
            dialog?.also {
                val window = it.window ?: return@onEach
                window.setLayout(
                    getWidthScreen() - (convertDpToPixel(WIDTH_MARGIN, it.context)),
                    convertDpToPixel(newHeight.toFloat(), it.context)
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        binding?.apply {
            webView?.apply {
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                settings.cacheMode = WebSettings.LOAD_DEFAULT
                settings.databaseEnabled = true
                // Appends an app token to the default user agent rather than replacing it, so the
                // browser's own identification is kept.
                settings.userAgentString = "${settings.userAgentString} Aoki-app/3.0.0"
                val handler = HandleListenerClickedDialogAddCart(object: HandleListenerClickedDialogAddCart.ListenerInterface{
                    override fun openCardDetailScreen() {
                        // Bridge methods are called on a WebView background thread, so the
                        // dismissal and the ShareViewModel update are posted to the UI thread.
                        requireActivity().runOnUiThread {
                            dialog?.dismiss()
                            onDismissDialogSuccess?.dismissDialogSuccess()
                            // Publishes the cart URL with the ADD_CARD type through the
                            // activity-scoped view model, so observers elsewhere in the activity
                            // can act on it after this dialog is gone.
                            mShareViewModel.selectItemFilter(
                                ShareViewModel.FilterFragment(
                                    Constrans.URL_AOKI_APP_CART,
                                    ShareViewModel.FilterFragmentWebView.ADD_CARD
                                )
                            )
                        }
                    }

                    override fun closeDialog() {
                        dialog?.dismiss()
                        onDismissDialogSuccess?.dismissDialogSuccess()
                    }

                    override fun getHeightWebView(height: Float) {
                        // Caps the reported height at the screen height. For example, a reported
                        // 812.7 becomes 812 and is kept only if it is within the screen height.
                        val maxHeight = getHeightScreen()
                        viewModel.updateHeight(min(height.toInt(), maxHeight))
                    }
                })
                // Registered before loadUrl below, so the AndroidInterface object already exists
                // on the page that the injected scripts later call into.
                binding?.webView?.addJavascriptInterface(handler, "AndroidInterface")
                webViewClient = object : WebViewClient() {
                    override fun onReceivedError(
                        view: WebView?,
                        request: WebResourceRequest?,
                        error: WebResourceError?
                    ) {
                        super.onReceivedError(view, request, error)
                        // Load errors only produce a response when the device is offline. The
                        // error dialog's button then closes this dialog, and errors while online
                        // fall through to the default handling.
                        context?.also {
                            if (!Utils.isHaveInternet(it)) {
                                (activity as? MainActivity)?.also { main ->
                                    DialogUtils.showErrorNetWorkSystem(main, onClick = {
                                        dialog?.dismiss()
                                    })
                                }
                            }
                        }
                    }
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // JSONObject.quote wraps dataHtml in double quotes and escapes it, so the
                        // markup becomes one valid JavaScript string literal whatever quotes or
                        // line breaks it contains.
                        val DATA_HTML = "javascript:document.body.innerHTML = ${JSONObject.quote(dataHtml)}"
                        // The styling, listener and height scripts run in this callback, after the
                        // body has been replaced. Running them earlier would leave the elements
                        // they query missing.
                        webView?.evaluateJavascript(DATA_HTML) {
                            // reset position and borders of the cart info box
                            webView?.evaluateJavascript(
                                """
                       javascript: document.querySelector('.add_info').style.position = 'unset'
                       javascript: document.querySelector('.add_info').style.border = '0px'
                       javascript: document.querySelector('.add_info_tit').style.borderRadius = '0px'
            """, null
                            )
                            // move to detail cart screen when user clicked on button move to detail card
                            webView?.evaluateJavascript(
                                """
                       javascript:document.querySelector('.add_info_inner_btn a').addEventListener('click', function() {
                             AndroidInterface.openMoveCardScreenDetail();
                       });
            """, null
                            )

                            // close dialog when user clicked on button close
                            webView?.evaluateJavascript(
                                """
                       javascript:document.querySelector('.add_info_inner_close a').addEventListener('click', function() {
                            AndroidInterface.closeDialog();
                       });
                       javascript:document.querySelector('.close_btn').addEventListener('click', function() {
                             AndroidInterface.closeDialog();
                       });
            """, null
                            )

                            // report the content height back to the native side
                            webView?.evaluateJavascript(
                                """
                       javascript:AndroidInterface.getHeightWebView(document.querySelector('.add_info').scrollHeight);
            """
                            ) { _ ->
                            }
                        }

                        // Hides the loading overlay 200 ms after the page finishes. This runs
                        // independently of the injected scripts, so it may hide the overlay before
                        // the height report has resized the window.
                        lifecycleScope.launch {
                            delay(200)
                            binding?.loadingView?.visibility = View.GONE
                        }
                    }
                }
            }
        }
        // Starts the only page load. The client and bridge set up above must already be in place,
        // or onPageFinished and the bridge would not be active for this page.
        binding?.webView?.loadUrl(Constrans.UR_BASE_CSS_AOKI)
    }
    /**
     * Implemented by the host context to learn that the dialog was closed from the page or by
     * moving to the cart.
     */
    interface OnDismissDialogSuccess {
        fun dismissDialogSuccess()
    }
}
