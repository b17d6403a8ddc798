/*
 * Sends a password-reset request for an email address and switches the screen between an input
 * form and a success message. The title text is the shared state: when it equals
 * success_forgot_pass, the button and navigation handlers restore the form instead of submitting.
 * Submission first validates the address, then calls forgotPassword. The resultCode flow drives
 * the loading indicator, the success layout and the error dialogs.
 */
package com.seldedex.ma2.view.activity

import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityForgotPasswordBinding
import com.seldedex.ma2.ext.isValidMailAddress
import com.seldedex.ma2.ext.removePadding
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.ForgotPasswordViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ForgotPasswordActivity : BaseActivity<ForgotPasswordViewModel, ActivityForgotPasswordBinding>() {
    override fun getViewBinding() = ActivityForgotPasswordBinding.inflate(layoutInflater)

    override fun init() {
        // 「パスワードを忘れた」ヘッダーを設定
        setUpToolbar(getString(R.string.title_header_forgot_password), true)

        binding.bForgotPassword.setOnClickListener {
            // The title string decides the mode. In the success state a click restores the title
            // and shows every form view again; otherwise it submits.
            if (TextUtils.equals(getString(R.string.success_forgot_pass), binding.tvActivityForgotPassTitle.text.toString())) {
                binding.tvActivityForgotPassTitle.text = getString(R.string.forgot_password_title)
                binding.tvActivityForgotPassContent.visibility = android.view.View.VISIBLE
                binding.tilFogotPasswordMail.visibility = android.view.View.VISIBLE
                binding.bForgotPassword.visibility = android.view.View.VISIBLE
                binding.tvActivityLoginForgotMail.visibility = android.view.View.VISIBLE
                binding.tvActivityLoginForgotError.visibility = android.view.View.VISIBLE
            } else {
                // Clears the previous message first, so an address that becomes valid no longer
                // shows a stale error.
                binding.tilFogotPasswordMail.error = null
                // isValidMailAddress returns a string resource id greater than 0 when the address
                // is invalid, and that id is passed to getString as the error text. A result of 0
                // or less means the address passed and the request is sent.
                if(binding.tietFogotPasswordMail.text.toString().isValidMailAddress() > 0){
                    binding.tilFogotPasswordMail.error = getString(
                        binding.tietFogotPasswordMail.text.toString().isValidMailAddress()
                    )
                    binding.tilFogotPasswordMail.removePadding()
                } else {
                    viewModel.forgotPassword(
                        binding.tietFogotPasswordMail.text.toString()
                    )
                }
            }
        }

        // Before any success this only acts when the title already reads success_forgot_pass. The
        // SUCCESS branch later replaces this listener, so from then on navigation simply finishes
        // the activity.
        binding.topAppBar2.setNavigationOnClickListener {
            if (TextUtils.equals(getString(R.string.success_forgot_pass), binding.tvActivityForgotPassTitle.text.toString())) {
                binding.tvActivityForgotPassTitle.text = getString(R.string.forgot_password_title)
                binding.tvActivityForgotPassContent.visibility = android.view.View.VISIBLE
                binding.tilFogotPasswordMail.visibility = android.view.View.VISIBLE
                binding.bForgotPassword.visibility = android.view.View.VISIBLE
                binding.tvActivityLoginForgotMail.visibility = android.view.View.VISIBLE
                binding.tvActivityLoginForgotError.visibility = android.view.View.VISIBLE
            }
        }

        binding.tvActivityLoginForgotMail.setOnClickListener {
            // 「ログインできない場合」へ遷移
            startActivity(Intent(this@ForgotPasswordActivity, FindMemberActivity::class.java))
        }

        // Collected in lifecycleScope. LOADING shows the indicator, and every other branch hides
        // it before updating the UI.
        viewModel.resultCode.onEach {
            when (it.status) {
                Status.SUCCESS -> {
                    hideLoading()
                    // 成功した時のデータを表示する
                    binding.tvActivityForgotPassTitle.text = getString(R.string.success_forgot_pass)
                    binding.tvActivityForgotPassContent.visibility = android.view.View.GONE
                    binding.tilFogotPasswordMail.visibility = android.view.View.GONE
                    binding.bForgotPassword.visibility = android.view.View.GONE
                    binding.tvActivityLoginForgotMail.visibility = android.view.View.GONE
                    binding.tvActivityLoginForgotError.visibility = android.view.View.GONE
                    // Replaces the earlier navigation listener. After a successful send, the back
                    // arrow closes the screen instead of restoring the form.
                    binding.topAppBar2.setNavigationOnClickListener { finish() }
                    // Stores the address as it reads in the field at the moment success arrives.
                    PreferenceUtils.setMailAdressFogot(binding.tietFogotPasswordMail.text.toString())
                }
                Status.ERROR_NETWORK -> {
                    hideLoading()
                    DialogUtils.showErrorNetWorkSystem(
                        this@ForgotPasswordActivity,
                        title = getString(R.string.error_network_title),
                        content = getString(R.string.error_network_content),
                        okText = getString(R.string.close_app)
                    )
                }
                Status.ERROR -> {
                    hideLoading()
                    // The API name and comment carried by the result are passed to the dialog
                    // along with the message.
                    DialogUtils.showOkDialogError(
                        this@ForgotPasswordActivity,
                        it.message.toString()
                    , it.apiName,it.comment
                    )
                }
                Status.LOADING -> {
                    showLoading()
                }
                else -> {
                    hideLoading()
                }
            }
        }.launchIn(lifecycleScope)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home button closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
