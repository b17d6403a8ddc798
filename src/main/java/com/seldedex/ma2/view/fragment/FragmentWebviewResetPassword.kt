/*
 * Drives a password reminder web form on the user's behalf. init loads directUrl, and
 * onPageFinished steps through two stages. On the first finished page, script fills in the mail
 * address and clicks the send button. On the next finished page after a send, the page is read for
 * the success text. Success pops this fragment and calls whichever listener is set; any failure
 * hides loading and shows the reset-fail dialog.
 */
package com.seldedex.ma2.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentWebviewLayoutBinding
import com.seldedex.ma2.utils.DialogUtils
import org.json.JSONObject

/**
 * Password-reminder web page: fills the mail address into the form, sends it, and on the success
 * page notifies resetPasswordListener (login screen) or logoutListener (forced reset), then closes.
 */
class FragmentWebviewResetPassword : BaseFragment<FragmentWebviewLayoutBinding>() {
    var resetPasswordListener: ResetPasswordListener? = null
    var logoutListener: LogoutListener? = null

    var directUrl = ""
    var title: String? = null
    var email = ""
    var isShowHeader = false
    /**
     * Set on the first page finish, so the form is filled only once.
     */
    private var isFormFilled = false
    /**
     * Set when the send script answers; tells onPageFinished that the next finished page holds the
     * result.
     */
    private var isSent = false

    fun newInstance(
        url: String,
        title: String? = null,
        email: String = "",
        isShowHeader: Boolean = false
    ): FragmentWebviewResetPassword {
        val fragment = FragmentWebviewResetPassword()
        fragment.arguments = Bundle().apply {
            putString("directUrl", url)
            // A null title is left out, so onCreate reads null and init falls back to the
            // forgot-password header.
            title?.let { putString("title", it) }
            putString("email", email)
            putBoolean("isShowHeader", isShowHeader)
        }
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        directUrl = arguments?.getString("directUrl").orEmpty()
        title = arguments?.getString("title")
        email = arguments?.getString("email").orEmpty()
        isShowHeader = arguments?.getBoolean("isShowHeader", false) ?: false
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentWebviewLayoutBinding = FragmentWebviewLayoutBinding.inflate(inflater, container, false)

    override fun init() {
        binding.mtWebview.visibility = if (isShowHeader) View.VISIBLE else View.GONE
        setUpToolbar(binding.mtWebview, title ?: getString(R.string.title_header_forgot_password), true)
        binding.mtWebview.setNavigationOnClickListener { parentFragmentManager.popBackStackImmediate() }
        // Loading stays up until checkResult or showFail hides it.
        showLoading()
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.settings.domStorageEnabled = true
        binding.webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.lprWebview.visibility = View.GONE
                if (!isFormFilled) {
                    isFormFilled = true
                    fillEmailAndSend(view)
                } else if (isSent) {
                    isSent = false
                    checkResult(view)
                }
            }
        }
        binding.webview.loadUrl(directUrl)
    }

    private fun fillEmailAndSend(view: WebView?) {
        // JSONObject.quote turns email into a JavaScript string literal with quotes and escapes,
        // e.g. a"b becomes "a\"b". The dispatched input event lets page scripts see the new value.
        val fillEmail = """
            var emailInput = document.querySelector('.member--common-formbox input[name^=inputData]');
            if (emailInput) {
                emailInput.value = ${JSONObject.quote(email)};
                var inputEvent = new Event('input', { bubbles: true, cancelable: true });
                emailInput.dispatchEvent(inputEvent);
            }
            """
        view?.evaluateJavascript(fillEmail) {
            // A null or empty script result counts as failure and stops before sending.
            if (it.isNullOrEmpty()) {
                showFail()
                return@evaluateJavascript
            }
            val send = """
                var sendButton = document.querySelector("button.btn.btn-success");
                if (sendButton) {
                    sendButton.click();
                }
                """
            // Sending is only tried after the fill script has answered.
            view.evaluateJavascript(send) { result ->
                if (result.isNullOrEmpty()) showFail() else isSent = true
            }
        }
    }

    private fun checkResult(view: WebView?) {
        // evaluateJavascript hands back the text JSON-encoded, with quotes, so it is tested with
        // contains rather than equality.
        view?.evaluateJavascript("document.querySelector('.member--common-leadtext p').textContent;") {
            hideLoading()
            // isAdded guards getString and parentFragmentManager in case the callback arrives
            // after the fragment has been removed.
            if (isAdded && it.contains(getString(R.string.response_success_reset_password))) {
                // The fragment closes before either listener runs.
                parentFragmentManager.popBackStackImmediate()
                resetPasswordListener?.onShowDialogSuccess()
                logoutListener?.onLogout()
            } else {
                showFail()
            }
        }
    }

    private fun showFail() {
        hideLoading()
        // Loading is hidden even when detached; only the dialog needs an attached activity.
        if (!isAdded) return
        DialogUtils.showOkDialog(requireActivity(), "", getString(R.string.content_dialog_reset_fail))
    }
}
