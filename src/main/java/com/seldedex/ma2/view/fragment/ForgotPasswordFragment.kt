/*
 * Runs a forgot-password screen: the user enters a mail address, it is validated locally, and a
 * valid one goes to the view model, whose result flow drives the UI. On success the form is
 * hidden, the title switches to a success message, the navigation button is rebound to pop the
 * back stack, and the address is saved in preferences. Network and other errors open dialogs. The
 * isFirst flag, shared by the submit listener and the text watcher, keeps live validation off
 * until the first submit press.
 */
package com.seldedex.ma2.view.fragment

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.ActivityForgotPasswordBinding
import com.seldedex.ma2.ext.isValidMailAddress
import com.seldedex.ma2.ext.removePadding
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.ForgotPasswordViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ForgotPasswordFragment : BaseFragment<ActivityForgotPasswordBinding>() {

    /**
     * Created on first access and scoped to this fragment, so it survives configuration changes
     * with it.
     */
    val mViewModel: ForgotPasswordViewModel by lazy {
        ViewModelProvider(this)[ForgotPasswordViewModel::class.java]
    }
    /**
     * Stays true until the submit button is first pressed; the text watcher reads it to decide
     * whether to show errors while typing.
     */
    var isFirst : Boolean = true

    @SuppressLint("SetTextI18n")
    override fun init() {
        setUpToolbar(
            binding.topAppBar2,
            getString(R.string.title_header_forgot_password),
            true
        )
        with(binding) {
            bForgotPassword.setOnClickListener {
                tilFogotPasswordMail.error = null
                // A positive validation result is a string resource id for the error message, so
                // it is passed straight to getString; zero or less means the address passes.
                if (tietFogotPasswordMail.text.toString().isValidMailAddress() > 0) {
                    tilFogotPasswordMail.error =
                        getString(tietFogotPasswordMail.text.toString().isValidMailAddress())
                    tilFogotPasswordMail.removePadding()
                } else {
                    mViewModel.forgotPassword(tietFogotPasswordMail.text.toString())
                }
                // Set after either outcome, so from now on every edit re-validates the field.
                isFirst = false
            }
            tvActivityLoginForgotMail.setOnClickListener {
                val webview = FragmentWebview()
                    .newInstance("https://support.shop.example/contact?company=shop", true)
                // newInstance may return null, in which case the tap does nothing.
                if (webview != null) {
                    transFragmentReplace(webview)
                }
            }

            topAppBar2.setNavigationOnClickListener {
                // The title text tells the states apart: if it shows the success message, the form
                // is restored and cleared instead of leaving the screen.
                if (TextUtils.equals(
                        getString(R.string.success_forgot_pass),
                        tvActivityForgotPassTitle.text.toString()
                    )
                ) {
                    tvActivityForgotPassTitle.text =
                        getString(R.string.forgot_password_title)
                    tvActivityForgotPassContent.visibility = View.VISIBLE
                    tvActivityLoginForgotError.visibility = View.GONE
                    tietFogotPasswordMail.setText("")
                    tilFogotPasswordMail.visibility = View.VISIBLE
                    bForgotPassword.visibility = View.VISIBLE
                    tvActivityLoginForgotMail.visibility = View.VISIBLE
                } else {
                    parentFragmentManager.popBackStackImmediate()
                }
            }

            tietFogotPasswordMail.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // An empty field disables submit regardless of validation.
                    bForgotPassword.isEnabled = !(binding.tietFogotPasswordMail.text.isNullOrEmpty())
                    // Validate while typing only after the first submit attempt
                    if (!isFirst){
                        if (binding.tietFogotPasswordMail.text.toString().isValidMailAddress() > 0) {
                            tilFogotPasswordMail.error =
                                getString(binding.tietFogotPasswordMail.text.toString().isValidMailAddress())
                            tilFogotPasswordMail.removePadding()
                        } else {
                            tilFogotPasswordMail.error = null
                        }
                    }
                }
            })
        }
        // Collected in the view lifecycle scope, so collection stops when the view is destroyed
        // and restarts with a new view.
        mViewModel.resultCode.onEach { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    with(binding) {
                        tvActivityForgotPassTitle.text =
                            getString(R.string.success_forgot_pass)
                        tvActivityForgotPassContent.visibility = View.GONE
                        tilFogotPasswordMail.visibility = View.GONE
                        bForgotPassword.visibility = View.GONE
                        tvActivityLoginForgotMail.visibility = View.GONE
                        tvActivityLoginForgotError.visibility = View.GONE
                        // Replaces the earlier navigation listener, so after success the button
                        // only pops the back stack.
                        topAppBar2.setNavigationOnClickListener {
                             parentFragmentManager.popBackStackImmediate()
                        }
                        // The field is hidden but still holds the submitted text, which is what
                        // gets stored.
                        PreferenceUtils.setMailAdressFogot(binding.tietFogotPasswordMail.text.toString())
                    }
                }

                Status.ERROR_NETWORK -> {
                    showErrorNetworkDialog()
                }

                Status.ERROR -> {
                    DialogUtils.showOkDialogError(
                        requireActivity(), result.message.toString(),
                        result.apiName, result.comment
                    )
                }

                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        onBackPressedDispatcherBaseFragment()
    }

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ActivityForgotPasswordBinding =
        ActivityForgotPasswordBinding.inflate(inflater, container, false)

}
