/*
 * Collects a member number and PIN, checks both on the device, and asks PinInputCodeViewModel to
 * look up the member. Validation runs when Next is pressed, and the two text watchers re-check a
 * field on each edit only after the first press, using the isFirst flag that all listeners share.
 * Results arrive through the view model's resultCode flow. Its status drives the loading indicator
 * and the error dialogs, or hands off to InputInfoActivity with the member record as JSON and the
 * entered PIN. A member whose mbKiinFlg and ecKiinFlg are both 1 gets a dialog instead of the
 * hand-off.
 */
package com.seldedex.ma2.view.activity

import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.response.ResponeCertificateMember
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.LayoutPinInputBinding
import com.seldedex.ma2.ext.isValidMemberCode
import com.seldedex.ma2.ext.isvalidPinCode
import com.seldedex.ma2.ext.removePadding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.viewmodel.PinInputCodeViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.regex.Pattern

class PinInputCodeActivity : BaseActivity<PinInputCodeViewModel, LayoutPinInputBinding>() {

    /**
     * Created on first use through a ViewModelProvider scoped to this activity, so the click
     * handler and the resultCode collector work on the same view model instance.
     */
    val mPinInputCodeViewModel: PinInputCodeViewModel by lazy { ViewModelProvider(this)[PinInputCodeViewModel::class.java] }

    override fun getViewBinding() = LayoutPinInputBinding.inflate(layoutInflater)

