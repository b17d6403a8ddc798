/*
 * Runs a change-password form with a new-password field and a confirmation field. One shared
 * TextWatcher enables the button once both fields have text and shows live errors. The button
 * repeats the checks and, if all pass, asks the view model to change the password. The resultCode
 * flow then drives loading, error dialogs or, on success, the status panel.
 */
package com.seldedex.ma2.view.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityChangePasswordBinding
import com.seldedex.ma2.ext.isValidPasswordRegister
import com.seldedex.ma2.ext.removePadding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.ChangePasswordViewmodel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChangPasswordActivity : BaseActivity<ChangePasswordViewmodel, ActivityChangePasswordBinding>() {
    /**
     * Set when the eye icon on the matching field is tapped and cleared by the watcher on
     * non-empty text; while either is true the watcher skips live validation.
     */
    var isShowIconPassNew = false
    var isShowIconPassConfirm = false
    /**
     * While true the watcher skips live validation; the button click sets it back to false.
     */
    var isFirst = false
    /**
     * Outcome of the last button-click check; the request is sent only when it is true.
     */
    var isValid = true



    override fun getViewBinding(): ActivityChangePasswordBinding {
        return ActivityChangePasswordBinding.inflate(layoutInflater)
    }

    override fun init() {
        setUpToolbar(getString(R.string.title_header_change_password), true)
        binding.apply {
            bChangePass.setOnClickListener {
                // isValidPasswordRegister returns 0 for an acceptable password and otherwise a
                // string resource id, so any value above 0 is shown as this field's error and the
                // later checks are skipped.
                if (tietActivityChangePassNew.text.toString().isValidPasswordRegister() > 0) {
                    tilActivityChangePassNew.error = getString(tietActivityChangePassNew.text.toString().isValidPasswordRegister())
                    tilActivityChangePassNew.removePadding()
                    isValid = false
                } else if (tietActivityChangePassConfirm.text.toString().isValidPasswordRegister() > 0) {
                    tilActivityChangePassConfirm.error = getString(tietActivityChangePassConfirm.text.toString().isValidPasswordRegister())
                    tilActivityChangePassConfirm.removePadding()
                    isValid = false
                } else if (!TextUtils.equals(tietActivityChangePassNew.text.toString(), tietActivityChangePassConfirm.text.toString())) {
                    tilActivityChangePassConfirm.error = getString(R.string.not_same_pass)
                    isValid = false
                } else {
                    isValid = true
                }
                if (isValid) {
                    // The confirmation text is sent; at this point it equals the new password.
                    viewModel.changePassword(tietActivityChangePassConfirm.text.toString())
                }
                isFirst = false
            }
            tietActivityChangePassNew.addTextChangedListener(textWatcher)
            tietActivityChangePassConfirm.addTextChangedListener(textWatcher)

            tilActivityChangePassNew.setEndIconOnClickListener {
                isShowIconPassNew = true
                showHidePassNew(tilActivityChangePassNew)
            }
            tilActivityChangePassConfirm.setEndIconOnClickListener {
                isShowIconPassConfirm = true
                showHidePassNew(tilActivityChangePassConfirm)
            }
        }
        // Collected in the activity's lifecycle scope. SUCCESS swaps the form for the status panel and
        // retitles the toolbar.
        viewModel.resultCode.onEach {
            // LOADING shows the loading indicator and each other handled state hides it; statuses
            // not listed are ignored.
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    binding.llChangePassword.visibility = View.GONE
                    binding.llStatus.visibility = View.VISIBLE
                    binding.topAppBar2.title = getString(R.string.title_header_change_password_success)
                }
                Status.ERROR -> {
                    hideLoading()
                    DialogUtils.showOkDialogError(this, it.message.toString(), "change_password", it.comment)
                }
                Status.LOADING -> {
                    showLoading()
                }
                Status.ERROR_NETWORK -> {
                    DialogUtils.showErrorNetWorkSystem(this)
                    hideLoading()
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Shared by both fields, so every edit re-reads and re-checks both values, not just the field
     * that changed.
     */
    var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Emptying a field leaves the eye-icon flags as they are, so live checks stay paused
            // until text is typed.
            if (s.toString().isNotEmpty()) {
                isShowIconPassNew = false
                isShowIconPassConfirm = false
            }
            binding.apply {
                // The button is enabled only when both fields have text
                bChangePass.isEnabled = tietActivityChangePassNew.text.let { it != null && it.isNotEmpty() } &&
                        tietActivityChangePassConfirm.text.let { it != null && it.isNotEmpty() }
                if (!isFirst && !isShowIconPassNew && !isShowIconPassConfirm) {
                    val newPassword = tietActivityChangePassNew.text.toString()
                    val confirmNewPass = tietActivityChangePassConfirm.text.toString()
                    // Stays true when the confirmation has a format error, so the mismatch message
                    // below never replaces that error.
                    var isFillPassConfirm = true
                    if (newPassword.isValidPasswordRegister() > 0) {
                        tilActivityChangePassNew.error = getString(newPassword.isValidPasswordRegister())
                        tilActivityChangePassNew.removePadding()
                    } else {
                        // An empty string clears any earlier error on this field.
                        tilActivityChangePassNew.error = ""
                    }
                    if (confirmNewPass.isValidPasswordRegister() > 0) {
                        tilActivityChangePassConfirm.error = getString(confirmNewPass.isValidPasswordRegister())
                        tilActivityChangePassConfirm.removePadding()
                    } else {
                        tilActivityChangePassConfirm.error = ""
                        isFillPassConfirm = false
                    }
                    if (!TextUtils.equals(newPassword, confirmNewPass) && !isFillPassConfirm) {
                        tilActivityChangePassConfirm.error =
                            getString(R.string.not_same_pass)
                    }
                }
            }
        }
    }

    /**
     * Unmasked text (null transformation method) gets masked with the off icon, otherwise masking
     * is removed with the on icon; the caret then goes to the end of the text, or 0 when there is
     * none.
     */
    private fun showHidePassNew(textInputLayout: TextInputLayout) {
        if (textInputLayout.editText?.transformationMethod == null) {
            textInputLayout.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
            textInputLayout.endIconDrawable = getDrawable(R.drawable.btn_pass_off)
        } else {
            textInputLayout.editText?.transformationMethod = null
            textInputLayout.endIconDrawable = getDrawable(R.drawable.btn_pass_on)
        }
        textInputLayout.editText?.setSelection(textInputLayout.editText?.text?.length ?: 0)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button finishes the activity whether the form or the status panel is showing, and
        // the event is reported as handled.
        if (item.itemId == android.R.id.home) {
            if (binding.llStatus.visibility == View.VISIBLE) {
                finish()
            } else {
                finish()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen counts again.
        AnalyticsUtil.getInstance().logEventScreenSettingsChangePassword()
    }

}
