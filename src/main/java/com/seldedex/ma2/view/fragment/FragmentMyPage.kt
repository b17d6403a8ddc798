/*
 * Builds a member screen that shows a barcode of the stored card number, the member name, rank,
 * point totals, a horizontal coupon list, a vertical menu of links and toolbar badges, and lets
 * the user raise the window brightness. init wires the views, covers each data area with a
 * skeleton placeholder and starts collectors on the view model's flows in the view lifecycle
 * scope; each collector swaps its placeholder for real content once a usable value arrives.
 * onResume asks the view model for member info and coupons and re-observes the unread scan and
 * takeout counts that set the badge on one menu row. The skeleton fields, adapters and request
 * object are shared by init, onViewCreated, onResume and the collectors. init therefore has to run
 * before onViewCreated touches couponSkeleton.
 */
package com.seldedex.ma2.view.fragment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import com.faltenreich.skeletonlayout.createSkeleton
import com.google.android.material.card.MaterialCardView
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.base.BaseFragment
import com.seldedex.ma2.base.BaseFragmentWithTabbar
import com.seldedex.ma2.coupon.Coupon
import com.seldedex.ma2.coupon.NautilusCouponRouter
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.coupon.view.CouponDetailNavParams
import com.seldedex.ma2.databinding.FragmentMyPageBinding
import com.seldedex.ma2.ext.currentBrightScreen
import com.seldedex.ma2.ext.setDefaultBrightScreen
import com.seldedex.ma2.ext.setMaxBrightScreen
import com.seldedex.ma2.ext.toCommasNumber
import com.seldedex.ma2.ext.toYYMMDDTimeFomat
import com.seldedex.ma2.ext.addParamUrl
import com.seldedex.ma2.ga.AnalyticsUtil
import com.seldedex.ma2.utils.BarcodeUtils
import com.seldedex.ma2.utils.Constrans
import com.seldedex.ma2.utils.DialogUtils
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils
import com.seldedex.ma2.utils.eventbus.MessageEventBus
import com.seldedex.ma2.view.activity.ChangPasswordActivity
import com.seldedex.ma2.view.activity.InputInfoActivity
import com.seldedex.ma2.view.activity.NewCardConfirmActivity
import com.seldedex.ma2.view.activity.RegisterMessageDMActivity
import com.seldedex.ma2.view.adapter.ItemDatePoint
import com.seldedex.ma2.view.adapter.ItemTimePoint
import com.seldedex.ma2.view.adapter.MyPageAdapter
import com.seldedex.ma2.view.adapter.MyVoucherAdapter
import com.seldedex.ma2.view.fragment.historyScreen.FragmentHistoryTakeOut
import com.seldedex.ma2.view.fragment.historyScreen.FragmentScanHistory
import com.seldedex.ma2.view.fragment.notifocationScreen.CommonContentListPagerFragment
import com.seldedex.ma2.view.viewmodel.BaseViewmodel
import com.seldedex.ma2.view.viewmodel.MyPageViewmodel
import com.seldedex.ma2.view.viewmodel.ScanbarcodeViewModel
import com.seldedex.ma2.view.viewmodel.ShareViewModel
import com.seldedex.ma2.view.viewmodel.TakeoutViewModel
import org.greenrobot.eventbus.EventBus
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Implements MyVoucherAdapter.VoucherClickListenr so that myVoucherAdapter, which is constructed
 * with this fragment, calls clickVoucherListener when a coupon card is tapped. All adapters are
 * property initializers, so they already exist when init attaches them to the views.
 */
class FragmentMyPage : BaseFragment<FragmentMyPageBinding>(), MyVoucherAdapter.VoucherClickListenr {
    /**
     * Obtained through ViewModelProvider(this), so it is scoped to the fragment rather than to its
     * view, and the same instance is reused if the view is destroyed and created again while the
     * fragment lives.
     */
    val viewModel: MyPageViewmodel by lazy {
        ViewModelProvider(this)[MyPageViewmodel::class.java]
    }
    /**
     * Fragment-scoped source of the unread scan count. onResume requests the count and observes
     * the result to decide the badge on the history row.
     */
    val mScanBarCodeViewModel: ScanbarcodeViewModel by lazy {
        ViewModelProvider(this)[ScanbarcodeViewModel::class.java]
    }
    /**
     * Fragment-scoped source of the unread takeout count. Its observer in onResume only acts while
     * firstBadge is false.
     */
    val mTakeoutViewModel: TakeoutViewModel by lazy {
        ViewModelProvider(this)[TakeoutViewModel::class.java]
    }
    /**
     * Shared with the host activity through activityViewModels, so the coupon and notification
     * badge flags read and cleared here are the same instance other fragments of that activity
     * use.
     */
    private val mShareViewModel: ShareViewModel by activityViewModels()
    private var isFirst = true
    /**
     * The skeleton fields are lateinit and created in init before the collectors that call
     * showOriginal on them are launched. Touching one before init has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sTvMyPageRank: Skeleton
    /**
     * Written by the scan-count observer in onResume and read by the takeout-count observer there.
     * While it is true, a takeout count does not change the history row.
     */
    var firstBadge = false
    lateinit var sLlNextRankAndName: Skeleton
    lateinit var sLlTotalPointExp: Skeleton
    lateinit var sLlDateEndPointTotal: Skeleton
    lateinit var slTotalPoint: Skeleton
    lateinit var couponSkeleton: Skeleton

