/*
 * Shows a member's saved clothing sizes in a men's and a women's panel and lets each item be
 * edited through a shared dialog. init fills paramGetMemberInfo from preferences and asks the view
 * model for member info. It then collects mMemberInfo, which picks the panel from seibt, rebuilds
 * paramChangeInfo and formats every row with getContentSize. Each edit icon opens the dialog with
 * paramChangeInfo, and the dialog calls back into onClickChangeSizeListener, which sends the
 * cleaned parameters to updateMyInfo. A successful update reloads member info, so the rows refresh
 * through the same collector, and a NEW_CARD result opens NewCardConfirmActivity, whose answer is
 * written to the view model's resultCode.
 */
package com.seldedex.ma2.view.fragment.mypageScreen

import android.content.Intent
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.request.ParamChangeInfo
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.databinding.FragmentMySizeBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.utils.catagory.filter.MySize
import com.seldedex.ma2.utils.catagory.filter.MySizeList
import com.seldedex.ma2.view.activity.NewCardConfirmActivity
import com.seldedex.ma2.view.viewmodel.ChangeInfoViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements the change-size listener so that every dialog opened below reports the edited
 * parameters back to this same instance.
 */
class MySizeFragment : BaseFragment<FragmentMySizeBinding>(),
    DialogUtils.OnClickChangeSizeListener {
    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentMySizeBinding.inflate(inflater, container, false)

    /**
     * Reassigned on every member info emission and in the update error branches; an edit icon's
     * handler reads it, so it must have been assigned before an edit icon is tapped.
     */
    lateinit var paramChangeInfo: ParamChangeInfo

    /**
     * Replaced in init with the mySize list parsed from the bundled asset.
     */
    var mList = ArrayList<MySize>()

    override fun init() {
        // The same paramGetMemberInfo object is reused for the reload after a successful update,
        // so these fields must stay set for the fragment's lifetime.
        paramGetMemberInfo.cardNo = PreferenceUtils.getCardNo()
        paramGetMemberInfo.faceToken256 = PreferenceUtils.getFaceToken()
        viewModel.getMemberInfoEditMySize(paramGetMemberInfo)
        // The asset text is parsed into MySizeList and only its mySize list is kept.
        mList = Gson().fromJson(
            CategoryUtils.getAssetJsonData(requireContext(), "MySize.json"),
            MySizeList::class.java
        ).mySize
        binding.apply {
            // The gender radio buttons only swap which panel is visible; they neither change
            // paramChangeInfo nor call the view model.
            rbGenderFemale.setOnClickListener {
                llChangeMySizeFemale.visibility = VISIBLE
                llChangeMySizeMale.visibility = GONE

            }
            rbGenderMale.setOnClickListener {
                llChangeMySizeFemale.visibility = GONE
                llChangeMySizeMale.visibility = VISIBLE
            }
            // Every edit handler follows this pattern: the analytics event is logged before
            // isValidClick, so it is logged even for rejected repeat taps; only an accepted tap
            // opens the dialog with a title, a numeric item code, the current paramChangeInfo,
            // this fragment as listener and the group string.
            cmyMaleSuit.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForMensSuitsInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_male_suit),
                        1122, paramChangeInfo, this@MySizeFragment,
                        "mens"
                    )
                }
            }
            cmyMaleCasualTop.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForMensCasualInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_male_fomal),
                        1126, paramChangeInfo, this@MySizeFragment,
                        "mens"
                    )
                }
            }
            cmyMaleCoat.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForMensCoatInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_male_coat),
                        1128, paramChangeInfo, this@MySizeFragment,
                        "mens"
                    )
                }
            }
            cmyMaleShirt.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForMensShirtInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_male_skirt),
                        1123, paramChangeInfo, this@MySizeFragment,
                        "mens"
                    )
                }
            }
            cmyMaleShose.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForMensShoesInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_male_shose),
                        1127, paramChangeInfo, this@MySizeFragment,
                        "mens"
                    )
                }
            }
            cmyMaleSlack.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForMensSlacksInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_male_slack),
                        1125, paramChangeInfo, this@MySizeFragment,
                        "mens"
                    )
                }
            }
            cmyMaleJacket.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForMensJacketInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_male_jacket),
                        1124, paramChangeInfo, this@MySizeFragment,
                        "mens"
                    )
                }
            }
            // The women's handlers pass "ladies", and their item codes start with 12, where the
            // men's start with 11.
            cmyFemaleBottom.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForLadiesBottomsInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_female_bottom),
                        1223, paramChangeInfo, this@MySizeFragment,
                        "ladies"
                    )
                }
            }
            cmyFemaleCoat.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForLadiesCoatsInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_female_coat),
                        1227, paramChangeInfo, this@MySizeFragment,
                        "ladies"
                    )
                }
            }
            cmyFemaleJacket.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForLadiesJacketInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_female_jacket),
                        1222, paramChangeInfo, this@MySizeFragment,
                        "ladies"
                    )
                }
            }
            cmyFemaleJacketFormal.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForLadiesFormalInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_female_fomal),
                        1228, paramChangeInfo, this@MySizeFragment,
                        "ladies"
                    )
                }
            }
            cmyFemalePump.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForLadiesPumpsInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_female_pump),
                        1226, paramChangeInfo, this@MySizeFragment, "ladies"
                    )
                }
            }
            cmyFemaleSkirt.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForLadiesSkirtInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_female_skirt),
                        1224, paramChangeInfo, this@MySizeFragment,
                        "ladies"
                    )
                }
            }
            cmyFemaleTop.iconImageEdit.setOnClickListener {
                AnalyticsUtil.getInstance().logEventTapEditMySizeButtonForLadiesTopsInPurchaseHistory()
                if (Utils.isValidClick()) {
                    DialogUtils.showDialogChangeMysize(
                        requireActivity(), getString(R.string.title_change_female_top),
                        1225, paramChangeInfo, this@MySizeFragment,
                        "ladies"
                    )
                }
            }
        }

        // Bound to the view lifecycle scope, so collection stops when the view is destroyed; each
        // emission rewrites every row of both panels, not only the visible one.
        viewModel.mMemberInfo.onEach {
            // A null seibt leaves the panel visibility as it is; values other than 1 or 2 also
            // change nothing inside showMySizeByGender.
            viewModel.mMemberInfo.value.seibt?.let { seibt ->
                showMySizeByGender(seibt)
            }
            // Rebuilt on each emission so that the next dialog starts from the latest loaded
            // member info.
            paramChangeInfo = it.toParamChangeInfo()
            binding.apply {
                // Suit and slacks pass type 2 and the women's bottoms pass type 3; all other rows
                // use the default -1, which decides how the adjust part is rendered in
                // getContentSize.
                cmyMaleSuit.setContentValue(
                    getContentSize(
                        it.suitSize.toString(),
                        it.suitAdjust.toString(),
                        2
                    )
                )
                cmyMaleCasualTop.setContentValue(
                    getContentSize(
                        it.topsSize.toString(),
                        it.topsAdjust.toString()
                    )
                )
                cmyMaleCoat.setContentValue(
                    getContentSize(
                        it.coatSize.toString(),
                        it.coatAdjust.toString()
                    )
                )
                cmyMaleJacket.setContentValue(
                    getContentSize(
                        it.jacketSize.toString(),
                        it.jacketAdjust.toString()
                    )
                )
                cmyMaleShirt.setContentValue(
                    getContentSize(
                        it.shirtSize.toString(),
                        it.shirtAdjust.toString()
                    )
                )
                cmyMaleShose.setContentValue(
                    getContentSize(
                        it.shoesSize.toString(),
                        it.shoesAdjust.toString()
                    )
                )
                cmyMaleSlack.setContentValue(
                    getContentSize(
                        it.slacksSize.toString(),
                        it.slacksAdjust.toString(),
                        2
                    )
                )
                cmyFemaleTop.setContentValue(
                    getContentSize(
                        it.topsSizeL.toString(),
                        it.topsAdjustL.toString()
                    )
                )
                cmyFemaleSkirt.setContentValue(
                    getContentSize(
                        it.skirtSizeL.toString(),
                        it.skirtAdjustL.toString()
                    )
                )
                cmyFemalePump.setContentValue(
                    getContentSize(
                        it.pumpSizeL.toString(),
                        it.pumpAdjustL.toString()
                    )
                )
                cmyFemaleJacketFormal.setContentValue(
                    getContentSize(
                        it.formalSizeL.toString(),
                        it.formalAdjustL.toString()
                    )
                )
                cmyFemaleJacket.setContentValue(
                    getContentSize(
                        it.jacketSizeL.toString(),
                        it.jacketAdjustL.toString()
                    )
                )
                cmyFemaleCoat.setContentValue(
                    getContentSize(
                        it.coatSizeL.toString(),
                        it.coatAdjustL.toString()
                    )
                )
                cmyFemaleBottom.setContentValue(
                    getContentSize(
                        it.pantsSizeL.toString(),
                        it.pantsAdjustL.toString(),
                        3
                    )
                )
            }

        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Collected in the fragment's own lifecycleScope rather than the view's, so this collector
        // stays active until the fragment itself is destroyed.
        viewModel.resultResponse.onEach {
            when (it.status) {
                Status.NEW_CARD -> {
                    val intentNewCardActivity =
                        Intent(requireContext(), NewCardConfirmActivity::class.java)
                    // For NEW_CARD the message field carries the code number that the confirmation
                    // activity receives as an extra.
                    intentNewCardActivity.putExtra(
                        NewCardConfirmActivity.EXTRA_CODE_NUMBER, it.message
                    )
                    // Uses the launcher registered when the fragment was constructed; its callback
                    // writes the outcome to viewModel.resultCode.
                    activityResultLaunch.launch(intentNewCardActivity)
                }
                Status.ERROR -> {
                    DialogUtils.showOkDialogError(
                        requireActivity(),
                        it.message.orEmpty(),
                        it.apiName,
                        it.comment
                    )
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)

        // Drives the loading indicator for size updates; every terminal branch hides the indicator
        // before doing anything else.
        viewModel.resultResponseListenerUpdate.onEach {
            when (it.status) {
                Status.LOADING -> {
                    showLoading()
                }
                Status.SUCCESS -> {
                    hideLoading()
                    // Reloading with the same request makes mMemberInfo emit again, which
                    // refreshes the rows and paramChangeInfo through the collector above.
                    viewModel.getMemberInfoEditMySize(
                        paramGetMemberInfo
                    )
                }
                Status.ERROR -> {
                    hideLoading()
                    // Replaces paramChangeInfo with a fresh conversion of the loaded member info,
                    // so the next dialog starts from the stored values rather than from the object
                    // the dialog last handled.
                    viewModel.mMemberInfo.onEach { info ->
                        paramChangeInfo = info.toParamChangeInfo()
                    }.launchIn(lifecycleScope)
                    DialogUtils.showOkDialogError(
                        requireActivity(),
                        it.message.orEmpty(),
                        it.apiName,
                        it.comment
                    )
                }
                Status.ERROR_NETWORK -> {
                    hideLoading()
                    // Same reset as the error branch, followed by the network error dialog instead
                    // of the API error dialog.
                    viewModel.mMemberInfo.onEach { info ->
                        paramChangeInfo = info.toParamChangeInfo()
                    }.launchIn(lifecycleScope)
                    DialogUtils.showErrorNetWorkSystem(
                        requireActivity(),
                        getString(R.string.error_network_content)
                    )
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
        // Called last, after all the collectors have been launched.
        onBackPressedDispatcherBaseFragment()
    }

    /**
     * Type 1 shows the men's panel and type 2 the women's, and the matching radio button is
     * checked so that the toggle agrees with the panel; any other value changes nothing.
     */
    fun showMySizeByGender(type: Int) {
        when (type) {
            1 -> {
                binding.llChangeMySizeMale.visibility = VISIBLE
                binding.llChangeMySizeFemale.visibility = GONE
                binding.rbGenderMale.isChecked = true
            }
            2 -> {
                binding.llChangeMySizeFemale.visibility = VISIBLE
                binding.llChangeMySizeMale.visibility = GONE
                binding.rbGenderFemale.isChecked = true
            }
        }
    }


    /**
     * Builds the text for one size row: the first line is the size text with sizeCode, or with the
     * empty placeholder when sizeCode is blank, and an adjust line may follow after " \n". A blank
     * adjustCode adds nothing when type is -1 and adds the empty placeholder line for any other
     * type. Otherwise the comma-separated parts decide the form; for example, type 2 with "70"
     * gives adjust_size_text1 with "ウエスト 70", while "70,80" gives adjust_size_text2 with "ウエスト 70"
     * and "80".
     */
    fun getContentSize(sizeCode: String, adjustCode: String = "", type: Int = -1): String {
        try {
            var result = ""
            result += if (sizeCode.isNotBlank()) {
                getString(R.string.size_text, sizeCode)
            } else {
                getString(R.string.size_text, getString(R.string.size_text_empty))
            }
            if (adjustCode.isBlank()) {
                // The default type -1 is used by rows whose adjust part is simply left out when it
                // is blank.
                if (type == -1) {

                } else {
                    result += " \n" + getString(
                        R.string.adjust_size_text1,
                        getString(R.string.size_text_empty)
                    )
                }
            } else {
                // The split result is recomputed in each branch; only the number of parts and the
                // first two parts are used, and any parts after the second are ignored.
                result += " \n" + when (adjustCode.split(",").size) {
                    1 -> {
                        // With a single part, type -1 and every other type except 2 and 3 yield an
                        // empty string, so the result still ends with the " \n" separator and
                        // nothing after it.
                        when (type) {
                            2 -> {
                                // A single value is shown as is when it is an inseam, otherwise as a waist value
                                if (adjustCode.split(",")[0].startsWith("股下")) {
                                    getString(
                                        R.string.adjust_size_text1,
                                        adjustCode.split(",")[0]
                                    )
                                } else {
                                    getString(
                                        R.string.adjust_size_text1,
                                        String.format(
                                            "%s %s", "ウエスト",
                                            adjustCode.split(",")[0]
                                        )
                                    )
                                }
                            }
                            // For type 3 a single value is shown exactly as stored, with no waist
                            // prefix and no inseam check.
                            3 -> {
                                getString(R.string.adjust_size_text1, adjustCode.split(",")[0])
                            }
                            else -> {
                                ""
                            }
                        }
                    }
                    else -> {
                        // With two or more parts, an empty first part, as in ",80", drops the
                        // waist label and leaves an empty first argument, while the second part is
                        // always shown unprefixed.
                        getString(
                            R.string.adjust_size_text2,
                            if (adjustCode.split(",")[0].isNotEmpty()
                            ) String.format(
                                "%s %s",
                                "ウエスト", adjustCode.split(",")[0]
                            ) else "",
                            adjustCode.split(",")[1]
                        )
                    }
                }
            }
            // Reached for every input that does not throw, including a blank size with a blank
            // adjust, which still produces the placeholder size line.
            return result
        } catch (e: Exception) {
            // Any exception while formatting, for instance from a string resource whose arguments
            // do not match, empties the whole row rather than failing the collector.
            return ""
        }
    }

    /**
     * Called by the change-size dialog. If dataCleaningMySize returns null, no update is sent and
     * the loading flow never starts.
     */
    override fun onClickChangeSizeListener(paramChangeInfo: ParamChangeInfo) {
        paramChangeInfo?.let {
            Utils.dataCleaningMySize(requireContext(), it)?.let { param ->
                viewModel.updateMyInfo(param)
            }
        }
    }

    /**
     * Registered as a property initializer, during construction; the Activity Result API requires
     * registration before the fragment is created. Only the result code
     * NewCardConfirmActivity.RESULT_CODE is handled: STATUS_CONFIRM true posts SUCCESS, and false
     * or a missing extra posts ERROR. Any other result code leaves resultCode untouched.
     */
    var activityResultLaunch: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result != null && result.resultCode == NewCardConfirmActivity.RESULT_CODE) {
                if (result.data?.getBooleanExtra(
                        NewCardConfirmActivity.STATUS_CONFIRM,
                        false
                    ) == true
                ) {
                    viewModel.resultCode.value = Resource(Status.SUCCESS)
                } else {
                    viewModel.resultCode.value = Resource(Status.ERROR)
                }
            }
        }

    /**
     * A single request object shared by the initial load and every reload after a successful
     * update.
     */
    var paramGetMemberInfo = ParamGetMemberInfo()
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access in init;
     * every collector and handler here uses this one instance.
     */
    val viewModel: ChangeInfoViewModel by lazy {
        ViewModelProvider(this)[ChangeInfoViewModel::class.java]
    }

    /**
     * Runs on every resume, including returns from the confirmation activity. It logs the screen
     * event and, when offline, only shows the network dialog; it does not retry the member info
     * load.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsUtil.getInstance().logEventScreenMySize()
        if (!Utils.isHaveInternet(requireContext())) {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
        }
    }
}
