/*
 * Runs the login screen. It checks the typed mail and password as the user types, and sends the
 * salted SHA-1 of the password to LoginViewModel.login. One collector of the view model's
 * resultCode turns every outcome into a dialog, a NewCardConfirmActivity launch or a
 * password-reset flow. NewCardConfirmActivity's result is written back into resultCode, so it
 * passes through the same collector. The reset flow loads the reset page into the layout's WebView
 * and drives it with injected JavaScript, and the isFirstWebView and isSuccess flags decide what
 * each onPageFinished call does.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.google.android.material.textfield.TextInputLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentLoginBinding
import com.seldedex.ma2.ext.isValidMailAddress
import com.seldedex.ma2.ext.isValidPasswordRegister
import com.seldedex.ma2.ext.removePadding
import com.seldedex.ma2.ext.toSha1
import com.seldedex.ma2.ext.transFragmentWithBackStack
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.view.activity.NewCardConfirmActivity
import com.seldedex.ma2.view.fragment.FragmentWebview
import com.seldedex.ma2.view.fragment.ResetPasswordListener
import com.seldedex.ma2.view.viewmodel.LoginViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.json.JSONObject

class LoginFragment : BaseFragment<FragmentLoginBinding>(), ResetPasswordListener {

    var keySail = PreferenceUtils.getSalt()
    /**
     * While false, the text watchers show live validation errors. The login click sets it back to
     * false.
     */
    var isFrist = false
    /**
     * Set by the second injected script once the send button was clicked. The next onPageFinished
     * resets it and reads the result text.
     */
    var isSuccess = false
    /**
     * Armed by each login click. The first page load after resetPassword clears it and fills in
     * the mail, so later loads of the same WebView do not refill the form.
     */
    var isFirstWebView = false


    /**
     * Set by the password end icon. While true, the password watcher skips validation, but
     * onTextChanged clears it whenever the text is non-empty.
     */
    var isShowIconPass = false
    /**
     * Lazy, so the fragment-scoped ViewModelProvider is only asked on first use.
     */
    val mViewModel: LoginViewModel by lazy {
        ViewModelProvider(this)[LoginViewModel::class.java]
    }

    /**
     * Registered in a property initializer because the Activity Result API requires registration
     * before the fragment is created. Result codes other than RESULT_CODE are ignored and leave
     * resultCode unchanged.
     */
    var activityResultLaunch: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult? ->
        if (result?.resultCode == NewCardConfirmActivity.RESULT_CODE) {
            // A missing intent or extra counts as false, so it is reported as ERROR.
            val isSuccess =
                result.data?.getBooleanExtra(NewCardConfirmActivity.STATUS_CONFIRM, false) ?: false
            if (isSuccess) {
                // Setting the value feeds the collector started in init, so the SUCCESS and ERROR
                // branches there handle the confirmation outcome.
                mViewModel.resultCode.value = Resource(Status.SUCCESS)
            } else {
                mViewModel.resultCode.value = Resource(Status.ERROR)
            }

        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = LoginFragment()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginBinding {
        return FragmentLoginBinding.inflate(inflater, container, false)
    }

    /**
     * Wires the buttons, text watchers, password toggle, result collector and back handling. It
     * runs again whenever the view is recreated.
     */
    override fun init() {

        // Records this screen's id 5, the same value stored by setLastScreen at the end of init.
        PreferenceUtils.setPreviousScreen(5)
        binding.bActivityLoginLogin.setOnClickListener {
            isFrist = false
            // Arms the reset flow, so a reset started from this attempt's error dialog fills in
            // the mail on its first page load.
            isFirstWebView = true
            // Old errors are cleared first, so only the failures of this attempt remain visible.
            binding.tilActivityLoginPassword.error = null
            binding.tilActivityLoginMail.error = null
            val emailTyped = binding.tietActivityLoginMail.text.toString()
            val passwordTyped = binding.tietActivityLoginPassword.text.toString()
            val emailValidation = emailTyped.isValidMailAddress()
            val passwordValidation = passwordTyped.isValidPasswordRegister()
            // Each validator returns a string resource id (positive) when the input is invalid and
            // a negative number when it is valid. A result of 0 shows no error and also blocks the
            // login below.
            if (emailValidation > 0) {
                binding.tilActivityLoginMail.error = getString(emailTyped.isValidMailAddress())
                binding.tilActivityLoginMail.removePadding()
            }
            if (passwordValidation > 0) {
                binding.tilActivityLoginPassword.error = getString(passwordTyped.isValidPasswordRegister())
                binding.tilActivityLoginPassword.removePadding()
            }

            // Login is sent only when both checks returned a negative number.
            if (emailValidation < 0 && passwordValidation < 0) {
                PreferenceUtils.setMailTemp(emailTyped)
                PreferenceUtils.setPasswordTemp(passwordTyped)
                val salt = PreferenceUtils.getSalt()
                // When no salt is stored yet, it is read once from the bundled asset and cached in
                // preferences, and later logins reuse the cached value.
                if (salt.isEmpty()) {
                    val secretsJson = CategoryUtils.getAssetJsonData(requireContext(), "abcd.json")
                    val jsonObject = JSONObject(secretsJson)
                    PreferenceUtils.setSalt(jsonObject.get("aValue").toString())
                }

                // The hash covers the typed password with the salt appended: for password "abc123"
                // and salt S, SHA-1 is taken of "abc123" followed by S.
                mViewModel.login(emailTyped, (passwordTyped + PreferenceUtils.getSalt()).toSha1().toString())

            }
        }
        binding.tvActivityLoginForgotPassword.setOnClickListener {
            // Pushes the in-app FragmentWebview with the reset URL onto the back stack. The let
            // block skips the transaction when newInstance returns null.
            val fragment = FragmentWebview().newInstance(Constrans.URL_RESET_PASS_WORD, true, false)
            fragment?.let { it1 -> requireActivity().supportFragmentManager.beginTransaction().transFragmentWithBackStack(it1) }
        }
        binding.bActivityLoginRegister.setOnClickListener {
            transFragmentReplace(RegisterFragment())
        }
        binding.tvLoginFragmnetHelp.setOnClickListener {
            DialogUtils.showOkDialogHelpLogin(requireActivity())
        }
        binding.ivLoginFragmnetHelp.setOnClickListener {
            DialogUtils.showOkDialogHelpLogin(requireActivity())
        }


        setTextSize()
        binding.tietActivityLoginMail.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Runs on every edit, so the login button is enabled only while both fields are
                // non-empty.
                checkAllInput()
                if (!isFrist) {
                    if (s.toString().isValidMailAddress() > 0) {
                        binding.tilActivityLoginMail.error =
                            getString(s.toString().isValidMailAddress())
                        binding.tilActivityLoginMail.removePadding()
                    } else {
                        // A valid address clears any error message left from an earlier check.
                        binding.tilActivityLoginMail.error = ""
                    }
                }
            }
        })

        binding.tietActivityLoginPassword.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // onTextChanged runs before afterTextChanged, so any non-empty text has already
            // cleared the flag. Example: after tapping the icon, deleting the last character
            // leaves "", the flag stays true and no error is shown.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    isShowIconPass = false
                }
            }


            override fun afterTextChanged(s: Editable?) {
                checkAllInput()
                if (!isFrist && !isShowIconPass) {
                    if (s.toString().isValidPasswordRegister() > 0) {
                        binding.tilActivityLoginPassword.error =
                            getString(s.toString().isValidPasswordRegister())
                        binding.tilActivityLoginPassword.removePadding()
                    } else {
                        binding.tilActivityLoginPassword.error = ""
                    }
                }

                if (s.toString().isNotEmpty()) {
                    isShowIconPass = false
                }
            }
        })

        // Marks the toggle before switching visibility, so the password watcher skips validation
        // while the field is empty.
        binding.tilActivityLoginPassword.setEndIconOnClickListener {
            isShowIconPass = true
            showHidePassNew(binding.tilActivityLoginPassword)
        }

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and starts again on the next init.
        mViewModel.resultCode.onEach {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    DialogUtils.showOkDialogSuccessSystem(
                        requireActivity(),
                        "ログインしました"
                    )
                    // Both values are read from the fields at success time. The stored password is
                    // the typed text with the salt appended, not the hash sent to login.
                    PreferenceUtils.setMailAdress(binding.tietActivityLoginMail.text.toString())
                    PreferenceUtils.setPassword(binding.tietActivityLoginPassword.text.toString() + PreferenceUtils.getSalt())

                    // Read-notice state is kept per account in a map keyed by mail. An account
                    // with no entry gets an empty map, so the previous account's entries do not
                    // carry over.
                    val tmpReadNotice = PreferenceUtils.getMapReadNoticeForAccount()
                    if (tmpReadNotice[PreferenceUtils.getMailAdress()] != null) {
                        PreferenceUtils.setMapReadNotice(tmpReadNotice[PreferenceUtils.getMailAdress()]!!)
                    } else {
                        PreferenceUtils.setMapReadNotice(emptyMap())
                    }

                }

                Status.ERROR -> {
                    hideLoading()
                    // Only these two message codes offer the reset dialog. Confirming shows
                    // loading and starts resetPassword, and any other error shows the message with
                    // its API name and comment.
                    if (it.message.equals("EC000003") || it.message.equals("EA000738")) {
                        DialogUtils.showDialogTwoButton(
                            requireActivity(),
                            "",
                            getString(R.string.content_dialog_reset_password),
                            getString(R.string.text_button_reset_password),
                            getString(R.string.cancel),
                            {
                                showLoading()
                                resetPassword()
                            },
                            {}
                        )
                    } else {
                        DialogUtils.showOkDialogError(
                            requireActivity(),
                            it.message ?: "",
                            it.apiName, it.comment
                        )
                    }


                }
                Status.ERROR_NETWORK -> {
                    hideLoading()
                    DialogUtils.showErrorNetWorkSystem(requireActivity())
                }
                // The message carries the code number for NewCardConfirmActivity, and
                // activityResultLaunch handles what it returns.
                Status.NEW_CARD -> {
                    hideLoading()
                    val intent = Intent(requireContext(), NewCardConfirmActivity::class.java)
                    intent.putExtra(NewCardConfirmActivity.EXTRA_CODE_NUMBER, it.message)
                    activityResultLaunch.launch(intent)
                }
                else -> {}
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Tied to the view lifecycle owner, so the callback is removed with the view. Any
        // navigation exception is swallowed, and the callback then disables itself so the next
        // back press gets the default handling.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                try {
                    view?.findNavController()?.navigate(R.id.fragment_mypage_menu)
                } catch (_: Exception) {
                }
                isEnabled = false
            }

        })
        PreferenceUtils.setLastScreen(5)
    }

    /**
     * A null transformation means the text is currently visible. The method switches to masked
     * text with the "off" icon, or to plain text with the "on" icon.
     */
    private fun showHidePassNew(textInputLayout: TextInputLayout) {
        if (textInputLayout.editText?.transformationMethod == null) {
            textInputLayout.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
            textInputLayout.endIconDrawable = requireContext().getDrawable(R.drawable.btn_pass_off)

        } else {
            textInputLayout.editText?.transformationMethod = null
            textInputLayout.endIconDrawable = requireContext().getDrawable(R.drawable.btn_pass_on)
        }
        // Moves the cursor back to the end after the transformation change. If there is no edit
        // text, nothing happens.
        textInputLayout.editText?.setSelection(textInputLayout.editText?.text?.length ?: 0)
    }

    private fun openUrl(link: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(intent)
    }

    /**
     * Null text counts as length 0. An exception leaves the button state as it was.
     */
    fun checkAllInput() {
        try {
            binding.bActivityLoginLogin.isEnabled =
                (binding.tietActivityLoginMail.text?.length ?: 0) > 0 && (binding.tietActivityLoginPassword.text?.length ?: 0) > 0
        } catch (e: Exception) {
        }


    }

    /**
     * JavaScript is enabled because the page is driven with evaluateJavascript. Returning false
     * keeps every navigation inside this WebView. The sequence is: first page load fills and
     * submits the form, the send click sets isSuccess, and the next page load reads the result.
     */
    internal fun resetPassword() {
        val webview = binding.webView
        webview.settings.javaScriptEnabled = true
        webview.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return false
            }

            // onPageFinished can fire several times, so each flag is cleared as soon as its step
            // runs, making each step happen once.
            override fun onPageFinished(view: WebView?, url: String?) {
                if (isFirstWebView) {
                    isFirstWebView = false
                    onPageFinishWebViewResetPassword(
                        view,
                        binding.tietActivityLoginMail.text.toString()
                    )
                }

                if (isSuccess) {
                    isSuccess = false
                    // evaluateJavascript returns a JSON-encoded value, such as a quoted string or
                    // "null" when the element is missing. That is why contains() is used instead
                    // of equality.
                    view?.evaluateJavascript("document.querySelector('.member--common-leadtext p').textContent;") {
                        if (it.contains(webview.context.getString(R.string.response_success_reset_password))) {
                            DialogUtils.showOkDialog(
                                requireActivity(),
                                "", webview.context.getString(R.string.content_dialog_success), R.string.hide_more
                            )
                        } else {
                            val message = webview.context?.getString(R.string.content_dialog_reset_fail) ?: ""
                            DialogUtils.showOkDialog(requireActivity(), "", message) {
                                hideLoading()
                            }
                        }
                    }
                    // Runs right after scheduling the script, before its callback shows a dialog.
                    hideLoading()

                }
            }
        }

        binding.webView.loadUrl(Constrans.URL_RESET_PASS_WORD)
    }

    /**
     * Dispatching a bubbling input event lets the page's own scripts see the new value. If the
     * input exists, the script's last value is dispatchEvent's result; if it does not, the
     * callback gets "null" and the failure dialog is shown.
     */
    private fun onPageFinishWebViewResetPassword(view: WebView?, email: String) {
        // The address is inserted as a quoted JS string literal so it cannot break out of the script
        val javascript =
            """
                        var emailInput = document.querySelector('.member--common-formbox input[name^=inputData]');
                        if (emailInput) {
                            emailInput.value = ${JSONObject.quote(email)};
                            var inputEvent = new Event('input', {
                                bubbles: true,
                                cancelable: true,
                            });
                            emailInput.dispatchEvent(inputEvent);
                        }
                        """
        view?.evaluateJavascript(javascript) {
            if (it.isNullOrEmpty() || it == "null") {
                val message = context?.getString(R.string.content_dialog_reset_fail) ?: ""
                DialogUtils.showOkDialog(requireActivity(), "", message) {
                    hideLoading()
                }
            } else {
                // Evaluates to true only when the send button was found and clicked. Otherwise the
                // result is "null" and the failure dialog is shown.
                view.evaluateJavascript(
                    """
                                var sendButton = document.querySelector("button.btn.btn-success");
                                if (sendButton) {
                                    sendButton.click();
                                    true;
                                }
                                """
                ) { result2 ->
                    if (result2 == "true") {
                        // The next onPageFinished, for the page loaded by the submit, reads the
                        // result text.
                        isSuccess = true
                    } else {
                        val message = context?.getString(R.string.content_dialog_reset_fail) ?: ""
                        DialogUtils.showOkDialog(requireActivity(), "", message) {
                            hideLoading()
                        }
                    }
                }
            }
        }
    }

    /**
     * The toolbar is set up and the login screen event is logged on every resume, not just on
     * first display.
     */
    override fun onResume() {
        super.onResume()
        setUpToolbar(
            binding.topAppBar,
            getString(R.string.title_header_login),
            false
        )
        AnalyticsUtil.getInstance().logEventScreenLogin()
    }

    /**
     * Only exact low or medium density values shrink both fields to 12sp. Every other density, for
     * example DENSITY_HIGH, keeps the layout's size.
     */
    fun setTextSize() {
        when (resources.displayMetrics.densityDpi) {
            DisplayMetrics.DENSITY_LOW, DisplayMetrics.DENSITY_MEDIUM -> {
                binding.tietActivityLoginMail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
                binding.tietActivityLoginPassword.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12F)
            }
        }
    }

    /**
     * ResetPasswordListener callback. It does nothing while the fragment has no context.
     */
    override fun onShowDialogSuccess() {
        context?.getString(R.string.content_dialog_success)?.let {
            DialogUtils.showOkDialog(
                requireActivity(),
                "", it, R.string.hide_more
            )
        }
    }
}
