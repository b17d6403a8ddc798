/*
 * Runs a screen where a user looks up a membership number by entering a birthday and a phone
 * number, and it enforces a daily cap on how many lookups can be tried. Taps on the search button
 * validate both inputs and start a member lookup. When that lookup returns card numbers, the
 * resultCode collector starts a certificate call, and the resultCodeCertificate collector then
 * shows either the found card number or a blocking dialog. The getRemainingLimit observer and
 * onResume switch the layout between the input form, the result panels and a limit-reached state.
 * The flags isSearched, isSearchedSuccess and isOver record how far the user got, and onResume
 * uses them to choose which view to restore.
 */
package com.seldedex.ma2.view.activity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.response.ResponeCertificateMember
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.ActivityFindMemberBinding
import com.seldedex.ma2.ext.isValidDate
import com.seldedex.ma2.ext.isValidPhoneNumberFindMember
import com.seldedex.ma2.ext.removePadding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.view.viewmodel.FindMemberViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class FindMemberActivity :
    BaseActivity<FindMemberViewModel, ActivityFindMemberBinding>() {
    /**
     * Becomes true once a lookup has returned card numbers and the certificate call has been
     * started. Reset to false on each search tap.
     */
    var isCertification: Boolean = false
    /**
     * isCheck is declared here and read nowhere in this file.
     */
    var isCheck: Boolean = false
    /**
     * Set to true when the remaining count equals the limit exactly. onResume then resets the form
     * if the day has changed.
     */
    var isOver: Boolean = false
    /**
     * True from a search tap until validation fails, the lookup succeeds, the not-found confirm
     * button is tapped, or either input is edited. onResume uses it to reset the form when the day
     * changes.
     */
    var isSearched: Boolean = false
    /**
     * Set once a card number is shown. The getRemainingLimit observer then shows the success panel
     * again, and onResume keeps that panel instead of rebuilding the input form.
     */
    var isSearchedSuccess: Boolean = false
    /**
     * Copies of the inputs taken at the moment of the search tap. The confirm button passes these
     * to InputInfoActivity, so later edits to the fields are not forwarded.
     */
    var mPhoneNumber = ""
    var mBirthDay = ""

    /**
     * Cap on lookup attempts, compared with getRemainingLimit. Values below it leave attempts
     * (limit minus value), exactly 10 is the last-attempt state, and anything above is treated as
     * exhausted.
     */
    val COUNT_REMAINING_LIMIT = 10
    /**
     * Lazily taken from ViewModelProvider scoped to this activity. Its flows and getRemainingLimit
     * drive every result handler below.
     */
    val mViewModelChangeInfo by lazy {
        ViewModelProvider(this).get(FindMemberViewModel::class.java)
    }

    /**
     * Declared here and used nowhere in this file.
     */
    var oldText: String = ""
    /**
     * Holds the last picked birthday so the date picker reopens on it.
     */
    var mCalendar = Calendar.getInstance()
    /**
     * Stays true until the first search tap. Until then, clearing the birthday does not show the
     * required-date error.
     */
    var isFirstRun: Boolean = true
    /**
     * Today's date in yyyy-MM-dd, recomputed in each onResume and compared with the view model's
     * currentDate to detect a day change.
     */
    var localTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    override fun getViewBinding(): ActivityFindMemberBinding {
        return ActivityFindMemberBinding.inflate(layoutInflater)
    }

    override fun init() {
        // Both limit calls run before any listener or collector is set up, following the same
        // order as onResume: initLitMit first, then checkLitMitFind.
        viewModel.initLitMit(viewModel.currentDate)
        mViewModelChangeInfo.checkLitMitFind(localTime)
        binding.apply {
            tilInputBirthday.requestFocus()
            tietInputBirthday.setOnClickListener {
                tilInputBirthday.requestFocus()
                DialogUtils.showDatePicker(
                    this@FindMemberActivity,
                    { _, year, monthOfYear, dayOfMonth ->
                        var date: String
                        // The picker's month is handled as 1-based: it is zero-padded for display
                        // and reduced by one for Calendar, whose months start at 0. For example,
                        // 1990, 3, 7 is shown as 1990年03月07日 and sets the calendar to (1990, 2,
                        // 7).
                        val month: String =
                            if (monthOfYear < 10) {
                                "0$monthOfYear"
                            } else monthOfYear.toString()
                        date = if (dayOfMonth < 10) {
                            "0$dayOfMonth"
                        } else dayOfMonth.toString()
                        mCalendar.set(year, monthOfYear - 1, dayOfMonth)
                        tietInputBirthday.setText("${year}年${month}月${date}日")
                        // The field is filled in code rather than typed, so the search button
                        // state has to be rechecked here.
                        checkButton()
                        showEndIconClose()
                    }, mCalendar
                )
            }

            // Validates both inputs and sends a lookup only when both pass. Each validator returns
            // a string resource id above zero for an error, and a negative value for valid input.
            bFindMember.setOnClickListener {
                isCertification = false
                isSearched = true
                Utils.hideKeyboard(this@FindMemberActivity)
                mPhoneNumber = binding.tietInputPhoneNumber.text.toString()
                mBirthDay = binding.tietInputBirthday.text.toString()

                // Errors from an earlier tap are cleared first, so only the problems in the
                // current input are shown.
                binding.tilInputPhoneNumber.error = null
                binding.tilInputBirthday.error = null

                if (isValidPhoneNumberFindMember(mPhoneNumber) > 0) {
                    isSearched = false
                    binding.tilInputPhoneNumber.error =
                        getString(isValidPhoneNumberFindMember(mPhoneNumber))
                    binding.tilInputPhoneNumber.removePadding()
                }
                if (isValidDate(mBirthDay) > 0) {
                    isSearched = false
                    binding.tilInputBirthday.error =
                        getString(isValidDate(mBirthDay))
                    binding.tilInputBirthday.removePadding()
                } else if (isValidPhoneNumberFindMember(mPhoneNumber) < 0) {
                    viewModel.findMemberInfo(mBirthDay.filter { it.isDigit() }.toLong(), mPhoneNumber)
                }
                isFirstRun = false
            }

            // Opens InputInfoActivity with the last entry of mCardNoList (an empty string if its
            // cardNo is null), the certificate member info, and the birthday and phone captured at
            // the search tap.
            bActivityFindMemberConfirm.setOnClickListener {
                startActivityInputInfo(
                    mViewModelChangeInfo.mCardNoList[mViewModelChangeInfo.mCardNoList.size - 1].cardNo
                        ?: "", viewModel.mMemberInfomation, mBirthDay, mPhoneNumber
                )
            }

            // Re-evaluate the search button whenever the phone number changes
            tietInputPhoneNumber.addTextChangedListener {
                checkButton()
            }

            // Opens the contact page in WebViewActivity with a toolbar and with SSO turned off.
            tvFindMemberContactUs.setOnClickListener {
                Intent(this@FindMemberActivity, WebViewActivity::class.java).also {
                    it.putExtra(
                        "directUrl",
                        Constrans.URL_CONTACT_US_FIND_MEMBER
                    )
                    it.putExtra("haveToolbar", true)
                    it.putExtra("isNeedSSO", false)
                    startActivity(it)
                }
            }

            bConfirmNotFoundMember.setOnClickListener {
                isSearched = false
                // A getRemainingLimit with no value counts as 0. Above the limit the screen is
                // left. Otherwise the input form is shown again for another attempt.
                if ((viewModel.getRemainingLimit.value ?: 0) > COUNT_REMAINING_LIMIT) {
                    onBackPressed()
                } else {
                    AnalyticsUtil.getInstance().logEventScreenResearchMembershipNumber()
                    binding.apply {
                        tvFindMemberContactUs.visibility = View.VISIBLE
                        tvTitleFindMember.visibility = View.VISIBLE
                        tvTitleFindMemberDate.visibility = View.VISIBLE
                        tvTitleFindMemberPhone.visibility = View.VISIBLE
                        tilInputBirthday.visibility = View.VISIBLE
                        tilInputPhoneNumber.visibility = View.VISIBLE
                        bFindMember.visibility = View.VISIBLE

                        llSuccessFindMemberError.visibility = View.GONE
                        llSuccessFindMember.visibility = View.GONE
                    }
                }
            }

            // Handles the certificate call that the lookup's SUCCESS branch starts. SUCCESS and
            // NEW_CARD run the same code, and LOADING and CARD_NO_OLD do nothing here. The
            // collector runs on lifecycleScope, so it stops when the activity is destroyed.
            mViewModelChangeInfo.resultCodeCertificate.onEach {
                when (it.status) {
                    Status.LOADING -> {
                    }
                    Status.SUCCESS -> {
                        hideLoading()

                        // When both mbKiinFlg and ecKiinFlg are 1, a dialog is shown and the input
                        // form stays. Otherwise the form is hidden and the last card number in
                        // mCardNoList is shown in the success panel.
                        if (mViewModelChangeInfo.mMemberInfomation.mbKiinFlg == 1L && mViewModelChangeInfo.mMemberInfomation.ecKiinFlg == 1L) {
                            DialogUtils.showOkDialog(
                                this@FindMemberActivity, "", getString(R.string.content_dialog_error_pin_code_input),
                                R.string.hide_more
                            )
                        } else {
                            hideViewInput()
                            AnalyticsUtil.getInstance().logEventScreenMembershipNumberSelection()
                            isSearchedSuccess = true
                            binding.llSuccessFindMember.visibility = View.VISIBLE
                            binding.llSuccessFindMemberError.visibility = View.GONE
                            binding.tvSuccesFindMemberCardNo.text =
                                mViewModelChangeInfo.mCardNoList[mViewModelChangeInfo.mCardNoList.size - 1].cardNo
                                    ?: ""
                        }

                    }
                    Status.ERROR -> {
                        hideLoading()
                        // The server message (or an empty string) and its comment are passed to
                        // the error dialog together with the fixed tag member_authentication.
                        DialogUtils.showOkDialogError(
                            this@FindMemberActivity,
                            it.message ?: "",
                            "member_authentication",
                            it.comment
                        )
                    }
                    Status.CARD_NO_OLD -> {
                    }
                    Status.NEW_CARD -> {
                        hideLoading()

                        if (mViewModelChangeInfo.mMemberInfomation.mbKiinFlg == 1L && mViewModelChangeInfo.mMemberInfomation.ecKiinFlg == 1L) {
                            DialogUtils.showOkDialog(
                                this@FindMemberActivity, "", getString(R.string.content_dialog_error_pin_code_input),
                                R.string.hide_more
                            )
                        } else {
                            hideViewInput()
                            AnalyticsUtil.getInstance().logEventScreenMembershipNumberSelection()
                            isSearchedSuccess = true
                            binding.llSuccessFindMember.visibility = View.VISIBLE
                            binding.llSuccessFindMemberError.visibility = View.GONE
                            binding.tvSuccesFindMemberCardNo.text =
                                mViewModelChangeInfo.mCardNoList[mViewModelChangeInfo.mCardNoList.size - 1].cardNo
                                    ?: ""
                        }
                    }
                    Status.ERROR_NETWORK -> {
                        showErrorNetwork()
                        hideLoading()
                    }
                    else -> {}
                }

            }.launchIn(lifecycleScope)

            // Handles the member lookup. LOADING shows the spinner, and SUCCESS either continues
            // into the certificate call or shows the not-found panel. After that, both SUCCESS and
            // ERROR update the remaining-attempts text in the same way.
            mViewModelChangeInfo.resultCode.onEach {
                when (it.status) {
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        val cardNoList = mViewModelChangeInfo.mMemberInfo.cardNoList
                        // With at least one card number, the spinner is left running, because the
                        // resultCodeCertificate collector hides it when the certificate call
                        // finishes. The certificate call reads both input fields again instead of
                        // the values captured at the tap.
                        if (cardNoList != null && cardNoList.size > 0) {
                            isSearched = false
                            isCertification = true
                            viewModel.certificateMember(
                                mViewModelChangeInfo.mCardNoList[mViewModelChangeInfo.mCardNoList.size - 1].cardNo
                                    ?: "", binding.tietInputPhoneNumber.text.toString(),
                                binding.tietInputBirthday.text.toString().filter { it.isDigit() }.toLong()
                            )
                        } else {
                            hideLoading()
                            binding.llSuccessFindMemberError.visibility = View.VISIBLE
                            binding.llSuccessFindMember.visibility = View.GONE
                            hideViewInput()
                        }

                        // A missing value counts as 0. For example, 3 gives "7 left" and null
                        // gives "10 left". A value above 10 makes 10 minus the value negative, so
                        // the exhausted message appears and the confirm button is hidden. Exactly
                        // 10 takes the else branch: isOver is set and the last-attempt message is
                        // shown.
                        if (viewModel.getRemainingLimit.value == null || viewModel.getRemainingLimit.value!! != COUNT_REMAINING_LIMIT) {
                            if (COUNT_REMAINING_LIMIT - (viewModel.getRemainingLimit.value ?: 0) <= 0) {
                                binding.tvErrRemainingLimit.visibility = View.GONE
                                binding.tvNumberOffTurnsLeft.text =
                                    getString(R.string.err_msg_remaining_limit)
                                binding.bConfirmNotFoundMember.visibility =
                                    View.GONE
                            } else {
                                binding.tvNumberOffTurnsLeft.visibility = View.VISIBLE
                                binding.bConfirmNotFoundMember.visibility =
                                    View.VISIBLE
                                binding.tvNumberOffTurnsLeft.text =
                                    getString(
                                        R.string.err_normal_remaining_limit,
                                        (COUNT_REMAINING_LIMIT - (viewModel.getRemainingLimit.value ?: 0)).toString()
                                    ).toString()
                            }
                        } else {
                            isOver = true
                            binding.tvNumberOffTurnsLeft.visibility = View.VISIBLE
                            binding.tvErrRemainingLimit.visibility = View.GONE
                            setUpToolbar(getString(R.string.title_header_find_member), true)
                            binding.tvNumberOffTurnsLeft.text =
                                getString(R.string.err_last_of_remaining_limit)
                            binding.bConfirmNotFoundMember.visibility = View.GONE
                        }
                    }
                    Status.ERROR -> {
                        hideLoading()
                        binding.apply {
                            // Same remaining-count logic as in SUCCESS. A null value is not equal
                            // to the limit and counts as 0 here as well. After the text is set,
                            // the form is always swapped for the not-found panel.
                            if (viewModel.getRemainingLimit.value != COUNT_REMAINING_LIMIT) {
                                if (COUNT_REMAINING_LIMIT - (viewModel.getRemainingLimit.value ?: 0) <= 0) {
                                    binding.tvErrRemainingLimit.visibility = View.GONE
                                    binding.tvNumberOffTurnsLeft.text =
                                        getString(R.string.err_msg_remaining_limit)
                                    binding.bConfirmNotFoundMember.visibility = View.GONE
                                } else {
                                    binding.tvNumberOffTurnsLeft.visibility = View.VISIBLE
                                    binding.bConfirmNotFoundMember.visibility =
                                        View.VISIBLE
                                    binding.tvNumberOffTurnsLeft.text =
                                        getString(
                                            R.string.err_normal_remaining_limit,
                                            (COUNT_REMAINING_LIMIT - (viewModel.getRemainingLimit.value ?: 0)).toString()
                                        ).toString()
                                }
                            } else {
                                isOver = true
                                binding.tvNumberOffTurnsLeft.visibility = View.VISIBLE
                                binding.tvErrRemainingLimit.visibility = View.GONE
                                setUpToolbar(getString(R.string.title_header_find_member), true)
                                binding.tvNumberOffTurnsLeft.text =
                                    getString(R.string.err_last_of_remaining_limit)
                                binding.bConfirmNotFoundMember.visibility =
                                    View.GONE
                            }

                            tvFindMemberContactUs.visibility = View.GONE
                            tvTitleFindMember.visibility = View.GONE
                            tvTitleFindMemberDate.visibility = View.GONE
                            tvTitleFindMemberPhone.visibility = View.GONE
                            tilInputBirthday.visibility = View.GONE
                            tilInputPhoneNumber.visibility = View.GONE
                            bFindMember.visibility = View.GONE
                            llSuccessFindMemberError.visibility = View.VISIBLE
                            llSuccessFindMember.visibility = View.GONE
                        }
                    }
                    Status.ERROR_NETWORK -> {
                        showErrorNetwork()
                        hideLoading()
                    }
                    Status.CARD_NO_OLD -> {
                        hideLoading()
                        // Shows the old-card dialog with the last card number in mCardNoList.
                        DialogUtils.showOkCarNoOldDialog(
                            this@FindMemberActivity,
                            mViewModelChangeInfo.mCardNoList.last().cardNo.toString()
                        )
                    }
                    else -> {}
                }
            }.launchIn(lifecycleScope)
            // Does nothing while viewModel.isFirstCheckLastRemainingLimit is true. At 10 or more,
            // it hides the whole search area and shows the exhausted message under a different
            // toolbar title. Below 10, it restores the normal title and, after a successful
            // search, shows the success panel again.
            mViewModelChangeInfo.getRemainingLimit.observe(this@FindMemberActivity,
                { data ->
                    if (!viewModel.isFirstCheckLastRemainingLimit) {
                        if (data >= COUNT_REMAINING_LIMIT) {
                            setUpToolbar(
                                getString(R.string.title_header_find_member_remaining_limit),
                                true
                            )
                            binding.llViewFind.visibility = View.GONE
                            binding.tvErrRemainingLimit.visibility = View.VISIBLE
                            binding.tvErrRemainingLimit.text =
                                getString(R.string.err_msg_remaining_limit)
                            binding.tvNumberOffTurnsLeft.visibility = View.GONE
                        } else {
                            setUpToolbar(getString(R.string.title_header_find_member), true)
                            if (isSearchedSuccess) {
                                binding.llSuccessFindMember.visibility = View.VISIBLE
                            }
                        }
                    }
                })

            // Second watcher on the phone field. The lambda listener above refreshes the button,
            // and this one marks the last search as outdated whenever the number changes.
            binding.tietInputPhoneNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    isSearched = false
                }
            })
        }
    }
    /**
     * Brings back the full input form with both fields emptied, errors cleared, the clear icon
     * hidden and the search button disabled. It is used when a new day starts after a search or
     * after the last attempt.
     */
    private fun showViewSuccessAndResetView() {
        setUpToolbar(getString(R.string.title_header_find_member), true)
        binding.apply {
            llViewFind.visibility = View.VISIBLE
            tvFindMemberContactUs.visibility = View.VISIBLE
            tvTitleFindMember.visibility = View.VISIBLE
            tvTitleFindMemberDate.visibility = View.VISIBLE
            tvTitleFindMemberPhone.visibility = View.VISIBLE
            tilInputBirthday.visibility = View.VISIBLE
            tilInputPhoneNumber.visibility = View.VISIBLE
            bFindMember.visibility = View.VISIBLE
            tietInputBirthday.setText("")
            tietInputPhoneNumber.setText("")
            tilInputPhoneNumber.error = ""
            tilInputBirthday.error = ""
            bFindMember.isEnabled = false
            tilInputBirthday.isEndIconVisible = false
        }
    }

    /**
     * Hides only the form views. The result panels are switched by the callers.
     */
    private fun hideViewInput() {
        binding.apply {
            tvFindMemberContactUs.visibility = View.GONE
            tvTitleFindMember.visibility = View.GONE
            tvTitleFindMemberDate.visibility = View.GONE
            tvTitleFindMemberPhone.visibility = View.GONE
            tilInputBirthday.visibility = View.GONE
            tilInputPhoneNumber.visibility = View.GONE
            bFindMember.visibility = View.GONE
        }
    }

    /**
     * Sends the member info as Gson JSON and the birthday as digits only. The register flag is put
     * on this activity's own intent, because this inside also still refers to the activity, not to
     * the new Intent.
     */
    private fun startActivityInputInfo(cardNo: String? = null, memberInfomation: ResponeCertificateMember, birthday: String, phoneNumber: String) {
        this.startActivity(Intent(this, InputInfoActivity::class.java).also {
            it.putExtra("extra_member_code", cardNo ?: "")
            it.putExtra("EXTRA_CERTIFICATION_MEMBER_INFO", Gson().toJson(memberInfomation))
            it.putExtra("extra_birthday", birthday.filter { char -> char.isDigit() })
            it.putExtra("extra_phone_number", phoneNumber)
            this.intent.putExtra("register", true)
        })
    }

    /**
     * Each resume recomputes today and, on a day change, rebuilds the view from the flags in
     * priority order: isOver, then isSearched, then no success yet, then keep the success panel.
     * It then reinitialises the limit for today and stores the new date. checkLitMitFind runs on
     * every resume, whether or not the day changed.
     */
    override fun onResume() {
        super.onResume()
        localTime = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        AnalyticsUtil.getInstance().logEventScreenMembershipNumberSearch()
        if (mViewModelChangeInfo.currentDate != localTime) {
            if (isOver) {
                viewModel.isFirstCheckLastRemainingLimit = false
                showViewSuccessAndResetView()
            } else if (isSearched) {
                isSearched = false
                viewModel.isFirstCheckLastRemainingLimit = false
                showViewSuccessAndResetView()
            } else if (!isSearchedSuccess) {
                showViewSuccess()
            } else {
                binding.llSuccessFindMember.visibility = View.VISIBLE
            }
            viewModel.initLitMit(localTime)
            viewModel.currentDate = localTime
            // These panels are hidden after any of the branches above, so a day change always ends
            // with no result panel and no exhausted message.
            binding.llSuccessFindMember.visibility = View.GONE
            binding.llSuccessFindMemberError.visibility = View.GONE
            binding.tvErrRemainingLimit.visibility = View.GONE
        }
        viewModel.checkLitMitFind(localTime)
    }

    /**
     * Shows the input form without touching its contents, unlike showViewSuccessAndResetView.
     */
    private fun showViewSuccess() {
        setUpToolbar(getString(R.string.title_header_find_member), true)
        binding.apply {
            llViewFind.visibility = View.VISIBLE
            tvFindMemberContactUs.visibility = View.VISIBLE
            tvTitleFindMember.visibility = View.VISIBLE
            tvTitleFindMemberDate.visibility = View.VISIBLE
            tvTitleFindMemberPhone.visibility = View.VISIBLE
            tilInputBirthday.visibility = View.VISIBLE
            tilInputPhoneNumber.visibility = View.VISIBLE
            bFindMember.visibility = View.VISIBLE
        }
    }

    /**
     * The button is enabled only when both fields contain text. Validation itself happens on tap.
     */
    fun checkButton() {
        binding.bFindMember.isEnabled =
            !binding.tietInputBirthday.text.isNullOrEmpty() && !binding.tietInputPhoneNumber.text.isNullOrEmpty()
    }

    /**
     * Called after each date pick. It clears the birthday error and puts a clear icon on the
     * field. Tapping the icon empties the date, hides the icon, shows the required-date error only
     * after the first search tap, and rechecks the button.
     */
    fun showEndIconClose() {
        isSearched = false
        binding.tilInputBirthday.endIconMode = TextInputLayout.END_ICON_CUSTOM
        binding.tilInputBirthday.endIconDrawable = getDrawable(R.drawable.ic_clear)
        binding.tilInputBirthday.error = ""
        binding.tilInputBirthday.setEndIconOnClickListener {
            binding.tietInputBirthday.setText("")
            binding.tilInputBirthday.isEndIconVisible = false
            if (!isFirstRun) {
                binding.tilInputBirthday.error = getString(R.string.enter_your_date_of_birth)
                binding.tilInputBirthday.removePadding()
            }
            checkButton()
        }
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity starts,
     * which the Activity Result API requires. A result from NewCardConfirmActivity writes SUCCESS
     * or ERROR into resultCode, which the collector in init then handles like a lookup result.
     */
    var activityResultLaunch = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result?.resultCode == NewCardConfirmActivity.RESULT_CODE) {
            if (result.data?.getBooleanExtra(NewCardConfirmActivity.STATUS_CONFIRM, false) == true) {
                mViewModelChangeInfo.resultCode.value = Resource(status = Status.SUCCESS)
            } else {
                mViewModelChangeInfo.resultCode.value = Resource(status = Status.ERROR)
            }
        }
    }
}
