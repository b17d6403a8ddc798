/*
 * Shows one coupon's detail screen and sends its analytics. onViewCreated reads the navigation
 * arguments, asks the activity-scoped CouponDetailViewModel to fetch the coupon, and then reacts
 * to two LiveData streams. requestResult drives loading, error dialogs and the activity result,
 * while coupon drives bindView and the per-state visibility of overlays, barcode and use button.
 * Analytics events are built by pairing an observer on the coupon with an observer on
 * CategoryListViewModel's category list, and both are removed once the event is sent. Screen
 * brightness is raised in onResume and reset in onPause according to the configured setting. Two
 * nested classes are included: an error dialog that leaves the screen when dismissed, and a result
 * contract that turns the activity result into a CouponEvent.
 */
package com.seldedex.ma2.coupon.view

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.config.WebPresentationType
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.DatetimeUtil.changeFormat
import com.seldedex.ma2.core.datetime.DatetimeUtil.modifyDatetime
import com.seldedex.ma2.coupon.CouponType
import com.seldedex.ma2.coupon.CouponUseType
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.R
import com.seldedex.ma2.coupon.config.AutoBrightnessIncrease
import com.seldedex.ma2.coupon.config.NautilusCouponConfig
import com.seldedex.ma2.coupon.config.UseLimitType
import com.seldedex.ma2.coupon.databinding.FragmentCouponDetailBinding
import com.seldedex.ma2.coupon.util.CouponUtil
import com.seldedex.ma2.coupon.viewmodel.CategoryListViewModel
import com.seldedex.ma2.coupon.viewmodel.CouponDetailViewModel
import com.seldedex.ma2.coupon.viewmodel.CouponEvent
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.browser.NautilusLinkMovementMethod
import com.seldedex.ma2.view.browser.URLBrowseType
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment
import com.seldedex.ma2.view.ktx.applyHorizontalBaseDimensionRatio
import com.seldedex.ma2.view.ktx.isHtmlString
import com.seldedex.ma2.view.ktx.toPx
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Only shows the view; fetching, use and favourite requests go through the view models, and this
 * class reacts to their LiveData.
 */
class CouponDetailFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    internal var _binding: FragmentCouponDetailBinding? = null

    /**
     * The !! throws NullPointerException if this is read before onCreateView or after
     * onDestroyView, for example from a late callback.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to the host activity, so the fetched coupon and request results outlive a recreated
     * view.
     */
    internal val viewModel: CouponDetailViewModel by activityViewModels()

    /**
     * Scoped to this fragment; sendShowCouponDetailEvent calls fetchCategoryList on every resume,
     * and the analytics observers read categoryList.
     */
    private val categoryViewModel: CategoryListViewModel by viewModels()

    /**
     * The link, use and favourite analytics flows store their one-shot observer in these fields
     * before registering it, and remove whatever the field holds when they finish.
     */
    private lateinit var categorySingleObserver: Observer<List<CategoryForView>>
    private lateinit var couponSingleObserver: Observer<CouponForView?>
    /**
     * Assigned from NautilusCoupon.config at the start of onViewCreated; any use before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var config: NautilusCouponConfig

    /**
     * Copied from config in onViewCreated. ALWAYS raises brightness on every resume, and any value
     * other than DISABLED resets brightness on every pause.
     */
    internal var autoBrightnessIncreaseSetting: AutoBrightnessIncrease = AutoBrightnessIncrease.DISABLED
    /**
     * Changed only by increaseBrightness and resetBrightness, and only when the host is an
     * AppCompatActivity.
     */
    internal var brightnessIncreased: Boolean = false
    /**
     * Snapshot of brightnessIncreased taken in onPause before resetBrightness clears it. onResume
     * uses it so a brightness raised through increaseBrightness comes back after a pause, even
     * when the setting is not ALWAYS.
     */
    private var brightnessIncreasedOnPause: Boolean = false

    /**
     * Captured once per view in onViewCreated and passed as viewDatetime to the DETAIL view log.
     * The log therefore carries the moment the screen opened, not the moment the coupon arrived.
     */
    private lateinit var onCreateDatetime: String

    /**
     * Scope for loading the coupon and barcode images
     * */
    private val loadImageScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * タップクーポンビュー記録のためのリスナー
     * 閲覧URL　取得のためにonViewCreated()内でcoupon変数に代入しています
     * */
    private lateinit var onCouponTextLinkClickListener: NautilusLinkMovementMethod.OnTextLinkClickListener

    /**
     * Whether the 'useCoupon Button' may be enabled
     * true:active, false: disabled
     */
    private var isButtonEnabled: Boolean = false

    /**
     * Whether the coupon-state and loading observers and the DETAIL view log are already set up for the current view
     */
    private var couponObserversBound: Boolean = false

    /**
     * Holds the lifecycle observer built for the coupon currently shown. It is swapped on each
     * non-null coupon emission so only one stays attached, and cleared in onDestroyView.
     */
    private var couponUseValidObserver: CouponUseValidLifecycleObserver? = null

    companion object {
        /**
         * Item id of the toolbar close action added in onViewCreated.
         */
        private const val MENU_DETAIL_CLOSE = 1
        /**
         * Extra keys written to the result intent in the requestResult observer and read back by
         * CouponDetailResultContract.parseResult; both sides must use the same strings.
         */
        private const val RESULT_COUPON_ID = "couponId"
        private const val RESULT_CATEGORY_ID_LIST = "categoryIdList"

        /**
         * Creates new instance of this class.
         *
         * @param [couponId] ID of the coupon to display.
         * @param [couponType] Coupon type.
         * @param [exchangeId] ID of the exchange.
         * @return [CouponDetailFragment] instance.
         */
        @JvmStatic
        fun newInstance(couponId: Int, couponType: CouponType, exchangeId: Int? = null): CouponDetailFragment {
            // Packs the values with CouponDetailNavParams.createBundle; exchangeId stays null
            // unless given.
            return newInstance(
                CouponDetailNavParams.createBundle(
                    couponId = couponId,
                    exchangeId = exchangeId,
                    couponType = couponType,
                )
            )
        }

        /**
         * The bundle becomes the fragment arguments. onViewCreated reads them with
         * requireArguments, which throws if no arguments were set.
         */
        internal fun newInstance(params: Bundle): CouponDetailFragment {
            return CouponDetailFragment().apply {
                arguments = params
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentCouponDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    // ----------------------------------------------------------------------------
    // Lifecycle Callback
    // ----------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Arguments are parsed again on every new view, and the resulting params are also copied
        // into the use-coupon error dialog below.
        val params = CouponDetailNavParams.parse(value = requireArguments())
        config = NautilusCoupon.config
        autoBrightnessIncreaseSetting = config.detailAutoBrightnessIncrease
        onCreateDatetime = DatetimeUtil.now()
        // Built once per view and handed to every NautilusLinkMovementMethod created in bindView.
        // Each link click registers a coupon observer. LiveData hands a newly active observer its
        // latest value, so that observer stores the coupon and only then registers the category
        // observer. The category observer sends TapCouponWeb, logs a TAP_URL view and removes both
        // observers. If the category list holds no value yet, the chain waits for it.
        onCouponTextLinkClickListener = object : NautilusLinkMovementMethod.OnTextLinkClickListener {
            override fun onLinkClicked(transition: String) {
                // Local to one click and captured by both observers, so each click carries its own
                // coupon.
                var coupon: CouponForView? = null
                // Assigned to the shared field, which the use and favourite flows also overwrite.
                couponSingleObserver = Observer { single ->
                    coupon = single
                    // Registered only after the coupon is stored, so the category observer never
                    // runs before the coupon is known.
                    categoryViewModel.categoryList.observe(viewLifecycleOwner, categorySingleObserver)
                }
                categorySingleObserver = Observer { category ->
                    coupon?.let {
                        NautilusAnalytics.sendEvent(
                            NautilusBasicAnalyticsEvent.TapCouponWeb(
                                couponId = it.couponId,
                                couponTitle = it.couponImageText,
                                couponCategory = CouponUtil.convertCategoryNameList(it, category),
                                couponType = convertCouponType(it),
                                transition = transition
                            )
                        )
                    }
                    // TAP_URL view log. Unlike the DETAIL log, it passes no viewDatetime.
                    coupon?.let {
                        viewModel.logCouponView(
                            couponId = it.couponId,
                            couponBrowseType = CouponBrowseType.TAP_URL
                        )
                    }
                    // Removing both observers means further coupon or category emissions send no
                    // more events for this click.
                    viewModel.coupon.removeObserver(couponSingleObserver)
                    categoryViewModel.categoryList.removeObserver(categorySingleObserver)
                }
                // Registering this observer starts the chain described above.
                viewModel.coupon.observe(viewLifecycleOwner, couponSingleObserver)
            }
        }

        // The outcome of this call, and of later use and favourite requests, arrives through
        // requestResult and coupon below.
        viewModel.fetchCoupon(params.couponId, params.couponType, params.exchangeId)
        // The first when acts only on success and picks the follow-up by request type or missing
        // coupon. The second when sets visibility and error dialogs by status alone. Both read
        // coupon.value at the time of the emission.
        viewModel.requestResult.observe(viewLifecycleOwner) { requestResult ->
            Plank.dd("requestType:${requestResult?.requestType}")
            val coupon = viewModel.coupon.value
            when {
                // Success with a loaded coupon. Only the two request types below do anything; any
                // other type falls through with no action here.
                requestResult?.status == ResultStatus.SUCCEEDED && coupon != null -> {
                    when (requestResult.requestType) {
                        // Sets RESULT_OK with the coupon id and its category ids, so a caller that
                        // launched this screen through CouponDetailResultContract gets a
                        // CouponEvent. If categoryIds is null, the extra is null and the event's
                        // categoryIdList is null.
                        CouponRequestType.GET_COMMON_COUPON_LIST.typeValue -> {
                            val activity = requireActivity()
                            val intent = Intent().putExtra(RESULT_COUPON_ID, coupon.couponId)
                            intent.putExtra(RESULT_CATEGORY_ID_LIST, coupon.categoryIds?.toIntArray())
                            activity.setResult(RESULT_OK, intent)
                        }
                        // After a successful use, sends TapCouponUse once a category list value is
                        // available, then removes its own observer.
                        CouponRequestType.USE_COUPON.typeValue -> {
                            categorySingleObserver = Observer { category ->
                                NautilusAnalytics.sendEvent(
                                    NautilusBasicAnalyticsEvent.TapCouponUse(
                                        couponId = coupon.couponId,
                                        couponTitle = coupon.couponImageText,
                                        couponCategory = CouponUtil.convertCategoryNameList(coupon, category),
                                        couponType = convertCouponType(coupon)
                                    )
                                )
                                categoryViewModel.categoryList.removeObserver(categorySingleObserver)
                            }
                            categoryViewModel.categoryList.observe(viewLifecycleOwner, categorySingleObserver)
                        }
                    }

                }
                // The request succeeded but returned no coupon. The no-content dialog shown here
                // finishes the activity or pops the back stack when dismissed.
                requestResult?.status == ResultStatus.SUCCEEDED && coupon == null -> {
                    CouponDetailErrorDialogFragment()
                        .let {
                            buildNautilusErrorDialogFragment(
                                dialogFragment = it,
                                title = config.detailErrorDialogTitle,
                                message = config.detailErrorDialogNoContentMessage,
                                closeButtonText = config.detailErrorDialogCloseButtonText,
                            )
                        }
                    .show(parentFragmentManager, "FETCH_COUPON_ERROR")
                }
            }

            Plank.dd(requestResult?.message ?: "result")
            // A null result or any status not matched below leaves the views unchanged.
            when (requestResult?.status) {
                // Reveals the content hidden in onViewCreated. visibleBarcodeShadowView runs after
                // containerUse is shown because it checks the children of containerUse.
                ResultStatus.SUCCEEDED, ResultStatus.WARN -> {
                    binding.loadingView.isVisible = false
                    binding.containerUse.isVisible = true
                    visibleBarcodeShadowView()
                    binding.scroll.isVisible = true
                }
                // A failed use request keeps the already shown coupon visible. Any other failure
                // hides the content and shows a dialog that leaves the screen when dismissed.
                ResultStatus.FAILED -> {
                    binding.loadingView.isVisible = false
                    val isUseCoupon = requestResult.requestType == CouponRequestType.USE_COUPON.typeValue
                    binding.containerUse.isVisible = isUseCoupon
                    binding.viewBarcodeShadow.isVisible = isUseCoupon
                    binding.scroll.isVisible = isUseCoupon

                    // Both branches produce a dialog shown under the same tag below.
                    val dialogFragment = if (isUseCoupon) {
                        // クーポン利用失敗時はエラーダイアログ表示
                        val fragment = CouponDetailErrorMaybeOfflineDialogFragment()
                        buildNautilusErrorDialogFragment(
                            dialogFragment = fragment,
                            title = config.errorDialogUseCouponGeneralTitle,
                            message = requestResult.message ?: config.errorDialogUseCouponGeneralMessage,
                            closeButtonText = config.errorDialogUseCouponGeneralButtonText,
                        ).apply {
                            // Kept in the arguments, so the dialog still has them after a restore.
                            requireArguments().putString(CouponDetailErrorMaybeOfflineDialogFragment.ARG_REQUEST_MESSAGE, requestResult.message)
                            // The coupon's navigation params are stored beside the message, so the
                            // dialog can identify the coupon.
                            requireArguments().putAll(CouponDetailNavParams.createBundle(params.couponId, params.exchangeId, params.couponType))
                        }
                    } else {
                        val errorDialogTitle: String
                        val errorDialogMessage: String
                        // クーポン利用以外
                        when (requestResult.throwable) {
                            is NautilusUninitializedException -> {
                                errorDialogTitle = getString(com.seldedex.ma2.core.R.string.ma_feature_uninitialized_error_title)
                                errorDialogMessage = getString(com.seldedex.ma2.core.R.string.ma_feature_uninitialized_error_message)
                            }
                            is NautilusIllegalStateException -> {
                                errorDialogTitle = getString(com.seldedex.ma2.core.R.string.ma_feature_unavailable_error_title)
                                errorDialogMessage = getString(com.seldedex.ma2.core.R.string.ma_feature_unavailable_error_message)
                            }
                            else -> {
                                errorDialogTitle = config.detailErrorDialogTitle
                                errorDialogMessage = config.detailErrorDialogLoadErrorMessage
                            }
                        }
                        CouponDetailErrorDialogFragment().let {
                            buildNautilusErrorDialogFragment(
                                dialogFragment = it,
                                title = errorDialogTitle,
                                message = errorDialogMessage,
                                closeButtonText = config.detailErrorDialogCloseButtonText,
                            )
                        }
                    }

                    // Shown on parentFragmentManager, so the dialog belongs to the manager that
                    // holds this fragment.
                    dialogFragment.show(parentFragmentManager, "FETCH_COUPON_ERROR")
                }
                else -> {}
            }
        }

        // Every non-null emission rebinds the view and replaces the
        // CouponUseValidLifecycleObserver with one for the new coupon.
        viewModel.coupon.observe(viewLifecycleOwner) { coupon ->
            if (coupon == null) return@observe
            // bindView runs on every non-null emission. Its own observers and the DETAIL log are
            // guarded by couponObserversBound, so they are set up only once per view.
            bindView(coupon)
            // The old observer is removed before the new one is added, so only one coupon-use
            // observer stays attached to the view lifecycle.
            couponUseValidObserver?.let { viewLifecycleOwner.lifecycle.removeObserver(it) }
            couponUseValidObserver = CouponUseValidLifecycleObserver(coupon, this).also {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
        }

        // Changes the activity window itself, not only this fragment's view.
        requireActivity().window.statusBarColor = NautilusView.color.statusBar
        binding.root.setBackgroundColor(NautilusView.color.foundation)
        // The loading view stays visible until requestResult reports SUCCEEDED, WARN or FAILED.
        binding.loadingView.isVisible = true

        binding.toolbar.apply {
            title = config.detailScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
            menu?.let {
                // The menu is cleared first, so a recreated view does not add a second close item.
                it.clear()
                it.add(Menu.NONE, MENU_DETAIL_CLOSE, Menu.NONE, config.detailCloseButtonText).apply {
                    setIcon(R.drawable.ma_coupon_detail_close_button)
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setOnMenuItemClickListener {
                        // Closing finishes the whole activity rather than popping this fragment.
                        requireActivity().finish()
                        true
                    }
                }
            }
        }
        // Hidden until a request result arrives; the result handler decides whether it becomes
        // visible.
        binding.scroll.isVisible = false
        binding.viewOverlay.setBackgroundColor(NautilusView.color.overlayDeep)
        binding.textViewEndDatetime.setTextColor(NautilusView.color.onFoundation)
        binding.textViewTitle.setTextColor(NautilusView.color.onFoundation)
        binding.textViewCouponText.setTextColor(NautilusView.color.onFoundation)
        binding.fragmentCouponDetailNoticeHr.setBackgroundColor(NautilusView.color.onFoundationModestSeparateThin)
        binding.fragmentCouponDetailNoticeTitle.setTextColor(NautilusView.color.onFoundation)
        binding.textViewNoticeText.setTextColor(NautilusView.color.onFoundationModestText)

        binding.buttonCouponCode.apply {
            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // valid colour.
            val color = Color.parseColor(config.codeButtonColor)
            setTextColor(color)
            strokeColor = ColorStateList.valueOf(color)
            rippleColor = ColorStateList.valueOf(color)
        }
        // A vertical gradient from transparent to the shadow colour. It stays hidden until
        // visibleBarcodeShadowView finds a visible child in containerUse.
        binding.viewBarcodeShadow.apply {
            visibility = View.GONE
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                colors = intArrayOf(
                    Color.TRANSPARENT,
                    NautilusView.color.shadow
                )
                gradientType = GradientDrawable.LINEAR_GRADIENT
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
            }
        }
        // Hidden until a successful result, or a failed use request, makes it visible.
        binding.containerUse.apply {
            visibility = View.GONE
            setBackgroundColor(NautilusView.color.foundation)
        }
        binding.buttonUse.apply {
            text = config.detailUseButtonText
        }
        // Stays disabled until the loading observer in bindView sees isButtonEnabled true and
        // loading false.
        enableUseButton(false) // Disabled status of UseButton

        binding.textViewEndDatetimeBarcode.setTextColor(NautilusView.color.accent)

        binding.imageViewBarcode.apply {
            // The configured barcode height is converted to pixels. The width wraps the image,
            // which is centred with a 16 px-converted top margin.
            val height = config.detailCouponBarcodeHeight.toPx(binding.root.context).toInt()
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                height
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                setMargins(0, 16.toPx(binding.root.context).toInt(), 0, 0)
            }
        }

        binding.textViewBarcode.setTextColor(NautilusView.color.onFoundation)
        binding.textViewCouponUsableText.setTextColor(NautilusView.color.accent)
        // The text is set here, but the label is made visible only in the USED_LIMITED state.
        binding.couponDetailExpired.apply {
            text = config.detailCouponUseExpiredText
            setTextColor(NautilusView.color.onFoundationModestText)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the next view's first bindView register its observers and send the DETAIL log
        // again, since the old ones ended with the old view lifecycle.
        couponObserversBound = false
        // The observer ends with the destroyed view's lifecycle; the next view creates a new one
        // on its first coupon emission.
        couponUseValidObserver = null
        // Image loads still running would write to the destroyed view's binding.
        loadImageScope.coroutineContext.cancelChildren()
        // Cleared last, after the image jobs that write to it have been cancelled.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not once per view, and it also triggers a category list fetch.
        sendShowCouponDetailEvent()
        // Example: with ALWAYS, onResume raises brightness, and onPause snapshots true and then
        // resets it. With DISABLED, brightness is raised here only if it had been raised before
        // the last pause.
        if (autoBrightnessIncreaseSetting == AutoBrightnessIncrease.ALWAYS ||
            brightnessIncreasedOnPause
        ) {
            increaseBrightness()
        }
    }

    override fun onPause() {
        super.onPause()
        // The snapshot is taken before resetBrightness, because resetBrightness sets
        // brightnessIncreased back to false.
        brightnessIncreasedOnPause = brightnessIncreased
        // With DISABLED, a raised brightness is left in place while paused.
        if (autoBrightnessIncreaseSetting != AutoBrightnessIncrease.DISABLED) {
            resetBrightness()
        }
    }

    // ----------------------------------------------------------------------------
    // Methods
    // ----------------------------------------------------------------------------
    /**
     * ViewにModelの値を設定
     *
     * @param [coupon] object that has coupon data.
     */
    private fun bindView(coupon: CouponForView) {
        // requireContext throws if the fragment is no longer attached when a coupon emission
        // arrives.
        val context = requireContext()
        // A new ImageLoader is built on every bind, backed by an OkHttp client from the default
        // network settings, and shared by the barcode and coupon image loads below.
        val imageLoader = ImageLoader.Builder(context)
                .okHttpClient(NetworkUtil.okHttpClient(NetworkClientSettings.default))
                .build()

        // Null when the coupon has no use-end text, which clears the period label.
        val endDatetime = coupon.useEndDatetimeText?.let {
            it.changeFormat(
                newFormat = config.detailAvailablePeriodTextFormat
            )
        }

        // Builds the limit shown above the barcode. FIXED_PERIOD reformats validEndDatetime. Any
        // other type passes useDatetime through modifyDatetime, with the coupon's useLimit or the
        // config default as dayOfMonth and 0 for hour, minute and second. A missing date or a null
        // result leaves the label empty, which hides it below.
        val endDatetimeBarcode: String? = when (config.defaultUseLimitType) {
            // 有効期限の指定がある場合
            UseLimitType.FIXED_PERIOD -> {
                coupon.validEndDatetime?.let {
                    it.changeFormat(newFormat = config.detailCouponUseLimitTextFormat)
                }
            }
            // 有効日数の指定がある場合(otherwise)
            else -> {
                coupon.useDatetime?.let { useDatetime ->
                    val useLimit = coupon.useLimit ?: config.defaultUseLimit
                    // Returns null on failure, so the safe call on the next line yields null
                    // instead of throwing.
                    val modifiedDatetime = useDatetime.modifyDatetime(dayOfMonth = useLimit, hour = 0, minute = 0, second = 0)
                    modifiedDatetime?.changeFormat(newFormat = config.detailCouponUseLimitTextFormat)
                }
            }
        }

        val barcodeImagePath = coupon.barcodeImagePath

        // ViewにModelの値を設定
        with(binding) {
            // クーポン有効期限面積タイトル部分ラベル設定
            textViewEndDatetime.text = endDatetime
            // クーポンタイトル画像下テキスト設定
            textViewTitle.apply {
                // Without image text, the title view is hidden instead of showing stale text.
                coupon.couponImageText?.let {
                    text = it
                    visibility = View.VISIBLE
                } ?: run {
                    visibility = View.GONE
                }
            }
            // クーポンHTML本文
            textViewCouponText.apply {
                // A null couponText leaves the view as it was. HTML text gets clickable links
                // whose browser type follows config.defaultWebBrowserType, each wired to
                // onCouponTextLinkClickListener. Plain text drops link handling by clearing
                // movementMethod.
                coupon.couponText?.let { couponText ->
                    if (couponText.isHtmlString()) {
                        setLinksClickable(true)
                        text = HtmlCompat.fromHtml(couponText, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        movementMethod =
                            when(config.defaultWebBrowserType) {
                                WebPresentationType.INTERNAL ->
                                    NautilusLinkMovementMethod(URLBrowseType.WEB_VIEW).apply {
                                        onTextLinkClickListener = onCouponTextLinkClickListener
                                    }
                                WebPresentationType.EXTERNAL ->
                                    NautilusLinkMovementMethod(URLBrowseType.CHROME_CUSTOM_TABS).apply {
                                        onTextLinkClickListener = onCouponTextLinkClickListener
                                    }
                            }
                    } else {
                        setLinksClickable(false)
                        text = couponText
                        movementMethod = null
                    }
                }
            }
            // クーポン詳細-注意事項セクション
            val showNotice = coupon.noticeText?.isNotBlank() ?: false
            // Blank or null notice text hides the whole notice section.
            fragmentCouponDetailNotice.isVisible = showNotice
            if (showNotice) {
                fragmentCouponDetailNoticeTitle.text = config.detailUseConditionHeaderText
                textViewNoticeText.text = coupon.noticeText
            }

            // クーポンコードアクションボタンセクション
            val showCouponCodeButton = config.detailShowCouponCodeActionButton && !coupon.couponCode.isNullOrEmpty()
            // Shown only when the config enables it and the coupon has a non-empty code.
            fragmentCouponDetailCouponCode.isVisible = showCouponCodeButton
            if (showCouponCodeButton) {
                buttonCouponCode.let { button ->
                    button.text = config.detailCouponCodeActionButtonTitle
                    button.setOnClickListener {
                        // Does nothing when no action handler is set.
                        NautilusCoupon.actionHandler?.handleCouponCode(requireActivity(), coupon.couponCode!!)
                    }
                }
            }

            // Favoriteチェックボックス
            checkboxFavorite.apply {
                // When favourites are disabled in config, the checkbox is hidden and keeps no
                // listener from this bind.
                isVisible = config.useFavorite
                if (isVisible) {
                    buttonDrawable = ImagingUtil.createCheckboxStateListDrawable(context = root.context,
                        checkedFalseResourceId = R.drawable.ma_coupon_detail_remove_favorite_button,
                        checkedTrueResourceId = R.drawable.ma_coupon_detail_add_favorite_button
                    )
                    // OnCheckedChangeListener二重登録防止
                    setOnCheckedChangeListener(null)
                    // Setting isChecked fires any attached OnCheckedChangeListener, so clearing it
                    // first stops the restored state from sending a request and an analytics
                    // event.
                    isChecked = coupon.flagFavorite ?: false
                    // Replaced on every bind so it captures the latest coupon. A user toggle sends
                    // analytics, stores the flag on the coupon object, then sends the add or
                    // delete request.
                    setOnCheckedChangeListener { _, isChecked ->
                        sendTapCouponFavoriteActionEvent(isChecked, coupon)
                        coupon.flagFavorite = isChecked
                        this.isChecked = isChecked
                        if (this.isChecked) {
                            viewModel.sendAddFavoriteCouponRequest()
                        } else {
                            viewModel.sendDeleteFavoriteCouponRequest()
                        }
                    }
                }
            }

            // 利用期限Barcodeセクション
            textViewEndDatetimeBarcode.apply {
                // Hidden when no limit text could be derived.
                isVisible = !endDatetimeBarcode.isNullOrEmpty()
                text = endDatetimeBarcode
            }

            // 利用可能テキスト
            textViewCouponUsableText.text = config.detailCouponUsableText

            // バーコード画像
            barcodeImagePath?.let {
                // The barcode number is set only when a barcode image path exists.
                binding.textViewBarcode.text = coupon.barcode
                val imageRequest = ImageRequest.Builder(root.context)
                        .data(it)
                        .build()

                // Runs on the main dispatcher in a scope whose children are cancelled in
                // onDestroyView.
                loadImageScope.launch {
                    bindBarcodeImage(
                        loader = imageLoader,
                        request = imageRequest,
                        binding = binding,
                        fragment = this@CouponDetailFragment
                    )
                }
            }

            // クーポン画像
            coupon.couponImageList
                ?.minByOrNull { it.sortNo }
                ?.let { image ->
                    val imageRequest = ImageRequest.Builder(root.context)
                            .data(image.imagePath)
                            .build()

                    // The image with the lowest sortNo is loaded. A null or empty list takes the
                    // branch below instead.
                    loadImageScope.launch {
                        bindCouponImage(
                            loader = imageLoader,
                            request = imageRequest,
                            fragment = this@CouponDetailFragment,
                            couponImage = image
                        )
                    }
                }
                ?: run {
                    // With no image, the image view is hidden and given a 1:1 ratio through
                    // applyHorizontalBaseDimensionRatio.
                    binding.imageViewCoupon.isVisible = false
                    binding.constraint.applyHorizontalBaseDimensionRatio(
                        view = binding.imageViewCoupon,
                        aspectRatio = 1.0f,
                    )
                }
        }

        // bindView runs on every coupon emission. Observers and the DETAIL log are set up only on
        // the first run per view, while the click listeners are replaced on every run to capture
        // the latest coupon.
        val firstBind = !couponObserversBound
        couponObserversBound = true

        // クーポンの状態によって表示の変更対応
        if (firstBind) viewModel.coupon.observe(viewLifecycleOwner) { coupon ->
            Plank.dd("coupon update! couponState:${coupon?.couponState}")
            // Null emissions leave the state views unchanged.
            if (coupon == null) return@observe
            val barcodeImagePath = coupon.barcodeImagePath
            with (binding) {
                // The prize overlay is independent of the state overlay set below.
                viewCouponOverlayPrize.isVisible = coupon.couponType == CouponType.PRIZE

                // Exchange coupons are used through the use button; other coupons show the barcode
                // container instead.
                val isExchange = coupon.useType == CouponUseType.EXCHANGE.typeValue
                val buttonUse = binding.buttonUse
                val containerBarcode = binding.containerBarcode

                // Example: AVAILABLE with an exchange coupon shows the use button and hides the
                // barcode. A non-exchange coupon with a barcode path shows the barcode and hides
                // the button. A state not listed here changes nothing.
                when (coupon.couponState) {
                    CouponStateForView.AVAILABLE -> { // 利用可能
                        viewOverlay.isVisible = false
                        buttonUse.isVisible = isExchange
                        containerBarcode.isVisible = isExchange.not() && barcodeImagePath != null
                        // isButtonEnabled does not touch the button itself; the loading observer
                        // applies it the next time loading emits.
                        isButtonEnabled = true
                    }
                    CouponStateForView.LIMITED -> { // 有効期限が切れている
                        viewOverlay.isVisible = true
                        // The overlay drawable is resolved by ImagingUtil.getDrawableFromConfig
                        // from the name, with the bundled resource passed alongside.
                        imageViewOverlay.setImageDrawable(ImagingUtil.getDrawableFromConfig(binding.root.context, R.drawable::class.java, "ma_coupon_detail_overlay_expire", R.drawable.ma_coupon_detail_overlay_expire))
                        buttonUse.isVisible = isExchange
                        containerBarcode.isGone = true
                        isButtonEnabled = false
                    }
                    // A used coupon keeps its barcode container. Without a barcode image, the
                    // usable text takes the place of the image and number.
                    CouponStateForView.USED -> { // 利用済み
                        viewOverlay.isGone = true
                        buttonUse.isGone = true
                        containerBarcode.isVisible = true
                        if (barcodeImagePath == null) {
                            binding.apply {
                                imageViewBarcode.isVisible = false
                                textViewBarcode.isVisible = false
                                textViewCouponUsableText.isVisible = true
                            }
                        } else {
                            binding.apply {
                                imageViewBarcode.isVisible = true
                                textViewBarcode.isVisible = true
                                textViewCouponUsableText.isVisible = false
                            }
                        }
                        isButtonEnabled = false
                    }
                    // Used and expired: the used overlay and the expired label are shown, and both
                    // the button and the barcode container are hidden.
                    CouponStateForView.USED_LIMITED -> { // 利用済み(期限切れ)
                        viewOverlay.isVisible = true
                        imageViewOverlay.setImageDrawable(ImagingUtil.getDrawableFromConfig(binding.root.context, R.drawable::class.java, "ma_coupon_detail_overlay_used", R.drawable.ma_coupon_detail_overlay_used))
                        buttonUse.isGone = true
                        containerBarcode.isGone = true
                        binding.couponDetailExpired.isVisible = true
                        if (barcodeImagePath == null) {
                            binding.apply {
                                imageViewBarcode.isVisible = false
                                textViewBarcode.isVisible = false
                                textViewCouponUsableText.isVisible = true
                            }
                        } else {
                            binding.apply {
                                imageViewBarcode.isVisible = true
                                textViewBarcode.isVisible = true
                                textViewCouponUsableText.isVisible = false
                            }
                        }
                        isButtonEnabled = false
                    }
                    // Sold out: only the limited overlay is shown, with no button or barcode.
                    CouponStateForView.SOLD_OUT -> { // コモンクーポンの提供数上限値を超えている
                        viewOverlay.isVisible = true
                        imageViewOverlay.setImageDrawable(ImagingUtil.getDrawableFromConfig(binding.root.context, R.drawable::class.java, "ma_coupon_detail_overlay_limited", R.drawable.ma_coupon_detail_overlay_limited))
                        buttonUse.isGone = true
                        containerBarcode.isGone = true
                        isButtonEnabled = false
                    }
                    // Not yet started: exchange coupons still show the button, but it stays
                    // disabled.
                    CouponStateForView.BEFORE -> { // 有効期限が始まっていない
                        viewOverlay.isVisible = true
                        imageViewOverlay.setImageDrawable(ImagingUtil.getDrawableFromConfig(binding.root.context, R.drawable::class.java, "ma_coupon_detail_overlay_before_publish", R.drawable.ma_coupon_detail_overlay_before_publish))
                        buttonUse.isVisible = isExchange
                        containerBarcode.isGone = true
                        isButtonEnabled = false
                    }
                    else -> {
                        //do nothing
                    }
                }
            }
        }

        // Example: an AVAILABLE coupon while a request is loading gives true && !true, so the
        // button is disabled; it is enabled again when loading turns false.
        if (firstBind) viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            enableUseButton(isButtonEnabled && !isLoading)
        }

        // A coupon with a null couponType shows no confirmation dialog. Otherwise the confirm
        // listener receives this fragment and the coupon captured by this bind.
        binding.buttonUse.setOnClickListener {
            coupon.couponType?.let {
                val dialogFragment = UseCouponConfirmDialogFragment.newInstance(
                    title = config.useCouponConfirmDialogTitle,
                    message = config.useCouponConfirmDialogMessage,
                    useButtonText = config.useCouponConfirmDialogUseButtonText,
                    cancelButtonText = config.useCouponConfirmDialogCancelButtonText,
                )
                dialogFragment.onConfirmListener =
                    UseCouponConfirmListener(
                        fragment = this,
                        coupon = coupon,
                    )
                dialogFragment.show(parentFragmentManager, "useCoupon")
            }
        }

        // クーポン閲覧送信
        if (firstBind) viewModel.logCouponView(couponId = coupon.couponId, couponBrowseType = CouponBrowseType.DETAIL, viewDatetime = onCreateDatetime)
    }

    /**
     * Colours are set with isEnabled so the disabled look follows the state.
     */
    private fun enableUseButton(enabled: Boolean) {
        binding.buttonUse.apply {
            isEnabled = enabled
            if (enabled) {
                setBackgroundColor(NautilusView.color.primary)
                setTextColor(NautilusView.color.onPrimary)
            } else {
                setBackgroundColor(NautilusView.color.disable)
                setTextColor(NautilusView.color.onDisable)
            }
        }
    }

    private fun visibleBarcodeShadowView() {
        // True if any direct child of containerUse is visible, so the shadow appears only above
        // visible use content.
        val isVisible = binding.containerUse.children.any { it.isVisible }
        binding.viewBarcodeShadow.isVisible = isVisible
    }

    // ----------------------------------------------------------------------------
    // Send Analytics
    // ----------------------------------------------------------------------------
    private fun sendShowCouponDetailEvent() {
        // Uses local observers instead of the shared fields, so this flow does not overwrite or
        // remove the link, use or favourite observers.
        var shownCoupon: CouponForView? = null
        lateinit var showCouponObserver: Observer<CouponForView?>
        // Starts as a no-op so the first removeObserver call in the coupon observer has something
        // to remove.
        var showCategoryObserver: Observer<List<CategoryForView>> = Observer { }

        // Each coupon emission replaces the category observer. The category observer sends
        // ShowCouponDetail, and it removes both observers only when a coupon is held, so a null
        // coupon keeps it waiting for the next emission.
        showCouponObserver = Observer { coupon ->
            Plank.d("#35161 before NautilusBasicAnalyticsEvent couponSingleObserver:${coupon?.couponId}")
            shownCoupon = coupon
            // Without this removal, every coupon emission would attach another category observer.
            categoryViewModel.categoryList.removeObserver(showCategoryObserver)
            showCategoryObserver = Observer { category ->
                Plank.d("#35161 before NautilusBasicAnalyticsEvent categorySingleObserver:${shownCoupon?.couponId}")
                shownCoupon?.let {
                    NautilusAnalytics.sendEvent(
                        NautilusBasicAnalyticsEvent.ShowCouponDetail(
                            couponId = it.couponId,
                            couponTitle = it.couponImageText,
                            couponCategory = CouponUtil.convertCategoryNameList(it, category),
                            couponType = convertCouponType(it)
                        )
                    )
                }
                if (shownCoupon != null) {
                    viewModel.coupon.removeObserver(showCouponObserver)
                    categoryViewModel.categoryList.removeObserver(showCategoryObserver)
                }
            }
            categoryViewModel.categoryList.observe(viewLifecycleOwner, showCategoryObserver)
        }

        // Because the latest value is delivered to a new active observer, this fires as soon as a
        // coupon is loaded.
        viewModel.coupon.observe(viewLifecycleOwner, showCouponObserver)

        // Refreshes the category list that the observers above wait for.
        categoryViewModel.fetchCategoryList()
    }

    private fun sendTapCouponFavoriteActionEvent(checked: Boolean, coupon: CouponForView) {
        // Uses the shared categorySingleObserver field; the checked value at tap time picks the
        // add or delete event.
        categorySingleObserver = Observer { category ->
            if(checked) {
                NautilusAnalytics.sendEvent(
                        NautilusBasicAnalyticsEvent.TapCouponFavoriteAdd(
                                couponId = coupon.couponId,
                                couponCategory = CouponUtil.convertCategoryNameList(coupon, category),
                                couponTitle = coupon.couponImageText,
                                couponType = convertCouponType(coupon)
                        )
                )
            } else {
                NautilusAnalytics.sendEvent(
                        NautilusBasicAnalyticsEvent.TapCouponFavoriteDelete(
                                couponId = coupon.couponId,
                                couponCategory = CouponUtil.convertCategoryNameList(coupon, category),
                                couponTitle = coupon.couponImageText,
                                couponType = convertCouponType(coupon)
                        )
                )
            }
            categoryViewModel.categoryList.removeObserver(categorySingleObserver)
        }
        // If the list already holds a value, the event is sent at once and the observer removes
        // itself.
        categoryViewModel.categoryList.observe(viewLifecycleOwner, categorySingleObserver)
    }

    // Maps the coupon type to the analytics coupon type
    private fun convertCouponType(coupon: CouponForView): NautilusBasicAnalyticsEvent.CouponType? {
        // Every CouponType value has a branch, so adding a type without a mapping breaks
        // compilation; a null type maps to null.
        return when (coupon.couponType) {
            CouponType.COMMON -> NautilusBasicAnalyticsEvent.CouponType.COMMON
            CouponType.PRIVATE -> NautilusBasicAnalyticsEvent.CouponType.PRIVATE
            CouponType.FAVORITE_SHOP -> NautilusBasicAnalyticsEvent.CouponType.FAVORITE_SHOP
            CouponType.PRIZE -> NautilusBasicAnalyticsEvent.CouponType.PRIZE
            null -> null
        }
    }

    internal fun increaseBrightness() {
        (requireActivity() as? AppCompatActivity)?.let {
            // The attributes are assigned back to the window so that the new screenBrightness is
            // applied; 1f is full brightness.
            it.window.attributes = it.window.attributes.apply {
                screenBrightness = 1f
            }
            // Hosts that are not an AppCompatActivity get no change, and the flag stays false.
            brightnessIncreased = true
        }

    }

    internal fun resetBrightness() {
        (requireActivity() as? AppCompatActivity)?.let {
            it.window.attributes = it.window.attributes.apply {
                // -1f hands brightness back to the user's system preference.
                screenBrightness = -1f
            }
            brightnessIncreased = false
        }
    }

    // ----------------------------------------------------------------------------
    // Inner Classes
    // ----------------------------------------------------------------------------
    class CouponDetailErrorDialogFragment : NautilusErrorDialogFragment() {

        /**
         * Any dismissal, including by the close button, leaves the coupon screen.
         */
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissDialog()
        }

        private fun onDismissDialog() {
            // Finishes CouponDetailActivity; in any other host, pops the parent back stack
            // instead.
            when (val activity = requireActivity()) {
                is CouponDetailActivity -> {
                    activity.finish()
                }
                else -> {
                    parentFragmentManager.popBackStack()
                }
            }
        }
    }

    class CouponDetailResultContract : ActivityResultContract<Intent, CouponEvent?>() {
        /**
         * RESULT_OK with an intent yields a CouponEvent. A missing coupon id becomes -1 and a
         * missing id array becomes a null list. Any other result code, or a null intent, yields
         * null.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): CouponEvent? = when (resultCode) {
            RESULT_OK -> intent?.let {
                val couponId = it.getIntExtra(RESULT_COUPON_ID, -1)
                val categoryIds = it.getIntArrayExtra(RESULT_CATEGORY_ID_LIST)?.toList()
                CouponEvent(couponId = couponId, categoryIdList = categoryIds)
            }
            else -> null
        }

        /**
         * The caller builds the launch intent itself, and it is passed through unchanged.
         */
        override fun createIntent(context: Context, input: Intent): Intent = input
    }
}
