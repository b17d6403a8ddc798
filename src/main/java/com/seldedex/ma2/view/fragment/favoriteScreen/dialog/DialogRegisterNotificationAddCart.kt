/*
 * Shows a dialog that cannot be cancelled and renders a supplied HTML fragment in a WebView,
 * turning the fragment's buttons into native callbacks. Callers build it through showDialog with
 * the HTML and a SKU id. onViewCreated reads these back, loads a base page and, once that page
 * finishes, replaces its body with the .modal-content part of the HTML. Injected scripts report
 * the content height through the AndroidInterface bridge into the view model's height flow, and a
 * collector resizes the window from it. The register button dismisses the dialog and passes skuId
 * to onListenerRegister; the close buttons only dismiss.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.dialog

import android.app.Dialog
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
import com.seldedex.ma2.ext.getWidthScreen
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.viewmodel.FindFavoriteViewmodel
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.jsoup.Jsoup

class DialogRegisterNotificationAddCart : DialogFragment() {

    /**
     * Set in onCreateView; every later access goes through safe calls.
     */
    var binding: DialogWebviewAddCartFragmentBinding? = null
    /**
     * Receives skuId when the page's register button is clicked; if left null, that click only
     * dismisses the dialog.
     */
    var onListenerRegister: OnListenerRegister? = null
    /**
     * Read from arguments in onViewCreated; stays 0 when the key is absent, since Bundle.getInt
     * defaults to 0.
     */
    var skuId = 0

    val mShareViewModel: ShareViewModel by activityViewModels()
    var dataHtml: String = ""
    val viewModel: FindFavoriteViewmodel by lazy {
        ViewModelProvider(this).get(FindFavoriteViewmodel::class.java)
    }

    companion object {
        const val KEY_HTML = "key_html"
        const val KEY_SKU_ID = "key_sku_id"
        const val WIDTH_MARGIN = 30F

        /**
         * Only builds the fragment and stores the HTML and SKU id as arguments, which survive
         * re-creation; the caller still has to show it.
         */
        fun showDialog(data: String, skuId: Int): DialogRegisterNotificationAddCart {
            val dialog = DialogRegisterNotificationAddCart()
            val bundle = Bundle()
            bundle.putString(KEY_HTML, data)
            bundle.putInt(KEY_SKU_ID, skuId)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogWebviewAddCartFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        // A null context makes the let yield null rather than false, so the dialog is dismissed
        // only when a context exists and reports no connection.
        if (context?.let { Utils.isHaveInternet(it) } == false) {
            (activity as? MainActivity)?.let { DialogUtils.showErrorNetWorkSystem(it) }
            dialog?.dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            dialog.window?.attributes?.windowAnimations = R.style.DialogTheme
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature has to run before the dialog gets its content, which is why it
            // happens while creating the dialog.
            it.requestFeature(Window.FEATURE_NO_TITLE)
            // Set only when a window exists. Back presses and outside taps then leave the dialog
            // open, so only the page buttons and the network-error path close it.
            isCancelable = false
        }
        return dialog
    }

    private fun handleListenerClickedButton() {
        // Dismissing and notifying are posted with runOnUiThread because bridge calls can arrive
        // off the main thread.
        val wvi = WebViewInterface(object : WebViewInterface.OnListener {
            override fun closeDialog() {
                requireActivity().runOnUiThread {
                    dialog?.dismiss()
                }
            }

            override fun registerNotification() {
                requireActivity().runOnUiThread {
                    dialog?.dismiss()
                    onListenerRegister?.onListenerRegister(skuId)
                }
            }

            override fun resizeHeightDialog(height: Float) {
                viewModel.height.value = height.toInt()
            }
        })
        // Added before loadUrl so the name exists on the loaded page when the injected scripts
        // call it.
        binding?.webView?.addJavascriptInterface(wvi, "AndroidInterface")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.getString(KEY_HTML)?.let {
            dataHtml = it
        }
        arguments?.apply {
            skuId = this.getInt(KEY_SKU_ID)
        }
        // Collected on the view lifecycle scope, so resizing stops with the view. For example, if
        // convertDpToPixel(30F) yields 90 px on a 1080 px wide screen, the window is 990 px wide,
        // and a reported height of 400 is converted as 400 dp.
        viewModel.height.onEach {
            dialog?.window?.apply {
                val widthDialog = getWidthScreen() - convertDpToPixel(WIDTH_MARGIN, dialog!!.context)
                setLayout(widthDialog, convertDpToPixel(it.toFloat(), dialog!!.context))
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        binding?.webView?.let { webView ->
            webView.settings.domStorageEnabled = true
            webView.settings.javaScriptEnabled = true
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
            webView.settings.loadWithOverviewMode = true
            webView.settings.useWideViewPort = true
            webView.isVerticalScrollBarEnabled = true
            webView.scrollBarStyle = WebView.SCROLLBARS_OUTSIDE_OVERLAY
            webView.settings.databaseEnabled = true
            webView.settings.userAgentString =
                webView.settings.userAgentString + " Aoki-app/3.0.0"

            handleListenerClickedButton()

            webView.webViewClient = object : WebViewClient() {
                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)

                    // Load errors are surfaced only when the device is offline, and the error
                    // dialog's click handler dismisses this dialog.
                    if (webView.context != null && !Utils.isHaveInternet(webView.context)) {
                        (activity as? MainActivity)?.let {
                            DialogUtils.showErrorNetWorkSystem(it, onClick = {
                                dialog?.dismiss()
                            })
                        }
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    // The HTML below is escaped for a JavaScript template literal: backslashes go
                    // first so later escapes are not doubled, then backticks and dollar signs, so
                    // the markup cannot close the literal or start a substitution. Replacing only
                    // the body keeps the loaded page's head, so its styles apply to the injected
                    // markup.
                    super.onPageFinished(view, url)
                    // Replace the page body with the modal content, then size the dialog and wire its buttons to the native interface
                    webView.evaluateJavascript(
                        "javascript:document.body.innerHTML = `${
                            Jsoup.parse(dataHtml).select(".modal-content").toString()
                                .replace("\\", "\\\\").replace("`", "\\`").replace("\$", "\\\$")
                        }`"
                    ) {
                        // These scripts run in the first script's result callback, so they see the
                        // replaced body; each is a separate evaluation, so an error in one does
                        // not stop the next.
                        webView.evaluateJavascript(
                            """
                   javascript:AndroidInterface.resizeHeightDialog(document.querySelector('.modal-content').scrollHeight);
        """
                        ) {
                        }
                        // The javascript: prefixes parse as statement labels, so each line runs as
                        // a plain statement; if .modal-content is missing, querySelector returns
                        // null and the script stops at its first line.
                        webView.evaluateJavascript(
                            """
                   javascript:document.querySelector('.modal-content').style.border = '0px';
                   javascript:document.querySelector('.modal-content').style.overflowY = 'auto';
                   javascript:document.querySelector('.modal-content').style.maxHeight = '100vh';
        """
                        ) {
                        }
                        // If the first button is missing, this block throws before the
                        // modal-close-button listener is attached.
                        webView.evaluateJavascript(
                            """
                  javascript:document.querySelector('.btn.btn-secondary.btn-sm.cursor_pointer.width-adjustment.btn-padding').addEventListener('click', function() {
                        AndroidInterface.closeDialog();
                  });
                  javascript:document.querySelector('.modal-close-button').addEventListener('click', function() {
                        AndroidInterface.closeDialog();
                  });
        """
                        ) {
                        }
                        // The register button differs from the cancel button by its extra
                        // btn-success class.
                        webView.evaluateJavascript(
                            """
                   javascript:document.querySelector('.btn.btn-secondary.btn-sm.cursor_pointer.width-adjustment.btn-success.btn-padding').addEventListener('click', function() {
                        AndroidInterface.registerNotification();
                   });
        """
                        ) {
                        }
                    }
                    // Launched right away rather than after the scripts finish, so the loading
                    // view hides 200 ms after page load whatever the injection does.
                    lifecycleScope.launch {
                        delay(200)
                        binding?.loadingView?.visibility = View.GONE
                    }
                }
            }
        }

        binding?.webView?.isScrollbarFadingEnabled = true
        // Loaded after the client and bridge are set, so onPageFinished and AndroidInterface apply
        // to this load.
        binding?.webView?.loadUrl(Constrans.UR_BASE_CSS_AOKI)
    }

    /**
     * Implemented by the host to act on a register click for the given SKU id.
     */
    interface OnListenerRegister {
        fun onListenerRegister(skuId: Int)
    }
}
