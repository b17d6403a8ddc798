/*
 * Builds the sectioned hamburger menu and runs each item's action. init sets up the toolbar and
 * the menu-open preference, fills the adapter from initMenuList, and listens to TopViewModel
 * results for the logout call only. Member-only items go through requireLogin, which shows the
 * login reminder dialog when logged out; whole sections flagged isRequireLogin are hidden instead.
 * Logout runs confirm dialog, then showLoading, then LogoutConfirmListener, which uses the three
 * view models held here, and the Logout result ends the loading. The scanner item goes through a
 * permission check whose result comes back in onRequestPermissionsResult.
 */
package com.seldedex.ma2.view.fragment

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.seldedex.ma2.R
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.databinding.HambergerMenuBinding
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.view.activity.ScanBarcodeActivity
import com.seldedex.ma2.view.adapter.HambergerMenuAdapter
import com.seldedex.ma2.view.fragment.historyScreen.FragmentHistoryTakeOut
import com.seldedex.ma2.view.fragment.historyScreen.FragmentScanHistory
import com.seldedex.ma2.view.fragment.notifocationScreen.CommonContentListPagerFragment
import com.seldedex.ma2.view.fragment.topScreen.TopViewModel
import com.seldedex.ma2.view.viewmodel.ScanbarcodeViewModel
import com.seldedex.ma2.view.viewmodel.TakeoutViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hamburger menu opened from the header's menu icon: useful features, shopping settings, support
 * and policy pages, and logout. Each section is a [Menu] whose sub items are (title, badge flag,
 * click action).
 */
class FragmentHambergerMenu : BaseFragment<HambergerMenuBinding>() {
    /**
     * Scoped to this fragment. LogoutConfirmListener reaches this one and the two below to clear
     * scan and takeout data and call logout.
     */
    val mViewModel: TopViewModel by lazy {
        ViewModelProvider(this)[TopViewModel::class.java]
    }
    val mScanbarCodeViewModel: ScanbarcodeViewModel by lazy {
        ViewModelProvider(this)[ScanbarcodeViewModel::class.java]
    }
    val mTakeoutViewModel: TakeoutViewModel by lazy {
        ViewModelProvider(this)[TakeoutViewModel::class.java]
    }
    /**
     * "Please log in" dialog shown when a member-only item is tapped while logged out; closed by
     * DismissRemindLoginListener and NavigateToLoginListener.
     */
    var mDialogRemindLogin: Dialog? = null
    /**
     * Created once per fragment instance; init replaces its listMenu each time it runs.
     */
    private val menuAdapter = HambergerMenuAdapter()

    /**
     * One section of the menu. When isRequireLogin is true the adapter hides the whole section.
     */
    data class Menu(
        val headerTitle: String,
        val list: List<Triple<String, Boolean, () -> Unit>>,
        val isRequireLogin: Boolean = false
    )