    override fun init() {
        val activity = this
        // Shared by the click listener, both text watchers and the result collector. While it is
        // true, the watchers only update the Next button and show no field errors. It turns false
        // after the first Next press and goes back to true on a NEW_CARD result.
        var isFirst = true
        val title = getString(R.string.title_header_input_pin)
        setUpToolbar(title, true)
        binding.tietInputMemberNumber.inputType = InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
        binding.tietInputMemberNumber.transformationMethod = NumericKeyBoardTransformationMethod()

        binding.tietInputPinCode.inputType = InputType.TYPE_NUMBER_VARIATION_PASSWORD or InputType.TYPE_CLASS_NUMBER
        binding.tietInputPinCode.transformationMethod = NumericKeyBoardTransformationMethod()

        binding.bNext.setOnClickListener {
            // A press is dropped whenever Utils.isValidClick() returns false.
            if (!Utils.isValidClick()) {
                return@setOnClickListener
            }
            // Old errors are cleared first, so only the outcome of this press is shown.
            binding.tilInputMemberNumber.error = ""
            binding.tilInputPinCode.error = ""
            // When llLayoutMemberCode is visible, the member number is read from
            // tvInplutLayoutMemberCode instead of the edit field, so only the PIN is validated in
            // this branch.
            if (binding.llLayoutMemberCode.visibility == View.VISIBLE) {
                // A positive result from isvalidPinCode is used as the string resource id of the
                // error message, and any other value counts as a valid PIN.
                if (binding.tietInputPinCode.text.toString().isvalidPinCode() > 0) {
                    binding.tilInputPinCode.error = getString(binding.tietInputPinCode.text.toString().isvalidPinCode())
                    binding.tilInputPinCode.removePadding()
                } else {
                    // toLong throws NumberFormatException unless the displayed member code is a
                    // plain number.
                    mPinInputCodeViewModel.getMemberInfo(binding.tvInplutLayoutMemberCode.text.toString().toLong(), binding.tietInputPinCode.text.toString())
                }

            } else {
                // Both fields are checked on every press, so each field can show its own error at
                // the same time.
                if (binding.tietInputMemberNumber.text.toString().isValidMemberCode() > 0) {
                    binding.tilInputMemberNumber.error = getString(binding.tietInputMemberNumber.text.toString().isValidMemberCode())
                    binding.tilInputMemberNumber.removePadding()
                }

                if (binding.tietInputPinCode.text.toString().isvalidPinCode() > 0) {
                    binding.tilInputPinCode.error = getString(binding.tietInputPinCode.text.toString().isvalidPinCode())
                    binding.tilInputPinCode.removePadding()
                } else if (binding.tietInputMemberNumber.text.toString().isValidMemberCode() < 0) {
                    mPinInputCodeViewModel.getMemberInfo(binding.tietInputMemberNumber.text.toString().toLong(), binding.tietInputPinCode.text.toString())
                }
            }
            // From now on, the text watchers validate each edit.
            isFirst = false
        }

        binding.tietInputPinCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Next stays disabled while either field is empty. This check runs even before the
                // first press.
                binding.bNext.isEnabled = !(binding.tietInputMemberNumber.text?.isEmpty() == true || binding.tietInputPinCode.text?.isEmpty() == true)
                if (isFirst) {
                    return
                }
                if (binding.tietInputPinCode.text.toString().isvalidPinCode() > 0) {
                    binding.tilInputPinCode.error = getString(binding.tietInputPinCode.text.toString().isvalidPinCode())
                    binding.tilInputPinCode.removePadding()
                } else {
                    binding.tilInputPinCode.error = null
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        binding.tietInputMemberNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Matches only text made entirely of one or more ASCII digits.
                val pattern = Pattern.compile("^[0-9]+$", Pattern.UNICODE_CASE)
                // Any non-digit empties the whole field, so typing "12a" leaves "". setText
                // re-enters this watcher once with empty text, which skips the clear and disables
                // Next.
                if (binding.tietInputMemberNumber.text!!.isNotEmpty() && !pattern.matcher(binding.tietInputMemberNumber.text!!).matches()) {
                    binding.tietInputMemberNumber.setText("")
                }
                binding.bNext.isEnabled = !(binding.tietInputMemberNumber.text?.isEmpty() == true || binding.tietInputPinCode.text?.isEmpty() == true)
                if (isFirst) {
                    return
                }
                if (binding.tietInputMemberNumber.text.toString().isValidMemberCode() > 0) {
                    binding.tilInputMemberNumber.error = getString(binding.tietInputMemberNumber.text.toString().isValidMemberCode())
                    binding.tilInputMemberNumber.removePadding()
                } else {
                    binding.tilInputMemberNumber.error = null
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })
        binding.tvFindMemberCode.setOnClickListener {
            startActivity(Intent(activity, FindMemberActivity::class.java))
        }

        binding.llHelpPinHelp.setOnClickListener {
            DialogUtils.showOkDialogHelpInputPin(activity)
        }

        // Collected in the activity's lifecycle scope, so this stops when the activity is
        // destroyed.
        mPinInputCodeViewModel.resultCode.onEach {
            // LOADING shows the loading indicator, and every other handled status hides it before
            // acting.
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    // When both flags equal 1, the flow stops at an informational dialog. Any
                    // other combination moves on to registration with the PIN currently in the
                    // field.
                    if (mPinInputCodeViewModel.memberInfo.mbKiinFlg == 1L
                        && mPinInputCodeViewModel.memberInfo.ecKiinFlg == 1L
                    ) {
                        val content = getString(R.string.content_dialog_error_pin_code_input)
                        DialogUtils.showOkDialog(activity, "", content, R.string.hide_more)
                    } else {
                        startRegisterActivity(
                            mPinInputCodeViewModel.memberInfo,
                            binding.tietInputPinCode.text.toString()
                        )
                    }
                }
                Status.NEW_CARD -> {
                    // Resetting isFirst keeps field errors hidden until Next is pressed again.
                    // Apart from this and hiding the soft keyboard, this branch behaves the same
                    // as SUCCESS.
                    isFirst = true
                    hideLoading()
                    try {
                        // An exception from changing the soft input mode is swallowed, so result
                        // handling goes on.
                        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
                    } catch (ex: Exception) {
                    }
                    if (mPinInputCodeViewModel.memberInfo.mbKiinFlg == 1L
                        && mPinInputCodeViewModel.memberInfo.ecKiinFlg == 1L
                    ) {
                        val content = getString(R.string.content_dialog_error_pin_code_input)
                        DialogUtils.showOkDialog(activity, "", content, R.string.hide_more)
                    } else {
                        startRegisterActivity(
                            mPinInputCodeViewModel.memberInfo,
                            binding.tietInputPinCode.text.toString()
                        )
                    }
                }
                Status.ERROR -> {
                    hideLoading()
                    // A null message becomes an empty string, and "member_authentication" and
                    // it.comment are passed to the dialog as they are.
                    DialogUtils.showOkDialogError(activity, it.message.orEmpty(), "member_authentication", it.comment)
                }
                Status.ERROR_NETWORK -> {
                    hideLoading()
                    DialogUtils.showErrorNetWorkSystem(activity)
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from FindMemberActivity or InputInfoActivity logs
        // the screen again.
        AnalyticsUtil.getInstance().logEventScreenConfirmMembership()
    }

    /**
     * Sends the member record as Gson JSON under extra_member_info, the PIN under extra_pinccd,
     * and extra_explain set to true. It also sets register to true on this activity's own intent,
     * which changes what getIntent() returns for this screen afterwards.
     */
    private fun startRegisterActivity(response : ResponeCertificateMember, pinCode : String) {
        val extra = "extra_member_info"
        val kiinPinCode = "extra_pinccd"
        val intent = Intent(applicationContext, InputInfoActivity::class.java)
        intent.putExtra(extra, Gson().toJson(response))
        intent.putExtra(kiinPinCode, pinCode)
        intent.putExtra("extra_explain", true)
        this.intent.putExtra("register", true)
        startActivity(intent)
    }

    // Keeps the numeric password keyboard while showing the typed digits as plain text.
    private class NumericKeyBoardTransformationMethod : PasswordTransformationMethod() {
        override fun getTransformation(
            source: CharSequence,
            view: View
        ): CharSequence {
            // Returning the source unchanged means no character is replaced by a mask dot.
            return source
        }
    }
}
