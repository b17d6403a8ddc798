/*
 * Finishes a password reset opened from a link: the user types a new password twice, and the pair
 * is validated, salted, hashed and sent to the view model with the launching link. onCreate reads
 * the intent's data URI and wires the submit button only when one is present. init subscribes to
 * the view model's result flow and adds text watchers to both fields. The isFirst flag links them,
 * because the watchers show per-field errors only after the first submit attempt has cleared it.
 */
package com.seldedex.ma2.view.activity

import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.LayoutResetPasswordBinding
import com.seldedex.ma2.ext.isValidPasswordRegister
import com.seldedex.ma2.ext.removePadding
import com.seldedex.ma2.ext.toSha1
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.ResetPasswordViewmodel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RestPasswordActivity :
    BaseActivity<ResetPasswordViewmodel, LayoutResetPasswordBinding>() {

    /**
     * Stays true until the reset button is first pressed. While it is true, the text watchers only
     * toggle the button and set no field errors.
     */
    var isFirst = true
    override fun getViewBinding(): LayoutResetPasswordBinding =
        LayoutResetPasswordBinding.inflate(layoutInflater)

    override fun init() {
        binding.topAppBar.title = getString(R.string.header_reset_pass)
        // Collected in lifecycleScope, so the subscription ends with the activity. Every status
        // except LOADING hides the loading indicator.
        viewModel.resultCode.onEach {

            when (it.status) {
                // Replaces the form with the success message: the title changes, and both inputs,
                // their labels and the button are hidden.
                Status.SUCCESS -> {
                    hideLoading()

                    binding.topAppBar.title = getString(R.string.success_change_password)
                    binding.tvContentSuccess.visibility = View.VISIBLE
                    binding.tvTitleSuccess.visibility = View.VISIBLE
                    binding.tilInputResetPass2.visibility = View.GONE
                    binding.tilInputResetPass1.visibility = View.GONE
                    binding.bResetPasswordReset.visibility = View.GONE
                    binding.tvTitleChangePass.visibility = View.GONE
                    binding.tvNewPass.visibility = View.GONE
                    binding.tvConfirmPass.visibility = View.GONE
                }
                Status.ERROR -> {
                    hideLoading()
                    // The message goes through toString, so a null message appears as the text
                    // null.
                    DialogUtils.showOkDialogError(
                        this@RestPasswordActivity,
                        it.message.toString(),
                        it.apiName,
                        it.comment
                    )
                }
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR_NETWORK -> {
                    hideLoading()
                    DialogUtils.showErrorNetWorkSystem(this@RestPasswordActivity)
                }
                else -> {
                    hideLoading()
                }
            }

        }.launchIn(lifecycleScope)
        binding.tietInputResetPass2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The button is enabled only when both fields are non-empty. The other watcher
                // applies the same rule, so editing either field keeps the button state current.
                binding.bResetPasswordReset.isEnabled =
                    !(binding.tietInputResetPass2.text.toString().isEmpty() || binding.tietInputResetPass1.text.toString().isEmpty())
                if (!isFirst) {
                    val password = binding.tietInputResetPass2.text.toString()
                    // A result above zero is used directly as a string resource id for the error
                    // text. Zero or less counts as valid.
                    if (password.isValidPasswordRegister() > 0) {
                        binding.tilInputResetPass2.error = getString(password.isValidPasswordRegister())
                        binding.tilInputResetPass2.removePadding()
                    } else {
                        binding.tilInputResetPass2.error = ""
                    }
                }
            }
        })
        // Mirrors the watcher above for the first field. It validates only its own text but
        // applies the same both-fields rule to the button.
        binding.tietInputResetPass1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                binding.bResetPasswordReset.isEnabled =
                    !(binding.tietInputResetPass2.text.toString().isEmpty() || binding.tietInputResetPass1.text.toString().isEmpty())
                if (!isFirst) {
                    val password = binding.tietInputResetPass1.text.toString()
                    if (password.isValidPasswordRegister() > 0) {
                        binding.tilInputResetPass1.error = getString(password.isValidPasswordRegister())
                        binding.tilInputResetPass1.removePadding()
                    } else {
                        binding.tilInputResetPass1.error = ""
                    }
                }
            }
        })
        binding.ivClose.setOnClickListener {
            startActivity(MainActivity.createIntent(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appLinkData: Uri? = intent?.data
        // Everything below runs only when the activity was started with a data URI. Without one,
        // the reset button has no click handler.
        appLinkData?.run {
            val host = this.authority
            val path = this.path

            try {
                binding.bResetPasswordReset.setOnClickListener {
                    // From now on, both text watchers validate on every edit.
                    isFirst = false
                    val password1 = binding.tietInputResetPass1.text.toString()
                    val password2 = binding.tietInputResetPass2.text.toString()
                    var isValid = true
                    // Both fields are checked even if the first one fails, so each can show its
                    // own error.
                    if (binding.tietInputResetPass1.text.toString()
                            .isValidPasswordRegister() > 0
                    ) {
                        binding.tilInputResetPass1.error =
                            getString(binding.tietInputResetPass1.text.toString().isValidPasswordRegister())
                        binding.tilInputResetPass1.removePadding()
                        isValid = false

                    }
                    if (binding.tietInputResetPass2.text.toString()
                            .isValidPasswordRegister() > 0
                    ) {
                        binding.tilInputResetPass2.error =
                            getString(binding.tietInputResetPass2.text.toString().isValidPasswordRegister())
                        binding.tilInputResetPass2.removePadding()
                        isValid = false
                    }
                    // Submits only if the passwords match and both passed. Matching but invalid
                    // passwords keep only their field errors. Differing passwords put
                    // not_same_pass on the second field, which overwrites any validation error
                    // there.
                    if (
                        TextUtils.equals(password1, password2)
                        && isValid
                    ) {

                        // The password plus the stored salt is hashed, so for password abc and
                        // salt xyz the hash input is abcxyz. The link is rebuilt from the URI's
                        // authority and path only, so any query or fragment is dropped.
                        viewModel.resetPassword(
                            (password1 + PreferenceUtils.getSalt()).toSha1().toString(),
                            "https://$host$path"
                        )

                    } else if (!TextUtils.equals(password1, password2)) {
                        binding.tilInputResetPass2.error = getString(R.string.not_same_pass)
                    }
                }
            } catch (e: Exception) {
                // Exceptions from wiring the handler are reported to Crashlytics, wrapped with the
                // label getBinding, and are not rethrown.
                Firebase.crashlytics.recordException(Exception("getBinding", e))
            }
        }
    }
}