    override fun inflateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): HambergerMenuBinding = HambergerMenuBinding.inflate(inflater, container, false)

    /**
     * Rebuilds the menu list, so it reflects the login state at the time init runs.
     */
    override fun init() {
        setUpToolbar(binding.topAppBar, "メニュー")
        binding.topAppBar.setNavigationIcon(R.drawable.ic_back_toolbar)
        // Remembered so the top tab reopens the menu when it comes back (TopFragment.onResume).
        PreferenceUtils.setShowHambergerMenu(true)
        // Clears the reopen flag before leaving, so a deliberate back press does not bring the
        // menu back.
        binding.topAppBar.setNavigationOnClickListener {
            PreferenceUtils.setShowHambergerMenu(false)
            parentFragmentManager.popBackStackImmediate()
        }
        binding.rvHambergerMenu.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = menuAdapter
        }
        menuAdapter.listMenu = initMenuList()
        // A successful logout has already opened MainActivity (PreferenceUtils.logout); a refusal shows the server's code.
        mViewModel.resultCode.onEach {
            // Results of other API calls on this flow are ignored.
            if (it.apiName != "Logout") return@onEach
            hideLoading()
            if (it.status == Status.ERROR) DialogUtils.showOkDialogError(requireActivity(), "${it.message}", it.apiName, it.comment)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Every web item opens in FragmentWebview through transFragment.
     */
    private fun openWeb(url: String) {
        transFragment(FragmentWebview().newInstance(url))
    }

    /**
     * Runs the action only for a logged-in member; otherwise asks to log in.
     */
    private fun requireLogin(action: () -> Unit) {
        // Checked at tap time rather than when the list is built, so it reflects a login made
        // after the menu opened.
        if (PreferenceUtils.isLogin) {
            action()
        } else {
            // Kept in mDialogRemindLogin so the two listeners can dismiss it. The action itself is
            // dropped, not stored to retry after login.
            mDialogRemindLogin = DialogUtils.showOkCancelDialog(
                requireActivity(),
                getString(R.string.title_no_login),
                getString(R.string.content_no_login),
                getString(R.string.cancel_text_dialog),
                getString(R.string.ok_text_dialog),
                NavigateToLoginListener(this),
                DismissRemindLoginListener(this)
            )
        }
    }

    /**
     * Builds the five sections anew on every call. The lambdas capture this fragment, so they run
     * against whatever state it has when tapped.
     */
    private fun initMenuList(): List<Menu> {
        // Read once, so the shopping and logout sections reflect the state when the list is built.
        // For example, being logged out gives isRequireLogin = true and both sections are hidden.
        val isLogin = PreferenceUtils.isLogin
        // Sections and items appear in list order, and every sub item passes false as its badge
        // flag.
        return listOf(
            Menu(
                "便利機能",
                listOf(
                    Triple(getString(R.string.title_header_scan_barcode), false, {
                        // Goes through the camera permission check and reaches startScanBarcode
                        // only once permission is granted; no login is needed.
                        startScanBarcodeWithPermissionCheck()
                    }),
                    Triple(getString(R.string.scan_history_hamberger), false, {
                        // The tap is logged only after the login check passes, so taps while
                        // logged out are not counted.
                        requireLogin {
                            AnalyticsUtil.getInstance().logEventTapScanTakeoutHistoryInUsefulFeatures("メニュー")
                            // Tab host with takeout history at index 0 and scan history at index
                            // 1; currentPosition = 1 opens it on scan history.
                            transFragment(
                                BaseFragmentWithTabbar(
                                    tabNames = arrayListOf(
                                        getString(R.string.header_tab_checkin),
                                        getString(R.string.header_tab_scan)
                                    ),
                                    listFragments = arrayListOf<Fragment>(
                                        FragmentHistoryTakeOut(),
                                        FragmentScanHistory()
                                    ),
                                    isHeaderTrue = true,
                                    title = getString(R.string.title_header_scan_history),
                                    currentPosition = 1,
                                    isFooterTrue = true
                                )
                            )
                        }
                    }),
                    Triple(getString(R.string.notice), false, {
                        // Notices are open to everyone and use transFragmentReplace rather than
                        // transFragment.
                        AnalyticsUtil.getInstance().logEventTapAnnouncements("メニュー")
                        transFragmentReplace(CommonContentListPagerFragment())
                    }),
                    Triple("再入荷通知登録商品一覧", false, {
                        requireLogin {
                            AnalyticsUtil.getInstance().logEventTapRestockNotificationRegisteredProductListOnMenu()
                            openWeb(Constrans.URL_AOKI_RESTOCK_NOTICE)
                        }
                    }),
                    Triple("チャットでスタイリング相談", false, {
                        AnalyticsUtil.getInstance().logEventTapChatStylingConsultationOnMenu()
                        // The chat page has its own web fragment rather than going through
                        // openWeb.
                        transFragment(ChatWebViewFragment().newInstance(Constrans.URL_AOKI_APP_CHAT))
                    }),
                )
            ),
            Menu(
                "ショッピング",
                listOf(
                    Triple("お届け先の変更・追加", false, {
                        // No requireLogin here: the whole shopping section is hidden when logged
                        // out.
                        AnalyticsUtil.getInstance().logEventTapAddDeliveryAddressOnMenu()
                        openWeb(Constrans.URL_AOKI_DELIVERY_UPDATE)
                    }),
                    Triple("お支払い方法の設定", false, {
                        AnalyticsUtil.getInstance().logEventTapPaymentMethodSettingsOnMenu()
                        openWeb(Constrans.URL_AOKI_MY_PAGE_PAYMENT_SETTING)
                    }),
                ),
                isRequireLogin = !isLogin
            ),
            Menu(
                "サポート",
                listOf(
                    Triple("よくある質問", false, {
                        AnalyticsUtil.getInstance().logEventTapFrequentlyAskedQuestionsOnMenu()
                        openWeb(Constrans.URL_AOKI_FEATURE_FAQ)
                    }),
                    Triple("お問い合わせ", false, {
                        AnalyticsUtil.getInstance().logEventTapAppTapContactUsOnMenu()
                        openWeb(Constrans.URL_AOKI_SPECIAL_SUPPORT)
                    }),
                )
            ),
            Menu(
                "規約・ポリシー",
                listOf(
                    Triple("アプリ利用規約", false, {
                        AnalyticsUtil.getInstance().logEventTapAppTermsOfUseEventOnMenu()
                        openWeb(Constrans.URL_AOKI_TERM_OF_SERVICE)
                    }),
                    Triple("会員規約", false, {
                        AnalyticsUtil.getInstance().logEventTapMembershipTermsOnMenu()
                        openWeb(Constrans.URL_AOKI_TERM)
                    }),
                    Triple("プライバシーポリシー", false, {
                        AnalyticsUtil.getInstance().logEventTapPrivacyPolicyOnMenu()
                        openWeb(Constrans.URL_AOKI_POLICY)
                    }),
                    Triple("ソーシャルメディアポリシー", false, {
                        AnalyticsUtil.getInstance().logEventTapSocialMediaPolicyOnMenu()
                        openWeb(Constrans.URL_AOKI_SMP)
                    }),
                    Triple("カスタマーハラスメントに対する方針", false, {
                        AnalyticsUtil.getInstance().logEventTapCustomerHarassmentPolicyOnMenu()
                        openWeb(Constrans.URL_AOKI_CUSTOMER_HARASSMENT_PRIVACY_POLICY)
                    }),
                    Triple("特定商取引法に基づく表記", false, {
                        AnalyticsUtil.getInstance().logEventTapSpecifiedCommercialTransactionsLawOnMenu()
                        openWeb(Constrans.URL_AOKI_LAW)
                    }),
                )
            ),
            Menu(
                getString(R.string.logout),
                listOf(
                    Triple(getString(R.string.logout), false, {
                        // Logged before the confirm dialog appears, so cancelled logouts are
                        // counted as well.
                        AnalyticsUtil.getInstance().logEventScreenLogout()
                        // Unlike mDialogRemindLogin, this dialog is not kept in a field; cancel
                        // just dismisses it.
                        DialogUtils.showOkCancelDialog(
                            requireActivity(),
                            getString(R.string.confirm_logout),
                            getString(R.string.content_ask_logout),
                            getString(R.string.cancel),
                            getString(R.string.ok_text_dialog_logout),
                            { dialog, which ->
                                showLoading()
                                // showLoading comes first; the Logout result collected in init
                                // hides it again and shows any error there.
                                LogoutConfirmListener(this).onClick(dialog, which)
                            },
                            { dialog, _ -> dialog?.dismiss() }
                        )
                    }),
                ),
                isRequireLogin = !isLogin
            ),
        )
    }

    /**
     * Opens the product barcode scanner; called once the camera permission is granted.
     */
    fun startScanBarcode() {
        // Opens the scanner activity, not ScanFragment.
        startActivity(Intent(requireContext(), ScanBarcodeActivity::class.java))
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the grant result to the two-argument overload, so the check started by
        // startScanBarcodeWithPermissionCheck can finish.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
