/*
 * Shows the new card number passed in the intent and lets the user type a PIN to confirm it; the
 * PIN is checked locally with isvalidPinCode before viewModel.confirmNewCard is called. init wires
 * the confirm button, the PIN text watcher and the cancel dialog, then collects
 * viewModel.resultCode in lifecycleScope to drive loading, errors and navigation. On success it
 * either hands a result back to the caller or opens MainActivity, depending on EXTRA_VALID_TOKEN.
 * isConfirmed, set only on success, is what lets onPause skip the logout when the screen finishes.
 */
package com.seldedex.ma2.view.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.seldedex.ma2.R
import com.seldedex.ma2.app.MainActivity
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityNewCardConfirmBinding
import com.seldedex.ma2.ext.isvalidPinCode
import com.seldedex.ma2.ext.removePadding
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.viewmodel.NewCardConfirmViewmodel
import com.seldedex.ma2.view.viewmodel.ScanbarcodeViewModel
import com.seldedex.ma2.view.viewmodel.TakeoutViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class NewCardConfirmActivity : BaseActivity<NewCardConfirmViewmodel, ActivityNewCardConfirmBinding>() {


    /**
     * Callers build the intent with createIntent and put the card number under EXTRA_CODE_NUMBER,
     * optionally adding the EXTRA_VALID_TOKEN boolean.
     */
    companion object {
        var STATUS_CONFIRM = "status_confirm"
        var EXTRA_CODE_NUMBER = "extra_code_number"
        var EXTRA_VALID_TOKEN = "extra_valid_token"
        var RESULT_CODE: Int = 5

        fun createIntent(context: Context): Intent {
            return Intent(context, NewCardConfirmActivity::class.java)
        }
    }

    /**
     * Both helper view models come from this activity's ViewModelProvider and are created on first
     * use. They are only used for the cleanup done on logout or finish.
     */
    val mScanbarCodeViewModel: ScanbarcodeViewModel by lazy {
        ViewModelProvider(this).get(ScanbarcodeViewModel::class.java)
    }

    val mTakeoutViewModel: TakeoutViewModel by lazy {
        ViewModelProvider(this).get(TakeoutViewModel::class.java)
    }

    private var isConfirmed = false

    override fun getViewBinding(): ActivityNewCardConfirmBinding =
        ActivityNewCardConfirmBinding.inflate(layoutInflater)

    override fun init() {
        // Captured by both the click listener and the watcher, and starts true, so typing shows no
        // PIN error until the confirm button has been pressed once.
        var isFirst = true
        // Kept outside the listener so the negative-button lambda can dismiss the dialog it
        // belongs to; each tap on cancel replaces it.
        var mDialogRemindLogin: Dialog? = null
        val cardNumber = intent.getStringExtra(EXTRA_CODE_NUMBER)
        binding.apply {
            bConfirmNewCardNumber.setOnClickListener {
                // A positive result from isvalidPinCode is used as a string resource id for the
                // error text, and zero or less means the PIN is valid. The card number sent is
                // read back from the text view set below, not from the extra.
                if (tietInputPinCode.text.toString().isvalidPinCode() > 0) {
                    tilInputPinCode.error = getString(tietInputPinCode.text.toString().isvalidPinCode())
                    tilInputPinCode.removePadding()
                } else {
                    tilInputPinCode.error = ""
                    viewModel.confirmNewCard(
                        tvInplutLayoutNewMemberCode.text.toString(),
                        tietInputPinCode.text.toString()
                    )
                }
                // Set on every press, valid or not, so from then on the watcher validates live.
                isFirst = false
            }

            // Validation errors are only shown live after the first confirm attempt
            tietInputPinCode.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // The button is enabled only while the field has text, and this check runs
                    // even before the first press.
                    bConfirmNewCardNumber.isEnabled = binding.tietInputPinCode.text?.isNotEmpty() == true
                    if (!isFirst) {
                        if (tietInputPinCode.text.toString().isvalidPinCode() > 0) {
                            tilInputPinCode.error =
                                getString(tietInputPinCode.text.toString().isvalidPinCode())
                            tilInputPinCode.removePadding()
                        } else {
                            tilInputPinCode.error = ""
                        }
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }
            })

            tvInplutLayoutNewMemberCode.text = cardNumber

            tvCancelConfirm.setOnClickListener {
                // The positive "logout" button clears the takeout table, updates scan records and
                // logs out. The negative button only closes the dialog.
                mDialogRemindLogin = DialogUtils.showOkCancelDialog(
                    this@NewCardConfirmActivity, "", getString(R.string.content_ask_logout), getString(
                        R.string.cancel_text_dialog),getString(R.string.logout),
                    { _, _ ->
                        mTakeoutViewModel.deleteAllTakeoutTable()
                        mScanbarCodeViewModel.updateAllScanRecordIsRed()
                        viewModel.logout()
                    },
                    { _, _ ->
                        mDialogRemindLogin?.dismiss()
                    }
                )
            }
        }

        setUpToolbar(getString(R.string.title_new_card_confirm))

        // Each emitted item's status picks a branch; collection lasts as long as the activity's
        // lifecycleScope.
        viewModel.resultCode.onEach {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }

                Status.SUCCESS -> {
                    hideLoading()
                    // Set before finish() so that onPause, which then sees isFinishing, still
                    // clears data but skips the logout.
                    isConfirmed = true
                    // Example: a missing extra defaults to false, so .not() is true and the caller
                    // gets STATUS_CONFIRM=true with RESULT_CODE 5; when the extra is true,
                    // MainActivity is started instead.
                    if (intent.getBooleanExtra(EXTRA_VALID_TOKEN, false).not()) {
                        val intent = Intent()
                        intent.putExtra(STATUS_CONFIRM, true)
                        setResult(RESULT_CODE, intent)
                        finish()
                    }


                    else {
                        startActivity(MainActivity.createIntent(this))
                        finish()
                    }
                }

                Status.ERROR_NETWORK -> {
                    showErrorNetwork()
                    hideLoading()
                }

                Status.ERROR -> {
                    hideLoading()

                    // An error with a null or empty message only hides the loading indicator and
                    // shows nothing.
                    if(!it.message.isNullOrEmpty()){
                        showError(it.message.toString(),it.apiName,it.comment ?: "")
                    }

                }

                Status.NEW_CARD -> {
                    // Clearing the field fires the watcher, which disables the confirm button and
                    // re-runs validation if a press already happened; loading is not hidden here.
                    binding.tietInputPinCode.text = SpannableStringBuilder("")
                }

                else -> {

                }

            }
        }.launchIn(lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        // When the screen finishes, this clears the takeout table and updates scan records (the
        // card has changed), and without a successful confirmation it also logs out.
        if (isFinishing) {
            // Both success branches call finish(), so this cleanup also runs after every
            // successful confirmation.
            mTakeoutViewModel.deleteAllTakeoutTable()
            mScanbarCodeViewModel.updateAllScanRecordIsRed()
            if (!isConfirmed) viewModel.logout()
        }
    }
}
