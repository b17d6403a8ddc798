/*
 * Shows HTML handed in through the fragment's arguments inside a WebView dialog that the back key
 * and outside taps do not close. showDialog stores the HTML under KEY_HTML. onViewCreated loads a
 * base page, replaces its body with that HTML once the page has finished, and then hooks the close
 * controls to the JavaScript bridge. The bridge dismisses the dialog on the UI thread and then
 * calls onDismissDialogError. The binding exists only between onCreateView and onDestroyView, and
 * every callback reaches the views through binding?.
 */
package com.seldedex.ma2.view.fragment.favoriteScreen.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.DialogWebviewAddCartFragmentBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.fragment.favoriteScreen.javascriptinterface.HandleButtonCloseInterface
import org.json.JSONObject

/**
 * Shows the error box the add-to-cart page returned (html) in a web dialog; its close button ends
 * the dialog and tells onDismissDialogError.
 */
class DialogAddToCartErrorFragment : DialogFragment() {

    companion object {
        const val KEY_HTML = "key_html"
        /**
         * The HTML goes into the arguments Bundle rather than a constructor, so a fragment the
         * framework recreates still finds it under KEY_HTML.
         */
        fun showDialog(data: String): DialogAddToCartErrorFragment {
            return DialogAddToCartErrorFragment().apply {
                arguments = Bundle().apply { putString(KEY_HTML, data) }
            }
        }
    }

    var binding: DialogWebviewAddCartFragmentBinding? = null
    /**
     * The host sets this after creating the fragment; while it is null, a close only dismisses the
     * dialog.
     */
    var onDismissDialogError: OnDismissDialogError? = null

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
            attributes?.windowAnimations = R.style.DialogTheme
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // requestFeature is accepted only before the dialog's content view is added, so the
            // title bar is removed here, before onCreateView's view is attached.
            requestFeature(Window.FEATURE_NO_TITLE)
        }
        // The dialog is meant to close through the page's close controls, which reach dismiss
        // through the bridge below.
        isCancelable = false
        return dialog
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument gives an empty string, so the body is cleared instead of throwing.
        val dataHtml = arguments?.getString(KEY_HTML).orEmpty()
        binding?.webView?.apply {
            settings.domStorageEnabled = true
            // JavaScript must be on for both the body swap and the injected click handlers;
            // without it the close controls would do nothing.
            settings.javaScriptEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // WebView calls bridge methods on a background thread, so the listener posts its work
            // to the UI thread. If the fragment is no longer attached, activity is null and
            // nothing runs.
            addJavascriptInterface(
                HandleButtonCloseInterface(object : HandleButtonCloseInterface.CloseListener {
                    override fun onCloseDialog() {
                        activity?.runOnUiThread {
                            dismiss()
                            // Dismissal comes first, so the host is notified only after the dialog
                            // has started closing.
                            onDismissDialogError?.dismissDialogError()
                        }
                    }
                }),
                "AndroidInterface"
            )
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // JSONObject.quote turns the HTML into a JavaScript string literal with quotes
                    // and backslashes escaped, so markup that contains quotes cannot end the
                    // assignment early. The click handlers are added in the callback because the
                    // close elements exist only after the body has been replaced.
                    view?.evaluateJavascript(
                        "javascript:document.body.innerHTML = ${JSONObject.quote(dataHtml)}"
                    ) {
                        // Every close control of the error box closes the dialog.
                        view.evaluateJavascript(
                            """
                            document.querySelectorAll('.add_info_inner_close a, .close_btn').forEach(function(e) {
                                e.addEventListener('click', function() { AndroidInterface.onClickedClose(); });
                            });
                            """, null
                        )
                        // The loading view stays visible until the HTML and its handlers are in
                        // place.
                        binding?.loadingView?.visibility = View.GONE
                    }
                }
            }
            // Only the page's body is replaced, so the head of this page and any styles it loads
            // stay in effect for the injected HTML.
            loadUrl(Constrans.UR_BASE_CSS_AOKI)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, the WebView callbacks that use binding?. do nothing, and the fragment no
        // longer holds the destroyed views.
        binding = null
    }

    interface OnDismissDialogError {
        fun dismissDialogError()
    }
}
