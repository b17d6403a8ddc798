/*
 * Lets a member turn email notifications and postal mail on or off, then save the choice through
 * ChangeDmViewModel. The switches only stage 1 or 2 flags in the view model's parameters, and the
 * save button sends them. A single resultCode flow drives the whole screen: the loading dialog,
 * errors, a hand-off to NewCardConfirmActivity, and success. The isload flag splits SUCCESS into
 * two cases. The first fills the switches from the member info, and later ones close the screen.
 */
package com.seldedex.ma2.view.activity

import android.app.Dialog
import android.content.Intent
import android.text.TextUtils

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope

import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityRegisterDmBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.ChangeDmViewModel

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class RegisterMessageDMActivity : BaseActivity<ChangeDmViewModel, ActivityRegisterDmBinding>() {

    /**
     * Created in init(). It is shown on LOADING and dismissed by the NEW_CARD, ERROR, SUCCESS and
     * ERROR_NETWORK branches.
     */
    var mDialogLoadingGetData: Dialog? = null

    /**
     * Stays true until the first SUCCESS arrives, which marks the member-info load as done.
     */
    var isload: Boolean = true

    override fun getViewBinding(): ActivityRegisterDmBinding {
        return ActivityRegisterDmBinding.inflate(layoutInflater)
    }

    lateinit var activityResultLaunch: ActivityResultLauncher<Intent>

    /**
     * The launcher is registered during construction because registerForActivityResult must be
     * called before the activity reaches STARTED. Results whose code is not
     * NewCardConfirmActivity.RESULT_CODE are ignored.
     */
    init {
        activityResultLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result?.resultCode == NewCardConfirmActivity.RESULT_CODE) {
                    val data = result.data
                    // A missing intent or extra reads as false and becomes ERROR. A true
                    // confirmation posts SUCCESS, which goes through the same SUCCESS branch
                    // below.
                    if (data?.getBooleanExtra(NewCardConfirmActivity.STATUS_CONFIRM, false) == true) {
                        viewModel.resultCode.value = Resource(Status.SUCCESS)
                    } else {
                        viewModel.resultCode.value = Resource(Status.ERROR)
                    }
                }

            }

    }

    override fun init() {
        mDialogLoadingGetData = DialogUtils.createLoading(this)
        setUpToolbar(getString(R.string.dm_activity_header), true)
        val binding = this.binding

        binding.also {

            it.bChangeInfo.setOnClickListener {
                viewModel.updateDm(this)
            }

            it.bAcceptNotification.setOnClickListener {
                // Checked maps to 1 and unchecked to 2. The value is only sent when bChangeInfo
                // calls updateDm.
                viewModel.mParamChangeInfo.email1SndFlg = if (this.binding.bAcceptNotification.isChecked) 1 else 2
            }
            it.bAcceptMail.setOnClickListener {
                viewModel.mParamChangeInfo.dmpostFlg = if (this.binding.bAcceptMail.isChecked) 1 else 2
            }
            // The member-info load runs after the listeners are set. Its first SUCCESS fills the
            // switches.
            viewModel.getMemberInfo()
        }

        // The collector runs in lifecycleScope, so it stops when the activity is destroyed.
        viewModel.resultCode.onEach {
            when (it.status) {
                Status.LOADING -> {
                    mDialogLoadingGetData?.show()
                }
                Status.NEW_CARD -> {
                    mDialogLoadingGetData?.dismiss()
                    val intent = Intent(this, NewCardConfirmActivity::class.java).apply {
                        // The status message carries the code number handed to the confirmation
                        // screen.
                        putExtra(NewCardConfirmActivity.EXTRA_CODE_NUMBER, it.message)
                    }
                    activityResultLaunch.launch(intent)
                }
                Status.ERROR -> {
                    mDialogLoadingGetData?.dismiss()
                    // A null message becomes the text "null" through toString.
                    showError(it.message.toString(), it.apiName)
                }

                Status.RESET_PASSWORD -> {
                    finish()
                }
                Status.SUCCESS -> {
                    mDialogLoadingGetData?.dismiss()
                    // The first success fills the switches from the member info; later ones close the screen
                    if (isload) {
                        isload = false
                        // A switch is checked only when the flag's text equals "1". For example, 2
                        // or null leaves it unchecked.
                        this.binding.bAcceptNotification.isChecked=
                            TextUtils.equals(viewModel.mResponeMemberInfo.email1SndFlg.toString(),"1")

                        this.binding.bAcceptMail.isChecked =
                            TextUtils.equals(viewModel.mResponeMemberInfo.dmpostFlg.toString(),"1")
                    } else {
                        finish()
                    }

                }
                Status.ERROR_NETWORK -> {
                    mDialogLoadingGetData?.dismiss()
                    showErrorNetwork()
                }
                else -> {}
            }

        }.launchIn(lifecycleScope)

    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including the return from NewCardConfirmActivity.
        AnalyticsUtil.getInstance().logEventScreenSettingsEmailDelivery()
    }
}
