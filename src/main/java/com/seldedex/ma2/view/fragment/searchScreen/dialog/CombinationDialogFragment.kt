/*
 * Shows a non-cancelable dialog whose WebView loads a base page and then replaces the page body
 * with HTML supplied by the caller. After the page loads, JavaScript shows the exampleModalLong
 * modal, restyles it, reports its scrollHeight and hooks its button to close the dialog. Reports
 * come back through BannerDialogInterface. Heights go into the view model's heightDialogBanner,
 * whose collector resizes the window, and close requests dismiss the dialog.
 */
package com.seldedex.ma2.view.fragment.searchScreen.dialog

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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.R
import com.seldedex.ma2.databinding.DialogCombinationFragmentBinding
import com.seldedex.ma2.ext.convertDpToPixel
import com.seldedex.ma2.ext.getWidthScreen
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.view.viewmodel.FindProductViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class CombinationDialogFragment : DialogFragment() {
    /**
     * Set in onCreateView and always read through safe calls, so view work is skipped while it is
     * null.
     */
    var binding: DialogCombinationFragmentBinding? = null
    /**
     * Scoped to this fragment; its heightDialogBanner links the JavaScript bridge to the collector
     * that resizes the window.
     */
    val mViewModel by lazy {
        ViewModelProvider(this)[FindProductViewModel::class.java]
    }
    var html = ""

    companion object {
        /**
         * Horizontal margin in dp, subtracted once from the screen width when the window is sized.
         */
        const val MARGIN = 30F
        const val KEY_HTML = "key_html"
        /**
         * The string is stored under KEY_HTML and later injected as markup, not loaded as an
         * address.
         */
        fun showDialog(url: String): CombinationDialogFragment {
            val newInstance = CombinationDialogFragment()
            val args = Bundle()
            args.putString(KEY_HTML, url)
            newInstance.arguments = args
            return newInstance
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogCombinationFragmentBinding.inflate(inflater, container, false)
        return binding?.root
    }

    @SuppressLint("WrongConstant", "SetJavaScriptEnabled")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.run {
            dialog.window?.attributes?.windowAnimations = R.style.DialogTheme
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Window features must be requested before content is added, so this runs while the
            // dialog is first created.
            requestFeature(Window.FEATURE_NO_TITLE)
            // Sets the fragment's own flag, so back presses and outside touches do not dismiss the
            // dialog; the exit wired here is closeDialog from the page's button.
            isCancelable = false
        }

        return dialog
    }


    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            val url = it.getString(KEY_HTML)
            if (url != null) {
                html = url
            }
        }

        // Collected in the view lifecycle scope on the main thread, so resizing happens there even
        // though the value is set from the JavaScript bridge. Example: a height of 400 gives
        // setLayout(screen width minus convertDpToPixel(30), convertDpToPixel(400)).
        mViewModel.heightDialogBanner.onEach {
            dialog?.apply {
                val dialogContext = context
                window?.apply {
                    val weight = getWidthScreen() - convertDpToPixel(MARGIN, dialogContext)
                    setLayout(weight, convertDpToPixel(it.toFloat(), dialogContext))
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)


        binding?.webView?.apply {
            with(settings) {
                domStorageEnabled = true
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                cacheMode = WebSettings.LOAD_DEFAULT
                loadWithOverviewMode = true
                useWideViewPort = true
                databaseEnabled = true
                userAgentString = userAgentString + " Shopfront-app/3.0.0"
            }

            addJavascriptInterface(
                BannerDialogInterface(object : BannerDialogInterface.OnListener {
                    override fun getHeightBanner(height: Float) {
                        // toInt truncates, so a scrollHeight of 412.8 is stored as 412.
                        mViewModel.heightDialogBanner.value = height.toInt()
                    }

                    override fun closeDialog() {
                        dialog?.dismiss()
                    }

                }), "AndroidInterface"
            )

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // Escape characters that would otherwise end or interpolate the template literal
                    val escapedHtml = html.replace("\\", "\\\\").replace("`", "\\`").replace("\$", "\\\$")
                    val javaScriptBody = "javascript:document.body.innerHTML = `$escapedHtml`"
                    // The next steps run in this script's callback, so the new body exists before
                    // the modal is shown, styled and measured.
                    evaluateJavascript(javaScriptBody){
                        evaluateJavascript("""
        document.getElementById('exampleModalLong').style.display = 'block';
        document.getElementById('exampleModalLong').classList.add('show');
    """){
                            evaluateJavascript("""
         javascript:document.querySelector('.modal-footer').style.justifyContent = 'center';
         javascript:document.querySelector('.modal-dialog').style.width = '100%';
         javascript:document.querySelector('.modal-dialog').style.margin = '0px';
         javascript:document.querySelector('.modal-content').style.border = '0px';
     """){
                            }
                            // This is measured after the modal is set to display block, because a
                            // hidden element reports no scroll height.
                            evaluateJavascript("""
         javascript:AndroidInterface.getHeightBanner(document.getElementById('exampleModalLong').scrollHeight)
      """){

                            }

                            evaluateJavascript("""
          javascript:document.querySelector('.btn.p-setsale__modal-btn').addEventListener('click', function() {
               AndroidInterface.closeDialog();
      }); """){

                            }
                        }
                    }
                    // This starts right after the injection is queued, not after its callbacks
                    // finish, so the loading view hides 200 ms after the page finishes loading.
                    lifecycleScope.launch{
                        delay(200)
                        binding?.loadingView?.visibility = View.GONE
                    }
                }
            }
        }
        // Starts the sequence: when this base page finishes loading, onPageFinished swaps in html.
        binding?.webView?.loadUrl(Constrans.BASE_URL_CSS)
    }


}