    override fun inflateViewBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
    ): FragmentMyPageBinding {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        return FragmentMyPageBinding.inflate(inflater, container, false)
    }

    /**
     * Placeholder over the name block. init shows it and removes it again at once, but only when a
     * connection is present.
     */
    lateinit var slLlMyPageName: Skeleton

    /**
     * Sets up the current view: fills the member-info request from preferences, builds
     * placeholders and lists, registers click listeners and launches flow collectors tied to
     * viewLifecycleOwner, so every collector stops when this view is destroyed and a new view gets
     * new ones.
     */
    override fun init() {

        PreferenceUtils.setLastScreen(5)
        PreferenceUtils.setPreviousScreen(5)
        // The card number and face token are copied into paramGetMemberInfo here, and onResume
        // sends this same object through viewModel.getInfoMyPage. The request therefore carries
        // the preference values read when the view was set up.
        paramGetMemberInfo.cardNo = (PreferenceUtils.getCardNo())
        paramGetMemberInfo.faceToken256 = (PreferenceUtils.getFaceToken())
        // applySkeleton gives the placeholder list 9 rows in the item_my_voucher layout;
        // onViewCreated shows them, and handleShowHideLoading brings this list back while a reload
        // runs.
        couponSkeleton = binding.rvMyVoucherSkeleton.applySkeleton(R.layout.item_my_voucher, 9)
        // The barcode is drawn from the card number's string form, the same text later written
        // under it in tvMyFragmentMenberCode.
        binding.ivMyFragmentBarcodeMember.setImageBitmap(
                BarcodeUtils.createBarcodeNumberCard(PreferenceUtils.getCardNo().toString())
        )
        slLlMyPageName = binding.lnMyPageName.createSkeleton()
        slLlMyPageName.showSkeleton()
        // Online: the name placeholder is removed immediately and the point detail section and its
        // divider are shown. Offline: the placeholder stays and both are hidden with GONE, so they
        // take no space.
        if (Utils.isHaveInternet(requireContext())) {
            slLlMyPageName.showOriginal()
            binding.llMoreInfoPoint.visibility = View.VISIBLE
            binding.lineAfterPoint.visibility = View.VISIBLE
        } else {
            binding.llMoreInfoPoint.visibility = View.GONE
            binding.lineAfterPoint.visibility = View.GONE
        }
        // The menu icon serves as the navigation drawable. header_menu supplies the cart and
        // notification items whose action views are looked up further down.
        setUpToolbar(
                binding.topAppBar,
                isBack = true,
                icNavifation = R.drawable.ico_menu,
                menuHeader = R.menu.header_menu
        )
        // Both voucher lists use myVoucherAdapter, so a single data update feeds the placeholder
        // list and the real list alike; handleShowHideLoading and onResume decide which of them is
        // visible.
        binding.apply {
            rvMyVoucherSkeleton.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = myVoucherAdapter
            }
            rvMyVoucher.apply {
                layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
                adapter = myVoucherAdapter
            }
        }

        // The menu rows come from initMyPageList. Later changes replace single rows through
        // updateItemTypeSubMenu and updateMyPage instead of rebuilding the list.
        myPageAdapter.listApdater = initMyPageList()
        binding.rvMyPage.apply {
            layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
            )
            adapter = myPageAdapter
        }
        // Logs the tap and toggles brightness through adjustBirght; onPause puts the window back
        // to default brightness when the screen is left.
        binding.ivSetMaxBright.setOnClickListener {
            AnalyticsUtil.getInstance().logEventTapBrightenTheScreenInMemberTab()
            adjustBirght()
        }
        // The expand and collapse listener is attached only if a connection exists at setup.
        // Offline, taps on tvCollapseViewPoint do nothing, and the listener is not added later
        // when the connection returns.
        if (Utils.isHaveInternet(requireContext())) {
            binding.tvCollapseViewPoint.setOnClickListener {
                // Before either branch runs, a summary row whose detail list is empty is made
                // visible, so with no detail entries that summary stays on screen in both the
                // expanded and the collapsed state.
                if (mMyPointAdapter.mList.isEmpty()) binding.llDateEndPointTotal.visibility =
                        View.VISIBLE
                if (mMyPointTimeAdapter.mList.isEmpty()) binding.llTotalPointExp.visibility =
                        View.VISIBLE
                // The label text is the toggle state: any text other than expand_view means the
                // details are open, so this branch collapses them. Example: label reads
                // collapse_view, tap, label becomes expand_view with a down arrow, detail rows,
                // date line and divider are hidden, and each summary row with a non-empty list is
                // shown again.
                if (binding.tvCollapseViewPoint.text != getString(R.string.expand_view)) {
                    binding.tvCollapseViewPoint.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            requireContext().getDrawable(R.drawable.down_arrow),
                            null
                    )
                    binding.tvCollapseViewPoint.text = getString(R.string.expand_view)
                    binding.llMorePointDate.visibility = View.GONE
                    binding.llMorePointExp.visibility = View.GONE
                    binding.tvMoreInfo.visibility = View.GONE
                    binding.tvMyPageCurrentDay.visibility = View.GONE
                    binding.lineShowMore.visibility = View.GONE

                    if (mMyPointAdapter.mList.isNotEmpty()) binding.llDateEndPointTotal.visibility =
                            View.VISIBLE
                    if (mMyPointTimeAdapter.mList.isNotEmpty()) binding.llTotalPointExp.visibility =
                            View.VISIBLE
                } else {
                    // Expanding: logs the tap, switches the label to collapse_view with an up
                    // arrow, shows the detail rows, the more-info link, the date line and the
                    // divider, and hides each summary row whose list has entries.
                    AnalyticsUtil.getInstance().logEventTapSeeDetailsInMemberTab()
                    binding.tvCollapseViewPoint.setCompoundDrawablesWithIntrinsicBounds(
                            null,
                            null,
                            requireContext().getDrawable(R.drawable.up_arrow),
                            null
                    )
                    binding.tvCollapseViewPoint.text = getString(R.string.collapse_view)
                    binding.llMorePointDate.visibility = View.VISIBLE
                    binding.llMorePointExp.visibility = View.VISIBLE
                    binding.tvMoreInfo.visibility = View.VISIBLE
                    binding.tvMyPageCurrentDay.visibility = View.VISIBLE
                    binding.lineShowMore.visibility = View.VISIBLE

                    if (mMyPointAdapter.mList.isNotEmpty()) binding.llDateEndPointTotal.visibility =
                            View.GONE
                    if (mMyPointTimeAdapter.mList.isNotEmpty()) binding.llTotalPointExp.visibility =
                            View.GONE
                }
            }
        }

        PreferenceUtils.setLastScreen(5)

        // Clears the coupon badge flag in the shared view model before starting the coupon list
        // activity from the fragment's context.
        binding.tvSeeMoreCoupon.setOnClickListener {
            mShareViewModel.visibleCouponBadge(false)
            val intentCouponList = Intent(requireContext(), CommonCouponListPagerActivity::class.java)
            requireContext().startActivity(intentCouponList)
        }
        // Each value from isLoadDoneCoupon is handed to CouponListObserver.onLoaded, which is
        // built with the view model, the binding and this fragment; collection stops with the
        // view.
        viewModel.isLoadDoneCoupon.onEach(CouponListObserver(viewModel, binding, this)::onLoaded)
                .launchIn(viewLifecycleOwner.lifecycleScope)
        // The cart item's action view may be absent, so both badge views are nullable. They are
        // placed in Ref.ObjectRef holders and given to BadgeCountRefUpdater, whose update method
        // receives every cart count value.
        val actionViewCart =
                binding.topAppBar.menu.findItem(R.id.i_menu_cart).actionView
        val mcvBadge = actionViewCart?.findViewById<MaterialCardView>(R.id.mcv_badge)
        val tvBadge = actionViewCart?.findViewById<TextView>(R.id.tv_number_badge)
        viewModel.cartCountNumber.onEach(
                BadgeCountRefUpdater(Ref.ObjectRef<MaterialCardView?>().apply { element = mcvBadge },
                        Ref.ObjectRef<TextView?>().apply { element = tvBadge })::update
        )
                .launchIn(viewLifecycleOwner.lifecycleScope)
        // Each point and rank block gets a placeholder that is shown now. The collectors below
        // call showOriginal once a value passes their checks; values that fail the checks leave
        // the placeholder in place.
        slTotalPoint = binding.llTotalPoint.createSkeleton()
        slTotalPoint.showSkeleton()
        sLlDateEndPointTotal = binding.llDateEndPointTotal.createSkeleton()
        sLlDateEndPointTotal.showSkeleton()
        sLlTotalPointExp = binding.llTotalPointExp.createSkeleton()
        sLlTotalPointExp.showSkeleton()
        sTvMyPageRank = binding.tvMyPageRank.createSkeleton()
        sTvMyPageRank.showSkeleton()
        sLlNextRankAndName = binding.llNextRankAndName.createSkeleton()
        sLlNextRankAndName.showSkeleton()
        // Works as a one-shot signal: on true the name is refreshed from memberInfoFull and the
        // flag is written back to false, so another true is needed for the next refresh. Any false
        // value is ignored.
        viewModel.isReload.onEach {
            if (it) {
                binding.tvFragmentMyPageName.text =
                        viewModel.memberInfoFull.knjSmei
                viewModel.isReload.value = false
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Resolves to the imported toYYMMDDTimeFomat that takes a pattern, not the no-argument
        // member extension declared in this class; the formatted day is followed by a fixed
        // Japanese suffix.
        binding.tvMyPageCurrentDay.text =
                System.currentTimeMillis()
                        .toYYMMDDTimeFomat("yyyy/MM/dd") + "時点の情報です"
        // newInstance may return null, in which case the tap opens nothing.
        binding.tvMoreInfo.setOnClickListener {
            val mWebview = FragmentWebview().newInstance(Constrans.URL_AOKI_MORE_INFO)
            mWebview?.let { transFragment(it) }
        }
        // menu header
        val actionViewNotification =
                binding.topAppBar.menu.findItem(R.id.i_menu_push).actionView

        // The notification area sits inside the menu item's action view. A tap logs the event,
        // clears the notification badge flag and replaces the current fragment with
        // CommonContentListPagerFragment.
        val notificationLayout =
                actionViewNotification?.findViewById<ConstraintLayout>(R.id.ll_notification)
        notificationLayout?.setOnClickListener {
            AnalyticsUtil.getInstance().logEventTapAnnouncements("ヘッダーのお知らせボタン")
            mShareViewModel.visibleNotificationBadge(false)
            transFragmentReplace(CommonContentListPagerFragment())
        }
        val mDot =
                notificationLayout?.findViewById<MaterialCardView>(R.id.notifi_dot)
        // Both badge observers use viewLifecycleOwner, so they detach with the view. Any value
        // other than true, including null, hides the dot.
        mShareViewModel.mNotificationBadge.observe(viewLifecycleOwner) {
            if (it == true) mDot?.visibility = View.VISIBLE
            else mDot?.visibility = View.GONE
        }
        mShareViewModel.mCouponBadge.observe(viewLifecycleOwner) {
            if (it == true) binding.notifiDot.visibility = View.VISIBLE
            else binding.notifiDot.visibility = View.GONE
        }

        // The cart item's action view is fetched again for its click area; the badge views found
        // earlier come from the same action view.
        val actionViewCartNoti =
                binding.topAppBar.menu.findItem(R.id.i_menu_cart).actionView
        actionViewCartNoti?.findViewById<ConstraintLayout>(R.id.ll_cart)?.setOnClickListener {
            AnalyticsUtil.getInstance().logEventTapCart()
            // The cart page is opened with haveToolbar = true; a null result from newInstance
            // skips the transaction.
            AppCartWebViewFragment().newInstance(
                    directUrl = Constrans.URL_AOKI_APP_CART,
                    haveToolbar = true
            )?.let { transFragmentReplace(fragment = it) }
        }
        // Filled from whatever memberInfoFull holds right now; the isReload collector overwrites
        // it once fresh data is signalled.
        binding.tvFragmentMyPageName.text = viewModel.memberInfoFull.knjSmei
        binding.ivMyFragmentBarcodeMember.setImageBitmap(
                BarcodeUtils.createBarcodeNumberCard(PreferenceUtils.getCardNo().toString())
        )

        // Shows the card number as text under the barcode, from the same preference value the
        // barcode is built from.
        binding.tvMyFragmentMenberCode.text =
                PreferenceUtils.getCardNo().toString()
        // An empty rank string is skipped, so the rank placeholder stays until a non-empty value
        // arrives.
        viewModel.textRank.onEach {
            if (it.isNotEmpty()) {
                binding.tvMyPageRank.text = it
                sTvMyPageRank.showOriginal()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // The next-rank value is parsed as a Long and grouped with the Japanese number format
        // before it is placed into total_point; for example 12345 becomes 12,345.
        viewModel.textNextRank.onEach {
            if (it.isNotEmpty()) {
                binding.tvMyPageNextRank.text =
                        getString(
                                R.string.total_point,
                                NumberFormat.getInstance(Locale.JAPAN).format(it.toLong())
                        )
                sLlNextRankAndName.showOriginal()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // This collector and the one above remove the same placeholder, so whichever non-empty
        // value comes first reveals the block, and the other text may still be unset at that
        // moment.
        viewModel.textNextRankName.onEach {
            if (it != "") {
                binding.tvMyPageNextRankName.text = getString(R.string.next_rank_name, it)
                sLlNextRankAndName.showOriginal()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // All four point flows share one shape: they act only when GRPRIYOINF is non-empty and
        // TUKAINF is present, then remove the three point placeholders and show the total. Total =
        // ZNDK + KIKANZNDK, each read as text and taken as 0 when null. Example: ZNDK 1200 and
        // KIKANZNDK 300 give 1500; ZNDK null and KIKANZNDK 250 give 250.
        viewModel.mPointInfo.onEach {
            if (it.GRPRIYOINF.isNotEmpty() &&
                    it.TUKAINF != null
            ) {
                slTotalPoint.showOriginal()
                sLlDateEndPointTotal.showOriginal()
                sLlTotalPointExp.showOriginal()
                binding.textView9.visibility = View.VISIBLE
                binding.tvMyFragmentTotalPoint.visibility = View.VISIBLE
                val totalPoint = (it.TUKAINF?.ZNDK ?: "0").toString().toLong()
                    .plus((it.TUKAINF?.KIKANZNDK ?: "0").toString().toLong())
                binding.tvMyFragmentTotalPoint.text =
                    totalPoint.toString().toCommasNumber()
                // The two parts are shown individually through toCommasNumber, with null again
                // shown as 0, next to the combined total above.
                binding.tvTotalPointExp.text = (it.TUKAINF?.ZNDK ?: "0").toString().toCommasNumber()
                binding.tvTotalPointEndDate.text = (it.TUKAINF?.KIKANZNDK ?: "0").toString().toCommasNumber()
                // This flow fills the adapters only from non-empty lists. If NDPTINF is null the
                // !! throws, the empty catch absorbs it and the KIKANINF step is not reached; a
                // list of size 0 leaves its recycler view and the collapse toggle as they were.
                try {
                    if (it.TUKAINF?.NDPTINF?.size!! > 0) {
                        mMyPointAdapter.mList = it.TUKAINF?.NDPTINF!!
                        binding.rvPointDate.visibility = View.VISIBLE
                        binding.tvCollapseViewPoint.isEnabled = true
                    }
                    if (it.TUKAINF?.KIKANINF?.size!! > 0) {
                        mMyPointTimeAdapter.mList =
                                it.TUKAINF?.KIKANINF!!
                        binding.rvPointExp.visibility = View.VISIBLE
                        binding.tvCollapseViewPoint.isEnabled = true
                    }
                } catch (e: Exception) {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Same as mPointInfo except that any non-null NDPTINF is used as the date list directly,
        // even when it is empty, and KIKANINF is a single value wrapped in a one-element list.
        viewModel.mPointInfo2.onEach {
            if (it.GRPRIYOINF.isNotEmpty() &&
                    it.TUKAINF != null
            ) {
                slTotalPoint.showOriginal()
                sLlDateEndPointTotal.showOriginal()
                sLlTotalPointExp.showOriginal()
                binding.textView9.visibility = View.VISIBLE
                binding.tvMyFragmentTotalPoint.visibility = View.VISIBLE
                val totalPoint = (it.TUKAINF?.ZNDK ?: "0").toString().toLong()
                    .plus((it.TUKAINF?.KIKANZNDK ?: "0").toString().toLong())
                binding.tvMyFragmentTotalPoint.text =
                    totalPoint.toString().toCommasNumber()
                binding.tvTotalPointExp.text = (it.TUKAINF?.ZNDK ?: "0").toString().toCommasNumber()
                binding.tvTotalPointEndDate.text = (it.TUKAINF?.KIKANZNDK ?: "0").toString().toCommasNumber()
                try {
                    if (it.TUKAINF?.NDPTINF != null) {
                        mMyPointAdapter.mList = it.TUKAINF?.NDPTINF!!
                        binding.rvPointDate.visibility = View.VISIBLE
                        binding.tvCollapseViewPoint.isEnabled = true
                    }
                    if (it.TUKAINF?.KIKANINF != null) {
                        mMyPointTimeAdapter.mList = listOf(it.TUKAINF?.KIKANINF!!)
                        binding.rvPointExp.visibility = View.VISIBLE
                        binding.tvCollapseViewPoint.isEnabled = true
                    }
                } catch (e: Exception) {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Here both NDPTINF and KIKANINF are single values; each one that is present becomes a
        // one-element list, so each adapter gets one row from this flow.
        viewModel.mPointInfo3.onEach {
            if (it.GRPRIYOINF.isNotEmpty() &&
                    it.TUKAINF != null
            ) {
                slTotalPoint.showOriginal()
                sLlDateEndPointTotal.showOriginal()
                sLlTotalPointExp.showOriginal()
                binding.textView9.visibility = View.VISIBLE
                binding.tvMyFragmentTotalPoint.visibility = View.VISIBLE
                val totalPoint = (it.TUKAINF?.ZNDK ?: "0").toString().toLong()
                    .plus((it.TUKAINF?.KIKANZNDK ?: "0").toString().toLong())
                binding.tvMyFragmentTotalPoint.text =
                    totalPoint.toString().toCommasNumber()
                binding.tvTotalPointExp.text = (it.TUKAINF?.ZNDK ?: "0").toString().toCommasNumber()
                binding.tvTotalPointEndDate.text = (it.TUKAINF?.KIKANZNDK ?: "0").toString().toCommasNumber()
                try {
                    if (it.TUKAINF?.NDPTINF != null) {
                        mMyPointAdapter.mList = listOf(it.TUKAINF!!.NDPTINF!!)
                        binding.rvPointDate.visibility = View.VISIBLE
                        binding.tvCollapseViewPoint.isEnabled = true
                    }
                    if (it.TUKAINF?.KIKANINF != null) {
                        mMyPointTimeAdapter.mList = listOf(it.TUKAINF?.KIKANINF!!)

                        binding.rvPointExp.visibility = View.VISIBLE
                        binding.tvCollapseViewPoint.isEnabled = true
                    }
                } catch (e: Exception) {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Mixes the earlier shapes: NDPTINF is wrapped as one element, while KIKANINF is a list
        // used directly only when non-empty. A null KIKANINF throws at the !! after the date step
        // has already run, and the catch ends the block there.
        viewModel.mPointInfo4.onEach {
            if (it.GRPRIYOINF.isNotEmpty() &&
                    it.TUKAINF != null
            ) {
                slTotalPoint.showOriginal()
                sLlDateEndPointTotal.showOriginal()
                sLlTotalPointExp.showOriginal()
                binding.textView9.visibility = View.VISIBLE
                binding.tvMyFragmentTotalPoint.visibility = View.VISIBLE
                val totalPoint = (it.TUKAINF?.ZNDK ?: "0").toString().toLong()
                    .plus((it.TUKAINF?.KIKANZNDK ?: "0").toString().toLong())
                binding.tvMyFragmentTotalPoint.text =
                    totalPoint.toString().toCommasNumber()
                binding.tvTotalPointExp.text = (it.TUKAINF?.ZNDK ?: "0").toString().toCommasNumber()
                binding.tvTotalPointEndDate.text = (it.TUKAINF?.KIKANZNDK ?: "0").toString().toCommasNumber()
                try {
                    if (it.TUKAINF?.NDPTINF != null) {
                        mMyPointAdapter.mList = listOf(it.TUKAINF!!.NDPTINF!!)
                        binding.rvPointDate.visibility = View.VISIBLE
                        binding.tvCollapseViewPoint.isEnabled = true
                    }
                    if (it.TUKAINF?.KIKANINF?.size!! > 0) {
                        mMyPointTimeAdapter.mList = it.TUKAINF?.KIKANINF!!
                        binding.rvPointExp.visibility = View.VISIBLE
                        binding.tvCollapseViewPoint.isEnabled = true
                    }
                } catch (e: Exception) {

                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Collected in the view's scope, so each view has one collector and results posted by
        // activityResultLaunch reach the current binding.
        viewModel.resultCode.onEach(MyPageResourceObserver(binding, this)::onResource).launchIn(viewLifecycleOwner.lifecycleScope)
        // The date and expiry detail lists use LinearLayoutManager with its default vertical
        // orientation and the two adapters whose mList the point collectors assign.
        binding.rvPointDate.apply {
            val layoutManagerPointDate = LinearLayoutManager(
                    requireContext()
            )
            layoutManager = layoutManagerPointDate
            adapter = mMyPointAdapter
        }

        binding.rvPointExp.apply {

            val layoutManagerPointExp = LinearLayoutManager(
                    requireContext()
            )
            layoutManager = layoutManagerPointExp
            adapter = mMyPointTimeAdapter
        }

        // Every value received redraws the whole menu list through notifyDataSetChanged, and the
        // flag is then written back to false.
        viewModel.isLoadDoneStaff.onEach {
            myPageAdapter.notifyDataSetChanged()
            viewModel.isLoadDoneStaff.value = false
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Opens the troubleshooting page in a web view fragment when newInstance returns one.
        binding.ibMyPageHelp.setOnClickListener {
            val mWebview = FragmentWebview().newInstance(Constrans.URL_TROUBLESHOOTING)
            mWebview?.let { transFragment(it) }
        }
        // Registered with the view's lifecycle owner, so the callback is removed when the view is
        // destroyed. After the first back press it sets isEnabled to false, and later
        // presses fall through to other handlers. A failed navigate is ignored, and the callback
        // is still disabled.
        activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        try {
                            view?.findNavController()?.navigate(
                                    R.id.fragment_home
                            )
                        } catch (e: Exception) {
                        }
                        this.isEnabled = false
                    }
                }
        )

        // The member-info row is rebuilt only when isLoadDoneInFo is already true; a value
        // arriving earlier is not applied by this collector. The item passed as oldItem mirrors
        // the entry labelled お客様情報 in initMyPageList, with the same click behaviour.
        viewModel.mMemberInfo.onEach {
            if (viewModel.isLoadDoneInFo.value) {
                myPageAdapter.updateMyPage(
                        viewType = 6,
                        oldItem = MyPage(
                                3,
                                Triple(
                                        first = "お客様情報",
                                        second = false,
                                        third = {
                                            view?.findNavController()
                                                    ?.navigate(R.id.fragment_check_in)
                                            Handler().postDelayed({
                                                // Posted 100 ms after navigate returns, on the
                                                // looper of the thread that created the Handler, so
                                                // the post happens after the navigation call has
                                                // completed.
                                                EventBus.getDefault().post(MessageEventBus("1"))
                                            }, 100)
                                        }
                                )
                        ),
                        memberInfo = it
                )
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Adapters and the request object are property initializers, so they are created with the
     * fragment, outlive any single view and are attached again to each new binding in init.
     */
    var myVoucherAdapter = MyVoucherAdapter(this)
    var myPageAdapter = MyPageAdapter(this)
    var mMyPointAdapter = ItemDatePoint()
    var mMyPointTimeAdapter = ItemTimePoint()
    var paramGetMemberInfo = ParamGetMemberInfo()

    /**
     * Blocks overlapping reloads: the tap that starts a reload sets it to false. Nothing in this
     * class sets it back to true; it is internal, so other code in the module can.
     */
    internal var isReloadButtonClickable = true
    /**
     * Offline taps only show the network error dialog. An allowed online tap switches the coupon
     * area to its loading look and calls initManagerCode with the stored mail address and card
     * number, passing a ClickReloadCouponCallback built with this fragment.
     */
    private fun clickReloadCoupon() {
        binding.apply {
            imgReloadCoupon.setOnClickListener {
                if (!Utils.isHaveInternet(requireContext())) {
                    showErrorNetworkDialog()
                } else if (isReloadButtonClickable) {
                    isReloadButtonClickable = false
                    handleShowHideLoading()
                    com.seldedex.ma2.api.model.Utils.Utils.initManagerCode(
                        PreferenceUtils.getMailAdress(), PreferenceUtils.getCardNo().toString(),
                        ClickReloadCouponCallback(this@FragmentMyPage)
                    )
                }
            }
        }
    }

    /**
     * Both branches hide the reload icon with INVISIBLE, which keeps its layout space, show the
     * placeholder list and hide the empty-state card; the real coupon list is hidden as well only
     * when the empty card was not showing.
     */
    private fun handleShowHideLoading() {
        if (binding.mcvEmptyCoupon.isVisible) {
            binding.imgReloadCoupon.visibility = View.INVISIBLE
            binding.rvMyVoucherSkeleton.visibility = View.VISIBLE
            binding.mcvEmptyCoupon.visibility = View.GONE
        } else {
            binding.imgReloadCoupon.visibility = View.INVISIBLE
            binding.rvMyVoucherSkeleton.visibility = View.VISIBLE
            binding.rvMyVoucher.visibility = View.GONE
            binding.mcvEmptyCoupon.visibility = View.GONE
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is created. Only NewCardConfirmActivity.RESULT_CODE is handled: a true
     * STATUS_CONFIRM gives SUCCESS, a false or missing one gives ERROR, and any other result code
     * leaves resultCode untouched.
     */
    var activityResultLaunch: ActivityResultLauncher<Intent> =
            registerForActivityResult(
                    ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result?.resultCode == NewCardConfirmActivity.RESULT_CODE) {
                    if (result.data?.getBooleanExtra(
                                    NewCardConfirmActivity.STATUS_CONFIRM,
                                    false
                            ) == true
                    ) {
                        // success
                        viewModel.resultCode.value = Resource(status = Status.SUCCESS)
                    } else {
                        // error
                        viewModel.resultCode.value = Resource(status = Status.ERROR)
                    }
                }
            }

    /**
     * Member extension with a fixed yyyy/MM/dd pattern in the default locale and time zone. It is
     * visible only inside this class and does not shadow the imported overload that takes a
     * pattern.
     */
    fun Long.toYYMMDDTimeFomat(): String {
        return SimpleDateFormat("yyyy/MM/dd").format(Date(this))
    }

    /**
     * Parses compact yyyyMMdd text to epoch milliseconds at local midnight in the default time
     * zone; text that does not start with that pattern throws ParseException.
     */
    @Throws(ParseException::class)
    fun String.datetoLong(): Long {
        return (SimpleDateFormat("yyyyMMdd").parse(this) as Date).time
    }

    /**
     * couponSkeleton is lateinit and assigned in init, so showing it here relies on init having
     * run by the time super.onViewCreated returns. The reload listener is attached after that.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        couponSkeleton.showSkeleton()
        clickReloadCoupon()
    }

    /**
     * Runs on every return to the screen: restores the stored brightness state through
     * currentBrightScreen, requests member info, refreshes both unread counts and loads coupons
     * only when online. Member info is requested before the connection check, so it is asked for
     * even offline.
     */
    override fun onResume() {
        super.onResume()
        requireActivity().window.currentBrightScreen()
        viewModel.getInfoMyPage(
                paramGetMemberInfo
        )
        // A coupon list of size 0 hides rvMyVoucher, any other size shows it, whatever visibility
        // handleShowHideLoading set earlier.
        binding.rvMyVoucher.isVisible = viewModel.listCoupon.value.size != 0
        // manage notifi badge
        mScanBarCodeViewModel.getCountStatusUnreadScan()
        // These observers use the fragment as owner, not the view, and each resume adds a new
        // lambda; removing this fragment's observers first leaves one observer after every resume.
        mScanBarCodeViewModel.countStatusUnreadScanValue.removeObservers(this)
        mScanBarCodeViewModel.countStatusUnreadScanValue.observe(this) {
            // A positive scan count marks the history row with a badge and sets firstBadge; a
            // count of 0 clears both. In both cases the row opens the history tabs at position 1.
            if (it > 0) {
                firstBadge = true
                // The entry at index 3 of initMyPageList is this same history row; the replacement
                // keeps its label and click action and changes only the flag.
                myPageAdapter.updateItemTypeSubMenu(
                        3,
                        MyPage(
                                2,
                                Triple(
                                        getString(R.string.title_mypage_scan_or_takeout),
                                        firstBadge,
                                        {
                                            AnalyticsUtil.getInstance().logEventTapScanAndTakeOutHistoryInMemberTab()
                                            AnalyticsUtil.getInstance().logEventTapScanTakeoutHistoryInUsefulFeatures("会員証・クーポン")
                                            val listTabName = arrayListOf<String>()
                                            listTabName.add(getString(R.string.header_tab_checkin))
                                            listTabName.add(getString(R.string.header_tab_scan))
                                            val listFragment = arrayListOf<Fragment>()
                                            listFragment.add(FragmentHistoryTakeOut())
                                            listFragment.add(FragmentScanHistory())
                                            val mWebview =
                                                    BaseFragmentWithTabbar(
                                                            tabNames = listTabName,
                                                            listFragments = listFragment,
                                                            isHeaderTrue = true,
                                                            title = getString(R.string.title_header_scan_history),
                                                            currentPosition = 1,
                                                            isFooterTrue = true
                                                    )
                                            transFragment(mWebview)
                                        }
                                )
                        )
                )
            } else {
                firstBadge = false
                myPageAdapter.updateItemTypeSubMenu(
                        3,
                        MyPage(
                                2,
                                Triple(
                                        getString(R.string.title_mypage_scan_or_takeout),
                                        firstBadge,
                                        {
                                            AnalyticsUtil.getInstance().logEventTapScanAndTakeOutHistoryInMemberTab()
                                            AnalyticsUtil.getInstance().logEventTapScanTakeoutHistoryInUsefulFeatures("会員証・クーポン")
                                            val listTabName = arrayListOf<String>()
                                            listTabName.add(getString(R.string.header_tab_checkin))
                                            listTabName.add(getString(R.string.header_tab_scan))
                                            val listFragment = arrayListOf<Fragment>()
                                            listFragment.add(FragmentHistoryTakeOut())
                                            listFragment.add(FragmentScanHistory())
                                            val mWebview =
                                                    BaseFragmentWithTabbar(
                                                            tabNames = listTabName,
                                                            listFragments = listFragment,
                                                            isHeaderTrue = true,
                                                            title = getString(R.string.title_header_scan_history),
                                                            currentPosition = 1,
                                                            isFooterTrue = true
                                                    )
                                            transFragment(mWebview)
                                        }
                                )
                        )
                )
            }
        }
        mTakeoutViewModel.getCountStatusUnreadTakeout()
        mTakeoutViewModel.countStatusUnreadTakeoutValue.removeObservers(this)
        // Acts only when firstBadge is false and the takeout count is positive; then the row gets
        // a badge and opens the tabs at position 0 instead of 1. A count of 0 changes nothing
        // here, and the row shows whichever of the two observers wrote it last.
        mTakeoutViewModel.countStatusUnreadTakeoutValue.observe(this) {
            if (!firstBadge) {
                if (it > 0) {
                    myPageAdapter.updateItemTypeSubMenu(
                            3,
                            MyPage(
                                    2,
                                    Triple(
                                            getString(R.string.title_mypage_scan_or_takeout),
                                            true,
                                            {
                                                AnalyticsUtil.getInstance().logEventTapScanAndTakeOutHistoryInMemberTab()
                                                AnalyticsUtil.getInstance().logEventTapScanTakeoutHistoryInUsefulFeatures("会員証・クーポン")
                                                val listTabName = arrayListOf<String>()
                                                listTabName.add(getString(R.string.header_tab_checkin))
                                                listTabName.add(getString(R.string.header_tab_scan))
                                                val listFragment = arrayListOf<Fragment>()
                                                listFragment.add(FragmentHistoryTakeOut())
                                                listFragment.add(FragmentScanHistory())
                                                val mWebview =
                                                        BaseFragmentWithTabbar(
                                                                tabNames = listTabName,
                                                                listFragments = listFragment,
                                                                isHeaderTrue = true,
                                                                title = getString(R.string.title_header_scan_history),
                                                                currentPosition = 0,
                                                                isFooterTrue = true
                                                        )
                                                transFragment(mWebview)
                                            }
                                    )
                            )
                    )
                }
            }
        }
        // Offline: shows the network error dialog and returns before getCoupon, so no coupon
        // request is made on this resume.
        if (!Utils.isHaveInternet(requireContext())) {
            DialogUtils.showErrorNetWorkSystem(requireActivity())
            return
        }
        viewModel.getCoupon()
    }

    /**
     * Restores default brightness whenever the screen pauses, whatever adjustBirght last set.
     */
    override fun onPause() {
        super.onPause()
        requireActivity().window.setDefaultBrightScreen()
    }

    /**
     * Builds the menu rows in display order as MyPage(number, Triple(label, flag, action)). The
     * flag is the badge state that onResume changes on the history row. Every entry created with
     * 1, and the single one with 5, carries an empty action; the rest open a destination, web page
     * or activity when tapped.
     */
    fun initMyPageList(): MutableList<MyPage> {
        return mutableListOf(
                MyPage(
                        1,
                        Triple("ご利用履歴", false, {})
                ),
                MyPage(
                        2,
                        Triple(
                                "ご購入履歴",
                                false,
                                {
                                    // Logs two events and navigates to the fragment_check_in
                                    // destination, the same one the お客様情報 entry uses, but without
                                    // the delayed EventBus post.
                                    AnalyticsUtil.getInstance().logEventTapPurchaseHistory("会員証・クーポン")
                                    AnalyticsUtil.getInstance().logEventTapPurchaseHistoryInMemberTab()
                                    view?.findNavController()?.navigate(R.id.fragment_check_in)
                                }
                        )
                ),
                MyPage(
                        2,
                        Triple(
                                "オンラインショップご注文状況（返品登録）",
                                false,
                                {
                                    AnalyticsUtil.getInstance().logEventTapOnlineShopOrderStatusInMemberTab()
                                    // Web links carry utm_source, utm_medium and utm_campaign
                                    // parameters added through addParamUrl; a null fragment from
                                    // newInstance means no transaction.
                                    val intent =
                                            FragmentWebview().newInstance(
                                                    directUrl = Constrans.URL_AOKI_MY_PAGE_ORDER_LIST
                                                            .addParamUrl(
                                                                    "utm_source",
                                                                    "apuri"
                                                            )
                                                            .addParamUrl(
                                                                    "utm_medium",
                                                                    "memberID"
                                                            )
                                                            .addParamUrl(
                                                                    "utm_campaign",
                                                                    "app_memberID_orderlist"
                                                            )
                                            )
                                    intent?.let { transFragment(it) }
                                }
                        )
                ),
                MyPage(
                        2,
                        Triple(
                                getString(R.string.title_mypage_scan_or_takeout),
                                false,
                                {
                                    // Opens the two-tab history screen at position 1 with header
                                    // and footer; the rows built in onResume reuse this same
                                    // action.
                                    AnalyticsUtil.getInstance().logEventTapScanAndTakeOutHistoryInMemberTab()
                                    AnalyticsUtil.getInstance().logEventTapScanTakeoutHistoryInUsefulFeatures("会員証・クーポン")
                                    val listTabName = arrayListOf<String>()
                                    listTabName.add(getString(R.string.header_tab_checkin))
                                    listTabName.add(getString(R.string.header_tab_scan))
                                    val listFragment = arrayListOf<Fragment>()
                                    listFragment.add(FragmentHistoryTakeOut())
                                    listFragment.add(FragmentScanHistory())
                                    val mWebview =
                                            BaseFragmentWithTabbar(
                                                    tabNames = listTabName,
                                                    listFragments = listFragment,
                                                    isHeaderTrue = true,
                                                    title = getString(R.string.title_header_scan_history),
                                                    currentPosition = 1,
                                                    isFooterTrue = true
                                            )
                                    transFragment(mWebview)
                                }
                        )
                ),
                MyPage(
                        2,
                        Triple("取置予約サービスのご利用状況", false, {
                            AnalyticsUtil.getInstance().logEventTapUsageStatusOfReservationReservationServiceInMemberTab()
                            // Opens the visit-plan page without tracking parameters, unlike the
                            // other web links in this list.
                            val mWebview = FragmentWebview().newInstance(Constrans.URL_AOKI_MY_PAGE_VISIT_PLAN)
                            mWebview?.let { transFragment(it) }
                        }
                        )
                ),
                MyPage(
                        1,
                        Triple("お客様情報", false, {})
                ),
                MyPage(
                        3,
                        Triple(
                                "お客様情報",
                                false,
                                {
                                    // Navigates to fragment_check_in and, 100 ms later, posts
                                    // MessageEventBus("1") on the default EventBus; updateMyPage
                                    // in init passes the same action for this row.
                                    view?.findNavController()
                                            ?.navigate(R.id.fragment_check_in)
                                    Handler().postDelayed({
                                        val mType = "1"
                                        EventBus.getDefault().post(MessageEventBus(mType))

                                    }, 100)

                                }
                        )
                ),
                MyPage(
                        2,
                        Triple(
                                "会員情報の確認・編集",
                                false,
                                {
                                    AnalyticsUtil.getInstance().logEventTapEditProfileInMemberTab()
                                    // Offline: the first event is still logged, then the error
                                    // dialog is shown and return@Triple ends only this click
                                    // lambda.
                                    if (!Utils.isHaveInternet(requireContext())) {
                                        DialogUtils.showErrorNetWorkSystem(requireActivity())
                                        return@Triple
                                    }
                                    AnalyticsUtil.getInstance().logEventTapChangeOfRegisteredInformation("会員証・クーポン")
                                    // Calls updateErrorReset on a new BaseViewmodel instance, not
                                    // on one of this fragment's view models.
                                    BaseViewmodel().updateErrorReset()
                                    Intent(
                                            requireContext(),
                                            InputInfoActivity::class.java
                                    ).apply {
                                        // The stored member info and three flags are passed under
                                        // string keys, which have to match the keys
                                        // InputInfoActivity reads.
                                        putExtra(
                                                "extra_member_info",
                                                PreferenceUtils.getMemberInfo()
                                        )
                                        putExtra("extra_change_member_info", true)
                                        putExtra("extra_explain", false)
                                        putExtra("update", "update_info")
                                        startActivity(this)
                                    }
                                }
                        )
                ),
                MyPage(
                        2,
                        Triple(
                                "パスワードの変更",
                                false,
                                {
                                    // Logs two events and starts ChangPasswordActivity with no
                                    // extras and no connection check.
                                    AnalyticsUtil.getInstance().logEventTapChangePasswordInMemberTab()
                                    AnalyticsUtil.getInstance().logEventTapChangePassword(
                                            "会員証・クーポン"
                                    )
                                    Intent(
                                            requireContext(), ChangPasswordActivity::class.java
                                    ).apply {
                                        startActivity(this)
                                    }
                                }
                        )
                ),
                MyPage(
                        2,
                        Triple(
                                "お届け先の変更・追加",
                                false,
                                {
                                    // Opens the delivery update page with campaign
                                    // app_memberID_deliveryUpdate.
                                    AnalyticsUtil.getInstance().logEventTapChangeDeliveryAddressInMemberTab()
                                    val mWebview =
                                            FragmentWebview().newInstance(
                                                    directUrl = Constrans.URL_AOKI_DELIVERY_UPDATE
                                                            .addParamUrl(
                                                                    "utm_source",
                                                                    "apuri"
                                                            )
                                                            .addParamUrl(
                                                                    "utm_medium",
                                                                    "memberID"
                                                            )
                                                            .addParamUrl(
                                                                    "utm_campaign",
                                                                    "app_memberID_deliveryUpdate"
                                                            )
                                            )
                                    mWebview?.let { transFragment(it) }
                                }
                        )
                ),
                MyPage(
                        2,
                        Triple("お支払い方法の設定", false, {
                            // Opens the payment settings page with campaign
                            // app_memberID_paymentSettings.
                            AnalyticsUtil.getInstance().logEventTapPaymentMethodSettingsInMemberTab()
                            val mWebview =
                                    FragmentWebview().newInstance(
                                            directUrl = Constrans.URL_AOKI_MY_PAGE_PAYMENT_SETTING
                                                    .addParamUrl("utm_source", "apuri")
                                                    .addParamUrl("utm_medium", "memberID")
                                                    .addParamUrl(
                                                            "utm_campaign",
                                                            "app_memberID_paymentSettings"
                                                    )
                                    )
                            mWebview?.let { transFragment(it) }
                        })
                ),
                MyPage(
                        2,
                        Triple("DM・メールマガジン配信設定", false, {
                            // Logs two events, calls updateErrorReset on a new BaseViewmodel and
                            // starts RegisterMessageDMActivity.
                            AnalyticsUtil.getInstance().logEventTapEmailDeliverySettingsInMemberTab()
                            AnalyticsUtil.getInstance().logEventTapEmailDeliverySetting("会員証・クーポン")
                            BaseViewmodel().updateErrorReset()
                            Intent(
                                    requireContext(),
                                    RegisterMessageDMActivity::class.java
                            ).apply {
                                startActivity(this)
                            }
                        })
                ),
                MyPage(
                        1,
                        Triple("お気に入りスタッフ", false, {})
                ),
                MyPage(
                        5,
                        Triple("お気に入りスタッフ", false, {})
                ),
                MyPage(
                        1,
                        Triple("その他", false, {})
                ),
                MyPage(
                        2,
                        Triple("よくある質問", false, {
                            // Unlike the other web links in this list, passes haveToolbar = true,
                            // as the cart link does.
                            AnalyticsUtil.getInstance().logEventTapFAQInMemberTab()
                            val mWebview =
                                    FragmentWebview().newInstance(
                                            directUrl = Constrans.URL_AOKI_FEATURE_FAQ.addParamUrl(
                                                            "utm_source",
                                                            "apuri"
                                                    )
                                                    .addParamUrl(
                                                            "utm_medium",
                                                            "memberID"
                                                    )
                                                    .addParamUrl(
                                                            "utm_campaign",
                                                            "app_memberID_faq"
                                                    ),
                                            haveToolbar = true
                                    )
                            mWebview?.let { transFragment(it) }
                        })
                ),
                MyPage(
                        2,
                        Triple(
                                "お問い合わせ",
                                false,
                                {
                                    // Opens the support page with campaign app_memberID_contact.
                                    AnalyticsUtil.getInstance().logEventTapContactUsInMemberTab()
                                    val mWebview =
                                            FragmentWebview().newInstance(
                                                    directUrl = Constrans.URL_AOKI_SPECIAL_SUPPORT
                                                            .addParamUrl(
                                                                    "utm_source",
                                                                    "apuri"
                                                            )
                                                            .addParamUrl(
                                                                    "utm_medium",
                                                                    "memberID"
                                                            )
                                                            .addParamUrl(
                                                                    "utm_campaign",
                                                                    "app_memberID_contact"
                                                            )
                                            )
                                    mWebview?.let { transFragment(it) }
                                }
                        )
                ),
        )
    }

    /**
     * Toggles brightness with isScreenMaxBright as the stored state. It starts false: the first
     * tap sets maximum brightness and flips it to true, the second restores default and flips it
     * back.
     */
    fun adjustBirght() {
        val windows = requireActivity().window
        if (!isScreenMaxBright) windows.setMaxBrightScreen() else windows.setDefaultBrightScreen()
        isScreenMaxBright = !isScreenMaxBright
    }

    var isScreenMaxBright = false

    /**
     * Logs the coupon id with its section number and clears the coupon badge. The detail is opened
     * only when couponType is set; a null type produces no intent, and the tap ends after the
     * logging.
     */
    override fun clickVoucherListener(coupon: Coupon, sectionNumber: String) {
        AnalyticsUtil.getInstance().logEventTapCouponImageInMemberTab(
                coupon.couponId.toString(),
                sectionNumber
        )
        mShareViewModel.visibleCouponBadge(false)
        val detailCouponIntent = coupon.couponType?.let { couponType ->
            val bundle = CouponDetailNavParams.createBundle(
                    couponId = coupon.couponId,
                    exchangeId = coupon.exchangeId,
                    couponType = couponType
            )
            // Builds the detail bundle from the coupon and exchange ids and the type; the router's
            // result is started only when it is not null.
            NautilusCouponRouter().routeCouponDetail(requireContext(), bundle)
        }
        detailCouponIntent?.let { startActivity(it) }
    }
}
