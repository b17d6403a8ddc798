/*
 * Shows the card reissue screen with three actions: one button opens an in-app web page for the
 * card change, another asks CardReissueViewModel for new info, and a logout link clears local data
 * and logs out. Results from viewModel.resultCode are collected while the activity's lifecycle
 * scope lives and are turned into a spinner, dialogs or navigation. On SUCCESS the app restarts at
 * MainActivity in a fresh task.
 */
package com.seldedex.ma2.view.activity

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityCardReissueBinding
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.CardReissueViewModel
import com.seldedex.ma2.view.viewmodel.ScanbarcodeViewModel
import com.seldedex.ma2.view.viewmodel.TakeoutViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class CardReissueActivity : BaseActivity<CardReissueViewModel, ActivityCardReissueBinding>() {

    companion object {
        /**
         * Shared by every instance through the companion object; this class only clears it, in
         * onPause.
         */
        var isShow = false
    }
    /**
     * Bound to this activity by ViewModelProvider(this), and lazy, so it is created only when the
     * logout confirmation runs.
     */
    val mScanbarCodeViewModel: ScanbarcodeViewModel by lazy {
        ViewModelProvider(this).get(ScanbarcodeViewModel::class.java)
    }
    val mTakeoutViewModel: TakeoutViewModel by lazy {
        ViewModelProvider(this).get(TakeoutViewModel::class.java)
    }

    override fun getViewBinding() = ActivityCardReissueBinding.inflate(layoutInflater)

    override fun init() {
        setUpToolbar(getString(R.string.header_information_on_card_reissue_screen), false)

        binding.bActivityCardReissueStep1.setOnClickListener {
            startActivity(
                Intent(this, WebViewActivity::class.java)
                    .putExtra("directUrl", Constrans.URL_CHANGE_CARD)
            )
        }

        // No spinner is shown here; it appears when resultCode emits LOADING.
        binding.bActivityCardReissueStep2.setOnClickListener {
            viewModel.getNewInfo()

        }

        binding.tvLogout.setOnClickListener {
            DialogUtils.showOkCancelDialog(
                this,
                getString(R.string.confirm_logout),
                "",
                getString(R.string.cancel_text_dialog),
                getString(R.string.ok_text_dialog_logout),
                { _, _ ->
                    mScanbarCodeViewModel.updateAllScanRecordIsRed()
                    // The local scan records and the takeout table are cleared before
                    // PreferenceUtils.logout and viewModel.logout, whose outcome comes back
                    // through resultCode.
                    mTakeoutViewModel.deleteAllTakeoutTable()
                    PreferenceUtils.logout()
                    viewModel.logout()
                },
                { dialog, _ -> dialog?.dismiss() })
        }

        // onEach with launchIn(lifecycleScope) stops collecting when the activity is destroyed,
        // and every branch hides the spinner first.
        viewModel.resultCode.onEach {
            when (it.status) {
                Status.LOADING -> showLoading()
                Status.ERROR -> {
                    hideLoading()
                    // A null message falls back to an empty string.
                    DialogUtils.showOkDialogError(
                        this,
                        it.message ?: "",
                        it.apiName,
                        it.comment
                    )
                }
                Status.CHANGE_CARD -> {
                    hideLoading()
                    // Only dismisses the dialog, so the user stays on this screen.
                    DialogUtils.showOkDialog(
                        this,
                        getString(R.string.change_card_again),
                        "OK"
                    ) { dialog, _ ->
                        dialog?.dismiss()
                    }
                }
                Status.ERROR_NETWORK -> {
                    hideLoading()
                    DialogUtils.showErrorNetWorkSystem(this)
                }
                Status.SUCCESS -> {
                    hideLoading()
                    val i = Intent(this, MainActivity::class.java)
                    // CLEAR_TASK with NEW_TASK drops every activity in the task, so Back cannot
                    // return here.
                    i.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                    finish()
                }
                else -> {
                    // Any other status only hides the spinner.
                    hideLoading()
                }
            }

        }.launchIn(lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        isShow = false
    }
}
