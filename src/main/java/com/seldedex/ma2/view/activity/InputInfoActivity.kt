/*
 * Runs one member form in three modes: registering without a card, registering with a card, and
 * editing an existing member's data. init picks the mode from the launching intent's extras and
 * the login state and stores it in mTypeSceen. Text watchers check fields as the user types, and
 * each change goes through checkEnableButton, which decides whether the submit button is enabled.
 * On submit, getInputInfo and registerInputInfo check the address block, the favorite shop names
 * and each field, then copy the form into the parameter object of RegisterActivityViewModel or
 * ChangeInfoViewModel and start the request. Results come back on view-model flows collected in
 * init, which show dialogs, open NewCardConfirmActivity and finally clear isCallApi and call
 * enableView. isCallApi is the shared lock: while it is true, checkEnableButton and the address
 * watchers skip their work, and the phone and zip watchers undo edits.
 */
package com.seldedex.ma2.view.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.seldedex.ma2.R
import com.seldedex.ma2.api.RetrofitZipcode
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.api.model.response.AddressComponents
import com.seldedex.ma2.api.model.response.ResponeCertificateMember
import com.seldedex.ma2.api.model.response.ZipcodeRespone
import com.seldedex.ma2.base.BaseActivity
import com.seldedex.ma2.databinding.LayoutInputMemberInfoBinding
import com.seldedex.ma2.databinding.RegisterWarningDialogBinding
import com.seldedex.ma2.ext.*
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.StringUtils
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.utils.address.EnforcementAddress
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.view.customview.CustomInputView
import com.seldedex.ma2.view.customview.InputCustomViewWithButton
import com.seldedex.ma2.view.customview.InputNameCustom
import com.seldedex.ma2.view.viewmodel.ChangeInfoViewModel
import com.seldedex.ma2.view.viewmodel.InputInfoViewModel
import com.seldedex.ma2.view.viewmodel.RegisterActivityViewModel
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class InputInfoActivity : BaseActivity<InputInfoViewModel, LayoutInputMemberInfoBinding>() {

    /**
     * Last phone text that passed the digits-only check. The phone watcher puts it back when a
     * non-digit character is typed, so the field never keeps a value with letters in it.
     */
    var oldText: String =""
    /**
     * Same role as oldText, but for the zip code field, with StringUtils.isNumber as the check
     * instead of the regex.
     */
    var oldText2: String =""
    /**
     * Set when a favorite-shop pick returns a non-empty code that differs from the code already in
     * that slot of mParamMemberChange. It is passed to checkMailAddress on change submits and is
     * never set back to false in this class.
     */
    private var isChangeFavoriteShop = false

    /**
     * Seeds the date picker and receives every picked date, so reopening the picker starts at the
     * last choice. Clearing the date text does not reset it.
     */
    var mCalendar = Calendar.getInstance()
    /**
     * Screen mode. It stays TYPE_REGISTER_NO_CARD when none of init's branches assign it, for
     * example when EXTRA_CHANGE_MEMBER_INFO is set but the user is not logged in. The clear
     * listeners, error dialogs and submit all switch on it.
     */
    var mTypeSceen = StatusScreen.TYPE_REGISTER_NO_CARD
    /**
     * Assigned together with mTypeSceen in init, holding a text label for the current mode.
     */
    var mApiName = "register_without_card"
    /**
     * Member data parsed from EXTRA_MEMBER_INFO, or delivered by mMemberInfo in change mode. The
     * card submit copies its mail flags and clothing sizes, so if parsing fails those values come
     * from this empty default object.
     */
    var mResponseMemberInfo = ResponeMemberInfo()
    /**
     * Fetched lazily from a ViewModelProvider scoped to this activity, so every access returns the
     * same instance and it survives configuration changes.
     */
    val mViewModelChangeInfo by lazy {
        ViewModelProvider(this).get(ChangeInfoViewModel::class.java)
    }
    /**
     * Loading dialog used for the member-info fetch and the shop-name lookups, kept separate from
     * the showLoading indicator used around submits.
     */
    var mDialogLoadingGetInfo: Dialog? = null
    /**
     * Zip codes the server rejected with error E9999 together with the postcode comment.
     * checkZipcode compares the current zip with this list so the button stays off until the zip
     * text changes to a code that is not listed.
     */
    private var listErrorPostCode: MutableList<String> = mutableListOf()
    /**
     * Holds both registration parameter objects, mRegisterInfo for card registration and
     * mRegisterInfoWithoutCard for the other, plus the registration result flows. It has the same
     * activity scope as mViewModelChangeInfo.
     */
    val mViewModelRegisterInfo by lazy {
        ViewModelProvider(this).get(RegisterActivityViewModel::class.java)
    }
    /**
     * Counts answers to the optional-field warning dialog. It starts at 1, the dialog's confirm
     * button raises it to 2, and from then on submit skips the dialog.
     */
    private var actionClickRegiter = 1
    /**
     * True from the start of a submit until a result arrives or registerInputInfo finishes. While
     * set, checkEnableButton does nothing, the address watchers skip validation and the phone and
     * zip watchers undo edits.
     */
    var isCallApi = false
    var isLoadingInfo = false
    /**
     * Time of the last submit attempt in milliseconds since the epoch, written at the start of
     * registerInputInfo.
     */
    var lasClickRegister: Long = 0
    /**
     * Salt read from PreferenceUtils in onCreate and passed to checkMailAddress on change submits.
     * Registration paths read the salt from PreferenceUtils again instead.
     */
    lateinit var mySaltLocal:String

    /**
     * Supplies the binding that BaseActivity uses for the layout.
     */
    override fun getViewBinding(): LayoutInputMemberInfoBinding {
        return LayoutInputMemberInfoBinding.inflate(layoutInflater)
    }

    var isShowMoreOption = false;
    /**
     * Builds the screen in a fixed order: the submit listener, then the mode from the intent, then
     * field listeners and flow collectors. Clear listeners and result handlers read mTypeSceen
     * when they fire, so they see the mode chosen here.
     */
    override fun init() {
        // The member-info loading dialog is created first because initChangeInfoView, called
        // below, starts the fetch whose flow shows it.
        mDialogLoadingGetInfo = DialogUtils.createLoading(this)
        // Attaches only the submit click handler. The handler reads mTypeSceen at click time, so
        // it does not matter that the mode is set after this call.
        getInputInfo()
        // The three favorite-shop fields are filled from the shop finder result, and stopCopyPaste
        // is applied to each.
        binding.civOp1.stopCopyPaste()
        binding.civOp2.stopCopyPaste()
        binding.civOp3.stopCopyPaste()
        // Starts with "other", which matches the seibt value 9 that every submit path uses when
        // neither female nor male is checked.
        binding.rbGenderOther.isChecked = true
        // Placeholder listener, replaced further down by the visibleMoreInfo listener. Checkbox
        // changes made before then, such as the one in initChangeInfoView, reach only this empty
        // body.
        binding.cbMoreInfo.setOnCheckedChangeListener { p0, p1 -> }
        // Member info in the intent takes priority over a member code. Either a logged-in edit or
        // a card registration follows from it.
        if (!intent.getStringExtra(EXTRA_MEMBER_INFO).isNullOrEmpty() && intent.getStringExtra(
                EXTRA_MEMBER_INFO
            )!!.isNotEmpty()
        ) {
            // A JsonSyntaxException leaves mResponseMemberInfo at its empty default, and the
            // branch still sets up the view.
            try {
                mResponseMemberInfo = Gson().fromJson(
                    intent.getStringExtra(EXTRA_MEMBER_INFO),
                    ResponeMemberInfo::class.java
                )

            } catch (e: JsonSyntaxException) {
            }
            // Login state decides between editing the logged-in member and registering against the
            // card described by the parsed info.
            if (PreferenceUtils.isLogin) {
                initChangeInfoView()
                mTypeSceen = StatusScreen.TYPE_CHANGE_INFO
                mApiName = "change_member_info"
            } else {
                // The pin code is kept on the card registration parameters. At submit, an empty
                // pin makes the phone-number and birthday extras be copied in as well.
                val mPinCCD = intent.getStringExtra(EXTRA_PINCD)
                initViewRegisterWithMemberCode()
                mViewModelRegisterInfo.mRegisterInfo.pinCd = mPinCCD
                mTypeSceen = StatusScreen.TYPE_REGISTER_HAVE_CARD
                mApiName = "register_with_card"

            }
        } else if (intent.getStringExtra(EXTRA_MEMBER_CODE).isNullOrEmpty()) {
            // No member info and no member code. The change flag selects change mode, but only
            // when logged in; without the flag this is a registration without a card.
            if (intent.getBooleanExtra(EXTRA_CHANGE_MEMBER_INFO, false)) {
                if (PreferenceUtils.isLogin) {
                    initChangeInfoView()
                    mTypeSceen = StatusScreen.TYPE_CHANGE_INFO
                    mApiName = "change_member_info"
                }
            } else {
                initViewRegister()
                mTypeSceen = StatusScreen.TYPE_REGISTER_NO_CARD
                mApiName = "register_without_card"
            }
        } else if (!intent.getStringExtra(EXTRA_MEMBER_CODE).isNullOrEmpty()) {
            // Member code path. The certification info extra is parsed into
            // ResponeCertificateMember and used to prefill the form, but only when logged out.
            val memberCode = intent.getStringExtra(EXTRA_MEMBER_CODE)
            val findMemberInfo = Gson().fromJson(
                intent.getStringExtra(EXTRA_CERTIFICATION_MEMBER_INFO),
                ResponeCertificateMember::class.java
            )
            if (!PreferenceUtils.isLogin) {
                initViewRegisterWithMemberCode(memberCode)
                fillDataFindMemberInfo(findMemberInfo)
                mTypeSceen = StatusScreen.TYPE_REGISTER_HAVE_CARD
                mApiName = "register_with_card"
            }
        }
        // Slots two and three are toggled together. Both visible counts as expanded, any other
        // state as collapsed, and the label and arrow icon follow.
        binding.llHideMoreInfo.setOnClickListener {
            if (binding.civOp2.visibility == View.VISIBLE && binding.civOp3.visibility == View.VISIBLE) {
                binding.tvShowOption.text = getString(R.string.show_more_option)
                binding.ivUpArrow.setImageDrawable(getDrawable(R.drawable.down_arrow))
                visibleOption(false)
            } else {
                binding.tvShowOption.text = getString(R.string.hide_more)
                binding.ivUpArrow.setImageDrawable(getDrawable(R.drawable.up_arrow))
                visibleOption(true)
            }
        }

        // The real handler for the more-info checkbox. It shows or hides the address fields
        // through visibleMoreInfo.
        binding.cbMoreInfo.setOnCheckedChangeListener { compoundButton, b ->
            visibleMoreInfo(b)
        }
        // All four fields read the same EXTRA_EXPLAIN flag, which defaults to false.
        binding.civCity.setNeedExplain(intent.getBooleanExtra(EXTRA_EXPLAIN,false))
        binding.civStreet.setNeedExplain(intent.getBooleanExtra(EXTRA_EXPLAIN,false))
        binding.civZipcode.setNeedExplain(intent.getBooleanExtra(EXTRA_EXPLAIN,false))
        binding.civDate.setNeedExplain(intent.getBooleanExtra(EXTRA_EXPLAIN,false))
        // Zip lookup button. It checks the bundled enforcement_address.json first and calls the
        // remote zip service only when the entered code is not listed there.
        binding.civZipcode.onClickButtonListener(object :
            InputCustomViewWithButton.ButtonClickListener {
            override fun onButtonClickListener(string: String) {
                // Disabled while the lookup runs and enabled again on each completion path below,
                // so repeated presses cannot stack requests.
                binding.civZipcode.setDisableButton()
                // The asset file is parsed on every press. A null addressInfo list ends the
                // handler here.
                val addressCated = Gson().fromJson(
                    CategoryUtils.getAssetJsonData(
                        this@InputInfoActivity,
                        "enforcement_address.json"
                    ), EnforcementAddress::class.java
                ).addressInfo ?: return
                // the last entry wins when several share the same post code
                val addressInfo = addressCated.associateBy { e -> e.postCode }[string]
                // Local match: the city text is the administrative area, locality and sublocality
                // joined with no separator, then focus moves to the street field.
                if (addressInfo != null) {
                    binding.civZipcode.setEnableButton()
                    binding.civCity.setTextValue(
                        "${addressInfo.address?.administrativeArea}${addressInfo.address?.locality}${addressInfo.address?.subLocality}"
                    )
                    binding.civStreet.requestInputFocus()
                } else {
                    val zipcodeRetrofit =
                        RetrofitZipcode.getInstance().retrofitService
                    // The remote response only confirms the code. The city text itself comes from
                    // searchAddressFromZipCode, which runs Geocoder on the field's current text.
                    val callZipcode = zipcodeRetrofit.getZipcode(string)!!
                    callZipcode.enqueue(object : Callback<ZipcodeRespone> {
                        override fun onResponse(
                            call: Call<ZipcodeRespone>,
                            response: Response<ZipcodeRespone>
                        ) {
                            // Enabled again before the status is examined, so the button works
                            // again whatever the outcome.
                            binding.civZipcode.setEnableButton()
                            // Any status other than "OK", including a null body, shows the zip
                            // error dialog.
                            if (TextUtils.equals(response.body()?.status, "OK")) {
                                val addressText = searchAddressFromZipCode(binding.civZipcode.textValue)
                                // An empty result means searchAddressFromZipCode has already shown
                                // an error, so the city field is left as it was.
                                if (addressText.isNotEmpty()) {
                                    binding.civCity.setTextValue(addressText)
                                }
                            } else {
                                showZipCodeErrorNetwork()
                            }
                        }

                        // A transport failure shows the same dialog as a non-OK status.
                        override fun onFailure(call: Call<ZipcodeRespone>, t: Throwable) {
                            binding.civZipcode.setEnableButton()
                            showZipCodeErrorNetwork()
                        }
                    })
                }
            }
        })
        // The picker's month is 1-based, hence month - 1 for Calendar. Month 3 becomes "03" and
        // day 12 stays "12", giving year, 年, MM, 月, dd, 日. Submit later keeps only the digits of
        // this text.
        binding.civDate.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                DialogUtils.showDatePicker(this@InputInfoActivity,
                    { view, year, month, day ->
                        mCalendar.set(year, month - 1, day)
                        binding.civDate.setTextValue(
                            year.toString() + "年" + (if (month < 10) "0$month" else month.toString()) + "月" + (if (day < 10) "0$day" else day.toString()) + "日"
                        )
                    }, mCalendar)
            }
        })
        // Slot one opens the shop finder with 1111. The activity-result handler matches that
        // number as the returned result code to know which slot to fill. Errors on slots one and
        // two are cleared first.
        binding.civOp1.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                binding.civOp1.setErrorBlue(null)
                binding.civOp2.setErrorBlue(null)
                activityResultLaunch.launch(
                    Intent(
                        this@InputInfoActivity,
                        FindFavoriteShopActivity::class.java
                    ).putExtra("extra_type_favorite", 1111)
                )
            }
        })
        // Clearing slot one moves slots two and three up and empties slot three, both on screen
        // and in the store codes of the current mode's parameter object. Filled slots therefore
        // stay contiguous from slot one, which the guards on slots two and three rely on.
        binding.civOp1.setOnClickClearListener {
            // Each shift is wrapped separately, so a failure reading slot two does not stop slot
            // three from moving up.
            try {
                binding.civOp1.setTextValue(binding.civOp2.getTextValue())
            }catch (e:Exception){

            }
            try {
                binding.civOp2.setTextValue(binding.civOp3.getTextValue())
            }catch (e:Exception){

            }
            binding.civOp3.setTextValue("")
            // Only the active mode's parameter object is shifted; the other two keep their old
            // codes. The else branch covers TYPE_REGISTER_HAVE_CARD.
            when(mTypeSceen){
                StatusScreen.TYPE_CHANGE_INFO->{
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd1 = mViewModelChangeInfo.mParamMemberChange.myStoreCd2
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd2 = mViewModelChangeInfo.mParamMemberChange.myStoreCd3
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd3 = null
                }
                StatusScreen.TYPE_REGISTER_NO_CARD->{
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd1 = mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd2
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd2 = mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd3
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd3 = null
                }
                else->{
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd1 = mViewModelRegisterInfo.mRegisterInfo.myStoreCd2
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd2 = mViewModelRegisterInfo.mRegisterInfo.myStoreCd3
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd3 = null
                }
            }

        }
        // Slot two opens the finder with 1112 only when slot one has text. Otherwise slot one
        // shows an error hint and slot two's error is cleared.
        binding.civOp2.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                if (binding.civOp1.getTextValue().isNotEmpty()) {
                    binding.civOp2.setErrorBlue(null)
                    activityResultLaunch.launch(
                        Intent(
                            this@InputInfoActivity,
                            FindFavoriteShopActivity::class.java
                        ).putExtra("extra_type_favorite", 1112)
                    )
                } else {
                    if (binding.civOp1.getTextValue().isEmpty()) {
                        binding.civOp1.setErrorBlue(getString(R.string.error_1_favorite_shop))
                    }
                    binding.civOp2.setErrorBlue(null)
                }
            }
        })

        // A separate collector of the change-info result flow. It reacts only to RESET_PASSWORD,
        // by closing the screen; the collector further down handles the other statuses of the same
        // emissions.
        mViewModelChangeInfo.resultCode.onEach {
            when (it.status) {
                Status.RESET_PASSWORD -> {
                    finish()
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
        // Clearing slot two moves slot three up and empties it, with the same per-mode switch as
        // slot one.
        binding.civOp2.setOnClickClearListener {
            try {
                binding.civOp2.setTextValue(binding.civOp3.getTextValue())
            }catch (e:Exception){

            }
            binding.civOp3.setTextValue("")
            when(mTypeSceen){
                StatusScreen.TYPE_CHANGE_INFO->{
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd2 = mViewModelChangeInfo.mParamMemberChange.myStoreCd3
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd3 = null
                }
                StatusScreen.TYPE_REGISTER_NO_CARD->{
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd2 = mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd3
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd3 = null
                }
                else->{
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd2 = mViewModelRegisterInfo.mRegisterInfo.myStoreCd3
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd3 = null
                }
            }
        }
        // Slot three opens the finder with 1113 only when slots one and two both have text. Each
        // empty earlier slot gets its own error hint.
        binding.civOp3.onClickListener(object : CustomInputView.ClickListener {
            override fun onClickListener() {
                if (binding.civOp1.getTextValue().isNotEmpty() && binding.civOp2.getTextValue().isNotEmpty()) {
                    activityResultLaunch.launch(
                        Intent(
                            this@InputInfoActivity,
                            FindFavoriteShopActivity::class.java
                        ).putExtra("extra_type_favorite", 1113)
                    )
                } else {
                    if (binding.civOp2.getTextValue().isEmpty()) {
                        binding.civOp2.setErrorBlue(getString(R.string.error_2_favorite_shop))
                    }
                    if (binding.civOp1.getTextValue().isEmpty()) {
                        binding.civOp1.setErrorBlue(getString(R.string.error_1_favorite_shop))
                    }
                }
            }
        })
        // Clearing slot three changes only the last store code of the active mode.
        binding.civOp3.setOnClickClearListener {
            binding.civOp3.setTextValue("")
            when(mTypeSceen){
                StatusScreen.TYPE_CHANGE_INFO->{
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd3 = null
                }
                StatusScreen.TYPE_REGISTER_NO_CARD->{
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd3 = null
                }
                else->{
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd3 = null
                }
            }
        }
        with(binding) {
            // These listeners update only mParamMemberChange.seibt: female 2, male 1, other 9.
            // Registration submits read the radio state again, so they do not depend on these
            // values.
            rbGenderFemale.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    mViewModelChangeInfo.mParamMemberChange.seibt = 2
                    checkEnableButton()
                }
            }
            rbGenderMale.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    mViewModelChangeInfo.mParamMemberChange.seibt = 1
                    checkEnableButton()
                }
            }
            rbGenderOther.setOnCheckedChangeListener { compoundButton, b ->
                if (b) {
                    mViewModelChangeInfo.mParamMemberChange.seibt = 9
                    checkEnableButton()
                }
            }
            // The help button on slot one shows the image_modal drawable in a dialog. Nothing is
            // shown if the drawable cannot be loaded.
            binding.civOp1.visibleHelpButton()
            binding.civOp1.setOnHelpListener(View.OnClickListener {
                var drawableModal: Drawable? = null
                drawableModal = getDrawable(R.drawable.image_modal)
                if (drawableModal != null) {
                    DialogUtils.showDialogFavoriteModel(
                        this@InputInfoActivity,
                        drawableModal, getString(R.string.title_favorite_model_product)
                    )
                }
            })
            /**=====phone=====*/
            var oldString = ""
            // Shared by the phone and zip watchers through closure capture. While it is 1 the undo
            // branch is skipped; a Handler sets it back to 0 after 1000 ms.
            var timeReplace = 0
            // Phone watcher. The undo writes into the same field, which fires this watcher again;
            // because timeReplace is already 1, that nested call runs the digit check instead of
            // undoing again.
            val watchPhoneTextChange = object : TextWatcher {

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // During a request, the first edit in each 1000 ms window is replaced with
                    // oldString and the rest of the check is skipped.
                    if (isCallApi && timeReplace == 0) {
                        timeReplace = 1
                        binding.civPhone.setTextValue(oldString)
                        Handler().postDelayed({
                            timeReplace = 0
                        }, 1000)
                        return

                    } else {
                        // Digits only, one or more. Typing "090a" fails the match, so the text
                        // goes back to the last accepted value "090" and the cursor is moved. An
                        // empty field is accepted and recorded.
                        val patternValidation = Pattern.compile(
                            "^[0-9]+$", Pattern.UNICODE_CASE
                        )
                        val matcher: Matcher = patternValidation.matcher(binding.civPhone.getTextValue())
                        if (binding.civPhone.getTextValue().isNotEmpty() && !matcher.matches()) {
                            binding.civPhone.setTextValue(oldText)
                            binding.civPhone.setPointer()
                        } else {
                            oldText = binding.civPhone.getTextValue()
                        }
                    }
                }

                // Every phone change also rechecks the submit button.
                override fun afterTextChanged(s: Editable?) {
                    checkEnableButton()
                }

            }
            // Zip watcher. It uses the same undo logic as the phone watcher, with
            // StringUtils.isNumber and oldText2 for the character check.
            val watchZipcodeTextChange = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Shares timeReplace with the phone watcher, so an undo in either field
                    // suppresses undos in both for the next second.
                    if (isCallApi && timeReplace == 0) {
                        timeReplace = 1
                        binding.civZipcode.textValue = oldString
                        Handler().postDelayed({
                            timeReplace = 0
                        }, 1000)
                        return
                    } else {
                        if (binding.civZipcode.textValue.isNotEmpty() && !StringUtils.isNumber(binding.civZipcode.textValue)) {
                            binding.civZipcode.textValue = oldText2
                            binding.civZipcode.setPointer()
                        } else {
                            oldText2 = binding.civZipcode.textValue
                        }
                        // Emptying the zip clears its error. When city and street are also empty,
                        // or all are valid per isValidAddressCode, their errors are cleared too,
                        // since an empty address block is allowed.
                        if (s.toString().trim().isEmpty()) {
                            binding.civZipcode.resetErr()
                            if (isValidAddressCode()) {
                                binding.civCity.resetErr()
                                binding.civStreet.resetErr()
                            }
                            checkEnableButton()
                        }
                    }
                }

                // Rechecks the button after every change, including undone ones.
                override fun afterTextChanged(s: Editable?) {
                    checkEnableButton()
                }

            }
            // Mail, password and apartment share EditTextWatcher, which revalidates the whole
            // address block and the password on each change.
            watchEditText(binding.civMail)
            watchEditText(binding.civPassword)
            watchEditText(binding.civAppartment)

            // City and street use AddressTextWatcher, whose checks are the same as
            // EditTextWatcher's.
            watchEditTextAddress(binding.civCity)
            watchEditTextAddress(binding.civStreet)
            // Phone and zip get the filtering watchers defined above; the two name fields get
            // NameTextWatcher.
            binding.civPhone.setTextChangeListener(watchPhoneTextChange)
            binding.civZipcode.setTextChangeListener(watchZipcodeTextChange)
            watchEditTextName(binding.civName)

            watchEditTextName(binding.civNameFurigana)

            // convertFullWidth is applied to the three address fields and the name field.
            binding.civCity.convertFullWidth()
            binding.civStreet.convertFullWidth()
            binding.civAppartment.convertFullWidth()
            binding.civName.convertFullWidth()


            // Registration result flow. LOADING shows the spinner. Every status other than LOADING
            // and NOTHING ends with the reset block at the bottom, which clears isCallApi and
            // re-enables the form.
            mViewModelRegisterInfo.resultCode.onEach {
                when (it.status) {
                    Status.ERROR_NETWORK -> {
                        DialogUtils.showErrorNetWorkSystem(
                            this@InputInfoActivity,
                            getString(R.string.error_network_title),
                            getString(R.string.error_network_content),
                            getString(R.string.close_app)
                        )
                        hideLoading()
                    }
                    // LOADING only shows the indicator. The closing reset skips this status, so
                    // the form stays locked.
                    Status.LOADING -> {
                        showLoading()
                    }
                    // Shows the success dialog; the form stays open.
                    Status.SUCCESS -> {
                        DialogUtils.showOkDialogSuccessSystem(
                            this@InputInfoActivity,
                            getString(R.string.success_register)
                        )
                        hideLoading()
                    }
                    Status.ERROR -> {
                        // E9999 with a comment containing the postcode phrase records the current
                        // zip in listErrorPostCode. checkZipcode then keeps the button off while
                        // that zip is entered.
                        if (it.message == "E9999" && it.comment?.contains("郵便番号を確認してください") == true) {
                            listErrorPostCode.add(binding.civZipcode.textValue)
                        }
                        // A duplicate mail address gets its own dialog. When it closes, the mail
                        // field is marked with setErrorMailExit, focused, and the button is
                        // rechecked. Other errors go to showOkDialogError with the code, API name,
                        // comment and mode.
                        if (TextUtils.equals(it.message, "mail_address_exits")) {
                            DialogUtils.showOkDialogCheckMail(
                                this@InputInfoActivity,
                                "",
                                getString(R.string.email_address_exit)
                            ) {
                                binding.civMail.setErrorMailExit(binding.civMail.getTextValue())
                                binding.civMail.setPointer()
                                checkEnableButton()
                            }
                        } else {
                            DialogUtils.showOkDialogError(
                                this@InputInfoActivity,
                                it.message ?: "",
                                it.apiName,
                                it.comment,
                                mTypeSceen
                            )
                        }
                        hideLoading()
                    }
                    // NEW_CARD carries the number to confirm in message. The outcome returns
                    // through activityResultLaunch, which turns it into SUCCESS or ERROR on this
                    // same flow.
                    Status.NEW_CARD -> {
                        val confirm = Intent(
                            this@InputInfoActivity,
                            NewCardConfirmActivity::class.java
                        )
                        confirm.putExtra(NewCardConfirmActivity.EXTRA_CODE_NUMBER, it.message)
                        activityResultLaunch.launch(confirm)
                    }
                    else -> {
                    }
                }
                // The Thread only calls runOnUiThread from off the main thread, so the reset is
                // posted to the main queue. It runs after the current collector step, not inline.
                if (it.status != Status.LOADING && it.status != Status.NOTHING)
                    object : Thread() {
                        override fun run() {
                            runOnUiThread {
                                isCallApi = false
                                enableView()
                            }
                        }
                    }.start()
            }.launchIn(lifecycleScope)
            // Change-info result flow, handled like the registration flow except for SUCCESS.
            mViewModelChangeInfo.resultCode.onEach {
                when (it.status) {
                    Status.ERROR_NETWORK -> {
                        DialogUtils.showErrorNetWorkSystem(
                            this@InputInfoActivity,
                            getString(R.string.error_network_title),
                            getString(R.string.error_network_content),
                            getString(R.string.close_app)
                        )
                        hideLoading()
                    }
                    Status.LOADING -> {
                        showLoading()
                    }
                    Status.SUCCESS -> {
                        DialogUtils.showOkDialog(
                            this@InputInfoActivity,
                            "",
                            getString(R.string.success_update_info),
                            getString(R.string.ok)
                        ) { dialog, _ ->
                            PreferenceUtils.set_data_change(1)
                            // Before leaving, the OK button stores set_data_change(1) in
                            // preferences and then goes back with onBackPressed.
                            this@InputInfoActivity.onBackPressed()
                        }
                        hideLoading()
                    }
                    Status.ERROR -> {
                        // Records rejected zips for checkZipcode, as in the registration flow.
                        if (it.message == "E9999" && it.comment?.contains("郵便番号を確認してください") == true) {
                            listErrorPostCode.add(binding.civZipcode.textValue)
                        }
                        if (TextUtils.equals(it.message, "mail_address_exits")) {
                            DialogUtils.showOkDialogCheckMail(
                                this@InputInfoActivity,
                                "",
                                getString(R.string.email_address_exit)
                            ) {
                                binding.civMail.setErrorMailExit(binding.civMail.getTextValue())
                                binding.civMail.setPointer()
                                checkEnableButton()
                            }
                        } else {
                            DialogUtils.showOkDialogError(
                                this@InputInfoActivity,
                                it.message ?: "",
                                it.apiName,
                                it.comment,
                                mTypeSceen
                            )
                        }
                        hideLoading()
                    }
                    // Hands off to NewCardConfirmActivity. In change mode its result code reaches
                    // the last branch of activityResultLaunch and returns here.
                    Status.NEW_CARD -> {
                        val confirm = Intent(
                            this@InputInfoActivity,
                            NewCardConfirmActivity::class.java
                        )
                        confirm.putExtra(NewCardConfirmActivity.EXTRA_CODE_NUMBER, it.message)
                        activityResultLaunch.launch(confirm)
                    }
                    else -> {
                    }
                }
                // Same deferred reset as the registration flow.
                if (it.status != Status.LOADING && it.status != Status.NOTHING)
                    object : Thread() {
                        override fun run() {
                            runOnUiThread {
                                isCallApi = false
                                enableView()
                            }
                        }
                    }.start()

            }.launchIn(lifecycleScope)
            // Results of the member-info fetch use mDialogLoadingGetInfo. Errors here do not add
            // to listErrorPostCode, and NEW_CARD also hands off to NewCardConfirmActivity.
            mViewModelChangeInfo.resultResponse.onEach {
                when(it.status){
                    Status.LOADING->{
                        mDialogLoadingGetInfo?.show()
                    }
                    Status.SUCCESS->{
                        mDialogLoadingGetInfo?.dismiss()

                    }
                    Status.NEW_CARD->{
                        mDialogLoadingGetInfo?.dismiss()
                        val confirm = Intent(
                            this@InputInfoActivity,
                            NewCardConfirmActivity::class.java
                        )
                        confirm.putExtra(NewCardConfirmActivity.EXTRA_CODE_NUMBER, it.message)
                        activityResultLaunch.launch(confirm)
                    }
                    Status.ERROR->{
                        mDialogLoadingGetInfo?.dismiss()
                        if (TextUtils.equals(it.message, "mail_address_exits")) {
                            DialogUtils.showOkDialogCheckMail(
                                this@InputInfoActivity,
                                "",
                                getString(R.string.email_address_exit)
                            ) {
                                binding.civMail.setErrorMailExit(binding.civMail.getTextValue())
                                binding.civMail.setPointer()
                                checkEnableButton()
                            }
                        } else {
                            DialogUtils.showOkDialogError(
                                this@InputInfoActivity,
                                it.message ?: "",
                                it.apiName,
                                it.comment,
                                mTypeSceen
                            )
                        }
                    }
                    else -> {
                    }
                }

                // Same deferred reset, so a finished fetch also clears isCallApi and re-enables
                // the fields.
                if (it.status != Status.LOADING && it.status != Status.NOTHING)
                    object : Thread() {
                        override fun run() {
                            runOnUiThread {
                                isCallApi = false
                                enableView()
                            }
                        }
                    }.start()
            }.launchIn(lifecycleScope)

            // Clearing the date only empties its text; mCalendar keeps the last pick.
            binding.civDate.setOnClickClearListener {
                binding.civDate.setTextValue("")
            }
            // Shop-name lookups only toggle the info loading dialog. The names themselves arrive
            // on shopName1 to shopName3, which the fill methods collect.
            mViewModelRegisterInfo.resultCodeGetInfoShop.onEach {
                when(it.status){
                    Status.LOADING->{
                        mDialogLoadingGetInfo?.show()
                    }
                    Status.SUCCESS->{
                        mDialogLoadingGetInfo?.dismiss()
                    }
                    else -> {
                    }
                }
            }.launchIn(lifecycleScope)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The salt is read from PreferenceUtils on every creation, including recreation after the
        // state was saved.
        mySaltLocal = PreferenceUtils.getSalt()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Adds the salt to the outgoing state bundle under the key "mySaltLocal".
        outState.putString("mySaltLocal", mySaltLocal)
        super.onSaveInstanceState(outState)
    }
    /**
     * Screen analytics run on every resume. The TYPE_REGISTER boolean extra logs the registration
     * screen, and a TYPE_MENU extra equal to "update_info" logs the settings screen for changing
     * registered information.
     */
    override fun onResume() {
        super.onResume()
        if (intent != null){
            if (intent.getBooleanExtra(TYPE_REGISTER,false)){
                AnalyticsUtil.getInstance().logEventScreenMembershipRegistration()
            }
        }
        if (intent != null){
            if (intent.getStringExtra(TYPE_MENU) == "update_info"){
                AnalyticsUtil.getInstance().logEventScreenSettingsChangeOfRegisteredInformation()
            }
        }

    }
    /**
     * One launcher serves both the shop finder and NewCardConfirmActivity; the returned result
     * code tells them apart. As a property initializer it is registered during construction,
     * before the activity starts.
     */
    var activityResultLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result?.resultCode == NewCardConfirmActivity.RESULT_CODE && mTypeSceen != StatusScreen.TYPE_CHANGE_INFO) {
                // Card confirmation in a registration mode. The STATUS_CONFIRM flag, false when
                // absent, becomes SUCCESS or ERROR on the registration flow, which reuses its
                // dialogs.
                val isSuccess =
                    result.data?.getBooleanExtra(NewCardConfirmActivity.STATUS_CONFIRM, false)
                        ?: false
                if (isSuccess) {
                    mViewModelRegisterInfo.resultCode.value = Resource(Status.SUCCESS)
                } else {
                    mViewModelRegisterInfo.resultCode.value = Resource(Status.ERROR)
                }
            } else if (result?.resultCode == 1111) {
                // Slot one result. The shop name comes from "extra_type_favorite" and the code
                // from "extra_type_shop_code", each "" when missing. The code is written to all
                // three parameter objects, whatever the mode.
                try {
                    val type = result.data?.getStringExtra("extra_type_favorite") ?: ""
                    binding.civOp1.setTextValue(type)
                    val mShopCode = result.data?.getStringExtra("extra_type_shop_code")
                        ?: ""
                    // Compared before the overwrite below. Once true, isChangeFavoriteShop stays
                    // true even if a later pick restores the old code.
                    if (mShopCode.isNotEmpty() && mShopCode != mViewModelChangeInfo.mParamMemberChange.myStoreCd1) {
                        isChangeFavoriteShop = true
                    }
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd1 = mShopCode
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd1 = mShopCode
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd1 = mShopCode
                    checkEnableButton()
                } catch (e: Exception) {
                }
            } else if (result?.resultCode == 1112) {
                // Slot two result, handled the same way as slot one.
                try {
                    val type = result.data?.getStringExtra("extra_type_favorite") ?: ""
                    binding.civOp2.setTextValue(type)
                    val mShopCode = result.data?.getStringExtra("extra_type_shop_code")
                        ?: ""
                    if (mShopCode.isNotEmpty() && mShopCode != mViewModelChangeInfo.mParamMemberChange.myStoreCd2) {
                        isChangeFavoriteShop = true
                    }
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd2 = mShopCode
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd2 = mShopCode
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd2 = mShopCode
                    checkEnableButton()
                } catch (e: Exception) {
                }
            } else if (result?.resultCode == 1113) {
                // Slot three result, handled the same way as slot one.
                try {
                    val type = result.data?.getStringExtra("extra_type_favorite") ?: ""
                    binding.civOp3.setTextValue(type)
                    val mShopCode = result.data?.getStringExtra("extra_type_shop_code")
                        ?: ""
                    if (mShopCode.isNotEmpty() && mShopCode != mViewModelChangeInfo.mParamMemberChange.myStoreCd3) {
                        isChangeFavoriteShop = true
                    }
                    mViewModelRegisterInfo.mRegisterInfo.myStoreCd3 = mShopCode
                    mViewModelRegisterInfo.mRegisterInfoWithoutCard.myStoreCd3 = mShopCode
                    mViewModelChangeInfo.mParamMemberChange.myStoreCd3 = mShopCode
                    checkEnableButton()
                } catch (e: Exception) {
                }
            }else if (result?.resultCode == NewCardConfirmActivity.RESULT_CODE) {
                // Reached only in change mode, because the first branch takes this result code in
                // the registration modes. It feeds the change-info flow.
                val isSuccess =
                    result.data?.getBooleanExtra(NewCardConfirmActivity.STATUS_CONFIRM, false)
                        ?: false
                if (isSuccess) {
                    mViewModelChangeInfo.resultCode.value = Resource(Status.SUCCESS)
                } else {
                    mViewModelChangeInfo.resultCode.value = Resource(Status.ERROR)
                }
            }
        }
    /**
     * All-or-nothing address rule. It returns true when zip, city and street are all empty, or all
     * filled and each valid. A filled zip with an empty city gives false.
     */
    internal fun isValidAddressCode(): Boolean {
        val zipCode =binding.civZipcode.textValue
        val address =binding.civCity.getTextValue()
        val street =binding.civStreet.getTextValue()
        return (zipCode.isEmpty() && address.isEmpty() && street.isEmpty()) || (zipCode.isNotEmpty() && address.isNotEmpty() && street.isNotEmpty() && binding.civZipcode.isvalid && binding.civStreet.getIsvalid() && binding.civCity.getIsvalid())
    }
    /**
     * Attaches the submit handler. Its checks run in order: address block, connectivity, then the
     * optional-field warning.
     */
    fun getInputInfo() {
        with(binding) {
            bRegister.setOnClickListener {
                // On failure, the three *HaveEmpty getters are called with their results discarded
                // and the button is rechecked. No request is sent.
                if (!isValidAddressCode()) {
                    binding.civZipcode.isvalidHaveEmpty
                    binding.civCity.getIsvalidHaveEmpty()
                    binding.civStreet.getIsvalidHaveEmpty()
                    checkEnableButton()
                    return@setOnClickListener
                }
                // With no connection, an error dialog is shown and nothing is sent.
                if (!Utils.isHaveInternet(this@InputInfoActivity)) {
                    DialogUtils.showErrorNetWorkSystem(this@InputInfoActivity)
                    return@setOnClickListener
                }

                // With no coupon in preferences, the registration modes warn once when zip, date,
                // city or street is empty. Change mode, and users with a coupon, submit directly.
                if(!PreferenceUtils.isHasCoupon()){
                    if (mTypeSceen !=StatusScreen.TYPE_CHANGE_INFO){
                        if(binding.civZipcode.textValue != "" && binding.civDate.getTextValue() != "" && binding.civCity.getTextValue() != "" && binding.civStreet.getTextValue() != ""){
                            registerInputInfo()
                        }
                        else{
                            // The first press with a gap shows the warning. Its confirm raises
                            // actionClickRegiter to 2, so the next press submits without the
                            // dialog.
                            if(actionClickRegiter < 2){
                                showRegisterWarningDialog()
                            }else{
                                registerInputInfo()
                            }

                        }

                    }else{
                        registerInputInfo()
                    }
                }else{
                    registerInputInfo()
                }
            }
        }
    }
    /**
     * Builds the warning dialog at 90% of the screen width and shows it. Its confirm button moves
     * the counter on or submits; closing the dialog without confirming leaves the counter
     * unchanged.
     */
    private fun showRegisterWarningDialog() {
        val dialog = Dialog(this)
        val dialogBinding = RegisterWarningDialogBinding.inflate(LayoutInflater.from(this))
        dialog.setContentView(dialogBinding.root)
        dialog.setCancelable(true)
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        // 90% of the width, truncated: a 1080 px wide display gives 972.
        val dialogWidth = (screenWidth * 0.9).toInt()
        val window = dialog.window
        val layoutParams = window?.attributes
        layoutParams?.width = dialogWidth
        // A transparent window background, so only the inflated layout's own shape shows.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogBinding.confirmButton.setOnClickListener {
            // While the counter is still 1, confirming only raises it and closes the dialog; the
            // submit waits for the next button press. A later value submits straight from here.
            if(actionClickRegiter == 1){
                actionClickRegiter += 1
            }else{
                registerInputInfo()
            }
            // Handle confirm button click
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Submit. It checks the shop names, locks the form, normalises the address text, validates,
     * fills the mode's parameter object and calls the view model. Every path ends with isCallApi
     * false and enableView, so the form is usable again right after the request starts; the result
     * flows reset it again when a result arrives.
     */
    private fun registerInputInfo(){
        // Each non-empty shop name is checked with a blocking search; empty names pass. The ||
        // stops at the first failing slot, so later slots are not searched.
        val shopName1 = checkShopBuyname(binding.civOp1.getTextValue())
        if (!shopName1 || !checkShopBuyname(binding.civOp2.getTextValue()) || !checkShopBuyname(binding.civOp3.getTextValue())) {
            // The error text gets the code "(AO0027E)" on its own line. The title differs between
            // change mode and the registration modes.
            var shopNotNetwork =
                getString(R.string.error_register_alert_message) + "\n(AO0027E)"
            val title = when (mTypeSceen) {
                StatusScreen.TYPE_CHANGE_INFO -> {
                    getString(R.string.error_register_change_alert_title)
                }
                else -> {
                    getString(R.string.error_register_alert_title)
                }
            }

            // A non-cancelable dialog with one OK button. Nothing is locked at this point, so
            // returning afterwards needs no reset.
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(shopNotNetwork)
                .setPositiveButton("OK") { dialog, which ->
                    try {
                        dialog?.dismiss()
                    } catch (e: Exception) {
                    }
                }
                .setCancelable(false)
                .show()
            return
        }
        lasClickRegister = System.currentTimeMillis()
        // Locks the inputs and the button before anything is rewritten or sent.
        disalbeView()
        // Set before the address fields are rewritten below, so the watchers those writes fire
        // skip validation and the button check.
        isCallApi = true
        // Utils.isValidClick gates everything else. When it returns false, the method goes
        // straight to the final reset.
        if (Utils.isValidClick()) {
            // Only fields that already pass getIsvalid are rewritten with replaceN and
            // toFullWidth.
            if (binding.civStreet.getIsvalid()) {
                binding.civStreet.setTextValue(
                    binding.civStreet.getTextValue().replaceN().toFullWidth().toString()
                )
            }
            if (binding.civCity.getIsvalid()) {
                binding.civCity.setTextValue(
                    binding.civCity.getTextValue().replaceN().toFullWidth().toString()
                )
            }
            if (binding.civAppartment.getIsvalid()) {
                binding.civAppartment.setTextValue(
                    binding.civAppartment.getTextValue().replaceN().toFullWidth().toString()
                )
            }

            // Results discarded. The combined checks below call the same getters again.
            binding.civMail.getIsvalid()
            binding.civPassword.getIsvalid()
            binding.civPhone.getIsvalid()
            binding.civDate.getIsvalid()
            binding.civName.isvalid
            if (binding.civNameFurigana.isvalid) {
                binding.civNameFurigana.hideError()
            }
            binding.civCity.getIsvalid()
            binding.civStreet.getIsvalid()
            // checkValideField scrolls to an invalid field; its return value is not used here.
            checkValideField()
            // Each branch fills only its own parameter object and calls only its own view-model
            // method.
            when (mTypeSceen) {
                /*****************************    TH ĐK CHANGE***************************/
                StatusScreen.TYPE_CHANGE_INFO -> {
                    // Change mode. The password is not checked, since initChangeInfoView hides
                    // that field.
                    if (binding.civMail.getIsvalid() && binding.civPhone.getIsvalid() && binding.civDate.getIsvalid() &&
                        binding.civName.isvalid && binding.civNameFurigana.isvalid && binding.civCity.getIsvalid()
                        && binding.civStreet.getIsvalid() && binding.civAppartment.getIsvalid()
                    ) {
                        // Locks the button again for the request, even though the final reset
                        // recomputes it afterwards.
                        isCallApi = true
                        binding.bRegister.isEnabled = false
                        mViewModelChangeInfo.mParamMemberChange.email1 = binding.civMail.getTextValue()
                        // The phone is split three ways: the first three characters, the middle,
                        // and the last four. "09012345678" gives "090", "1234", "5678"; a
                        // ten-digit "0312345678" gives "031", "234", "5678".
                        val phoneValue = binding.civPhone.getTextValue()
                        mViewModelChangeInfo.mParamMemberChange.telNo1_1 = phoneValue.substring(0, 3)
                        mViewModelChangeInfo.mParamMemberChange.telNo1_2 = phoneValue.substring(3, phoneValue.length - 4)
                        mViewModelChangeInfo.mParamMemberChange.telNo1_3 = phoneValue.substring(phoneValue.length - 4, phoneValue.length)
                        mViewModelChangeInfo.mParamMemberChange.knjSei = binding.civName.textValue1
                        mViewModelChangeInfo.mParamMemberChange.knjMei = binding.civName.textValue2
                        mViewModelChangeInfo.mParamMemberChange.knaSei = binding.civNameFurigana.textValue1
                        mViewModelChangeInfo.mParamMemberChange.knaMei = binding.civNameFurigana.textValue2
                        // Gender from the radio buttons, as an Int here: female 2, male 1,
                        // otherwise 9.
                        mViewModelChangeInfo.mParamMemberChange.seibt =
                            if (binding.rbGenderFemale.isChecked)
                                2
                            else if (binding.rbGenderMale.isChecked)
                                1
                            else
                                9
                        // The date text keeps only its digits: 年, 月 and 日 are dropped, leaving an
                        // eight-digit yyyyMMdd number. An empty date leaves brtYmd unchanged.
                        if (binding.civDate.getTextValue().isNotEmpty()) {
                            mViewModelChangeInfo.mParamMemberChange.brtYmd =
                                binding.civDate.getTextValue().filter { it.isDigit() }.toInt()
                        }
                        // The request is sent only when all three address helpers return negative
                        // values. Otherwise nothing is sent and the final reset re-enables the
                        // form.
                        val validCity = binding.civCity.getTextValue().isValidCity()
                        val validApartment = binding.civAppartment.getTextValue().isValidApartment()
                        val validStreet = binding.civStreet.getTextValue().isValidStreet()
                        if (validCity < 0 && validStreet < 0 && validApartment < 0) {
                            mViewModelChangeInfo.mParamMemberChange.postNo = binding.civZipcode.textValue
                            mViewModelChangeInfo.mParamMemberChange.jysy1 = binding.civCity.getTextValue()
                            mViewModelChangeInfo.mParamMemberChange.jysy2 = binding.civStreet.getTextValue()
                            mViewModelChangeInfo.mParamMemberChange.jysy3 = binding.civAppartment.getTextValue()
                            // The change submit goes through checkMailAddress with the stored card
                            // number, the shop-change flag and the salt read in onCreate.
                            mViewModelChangeInfo.checkMailAddress(
                                this@InputInfoActivity,
                                binding.civMail.getTextValue(), PreferenceUtils.getCardNo().toString(),
                                isChangeFavoriteShop,mySaltLocal
                            )
                        }
                    }
                    /************END TH ĐK CHANGE*/
                }
                /*****************************    TH ĐK REGISTER***************************/
                StatusScreen.TYPE_REGISTER_NO_CARD -> {
                    // Registration without a card also requires a valid password.
                    if (binding.civMail.getIsvalid() && binding.civPhone.getIsvalid() && binding.civDate.getIsvalid() &&
                        binding.civName.isvalid && binding.civNameFurigana.isvalid && binding.civPassword.getIsvalid()
                        && binding.civCity.getIsvalid()
                        && binding.civStreet.getIsvalid() && binding.civAppartment.getIsvalid()
                    ) {
                        isCallApi = true
                        binding.bRegister.isEnabled = false
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.email1 = binding.civMail.getTextValue()
                        // Same three-way phone split as in change mode.
                        val phoneValue1 = binding.civPhone.getTextValue()
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.telNo1_1 = phoneValue1.substring(0, 3)
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.telNo1_2 = phoneValue1.substring(3, phoneValue1.length - 4)
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.telNo1_3 = phoneValue1.substring(phoneValue1.length - 4, phoneValue1.length)
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.knjSei =
                            binding.civName.textValue1
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.knjMei =
                            binding.civName.textValue2
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.knaSei = binding.civNameFurigana.textValue1
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.knaMei = binding.civNameFurigana.textValue2

                        // Same gender mapping, as a String for this parameter object.
                        mViewModelRegisterInfo.mRegisterInfoWithoutCard.seibt =
                            if (binding.rbGenderFemale.isChecked)
                                "2"
                            else if (binding.rbGenderMale.isChecked)
                                "1"
                            else
                                "9"
                        // Same digit extraction for the birthday, stored as an Int.
                        if (binding.civDate.getTextValue().isNotEmpty()) {
                            mViewModelRegisterInfo.mRegisterInfoWithoutCard.brtYmd =
                                binding.civDate.getTextValue().filter { it.isDigit() }.toInt()
                        }
                        val city = binding.civCity.getTextValue().isValidCity()
                        val appartment = binding.civAppartment.getTextValue().isValidApartment()
                        val street = binding.civStreet.getTextValue().isValidStreet()
                        // Same rule as in change mode: all three address helpers must return
                        // negative values.
                        if (city < 0 && appartment < 0 && street < 0) {
                            mViewModelRegisterInfo.mRegisterInfoWithoutCard.postNo = binding.civZipcode.textValue
                            mViewModelRegisterInfo.mRegisterInfoWithoutCard.jysy1 = binding.civCity.getTextValue()

                            mViewModelRegisterInfo.mRegisterInfoWithoutCard.jysy2 = binding.civStreet.getTextValue()
                            mViewModelRegisterInfo.mRegisterInfoWithoutCard.jysy3 = binding.civAppartment.getTextValue()
                            // The password is concatenated with the salt from PreferenceUtils,
                            // passed through toSha1, and sent as a string. The plain password text
                            // is not put on the parameter object.
                            var pass = (binding.civPassword.getTextValue() + PreferenceUtils.getSalt()).toSha1()
                            mViewModelRegisterInfo.checkMailAddressWithOutCard(
                                binding.civMail.getTextValue(),
                                password = pass.toString()
                            )
                        }
                    }
                    /************END TH ĐK REGISTER*/
                }
                /*****************************    TH ĐK REGISTER WITH CARD ***************************/
                StatusScreen.TYPE_REGISTER_HAVE_CARD -> {
                    // Without a pin code, the phone and birthday extras are copied into cTelNo and
                    // cBrtYmd. A missing birthday extra parses as "0".
                    if (mViewModelRegisterInfo.mRegisterInfo.pinCd.isNullOrEmpty()) {
                        mViewModelRegisterInfo.mRegisterInfo.cTelNo = intent.getStringExtra(
                            EXTRA_PHONE_NUMBER
                        )
                        mViewModelRegisterInfo.mRegisterInfo.cBrtYmd = java.lang.Long.parseLong(
                            intent.getStringExtra(EXTRA_BIRTHDAY) ?: "0"
                        )
                    }

                    // Card registration uses the same field checks as registration without a card,
                    // password included.
                    if (binding.civMail.getIsvalid() && binding.civPhone.getIsvalid() && binding.civDate.getIsvalid() &&
                        binding.civName.isvalid && binding.civNameFurigana.isvalid && binding.civPassword.getIsvalid()
                        && binding.civCity.getIsvalid()
                        && binding.civStreet.getIsvalid() && binding.civAppartment.getIsvalid()
                    ) {
                        isCallApi = true
                        binding.bRegister.isEnabled = false
                        // The card number comes from the displayed member number text, which
                        // initViewRegisterWithMemberCode or fillDataFindMemberInfo filled.
                        mViewModelRegisterInfo.mRegisterInfo.cardNo =
                            binding.tvMemberNumber.text.toString().toLong()
                        mViewModelRegisterInfo.mRegisterInfo.email1 = binding.civMail.getTextValue()
                        val phoneValue2 = binding.civPhone.getTextValue()
                        mViewModelRegisterInfo.mRegisterInfo.telNo1_1 = phoneValue2.substring(0, 3)
                        mViewModelRegisterInfo.mRegisterInfo.telNo1_2 = phoneValue2.substring(3, phoneValue2.length - 4)
                        mViewModelRegisterInfo.mRegisterInfo.telNo1_3 = phoneValue2.substring(phoneValue2.length - 4, phoneValue2.length)
                        mViewModelRegisterInfo.mRegisterInfo.knjSei = binding.civName.textValue1
                        mViewModelRegisterInfo.mRegisterInfo.knjMei = binding.civName.textValue2
                        mViewModelRegisterInfo.mRegisterInfo.knaSei = binding.civNameFurigana.textValue1
                        mViewModelRegisterInfo.mRegisterInfo.knaMei = binding.civNameFurigana.textValue2
                        // Gender again, as a Long for this object.
                        mViewModelRegisterInfo.mRegisterInfo.seibt =
                            if (binding.rbGenderFemale.isChecked)
                                2L
                            else if (binding.rbGenderMale.isChecked)
                                1L
                            else
                                9L
                        // Mail and post flags and every clothing size come unchanged from
                        // mResponseMemberInfo; null flags stay null.
                        mViewModelRegisterInfo.mRegisterInfo.dmpostFlg =
                            mResponseMemberInfo.dmpostFlg?.toLong()
                        mViewModelRegisterInfo.mRegisterInfo.email1SndFlg =
                            mResponseMemberInfo.email1SndFlg?.toLong()
                        mViewModelRegisterInfo.mRegisterInfo.email2SndFlg =
                            mResponseMemberInfo.email2SndFlg?.toLong()
                        mViewModelRegisterInfo.mRegisterInfo.formalSizeL =
                            mResponseMemberInfo.formalSizeL
                        mViewModelRegisterInfo.mRegisterInfo.suitSize =
                            mResponseMemberInfo.suitSize
                        mViewModelRegisterInfo.mRegisterInfo.jacketSize =
                            mResponseMemberInfo.jacketSize
                        mViewModelRegisterInfo.mRegisterInfo.coatSizeL =
                            mResponseMemberInfo.coatSizeL
                        mViewModelRegisterInfo.mRegisterInfo.shirtSize =
                            mResponseMemberInfo.shirtSize
                        mViewModelRegisterInfo.mRegisterInfo.topsSize =
                            mResponseMemberInfo.topsSize
                        mViewModelRegisterInfo.mRegisterInfo.slacksSize =
                            mResponseMemberInfo.slacksSize
                        mViewModelRegisterInfo.mRegisterInfo.shoesSize =
                            mResponseMemberInfo.shoesSize
                        mViewModelRegisterInfo.mRegisterInfo.coatSize =
                            mResponseMemberInfo.coatSize
                        mViewModelRegisterInfo.mRegisterInfo.jacketSizeL =
                            mResponseMemberInfo.jacketSizeL
                        mViewModelRegisterInfo.mRegisterInfo.pantsSizeL =
                            mResponseMemberInfo.pantsSizeL
                        mViewModelRegisterInfo.mRegisterInfo.skirtSizeL =
                            mResponseMemberInfo.skirtSizeL
                        mViewModelRegisterInfo.mRegisterInfo.topsSizeL =
                            mResponseMemberInfo.topsSizeL
                        mViewModelRegisterInfo.mRegisterInfo.pumpSizeL =
                            mResponseMemberInfo.pumpSizeL
                        // Birthday digits stored as a Long for this object.
                        if (binding.civDate.getTextValue().isNotEmpty()) {
                            mViewModelRegisterInfo.mRegisterInfo.brtYmd =
                                binding.civDate.getTextValue().filter { it.isDigit() }.toLong()
                        }
                        // Same negative-result rule for the three address helpers.
                        val cityMem = binding.civCity.getTextValue().isValidCity()
                        val appartementMem = binding.civAppartment.getTextValue().isValidApartment()
                        val streetMem = binding.civStreet.getTextValue().isValidStreet()
                        if (cityMem < 0 && appartementMem < 0 && streetMem < 0) {
                            mViewModelRegisterInfo.mRegisterInfo.postNo = binding.civZipcode.textValue
                            mViewModelRegisterInfo.mRegisterInfo.jysy1 = binding.civCity.getTextValue()
                            mViewModelRegisterInfo.mRegisterInfo.jysy2 = binding.civStreet.getTextValue()
                            mViewModelRegisterInfo.mRegisterInfo.jysy3 = binding.civAppartment.getTextValue()
                            // Same password hashing as without a card. The card number sent is the
                            // one in PreferenceUtils, while cardNo above holds the displayed
                            // number.
                            var pass = (binding.civPassword.getTextValue() + PreferenceUtils.getSalt()).toSha1()
                            mViewModelRegisterInfo.checkMailAddressWithCard(
                                binding.civMail.getTextValue(),
                                PreferenceUtils.getCardNo().toString(),
                                pass.toString()
                            )
                        }

                    }
                }
                else -> {
                }
            }
            // Reached after any mode branch, whether or not a request started.
            isCallApi = false
            enableView()
            return
        }

        // Reached when Utils.isValidClick returns false.
        isCallApi = false
        enableView()
    }


    /**
     * Returns true for an empty name or when the shop search listener reports success. Returns
     * false when anything throws.
     */
    fun checkShopBuyname(name: String): Boolean {
        try {
            // An empty slot is accepted without searching.
            if (name.isEmpty()) return true
            // The loading indicator stays up while the calling thread waits.
            showLoading()
            // await returns only after CheckShopBuynameListener counts the latch down. The result
            // is whatever the listener left in the AtomicBoolean.
            val isLoading = AtomicBoolean(false)
            val countDownLatch = CountDownLatch(1)
            NautilusShop.searchShop(
                0, 100,
                null, null,
                500000,
                name,
                null, null,
                null, null,
                null,
                CheckShopBuynameListener(isLoading, countDownLatch))
            // Blocks the calling thread until the count reaches zero; there is no timeout.
            countDownLatch.await()

            hideLoading()

            return isLoading.get()
        } catch (e: Exception) {
        }
        // Reached only through the catch, after which the name counts as not found.
        return false
    }

    /**
     * Checks a zip against the bundled asset, then the remote service, before sending the mode's
     * mail check. The mode's view model and email must be non-null; otherwise a local match falls
     * through to the remote lookup, and a remote match sends nothing.
     */
    private fun checkAddressExist(
        registerViewModel: RegisterActivityViewModel? = null,
        changeViewModel: ChangeInfoViewModel? = null,
        zipCode: String,
        email: String? = "",
        password: String? = "",
        type: StatusScreen
    ) {

        // The asset is parsed on each call. A null addressInfo list returns without any request or
        // dialog.
        val addressFavorite = Gson().fromJson(
            CategoryUtils.getAssetJsonData(this, "enforcement_address.json"),
            EnforcementAddress::class.java
        ).addressInfo ?: return
        val addressList = addressFavorite.associateBy { e -> e.postCode }[zipCode]
        // Local match: the request is dispatched straight away and the network is skipped.
        if (addressList != null) {
            when (type) {
                StatusScreen.TYPE_REGISTER_NO_CARD -> {
                    // Without a card, the password is hashed with the salt from PreferenceUtils
                    // and sent.
                    if (email != null && registerViewModel != null) {
                        var pass = (password + PreferenceUtils.getSalt()).toSha1()
                        registerViewModel?.checkMailAddressWithOutCard(
                            email,
                            password = pass.toString()
                        )
                        return
                    }
                }
                StatusScreen.TYPE_REGISTER_HAVE_CARD -> {
                    if (email != null && registerViewModel != null) {
                        var pass = (password + PreferenceUtils.getSalt()).toSha1()
                        registerViewModel?.checkMailAddressWithCard(
                            email,
                            PreferenceUtils.getCardNo().toString(),
                            pass.toString()
                        )
                        return
                    }
                }
                else -> {
                    // Any other mode uses the change view model with mySaltLocal and the
                    // shop-change flag.
                    if (email != null && changeViewModel != null) {
                        changeViewModel?.checkMailAddress(
                            this,
                            email,
                            PreferenceUtils.getCardNo().toString(),
                            isChangeFavoriteShop,mySaltLocal
                        )
                        return
                    }
                }
            }
        }

        // No local match, so the remote zip service decides.
        val zipcodeRetrofit =
            RetrofitZipcode.getInstance().retrofitService
        val callZipcode =
            zipcodeRetrofit.getZipcode(zipCode)!!
        callZipcode.enqueue(object : Callback<ZipcodeRespone> {
            override fun onResponse(
                call: Call<ZipcodeRespone>,
                response: Response<ZipcodeRespone>
            ) {
                // The base class's loading dialog is dismissed as soon as a response arrives.
                mDialogLoading?.dismiss()
                val zipRespone = response.body()
                if (TextUtils.equals(
                        zipRespone?.status,
                        "OK"
                    )
                ) {
                    // Only the first result's address components are read. A null anywhere in the
                    // chain gives an empty list.
                    val listAddressComponent: List<AddressComponents> =
                        response.body()?.results?.get(0)?.addressComponents ?: emptyList()
                    // One component or fewer counts as not found. The dialog's button clears
                    // isCallApi and re-enables the form, since no request result will arrive to do
                    // so.
                    if (listAddressComponent.size <= 1) {
                        runOnUiThread {
                            DialogUtils.showErrorNetWorkSystem(this@InputInfoActivity,
                                getString(R.string.error_found_zipcode),
                                DialogInterface.OnClickListener { dialog, which ->
                                    try {
                                        isCallApi = false
                                        enableView()
                                        dialog?.dismiss()
                                    } catch (e: Exception) {
                                    }

                                })

                        }
                        return
                    } else {
                        // More than one component: the same per-mode dispatch as for a local
                        // match.
                        when (type) {
                            StatusScreen.TYPE_REGISTER_NO_CARD -> {
                                if (email != null && registerViewModel != null) {
                                    var pass = (password + PreferenceUtils.getSalt()).toSha1()
                                    registerViewModel?.checkMailAddressWithOutCard(
                                        email,
                                        password = pass.toString()
                                    )
                                    return
                                }
                            }
                            StatusScreen.TYPE_REGISTER_HAVE_CARD -> {
                                if (email != null && registerViewModel != null) {
                                    var pass = (password + PreferenceUtils.getSalt()).toSha1()
                                    registerViewModel?.checkMailAddressWithCard(
                                        email,
                                        PreferenceUtils.getCardNo().toString(),
                                        pass.toString()
                                    )
                                    return
                                }
                            }
                            else -> {
                                if (email != null && changeViewModel != null) {
                                    changeViewModel?.checkMailAddress(
                                        this@InputInfoActivity,
                                        email,
                                        PreferenceUtils.getCardNo().toString(),
                                        isChangeFavoriteShop,mySaltLocal
                                    )
                                    return
                                }
                            }
                        }
                    }
                } else {
                    // A non-OK status shows the same not-found dialog with the same unlock on
                    // close.
                    runOnUiThread {
                        DialogUtils.showErrorNetWorkSystem(this@InputInfoActivity,
                            getString(R.string.error_found_zipcode),
                            DialogInterface.OnClickListener { dialog, which ->
                                try {
                                    isCallApi = false
                                    enableView()
                                    dialog?.dismiss()
                                } catch (e: Exception) {
                                }
                            })

                    }
                }
            }

            // On failure the dialog appears only while the activity is not finishing. A
            // BadTokenException from a window that is gone is logged instead.
            override fun onFailure(call: Call<ZipcodeRespone>, t: Throwable) {
                runOnUiThread {
                    mDialogLoading?.dismiss()
                    if (!isFinishing) {
                        try {

                            DialogUtils.showErrorNetWorkSystem(this@InputInfoActivity,
                                getString(R.string.error_found_zipcode),
                                DialogInterface.OnClickListener { dialog, which ->
                                    try {
                                        isCallApi = false
                                        enableView()
                                        dialog?.dismiss()
                                    } catch (e: Exception) {
                                    }

                                })
                        } catch (e: WindowManager.BadTokenException) {
                            Log.e("WindowManagerBad ", e.toString())
                        }
                    }
                }
            }
        })
    }

    /**
     * The toolbar up button closes the screen without setting a result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                this.finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Slots two and three are shown or hidden together.
     */
    fun visibleOption(isMore: Boolean) {
        binding.civOp2.visibility = if (isMore) View.VISIBLE else View.GONE
        binding.civOp3.visibility = if (isMore) View.VISIBLE else View.GONE
    }

    /**
     * The address block's visibility follows the more-info checkbox; the button is rechecked
     * first.
     */
    fun visibleMoreInfo(isMore: Boolean) {
        checkEnableButton()
        binding.civZipcode.visibility = if (isMore) View.VISIBLE else View.GONE
        binding.civStreet.visibility = if (isMore) View.VISIBLE else View.GONE
        binding.civAppartment.visibility = if (isMore) View.VISIBLE else View.GONE
        binding.civCity.visibility = if (isMore) View.VISIBLE else View.GONE

    }

    /**
     * Turns a numeric zip into display text with Geocoder: a forward lookup of the hyphenated
     * code, then a reverse lookup at that point. It returns "" and shows the zip error when any
     * step fails.
     */
    private fun searchAddressFromZipCode(zipCode: String): String {
        try {
            val addrString: String
            // Inserts a hyphen four characters from the end: "1234567" becomes "123-4567", length
            // 8. Six digits give length 7 and are rejected. With fewer than four digits, insert
            // throws and the catch turns that into the error.
            var trueZipCode = StringBuilder(zipCode).insert(zipCode.length - 4, "-").toString()
            if (trueZipCode.length != 8) {
                showZipCodeErrorNetwork()
                return ""
            }
            // Geocoder with Locale.JAPAN, asking for a single match.
            val geocoder = Geocoder(this, Locale.JAPAN)
            val list = geocoder.getFromLocationName(trueZipCode, 1)
            // No match shows the zip error and returns "".
            if (list == null || list?.size == 0) {
                showZipCodeErrorNetwork()
                return ""
            }

            val latitude = list[0].latitude
            val longitude = list[0].longitude
            // Up to 100 addresses at the matched point, kept only when their coordinates equal it
            // exactly, then sorted by featureName.
            var listAdress = geocoder.getFromLocation(latitude, longitude, 100)?.filter { e ->
                e.latitude == latitude && e.longitude == longitude
            }?.sortedBy { e -> e.featureName }
            if (listAdress != null) {
                for (address in listAdress) {
                    // The first entry whose featureName is not the zip itself gives admin area,
                    // locality and feature name, and focus moves to the street field.
                    if (address.featureName != trueZipCode) {
                        addrString =
                            address?.adminArea + address?.locality + address?.featureName
                        binding.civStreet.requestInputFocus()
                        return addrString
                    }
                }
            }
            // Fallback when no reverse result qualifies: the forward result's admin area, locality
            // and sublocality.
            addrString = list[0].adminArea  + list[0].locality + list[0].subLocality
            return addrString
        } catch (e: Exception) {
            // Any exception from Geocoder or the string work ends in the same error dialog and "".
            showZipCodeErrorNetwork()
            return ""
        }
    }

    /**
     * Registration without a card: the toolbar title is set and the member-number row is hidden.
     */
    fun initViewRegister() {
        super.setUpToolbar(getString(R.string.title_header_input_info), true)
        binding.llInputMemberInfoMemberNumber.visibility = View.GONE
    }

    /**
     * Called with no argument for card registration from member info, and with a code on the
     * member-code path. The row showing the number is made visible in both cases.
     */
    fun initViewRegisterWithMemberCode(membercode: String? = "") {
        super.setUpToolbar(getString(R.string.title_header_input_info), true)
        binding.llInputMemberInfoMemberNumber.visibility = View.VISIBLE
        // Empty code: the card number and kiinType come from mResponseMemberInfo, and
        // fillDataMemberInfo in register mode only sets the number and shows the password.
        if (membercode != null && membercode.isEmpty()) {
            binding.tvMemberNumber.text = mResponseMemberInfo.cardNo.toString()
            mViewModelRegisterInfo.mRegisterInfo.cardNo = mResponseMemberInfo.cardNo
            // kiinType is 3 unless ecKiinFlg is exactly 0, which gives 1. A null flag counts as
            // non-zero.
            if(mResponseMemberInfo.ecKiinFlg == null || mResponseMemberInfo.ecKiinFlg != 0)
            {
                mViewModelRegisterInfo.mRegisterInfo.kiinType = 3;
            }
            else{
                mViewModelRegisterInfo.mRegisterInfo.kiinType = 1;
            }
            fillDataMemberInfo(mResponseMemberInfo, true);
        } else {
            // A code that was passed in is shown as-is, with kiinType 1.
            mViewModelRegisterInfo.mRegisterInfo.kiinType = 1;
            binding.tvMemberNumber.text = membercode
        }
    }

    /**
     * Change mode. It starts the member fetch and fills the form each time mMemberInfo emits, also
     * replacing mParamMemberChange with the converted member.
     */
    fun initChangeInfoView() {
        isLoadingInfo = true
        // The request carries the stored card number and face token from PreferenceUtils.
        paramGetMemberInfo.cardNo = PreferenceUtils.getCardNo()
        paramGetMemberInfo.faceToken256 = PreferenceUtils.getFaceToken()
        super.setUpToolbar(getString(R.string.title_header_change_input_info), true)
        binding.bRegister.text = getString(R.string.update_button)
        binding.llInputMemberInfoMemberNumber.visibility = View.VISIBLE
        // The password field is hidden, so checkEnableButton and checkValideField ignore it.
        binding.civPassword.visibility = View.GONE
        mViewModelChangeInfo.getMemberInfoEditMySize(paramGetMemberInfo)
        mViewModelChangeInfo.mMemberInfo.onEach {
            mResponseMemberInfo = it
            fillDataMemberInfo(it, false)
            // Replacing the parameter object discards any store codes or gender set on it before
            // the emission.
            mViewModelChangeInfo.mParamMemberChange = it.toParamChangeInfo()
        }.launchIn(lifecycleScope)

        // Called from init before the visibleMoreInfo listener is attached, so any listener call
        // this triggers reaches only the placeholder.
        binding.cbMoreInfo.isChecked = true
    }

    /**
     * Recomputes bRegister.isEnabled from every field, and returns without change while isCallApi
     * is true. PreferenceUtils.flagCheckButtonRegister selects the stricter of two rules.
     */
    fun checkEnableButton() {
        if (isCallApi) return
        with(binding) {
            if (PreferenceUtils.flagCheckButtonRegister){
                // Strict rule. Mail must be filled and valid; the password filled and valid when
                // visible; the phone filled and valid; both halves of name and furigana filled and
                // valid. Zip, city and street block when non-empty and invalid, or empty with an
                // error showing. A non-empty invalid apartment blocks, and so does a zip in
                // listErrorPostCode.
                bRegister.isEnabled =
                    civMail.getTextValue().length > 0 && civMail.getIsvalid() && !(
                            (civPassword.getTextValue().isEmpty()
                                    || !civPassword.getIsvalid()) && civPassword.visibility == VISIBLE) &&
                            !((civPhone.getTextValue().isEmpty() || !civPhone.getIsvalid()) ||
                                    ((civName.textValue1 + civName.textValue2).isEmpty() || !civName.isvalid) && (civName.textValue1 + civName.textValue2).isNotEmpty() ||
                                    ((civNameFurigana.textValue1 + civNameFurigana.textValue2).isEmpty() || !civNameFurigana.isvalid) && (civNameFurigana.textValue1 + civNameFurigana.textValue2).isNotEmpty() ||
                                    (civZipcode.textValue.isEmpty() || !civZipcode.isvalid) && (civZipcode.textValue.isNotEmpty() || civZipcode.isVisibleError()) ||
                                    (civCity.getTextValue().isEmpty() || !civCity.getIsvalid()) && (civCity.getTextValue().isNotEmpty() || civCity.isVisibleError()) ||
                                    (civStreet.getTextValue().isEmpty() || !civStreet.getIsvalid()) && (civStreet.getTextValue().isNotEmpty() || civStreet.isVisibleError()) ||
                                    (civAppartment.getTextValue().isEmpty() || !civAppartment.getIsvalid()) && civAppartment.getTextValue().isNotEmpty() ||
                                    civName.textValue1.isEmpty() || civName.textValue2.isEmpty()
                                    || civNameFurigana.textValue1.isEmpty() || civNameFurigana.textValue2.isEmpty() || checkZipcode())
            }else{
                // Loose rule. Names block only when non-empty and invalid, so empty name halves
                // pass. A rejected zip blocks only while the apartment is empty; a non-empty
                // invalid apartment blocks on its own.
                bRegister.isEnabled =
                    civMail.getTextValue().length > 0 && civMail.getIsvalid() && !(
                            (civPassword.getTextValue().isEmpty()
                                    || !civPassword.getIsvalid()) && civPassword.visibility == VISIBLE) &&
                            !((civPhone.getTextValue().isEmpty() || !civPhone.getIsvalid()) ||
                                    ((civName.textValue1 + civName.textValue2).isEmpty() || !civName.isvalid) && (civName.textValue1 + civName.textValue2).isNotEmpty() ||
                                    ((civNameFurigana.textValue1 + civNameFurigana.textValue2).isEmpty() || !civNameFurigana.isvalid) && (civNameFurigana.textValue1 + civNameFurigana.textValue2).isNotEmpty() ||
                                    (civZipcode.textValue.isEmpty() || !civZipcode.isvalid) && (civZipcode.textValue.isNotEmpty() || civZipcode.isVisibleError()) ||
                                    (civCity.getTextValue().isEmpty() || !civCity.getIsvalid()) && (civCity.getTextValue().isNotEmpty() || civCity.isVisibleError()) ||
                                    (civStreet.getTextValue().isEmpty() || !civStreet.getIsvalid()) && (civStreet.getTextValue().isNotEmpty() || civStreet.isVisibleError()) ||
                                    (civAppartment.getTextValue().isEmpty() || !civAppartment.getIsvalid()) && (civAppartment.getTextValue().isNotEmpty() || checkZipcode()))
            }

        }
    }
    /**
     * Fills the form from member info. With isRegister it only sets the card number and shows the
     * password. Otherwise it fills mail, phone, names, gender, birthday, address and favorite
     * shops, and leaves the button disabled.
     */
    fun fillDataMemberInfo(mResponseMemberInfo: ResponeMemberInfo, isRegister: Boolean) {
        with(binding) {
            this.tvMemberNumber.text = mResponseMemberInfo.cardNo.toString()
            if (isRegister) {
                civPassword.visibility = VISIBLE
                return
            }
            if (mResponseMemberInfo.email1.toString().isNotEmpty()) {
                this.civMail.setTextValue(mResponseMemberInfo.email1.toString())
            }
            this.civPassword.visibility = GONE
            val knjSmei = mResponseMemberInfo.knjSmei ?: ""
            // The phone is shown only when all three parts are non-empty, joined without
            // separators.
            if ((mResponseMemberInfo.telNo11
                        ?: "").isNotEmpty() && (mResponseMemberInfo.telNo12
                    ?: "").isNotEmpty() && (mResponseMemberInfo.telNo13
                    ?: "").isNotEmpty()
            ) {
                this.civPhone.setTextValue(mResponseMemberInfo.telNo11 + mResponseMemberInfo.telNo12 +  mResponseMemberInfo.telNo13)
            }
            // With no space, the whole name goes into the first half. With spaces, the first piece
            // fills half one, and the second fills half two only when there are exactly two
            // pieces: "A B" gives "A" and "B", "A B C" gives "A" and "". Both pass through
            // toFullWidth.
            if (knjSmei.length > 0) {
                if (!knjSmei.contains(" ")) {
                    binding.civName.textValue1 = knjSmei.toFullWidth()

                } else {

                    binding.civName.textValue1 = if (knjSmei.split(" ").size > 1) knjSmei.split(" ")[0].toFullWidth() else ""
                    binding.civName.textValue2 = if (knjSmei.split(" ").size == 2) knjSmei.split(" ")[1].toFullWidth() else ""


                }
            }

            // Furigana is split by the same rule as the name.
            val knaSmei = mResponseMemberInfo.knaSmei ?: ""
            if (knaSmei.length > 0) {
                if (!knaSmei.contains(" ")) {
                    binding.civNameFurigana.textValue1 = knaSmei.toFullWidth()

                } else {
                    binding.civNameFurigana.textValue1 = if (knaSmei.split(" ").size > 1) knaSmei.split(" ")[0].toFullWidth() else ""
                    binding.civNameFurigana.textValue2 = if (knaSmei.split(" ").size == 2) knaSmei.split(" ")[1].toFullWidth() else ""

                }
            }
            when {
                // seibt 1 checks male, 2 female, and anything else, null included, other. Each
                // branch sets all three buttons, which also fires the radio listeners that update
                // mParamMemberChange.seibt.
                mResponseMemberInfo.seibt == 1 -> {
                    binding.rbGenderMale.isChecked = true
                    binding.rbGenderFemale.isChecked = false
                    binding.rbGenderOther.isChecked = false
                }
                mResponseMemberInfo.seibt == 2 -> {
                    binding.rbGenderMale.isChecked = false
                    binding.rbGenderFemale.isChecked = true
                    binding.rbGenderOther.isChecked = false
                }

                else -> {
                    binding.rbGenderMale.isChecked = false
                    binding.rbGenderFemale.isChecked = false
                    binding.rbGenderOther.isChecked = true
                }
            }
            // A zero or null birthday empties the date field; otherwise toYYMMDDTimeFomat formats
            // it.
            if (mResponseMemberInfo.brtYmd != 0 && mResponseMemberInfo.brtYmd != null) {
                this.civDate.setTextValue(
                    (mResponseMemberInfo.brtYmd ?: 0).toYYMMDDTimeFomat()
                )
            } else {
                binding.civDate.setTextValue("")
            }

            // don't allow to change birthday
            if (binding.civDate.getTextValue().isNotEmpty() && binding.civDate.getTextValue() != "0") {
                // Disabling happens after the text is set, so the check sees the formatted value.
                binding.civDate.disable()
            }
            // The zip is written only when postNo is non-null, so an earlier value stays
            // otherwise.
            if (mResponseMemberInfo.postNo != null) {
                this.civZipcode.textValue = mResponseMemberInfo.postNo.toString()
            }

            this.civCity.setTextValue(mResponseMemberInfo.jysy1.toString())
            this.civStreet.setTextValue(mResponseMemberInfo.jysy2.toString())
            this.civAppartment.setTextValue(mResponseMemberInfo.jysy3.toString())
            // Each store code starts a lookup whose name arrives on shopName1 to shopName3.
            // Exceptions from starting the lookups are swallowed.
            try {
                mViewModelRegisterInfo.getInfoShop(mViewModelRegisterInfo.shopName1,mResponseMemberInfo.myStoreCd1.toString())
                mViewModelRegisterInfo.getInfoShop(mViewModelRegisterInfo.shopName2,mResponseMemberInfo.myStoreCd2.toString())
                mViewModelRegisterInfo.getInfoShop(mViewModelRegisterInfo.shopName3,mResponseMemberInfo.myStoreCd3.toString())
            }catch (ex: java.lang.Exception){}

            // Each call launches new collectors on the three name flows. A null name leaves the
            // slot as it is.
            mViewModelRegisterInfo.shopName1.onEach{
                if(it!=null)
                binding.civOp1.setTextValue(it)
            }.launchIn(lifecycleScope)
            mViewModelRegisterInfo.shopName2.onEach{
                if(it!=null)
                binding.civOp2.setTextValue(it)
            }.launchIn(lifecycleScope)
            mViewModelRegisterInfo.shopName3.onEach{
                if(it!=null)
                binding.civOp3.setTextValue(it)
            }.launchIn(lifecycleScope)

            // The cursor of each filled field is moved to the end of its trimmed text.
            if (binding.civPhone.getTextValue().isNotEmpty()) {
                binding.civPhone.setSelection(binding.civPhone.getTextValue().trim().length)
            }
            if (binding.civName.textValue1.isNotEmpty()) {
                binding.civName.setSelection1(binding.civName.textValue1.trim().length)
            }
            if (binding.civName.textValue2.isNotEmpty()) {
                binding.civName.setSelection2(binding.civName.textValue2.trim().length)
            }
            if (binding.civNameFurigana.textValue1.isNotEmpty()) {
                binding.civNameFurigana.setSelection1(binding.civNameFurigana.textValue1.trim().length)
            }
            if (binding.civNameFurigana.textValue2.isNotEmpty()) {
                binding.civNameFurigana.setSelection2(binding.civNameFurigana.textValue2.trim().length)
            }

            if (binding.civZipcode.textValue.isNotEmpty()) {
                binding.civZipcode.setSelection(binding.civZipcode.textValue.trim().length)
            }
            // Filled data starts with the button off until a watcher calls checkEnableButton.
            binding.bRegister.isEnabled = false
        }
    }
    /**
     * Accessor for the member-info request parameters that initChangeInfoView fills.
     */
    fun getParamGetMemberInfo(): ParamGetMemberInfo {
        return paramGetMemberInfo
    }

    /**
     * Replaces the request parameters. initChangeInfoView writes into whichever instance is set
     * here.
     */
    fun setParamGetMemberInfo(paramGetMemberInfo: ParamGetMemberInfo) {
        this.paramGetMemberInfo = paramGetMemberInfo
    }

    private var paramGetMemberInfo = ParamGetMemberInfo()
    /**
     * Fills the form from the certification lookup for card registration. It differs from
     * fillDataMemberInfo in keeping the password visible, reading the telNo1_ fields and a Long
     * birthday, and not clearing the date when the birthday is zero.
     */
    fun fillDataFindMemberInfo(responeCertificateMember: ResponeCertificateMember) {
        with(binding) {
            this.tvMemberNumber.text = responeCertificateMember.cardNo.toString()
            if (responeCertificateMember.email1.toString().isNotEmpty()) {
                this.civMail.setTextValue(responeCertificateMember.email1.toString())
            }
            // The password stays visible, because card registration requires a new one.
            this.civPassword.visibility = VISIBLE
            val knjSmei = responeCertificateMember.knjSmei ?: ""
            if ((responeCertificateMember.telNo1_1
                        ?: "").isNotEmpty() && (responeCertificateMember.telNo1_2
                    ?: "").isNotEmpty() && (responeCertificateMember.telNo1_3
                    ?: "").isNotEmpty()
            ) {
                this.civPhone.setTextValue(responeCertificateMember.telNo1_1 + responeCertificateMember.telNo1_2 + responeCertificateMember.telNo1_3)
            }
            if (knjSmei.length > 0) {
                if (!knjSmei.contains(" ")) {
                    binding.civName.textValue1 = knjSmei.toFullWidth()

                } else {
                    binding.civName.textValue1 = if (knjSmei.split(" ").size > 1) knjSmei.split(" ")[0].toFullWidth() else ""
                    binding.civName.textValue2 = if (knjSmei.split(" ").size == 2) knjSmei.split(" ")[1].toFullWidth() else ""
                }
            }

            val knaSmei = responeCertificateMember.knaSmei ?: ""
            if (knaSmei.length > 0) {
                if (!knaSmei.contains(" ")) {
                    binding.civNameFurigana.textValue1 = knaSmei.toFullWidth()
                } else {
                    binding.civNameFurigana.textValue1 = if (knaSmei.split(" ").size > 1) knaSmei.split(" ")[0].toFullWidth() else ""
                    binding.civNameFurigana.textValue2 = if (knaSmei.split(" ").size == 2) knaSmei.split(" ")[1].toFullWidth() else ""


                }
            }
            when {
                responeCertificateMember.seibt == 1 -> {
                    binding.rbGenderMale.isChecked = true
                    binding.rbGenderFemale.isChecked = false
                    binding.rbGenderOther.isChecked = false
                }
                responeCertificateMember.seibt == 2 -> {
                    binding.rbGenderMale.isChecked = false
                    binding.rbGenderFemale.isChecked = true
                    binding.rbGenderOther.isChecked = false
                }

                else -> {
                    binding.rbGenderMale.isChecked = false
                    binding.rbGenderFemale.isChecked = false
                    binding.rbGenderOther.isChecked = true
                }
            }
            // The Long birthday is turned into text before being formatted.
            if (responeCertificateMember.brtYmd != 0L) {
                this.civDate.setTextValue(
                    (responeCertificateMember.brtYmd ?: 0L).toString().toYYMMDDTimeFomat()
                )
            }

            // don't allow to change birthday
            if (binding.civDate.getTextValue().isNotEmpty() && binding.civDate.getTextValue() != "0") {
                binding.civDate.disable()
            }
            // Same zip rule as fillDataMemberInfo: only a non-null postNo is written.
            if (responeCertificateMember.postNo != null) {
                this.civZipcode.textValue = responeCertificateMember.postNo.toString()
            }

            this.civCity.setTextValue(responeCertificateMember.jysy1.toString())
            this.civStreet.setTextValue(responeCertificateMember.jysy2.toString())
            this.civAppartment.setTextValue(responeCertificateMember.jysy3.toString())
            // Same shop-name lookups as fillDataMemberInfo, collected below.
            try {
                mViewModelRegisterInfo.getInfoShop(mViewModelRegisterInfo.shopName1,responeCertificateMember.myStoreCd1.toString())
                mViewModelRegisterInfo.getInfoShop(mViewModelRegisterInfo.shopName2,responeCertificateMember.myStoreCd2.toString())
                mViewModelRegisterInfo.getInfoShop(mViewModelRegisterInfo.shopName3,responeCertificateMember.myStoreCd3.toString())
            }catch (ex: java.lang.Exception){}

            mViewModelRegisterInfo.shopName1.onEach{
                if(it!=null)
                civOp1.setTextValue(it)
            }.launchIn(lifecycleScope)
            mViewModelRegisterInfo.shopName2.onEach{
                if(it!=null)
                civOp2.setTextValue(it)
            }.launchIn(lifecycleScope)
            mViewModelRegisterInfo.shopName3.onEach{
                if(it!=null)
                civOp3.setTextValue(it)
            }.launchIn(lifecycleScope)
        }
    }

    /**
     * A tap outside the focused EditText clears its focus and hides the keyboard. The event is
     * always passed on, so the tap still reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                // Raw screen coordinates are compared with the field's global visible rectangle.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Locks inputs during a submit. The date field and the shop slots are not included.
     */
    fun disalbeView() {
        with(binding) {
            civMail.disableView()
            civPassword.disableView()
            civZipcode.disableView()
            civCity.disableView()
            civStreet.disableView()
            civAppartment.disableView()
            civName.disable()
            civNameFurigana.disable()
            civPhone.disableView()
            // The button and the scroll view are turned off along with the fields.
            this.bRegister.isEnabled = false
            this.nsvRegister.isEnabled = false
        }
    }

    /**
     * Unlocks the fields locked by disalbeView, reruns the field checks and lets checkEnableButton
     * decide the button. The button only comes back if isCallApi is already false.
     */
    fun enableView() {

        with(binding) {
            civMail.enable()
            civPassword.enable()
            civZipcode.enable()
            civCity.enable()
            civStreet.enable()
            civAppartment.enable()
            civPhone.enable()
            civName.enable()
            civNameFurigana.enable()
            nsvRegister.isEnabled = true
            checkValideField()
            checkEnableButton()
        }

    }
    /**
     * Returns false when any field is invalid and scrolls toward it. Checks run from apartment up
     * to mail, each issuing its own smoothScrollTo, so the last scroll issued wins: the invalid
     * field latest in this order. The password counts only when visible.
     */
    fun checkValideField(): Boolean {
        var isValid = true
        with(binding) {
            if (!civAppartment.getIsvalid()) {
                nsvRegister!!.smoothScrollTo(0, civAppartment.top)
                isValid = false
            }
            if (!civStreet.getIsvalid()) {
                nsvRegister!!.smoothScrollTo(0, civStreet.top)
                isValid = false
            }
            if (!civCity.getIsvalid()) {
                nsvRegister!!.smoothScrollTo(0, civCity.top)
                isValid = false
            }
            if (!civZipcode.isvalid) {
                nsvRegister!!.smoothScrollTo(0, civZipcode.top)
                isValid = false
            }
            if (!civNameFurigana.isvalid) {
                nsvRegister!!.smoothScrollTo(0, civNameFurigana.top)
                isValid = false
            }
            if (!civName.isvalid) {
                nsvRegister!!.smoothScrollTo(0, civName.top)
                isValid = false
            }
            if (!civPhone.getIsvalid()) {
                nsvRegister!!.smoothScrollTo(0, civPhone.top)
                isValid = false
            }
            if (!civPassword.getIsvalid() && civPassword.visibility == VISIBLE) {
                nsvRegister!!.smoothScrollTo(0, civPassword.top)
                isValid = false
            }
            if (!civMail.getIsvalid()) {
                nsvRegister!!.smoothScrollTo(0, civMail.top)
                isValid = false
            }
        }
        // True only when every checked field passed.
        return isValid
    }

    fun watchEditText(v: CustomInputView) {
        // Logs the mail field's isExitEmail flag each time a watcher is attached.
        Log.i("XXX", "watchEditText: " + binding.civMail.isExitEmail)
        v.setTextChangeListener(EditTextWatcher(editText = v))
    }
    /**
     * Attaches NameTextWatcher, which checks both halves of the given field.
     */
    fun watchEditTextName(v: InputNameCustom){
        v.setTextChangListener(NameTextWatcher(editText = v))
    }
    private fun watchEditTextAddress(v: CustomInputView) {
        v.setTextChangeListener(AddressTextWatcher(editText = v))
    }

    /**
     * True when the current zip was rejected by the server earlier in this screen.
     */
    private fun checkZipcode():Boolean{
        return listErrorPostCode.contains(binding.civZipcode.textValue)
    }
    /**
     * Intent extra keys for launching this screen.
     */
    companion object{
        const val EXTRA_PINCD = "extra_pinccd"
        const val EXTRA_PHONE_NUMBER = "extra_phone_number"
        const val EXTRA_BIRTHDAY = "extra_birthday"
        const val EXTRA_MEMBER_CODE = "extra_member_code"
        const val EXTRA_CERTIFICATION_MEMBER_INFO = "EXTRA_CERTIFICATION_MEMBER_INFO"
        const val EXTRA_CHANGE_MEMBER_INFO = "extra_change_member_info"
        const val EXTRA_MEMBER_INFO = "extra_member_info"
        const val EXTRA_EXPLAIN = "extra_explain"
        /**
         * TYPE_REGISTER is read as a boolean, and TYPE_MENU as a string compared with
         * "update_info" in onResume.
         */
        const val TYPE_REGISTER = "register"
        const val TYPE_MENU = "update"


    }
    /**
     * Watcher for mail, password and apartment. Whatever field it is attached to, it revalidates
     * city, street, apartment and password together; a field's error is cleared only when the edit
     * is in that field.
     */
    inner class EditTextWatcher(
        private var oldText: String ="",
        private val editText: CustomInputView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The button check runs before the isCallApi test, and it returns early by itself
            // during a request.
            checkEnableButton()
            if (isCallApi)
                return
            // isValidCity results: a positive value shows the invalid-character error, -1 the
            // number error, empty text a prompt, and other negative values clear the error when
            // this field is being edited.
            if (binding.civCity.getTextValue().isValidCity() > 0) {
                binding.civCity.setErrorBlue(getString(R.string.err_msg_invalid_char), bIsEnableReturn = true, bIsEnableBold = false)
            } else if (binding.civCity.getTextValue().isValidCity() == -1) {
                binding.civCity.setErrorBlue(getString(R.string.err_msg_connot_number))
            } else if (binding.civCity.getTextValue() == "") {
                binding.civCity.setErrorBlue(getString(R.string.title_input_memberinfo_city))
            } else if (editText.id == binding.civCity.id) {
                if (binding.civCity.getTextValue().isValidCity() < 0) {
                    binding.civCity.resetErr()
                }
            }


            // The street also goes through isValidCity, with the same messages as the city.
            if (binding.civStreet.getTextValue().isValidCity() > 0) {
                binding.civStreet.setErrorBlue(getString(R.string.err_msg_invalid_char), bIsEnableReturn = true, bIsEnableBold = false)
            } else if (binding.civStreet.getTextValue().isValidCity() == -1) {
                binding.civStreet.setErrorBlue(getString(R.string.err_msg_connot_number))
            } else if (binding.civStreet.getTextValue() == "") {
                binding.civStreet.setErrorBlue(getString(R.string.title_input_memberinfo_city))
            } else if (editText.id == binding.civStreet.id) {
                if (binding.civStreet.getTextValue().isValidCity() < 0) {
                    binding.civStreet.resetErr()
                }
            }


            // Apartment: a positive value or -1 gives the same errors with or without a coupon.
            // Only with a coupon is an empty apartment an error, and only then is the error
            // cleared on a valid edit.
            if (binding.civAppartment.getTextValue().isValidApartment() > 0 && PreferenceUtils.isHasCoupon()) {
                binding.civAppartment.setErrorBlue(getString(R.string.err_msg_invalid_char), bIsEnableReturn = true, bIsEnableBold = false)
            } else if (binding.civAppartment.getTextValue().isValidApartment() > 0) {
                binding.civAppartment.setErrorBlue(getString(R.string.err_msg_invalid_char), bIsEnableReturn = true, bIsEnableBold = false)
            } else if (binding.civAppartment.getTextValue().isValidApartment() == -1 && PreferenceUtils.isHasCoupon()) {
                binding.civAppartment.setErrorBlue(getString(R.string.err_msg_connot_number))
            } else if (binding.civAppartment.getTextValue().isValidApartment() == -1) {
                binding.civAppartment.setErrorBlue(getString(R.string.err_msg_connot_number))
            } else if (binding.civAppartment.getTextValue() == "" && PreferenceUtils.isHasCoupon()) {
                binding.civAppartment.setErrorBlue(getString(R.string.title_input_memberinfo_apartment), true)
            } else if (editText.id == binding.civAppartment.id && PreferenceUtils.isHasCoupon()) {
                if (binding.civAppartment.getTextValue().isValidApartment() < 0) {
                    binding.civAppartment.resetErr()
                }
            }
            // More than 64 characters shows the length error. The next check can replace it with
            // the general error if getIsvalid is also false.
            if (binding.civPassword.getTextValue().length > 64) {
                binding.civPassword.setErrorBlue(
                    getString(R.string.err_password_exceed_max_value),
                    bIsEnableReturn = true,
                    bIsEnableBold = false
                )
            }
            if (!binding.civPassword.getIsvalid() && binding.civPassword.getTextValue().isNotEmpty()) {
                binding.civPassword.setErrorBlue(
                    getString(R.string.err_msg_password_incorect),
                    bIsEnableReturn = true,
                    bIsEnableBold = false
                )
            }
            // The password error is cleared only while typing in the password field itself.
            if (editText.id == binding.civPassword.id && binding.civPassword.getIsvalid()) {
                binding.civPassword.resetErr()
            }
        }
    }
    /**
     * Watcher for the two-part name fields. Unlike the address watchers, it checks only the field
     * it is attached to.
     */
    inner class NameTextWatcher(
        private val editText: InputNameCustom,
        private var oldText: String="",
        private var oldText2: String=""

    ) : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if(editText.id == binding.civName.id)
            {
                // When both halves are negative, all errors are cleared. Otherwise each half gets
                // its own message: a positive value is the invalid-name error, NAME_HAS_DIGIT the
                // number error, anything else an empty error.
                if(binding.civName.textValue1.validUserName() <0 && binding.civName.textValue2.validUserName() <0) {
                    binding.civName.resetErr()

                }
                else
                {
                    if(binding.civName.textValue1.validUserName() >0 )
                        binding.civName.setErrorValue1(getString(R.string.err_msg_name_incorect))
                    else if(binding.civName.textValue1.validUserName() == NAME_HAS_DIGIT ){
                        binding.civName.setErrorValue1(getString(R.string.err_msg_connot_number))
                    }
                    else
                        binding.civName.setErrorValue1("")
                    if(binding.civName.textValue2.validUserName() >0 )
                        binding.civName.setErrorValue2(getString(R.string.err_msg_name_incorect))
                    else if(binding.civName.textValue2.validUserName() == NAME_HAS_DIGIT ){

                        binding.civName.setErrorValue2(getString(R.string.err_msg_connot_number))
                    }
                    else
                        binding.civName.setErrorValue2("")
                }
            }else if(editText.id == binding.civNameFurigana.id)

            {
                // Furigana uses the same scheme with validFurigana and its own invalid-input
                // message.
                if(binding.civNameFurigana.textValue1.validFurigana() <0 && binding.civNameFurigana.textValue2.validFurigana() <0) {
                    binding.civNameFurigana.resetErr()

                }
                else
                {
                    if(binding.civNameFurigana.textValue1.validFurigana() >0 )
                        binding.civNameFurigana.setErrorValue1(getString(R.string.err_msg_furigana_incorect))
                    else if(binding.civNameFurigana.textValue1.validFurigana() == NAME_HAS_DIGIT ){

                        binding.civNameFurigana.setErrorValue1(getString(R.string.err_msg_connot_number))
                    }
                    else
                        binding.civNameFurigana.setErrorValue1("")
                    if(binding.civNameFurigana.textValue2.validFurigana() >0 )
                        binding.civNameFurigana.setErrorValue2(getString(R.string.err_msg_furigana_incorect))

                    else if(binding.civNameFurigana.textValue2.validFurigana() == NAME_HAS_DIGIT ){

                        binding.civNameFurigana.setErrorValue2(getString(R.string.err_msg_connot_number))
                    }
                    else
                        binding.civNameFurigana.setErrorValue2("")
                }
            }
            // The button check runs after the errors are updated, and it does nothing during a
            // request.
            checkEnableButton()
        }


    }
    /**
     * Watcher for city and street. Its body matches EditTextWatcher, so any address edit
     * revalidates city, street, apartment and password.
     */
    inner class AddressTextWatcher(
        private var oldText: String ="",
        private val editText: CustomInputView
    ) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            checkEnableButton()
            if (isCallApi)
                return
            if (binding.civCity.getTextValue().isValidCity() > 0) {
                binding.civCity.setErrorBlue(getString(R.string.err_msg_invalid_char), bIsEnableReturn = true, bIsEnableBold = false)
            } else if (binding.civCity.getTextValue().isValidCity() == -1) {
                binding.civCity.setErrorBlue(getString(R.string.err_msg_connot_number))
            } else if (binding.civCity.getTextValue() == "") {
                binding.civCity.setErrorBlue(getString(R.string.title_input_memberinfo_city))
            } else if (editText.id == binding.civCity.id) {
                if (binding.civCity.getTextValue().isValidCity() < 0) {
                    binding.civCity.resetErr()
                }
            }


            if (binding.civStreet.getTextValue().isValidCity() > 0) {
                binding.civStreet.setErrorBlue(getString(R.string.err_msg_invalid_char), bIsEnableReturn = true, bIsEnableBold = false)
            } else if (binding.civStreet.getTextValue().isValidCity() == -1) {
                binding.civStreet.setErrorBlue(getString(R.string.err_msg_connot_number))
            } else if (binding.civStreet.getTextValue() == "") {
                binding.civStreet.setErrorBlue(getString(R.string.title_input_memberinfo_city))
            } else if (editText.id == binding.civStreet.id) {
                if (binding.civStreet.getTextValue().isValidCity() < 0) {
                    binding.civStreet.resetErr()
                }
            }


            if (binding.civAppartment.getTextValue().isValidApartment() > 0 && PreferenceUtils.isHasCoupon()) {
                binding.civAppartment.setErrorBlue(getString(R.string.err_msg_invalid_char), bIsEnableReturn = true, bIsEnableBold = false)
            } else if (binding.civAppartment.getTextValue().isValidApartment() > 0) {
                binding.civAppartment.setErrorBlue(getString(R.string.err_msg_invalid_char), bIsEnableReturn = true, bIsEnableBold = false)
            } else if (binding.civAppartment.getTextValue().isValidApartment() == -1 && PreferenceUtils.isHasCoupon()) {
                binding.civAppartment.setErrorBlue(getString(R.string.err_msg_connot_number))
            } else if (binding.civAppartment.getTextValue().isValidApartment() == -1) {
                binding.civAppartment.setErrorBlue(getString(R.string.err_msg_connot_number))
            } else if (binding.civAppartment.getTextValue() == "" && PreferenceUtils.isHasCoupon()) {
                binding.civAppartment.setErrorBlue(getString(R.string.title_input_memberinfo_apartment), true)
            } else if (editText.id == binding.civAppartment.id && PreferenceUtils.isHasCoupon()) {
                if (binding.civAppartment.getTextValue().isValidApartment() < 0) {
                    binding.civAppartment.resetErr()
                }
            }
            if (binding.civPassword.getTextValue().length > 64) {
                binding.civPassword.setErrorBlue(
                    getString(R.string.err_password_exceed_max_value),
                    bIsEnableReturn = true,
                    bIsEnableBold = false
                )
            }
            if (!binding.civPassword.getIsvalid() && binding.civPassword.getTextValue().isNotEmpty()) {
                binding.civPassword.setErrorBlue(
                    getString(R.string.err_msg_password_incorect),
                    bIsEnableReturn = true,
                    bIsEnableBold = false
                )
            }
            if (editText.id == binding.civPassword.id && binding.civPassword.getIsvalid()) {
                binding.civPassword.resetErr()
            }
        }
    }
    /**
     * Shows the zip error dialog through runOnUiThread, so it can be called from the Retrofit
     * callbacks and the Geocoder path as well as from UI code.
     */
    internal fun showZipCodeErrorNetwork() {
        runOnUiThread {
            DialogUtils.showErrorNetWorkSystem(this@InputInfoActivity,
                getString(R.string.error_zipcode))
        }
    }
}
