/*
 * Shows one lottery's detail screen. It reads a lottery id from the fragment arguments, styles the
 * toolbar and summary from the UI config, and asks the activity-scoped view model to fetch the
 * lottery. Each emitted lottery fills the title, the period, the banner and a scratch card.
 * Scratching past a threshold calls applyLottery, and its result drives a result overlay; a stored
 * interval-check result can drive the same overlay. Both result paths end in the six-parameter
 * initResultView, and analytics events go out at each stage. The binding is valid only between
 * onCreateView and onDestroyView.
 */
package com.seldedex.ma2.lottery_ui.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.result.contract.ActivityResultContract
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import coil.ImageLoader
import coil.request.ImageRequest

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.lottery.Lottery
import com.seldedex.ma2.lottery.LotteryPrize
import com.seldedex.ma2.lottery_ui.NautilusLotteryUI
import com.seldedex.ma2.lottery_ui.R
import com.seldedex.ma2.lottery_ui.config.NautilusLotteryUIConfig
import com.seldedex.ma2.lottery_ui.databinding.FragmentLotteryDetailBinding
import com.seldedex.ma2.lottery_ui.viewmodel.NautilusLotteryDetailViewModel
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.util.network.NetworkClientSettings
import com.seldedex.ma2.util.network.NetworkUtil
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Expects to be built through newInstance, because onViewCreated throws when the arguments bundle
 * is absent or the id is negative.
 */
class NautilusLotteryDetailViewFragment : Fragment() {

    /**
     * Backing field for the view binding. It is non-null only from onCreateView until
     * onDestroyView.
     */
    private var _binding: FragmentLotteryDetailBinding? = null

    /**
     * Scoped to the host activity, so its LiveData values outlive this fragment's view and are
     * shared with anything else in the same activity that uses the same view model class.
     */
    internal val viewModel: NautilusLotteryDetailViewModel by activityViewModels()
    /**
     * Throws NullPointerException if read while _binding is null, for example from a listener or
     * coroutine that runs after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Assigned at the start of onViewCreated. Any read before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var config: NautilusLotteryUIConfig

    /**
     * 表示中の抽選
     */
    private var currentLottery: LotteryForView? = null

    /**
     * Runs on the Main dispatcher, so blocks launched here can set drawables on views directly. It
     * has its own Job and does not use the view lifecycle scope.
     */
    private val loadImageScope = CoroutineScope(Job() + Dispatchers.Main)

    /**
     * Holds the argument key, the scratch card sizes in dp, and the factory method.
     */
    companion object {
        /**
         * 抽選詳細画面への引数用キー
         */
        private const val RESULT_LOTTERY_ID = "lotteryId"

        /**
         * スクラッチカードの大きさ
         */
        private const val SCRATCH_CARD_MARGIN_DP = 20
        // Together with SCRATCH_CARD_MARGIN_DP, this is converted to pixels in initScratchCardView
        // by multiplying by the display density. At density 3.0 the card is 600 px tall and the
        // minimum margin is 60 px.
        private const val SCRATCH_CARD_HEIGHT_DP = 200

        /**
         * 抽選詳細画面に遷移するインスタンスを返却
         */
        @JvmStatic
        fun newInstance(lotteryId: Int) =
            NautilusLotteryDetailViewFragment().apply {
                // The arguments bundle carries only the lottery id.
                arguments = Bundle().apply {
                    // The same key is read in onViewCreated and, as an intent extra, in
                    // LotteryDetailResultContract.
                    putInt(RESULT_LOTTERY_ID, lotteryId)
                }
            }
    }

    /**
     * Inflates the layout and keeps the binding for later use.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passes attachToParent as false because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentLotteryDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here. Config must be set before any styling reads it, and the list state view
     * is put into LOADING before the fetch starts, so the loading UI shows until requestResult
     * reports success.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every later config read in this fragment uses this captured object.
        config = NautilusLotteryUI.config

        /**
         * 抽選IDを取得
         */
        val lotteryId = (arguments?.getInt(RESULT_LOTTERY_ID))
            ?: throw IllegalArgumentException("抽選情報が存在しない")

        // Bundle.getInt returns 0 for a missing key, so the elvis above throws only when the whole
        // bundle is null. A missing key passes as id 0; only negative ids are rejected here.
        if (lotteryId < 0) {
            throw IllegalArgumentException("抽選情報が存在しない")
        }

        // The status bar takes its color from the shared NautilusView colors, not from the lottery
        // config.
        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        /**
         * Toolbarの初期化
         */
        binding.toolbar.also { a ->
            // ツールバーの設定
            setHasOptionsMenu(true)
            // This title is overwritten by initToolbar with detailScreenTitle later in
            // onViewCreated.
            a.title = config.listScreenTitle
            a.setBackgroundColor(NautilusView.color.topBar)
            a.setTitleTextColor(NautilusView.color.onTopBar)
            // initToolbar sets this same navigate-up listener again.
            a.setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            (requireActivity() as? AppCompatActivity)?.also { ca ->
                ca.setSupportActionBar(a)
                // The up arrow is enabled only when ActivityUtils.canGoBack returns true for the
                // host activity. If the host is not an AppCompatActivity, this block is skipped.
                ca.supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(ca))
                ca.supportActionBar?.setHomeAsUpIndicator(
                    NautilusColor.getNavigationBackArrowDrawable(a.resources)
                )
            }
        }

        /**
         * サマリ情報の装飾
         */
        binding.scroll.also { v ->
            v.setBackgroundColor(Color.parseColor(config.detailScreenBackgroundColor))
        }
        // Color.parseColor throws IllegalArgumentException when a config color string cannot be
        // parsed. The same holds for the other parseColor calls in this block.
        binding.textViewTitle.also { v ->
            v.setTextColor(Color.parseColor(config.detailLotteryTitleTextColor))
        }
        binding.textViewPeriodDateTime.also { v ->
            v.setTextColor(Color.parseColor(config.detailAvailablePeriodTextColor))
        }
        // The view gets its loading text and error texts, then its state is set to LOADING. The
        // reload listener sets LOADING again and calls viewModel.applyLottery with this id.
        binding.listStateView.also { v ->
            // Loading
            v.loading(loadingText = config.detailLoadingText)
            // Error
            v.error(
                title = config.listLoadErrorTitle,
                message = config.listLoadErrorMessage,
                reloadButtonText = config.listReloadButtonText,
                reloadButtonListener = {
                    binding.listStateView.state(ListLoadState.LOADING)
                    viewModel.applyLottery(lotteryId)
                }
            )
            // Loding表示
            v.state(ListLoadState.LOADING)
        }

        // 通信で情報を取得
        viewModel.fetchLottery(lotteryId = lotteryId)

        // Toolbar描画
        initToolbar(binding)

        // 通信エラーの場合はdialogを表示
        viewModel.requestResult.observe(viewLifecycleOwner) { result ->
            when (result?.status) {
                // A null result or any status other than SUCCEEDED or FAILED changes nothing on
                // screen.
                ResultStatus.SUCCEEDED -> binding.listStateView.state(ListLoadState.LOADED)
                // The dialog is shown through childFragmentManager, so its parentFragment is this
                // fragment. LotteryDetailErrorDialogFragment relies on that when it is dismissed.
                ResultStatus.FAILED -> LotteryDetailErrorDialogFragment().show(childFragmentManager, null)
                else -> Unit
            }
        }
        // On each emission this sends the detail event, stores the lottery for onResume, binds the
        // views, and registers an observer on the interval-check result.
        viewModel.lottery.observe(viewLifecycleOwner) {
            // 表示ログ送信
            sendShowLotteryDetail(lottery = it)
            // 表示中の抽選を保存
            currentLottery = it
            // 抽選の描画
            bindLotteryView(
                binding = binding,
                view = view,
                lottery = it
            )
            // 抽選当落判定を判定し、画面を描画
            viewModel.lotteryIntervalCheckResult.observe(viewLifecycleOwner) { checkResult ->
                sendShowLotteryResult(lottery = it, checkResult = checkResult)
                // Resolves to the bindResultView overload that takes
                // LotteryIntervalCheckResultForView.
                bindResultView(
                    binding = binding,
                    view = view,
                    lottery = it,
                    lotteryIntervalCheckResult = checkResult
                )
            }
        }
    }

    /**
     * Re-sends the detail event each time the screen resumes.
     */
    override fun onResume() {
        super.onResume()
        // Stays null until the lottery observer has stored a value, and in that case no event is
        // sent.
        currentLottery?.let {
            sendShowLotteryDetail(lottery = it)
        }
    }

    /**
     * Drops the binding so the view hierarchy is not held after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Any later read of binding throws.
        _binding = null
    }

    /**
     * Toolbarの初期化
     */
    private fun initToolbar(binding: FragmentLotteryDetailBinding) {
        // Runs after the styling block, so the final toolbar title is detailScreenTitle.
        binding.toolbar.also { a ->
            a.title = config.detailScreenTitle
            a.setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
        }
    }

    /**
     * 抽選情報の表示
     */
    private fun bindLotteryView(
        binding: FragmentLotteryDetailBinding,
        view: View,
        lottery: LotteryForView
    ){
        // 抽選タイトルの初期化
        initLotteryTitleTextView(binding = binding, lottery = lottery)
        // 抽選期間の初期化
        initPeriodDateTimeTextView(binding = binding, lottery = lottery)
        // 抽選バナーの初期化
        initLotteryImageView(binding = binding, lottery = lottery)
        // スクラッチカードの初期化
        initScratchCardView(binding = binding, view = view, lottery = lottery)
    }

    /**
     * 抽選の結果を表示
     */
    internal fun bindResultView(
        binding: FragmentLotteryDetailBinding,
        view: View,
        lottery: LotteryForView,
        lotteryIntervalCheckResult: LotteryIntervalCheckResultForView
    ){
        // 結果表示
        initResultView(
            binding = binding,
            view = view,
            lottery = lottery,
            lotteryIntervalCheckResult = lotteryIntervalCheckResult
        )
    }

    /**
     * 抽選の結果を表示
     */
    internal fun bindResultView(
        binding: FragmentLotteryDetailBinding,
        view: View,
        lottery: LotteryForView,
        lotteryResult: LotteryResultForView
    ){
        // 結果表示
        initResultView(
            binding = binding,
            view = view,
            lottery = lottery,
            lotteryResult= lotteryResult
        )
    }

    /**
     * 抽選画像を表示
     */
    private fun initLotteryImageView(binding: FragmentLotteryDetailBinding, lottery: LotteryForView) {
        // Builds a new ImageLoader on every call. It uses the OkHttp client that NetworkUtil
        // returns for the default settings.
        val imageLoader = ImageLoader.Builder(requireContext())
            .okHttpClient(NetworkUtil.okHttpClient(NetworkClientSettings.default))
            .build()
        // The ImageView is captured before launch, so the coroutine does not read binding itself.
        val imageView: ImageView = binding.imageViewLottery
        // The request's data is the lottery's imagePath.
        val request = ImageRequest.Builder(binding.root.context)
            .data(lottery.imagePath)
            .build()
        // execute suspends until the load ends. The result's drawable is nullable, so a load that
        // yields no drawable clears the ImageView.
        loadImageScope.launch {
            imageView.setImageDrawable(imageLoader.execute(request).drawable)
        }
    }

    /**
     * 抽選タイトルの表示
     */
    private fun initLotteryTitleTextView(binding: FragmentLotteryDetailBinding, lottery: LotteryForView) {
        // A null or blank title hides the view and clears its text, so it takes no space.
        // Otherwise the view is shown with the title.
        binding.textViewTitle.also { textView ->
            if (lottery.lotteryTitle.isNullOrBlank()) {
                textView.visibility = View.GONE
                textView.text = null
            } else {
                textView.visibility = View.VISIBLE
                textView.text = lottery.lotteryTitle
            }
        }
    }

    /**
     * 抽選期間の表示
     */
    private fun initPeriodDateTimeTextView(binding: FragmentLotteryDetailBinding, lottery: LotteryForView) {
        // The text is built as the formatted start, then the infix, then the formatted end. For a
        // lottery with no end datetime, the text ends with the infix.
        binding.textViewPeriodDateTime.also { tv ->
            tv.text = buildString {
                append(
                    with(DatetimeUtil) {
                        // changeFormat comes into scope through with(DatetimeUtil). Its result is
                        // appended without a null check.
                        lottery.publishStartDatetime.changeFormat(
                            newFormat = config.detailPublishStartDatetimeFormat
                        )
                    }
                )
                // Appended unconditionally, whether or not an end datetime exists.
                append(config.detailPublishPeriodInfix)
                lottery.publishEndDatetime?.also {
                    val endDate = with(DatetimeUtil) {
                        it.changeFormat(
                            newFormat = config.detailPublishEndDatetimeFormat
                        )
                    }
                    // The end part is added only when formatting it returns a non-null value.
                    if (endDate != null) {
                        append(endDate)
                    }
                }
            }
        }
    }

    /**
     * 抽選の結果表示
     */
    private fun initResultView(
        binding: FragmentLotteryDetailBinding,
        view: View,
        lottery: LotteryForView,
        lotteryIntervalCheckResult: LotteryIntervalCheckResultForView
    ) {
        // Unpacks the interval-check result. Its checkResult flag decides whether the overlay is
        // shown at all.
        initResultView(
            binding = binding,
            view = view,
            lottery = lottery,
            checkResult = lotteryIntervalCheckResult.checkResult,
            rank = lotteryIntervalCheckResult.rank,
            prize = lotteryIntervalCheckResult.prize
        )
    }

    /**
     * 抽選の結果表示
     */
    private fun initResultView(
        binding: FragmentLotteryDetailBinding,
        view: View,
        lottery: LotteryForView,
        lotteryResult: LotteryResultForView
    ) {
        // Passes no checkResult, so the default false applies. An apply result therefore always
        // shows the overlay.
        initResultView(
            binding = binding,
            view = view,
            lottery = lottery,
            rank = lotteryResult.rank,
            prize = lotteryResult.prize
        )
    }

    /**
     * 抽選の結果表示
     */
    private fun initResultView(
        binding: FragmentLotteryDetailBinding,
        view: View,
        lottery: LotteryForView,
        checkResult: Boolean = false,
        rank: Int?,
        prize: LotteryPrize?
    ) {
        // 当落判定がtrueの場合、非表示
        if (checkResult) {
            // When checkResult is true, the overlay is hidden and no buttons, texts or images are
            // set.
            binding.resultView.visibility = View.GONE
        } else {
            // タッチイベント無効化
            binding.scroll.setOnTouchListener { _, _ -> true }

            // 外のクリックを無効化
            binding.resultView.visibility = View.VISIBLE
            // Just above, the scroll view's touch listener returns true for every event, consuming
            // touches so the content behind the overlay cannot scroll. Nothing in this fragment
            // removes that listener.
            binding.resultView.setBackgroundColor(NautilusView.color.overlayDark)

            // 当選ボタン押下で賞品を開く
            binding.buttonWinningResult.also { button ->
                button.setOnClickListener {
                    // With a null prize, the winning button does nothing and sends no event.
                    if (prize == null) return@setOnClickListener
                    // 表示ログ送信
                    sendTapPrizeChecking(
                        lottery = lottery,
                        checkResult = checkResult,
                        rank = rank,
                        prize = prize
                    )

                    // When actionListener is null, only the tap event is sent. Otherwise a Lottery
                    // is rebuilt from the view model, and its datetimes are wrapped in
                    // NautilusZonedDateTime.
                    NautilusLotteryUI.actionListener?.also {
                        it.openLotteryPrize(
                            lottery = Lottery(
                                lotteryId = lottery.lotteryId,
                                lotteryTitle = lottery.lotteryTitle,
                                alias = lottery.alias,
                                imagePath = lottery.imagePath,
                                imageAspectRatio = lottery.imageAspectRatio,
                                publishStartDatetime = NautilusZonedDateTime(lottery.publishStartDatetime),
                                publishEndDatetime = lottery.publishEndDatetime?.let { d -> NautilusZonedDateTime(d) },
                                lotteryType = lottery.lotteryType,
                                isRepeat = lottery.isRepeat,
                                isCompleted = lottery.isCompleted
                            ),
                            prize = prize
                        )
                    }
                }
            }

            // ボタン押下でactivityを終了
            binding.buttonLosingResult.also {
                it.setOnClickListener {
                    // Finishes the host activity, whatever activity that is.
                    requireActivity().finish()
                }
            }

            // Coupon and point prizes share one pattern. A rank above 0 means a win; a null rank
            // or a rank of 0 or below shows the losing text even though a prize exists. For a
            // coupon at rank 3, the image config string ends in rank_3, the animation shows, the
            // coupon text is set, and only the winning button remains. Any other prize, including
            // null, goes to the else branch.
            when (prize) {
                is LotteryPrize.LotteryPrizeCoupon -> {
                    // テキスト表示
                    binding.textViewResult.visibility = View.VISIBLE
                    // 順位に応じた結果画像をセット
                    binding.imageViewResult.setImageDrawable(
                        ImagingUtil.getDrawableFromConfig(
                            view.rootView.context,
                            R.drawable::class.java,
                            configString = "ma_lottery_detail_winning_result_rank_$rank",
                            alternateResourceId = R.drawable.ma_lottery_detail_winning_result_rank_0
                        )
                    )

                    // Rank null, 0 or negative falls to the losing layout.
                    if (rank != null && rank > 0) {
                        // クラッカーがアニメーションさせる
                        binding.lottieAnimationViewResultBackground.also {
                            // The animation view is shown only for a winning rank.
                            it.visibility = View.VISIBLE
                        }

                        // クーポン獲得
                        // テキスト変更
                        binding.textViewResult.also {
                            // Coupon wins use the coupon-specific text, and point wins use the
                            // point text below.
                            it.text = config.detailWinningResultCouponText
                        }

                        // 詳細ボタン表示
                        binding.buttonWinningResult.also {
                            it.visibility = View.VISIBLE
                            // The button label names what to check, here the coupon.
                            it.text = config.detailWinningResultCheckCouponButtonText
                        }
                        // Only one action button stays visible at a time.
                        binding.buttonLosingResult.visibility = View.GONE
                    } else {
                        // クラッカー非表示
                        binding.lottieAnimationViewResultBackground.also {
                            // Hidden explicitly, so a winning result shown earlier does not leave
                            // the animation on.
                            it.visibility = View.GONE
                        }

                        // 外れの結果を表示
                        // テキスト変更
                        binding.textViewResult.also {
                            // The losing text is shared by both prize types and by the no-prize
                            // branch.
                            it.text = config.detailLosingResultText
                        }

                        // 閉じるボタン表示
                        binding.buttonLosingResult.also {
                            it.visibility = View.VISIBLE
                            // This button's handler finishes the activity.
                            it.text = config.detailLosingResultCloseButtonText
                        }
                        binding.buttonWinningResult.visibility = View.GONE
                    }
                }
                is LotteryPrize.LotteryPrizePoint -> {
                    // テキスト表示
                    binding.textViewResult.visibility = View.VISIBLE
                    // 順位に応じた結果画像をセット
                    binding.imageViewResult.setImageDrawable(
                        ImagingUtil.getDrawableFromConfig(
                            view.rootView.context,
                            R.drawable::class.java,
                            configString = "ma_lottery_detail_winning_result_rank_$rank",
                            alternateResourceId = R.drawable.ma_lottery_detail_winning_result_rank_0
                        )
                    )

                    // Same rule as the coupon branch: only a rank above 0 counts as a win.
                    if (rank != null && rank > 0) {
                        // クラッカーがアニメーションさせる
                        binding.lottieAnimationViewResultBackground.also {
                            it.visibility = View.VISIBLE
                        }

                        // ポイント獲得
                        // テキスト変更
                        binding.textViewResult.also {
                            // Point wins use the point text and the point button label.
                            it.text = config.detailWinningResultPointText
                        }

                        // 詳細ボタン表示
                        binding.buttonWinningResult.also {
                            it.visibility = View.VISIBLE
                            it.text = config.detailWinningResultCheckPointButtonText
                        }
                        binding.buttonLosingResult.visibility = View.GONE
                    } else {
                        // クラッカー非表示
                        binding.lottieAnimationViewResultBackground.also {
                            // Same reset as the coupon branch.
                            it.visibility = View.GONE
                        }
                        // 外れの結果を表示
                        // テキスト変更
                        binding.textViewResult.also {
                            it.text = config.detailLosingResultText
                        }

                        // 閉じるボタン表示
                        binding.buttonLosingResult.also {
                            it.visibility = View.VISIBLE
                            it.text = config.detailLosingResultCloseButtonText
                        }
                        binding.buttonWinningResult.visibility = View.GONE
                    }
                }
                else -> {
                    // 外れの場合、外れ画像をセット
                    binding.imageViewResult.also { image ->
                        image.setImageResource(R.drawable.ma_lottery_detail_winning_result_rank_0)
                    }

                    // 外れの結果を表示
                    // テキスト変更
                    binding.textViewResult.also {
                        // The image above is set directly to the rank-0 drawable, the same one the
                        // other branches pass as alternateResourceId.
                        it.text = config.detailLosingResultText
                    }

                    // 閉じるボタン表示
                    binding.buttonLosingResult.also {
                        it.visibility = View.VISIBLE
                        it.text = config.detailLosingResultCloseButtonText
                    }
                    // Hides the winning button so only the close action remains.
                    binding.buttonWinningResult.visibility = View.GONE
                }
            }
        }
    }

    /**
     * スクラッチカードの表示
     */
    private fun initScratchCardView(
        binding: FragmentLotteryDetailBinding,
        view: View,
        lottery: LotteryForView
    ) {
        // doOnPreDraw runs once, just before the next draw, when the root view and the info
        // container have been measured, so their heights are real.
        binding.viewInfoContainer.also { vic ->
            vic.doOnPreDraw {
                // Viewの描画前に余白を計算してスクラッチカードを配置
                val density = resources.displayMetrics.density
                // Converts dp to whole pixels by multiplying by density and truncating.
                val cardHeight = (SCRATCH_CARD_HEIGHT_DP * density).toInt()
                val minMargin = (SCRATCH_CARD_MARGIN_DP * density).toInt()
                // Centers the card in the space the container leaves, but never below the minimum.
                // With a root of 2000 px, a container of 800 px and a card of 600 px, the margin
                // is (2000-800-600)/2 = 300. With a container of 1500 px, it is -50, so the
                // minimum of 60 px is used.
                val margin = maxOf((view.height - it.height - cardHeight) / 2, minMargin)
                // it is the container view, and view is the fragment root passed in from
                // onViewCreated.
                initScratchCardImageView(
                    binding = binding,
                    view = view,
                    margin = margin,
                    lottery = lottery
                )
            }
        }
    }

    /**
     * スクラッチカードのイメージ画像を描画
     */
    internal fun initScratchCardImageView(
        binding: FragmentLotteryDetailBinding,
        view: View,
        margin: Int,
        lottery: LotteryForView
    ) {
        // スクラッチカードイメージの表示
        binding.imageViewScratchCardSecret.also { iv ->
            val params = (iv.layoutParams as ViewGroup.MarginLayoutParams)
            // Only the top and bottom margins change; the left and right margins are kept. The
            // cast above throws ClassCastException if the parent's layout params are not
            // MarginLayoutParams.
            params.setMargins(params.leftMargin, margin, params.rightMargin, margin)
            // Reassigning layoutParams makes the new margins take effect in the next layout.
            iv.layoutParams = params
            // The secret image is always shown, completed or not.
            iv.visibility = View.VISIBLE
        }
        // スクラッチカバー
        binding.scratchViewScratchCardCover.also { scv ->
            if (lottery.isCompleted) {
                // 完了済みの場合はスクラッチ非表示
                scv.visibility = View.GONE
            } else {
                // For a completed lottery, the cover is hidden and the secret image stays exposed.
                // Otherwise the cover gets the same margins so it sits exactly over the secret
                // image.
                val params = (scv.layoutParams as ViewGroup.MarginLayoutParams)
                params.setMargins(params.leftMargin, margin, params.rightMargin, margin)
                scv.layoutParams = params
                // 結果を隠すカバーを表示
                scv.visibility = View.VISIBLE
                // スクラッチ
                scv.scratchingAreaRadius = config.scratchCardScratchingAreaRadius
                // The listener receives the scratched share of the cover as an integer percent.
                scv.scratchingListener = (object : NautilusLotteryCircleScratchView.ScratchingListener {
                    override fun onScratchingPercentChanged(percent: Int) {
                        // Values below the threshold are ignored. With a threshold of 60, a report
                        // of 59 does nothing and 60 starts the lottery.
                        if (percent < config.scratchCardApplyThreshold) {
                            // Returns before touching the listener, so scratching continues to
                            // report.
                            return
                        }
                        // 完了したらリスナ削除
                        scv.scratchingListener = null
                        // スクラッチカードを削除
                        scv.visibility = View.GONE
                        // 抽選を実行し結果を取得
                        viewModel.applyLottery(lotteryId = lottery.lotteryId)
                        // The listener was cleared and the cover hidden above, so this block runs
                        // once per cover. The observer then sends the completion and result events
                        // and shows the overlay through the LotteryResultForView overload.
                        viewModel.lotteryResult.observe(viewLifecycleOwner) { result ->
                            sendDoneLotteryRunning(lottery = lottery)
                            // Uses the apply-result overload of sendShowLotteryResult, which has
                            // no checkResult guard.
                            sendShowLotteryResult(lottery = lottery, applyResult = result)
                            bindResultView(
                                binding = binding,
                                view = view,
                                lottery = lottery,
                                lotteryResult = result
                            )
                        }
                    }
                })
            }
        }
    }

    /**
     * 抽選詳細表示イベント
     */
    private fun sendShowLotteryDetail(
        lottery: LotteryForView
    ) {
        // The lottery type is mapped through fromParameter on its typeValue, and isCompleted
        // through LotteryCompleted.fromParameter.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.ShowLotteryDetail(
                lotteryId = lottery.lotteryId,
                lotteryTitle = lottery.lotteryTitle,
                lotteryType = NautilusBasicAnalyticsEvent.LotteryType.fromParameter(lottery.lotteryType.typeValue),
                lotteryCompleted = NautilusBasicAnalyticsEvent.LotteryCompleted.fromParameter(lottery.isCompleted)
            )
        )
    }

    /**
     * 抽選結果表示イベント
     */
    internal fun sendShowLotteryResult(
        lottery: LotteryForView,
        checkResult: LotteryIntervalCheckResultForView
    ){
        // A true checkResult sends nothing. This matches initResultView, which hides the overlay
        // in that case.
        if (checkResult.checkResult) {
            return
        }

        // These stay null unless the prize is a coupon or a point prize. A coupon sets COUPON and
        // exchangeId, and leaves addPoint null.
        var winningType: NautilusBasicAnalyticsEvent.PrizeType? = null
        var couponId: Int? = null
        var addPoint: Int? = null
        when (val prize = checkResult.prize) {
            is LotteryPrize.LotteryPrizeCoupon -> {
                // For a coupon, the coupon's exchangeId is reported as the event's exchangeId.
                winningType = NautilusBasicAnalyticsEvent.PrizeType.COUPON
                couponId = prize.exchangeId
            }
            is LotteryPrize.LotteryPrizePoint -> {
                winningType = NautilusBasicAnalyticsEvent.PrizeType.POINT
                // For a point prize, only addPoint is filled; exchangeId stays null.
                addPoint = prize.addPoint
            }
            else -> {
            }
        }

        // prizeId is null when there is no prize, and rank is passed through unchanged.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.ShowLotteryResult(
                lotteryId = lottery.lotteryId,
                lotteryTitle = lottery.lotteryTitle,
                lotteryType = NautilusBasicAnalyticsEvent.LotteryType.fromParameter(lottery.lotteryType.typeValue),
                prizeId = checkResult.prize?.prizeId,
                rank = checkResult.rank,
                prizeType = winningType,
                exchangeId = couponId,
                addPoint = addPoint
            )
        )
    }

    /**
     * 抽選完了イベント
     */
    internal fun sendDoneLotteryRunning(lottery: LotteryForView) {
        // Sent from the lottery-result observer, right before the result event.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.DoneLotteryRunning(
                lotteryId = lottery.lotteryId,
                lotteryTitle = lottery.lotteryTitle,
                lotteryType = NautilusBasicAnalyticsEvent.LotteryType.fromParameter(lottery.lotteryType.typeValue)
            )
        )
    }

    /**
     * 抽選結果表示イベント
     */
    internal fun sendShowLotteryResult(
        lottery: LotteryForView,
        applyResult: LotteryResultForView
    ){
        // There is no checkResult guard here, so every apply result produces an event.
        var winningType: NautilusBasicAnalyticsEvent.PrizeType? = null
        var couponId: Int? = null
        var addPoint: Int? = null

        // Uses the same mapping as the interval-check overload: coupon to COUPON with exchangeId,
        // point to POINT with addPoint.
        when (val prize = applyResult.prize) {
            is LotteryPrize.LotteryPrizeCoupon -> {
                winningType = NautilusBasicAnalyticsEvent.PrizeType.COUPON
                couponId = prize.exchangeId
            }
            is LotteryPrize.LotteryPrizePoint -> {
                winningType = NautilusBasicAnalyticsEvent.PrizeType.POINT
                addPoint = prize.addPoint
            }
            else -> {
            }
        }

        // Uses the same ShowLotteryResult event as the interval-check overload.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.ShowLotteryResult(
                lotteryId = lottery.lotteryId,
                lotteryTitle = lottery.lotteryTitle,
                lotteryType = NautilusBasicAnalyticsEvent.LotteryType.fromParameter(lottery.lotteryType.typeValue),
                prizeId = applyResult.prize?.prizeId,
                rank = applyResult.rank,
                prizeType = winningType,
                exchangeId = couponId,
                addPoint = addPoint
            )
        )
    }

    /**
     * 賞品確認タップイベント
     */
    private fun sendTapPrizeChecking(
        lottery: LotteryForView,
        checkResult: Boolean,
        rank: Int?,
        prize: LotteryPrize?
    ){
        // Called only from the winning button in initResultView's else branch, where checkResult
        // is false.
        if (checkResult) {
            return
        }
        // Filled from the prize type in the same way as in sendShowLotteryResult.
        var winningType: NautilusBasicAnalyticsEvent.PrizeType? = null
        var couponId: Int? = null
        var addPoint: Int? = null

        when (prize) {
            is LotteryPrize.LotteryPrizeCoupon -> {
                winningType = NautilusBasicAnalyticsEvent.PrizeType.COUPON
                couponId = prize.exchangeId
            }
            is LotteryPrize.LotteryPrizePoint -> {
                winningType = NautilusBasicAnalyticsEvent.PrizeType.POINT
                addPoint = prize.addPoint
            }
            else -> {
            }
        }

        // The rank passed in is reported as is, even when it is null.
        NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.TapPrizeChecking(
                lotteryId = lottery.lotteryId,
                lotteryTitle = lottery.lotteryTitle,
                lotteryType = NautilusBasicAnalyticsEvent.LotteryType.fromParameter(lottery.lotteryType.typeValue),
                prizeId = prize?.prizeId,
                rank = rank,
                prizeType = winningType,
                exchangeId = couponId,
                addPoint = addPoint
            )
        )
    }

    /**
     * 抽選詳細で使用するエラーダイアログフラグメント
     */
    class LotteryDetailErrorDialogFragment: NautilusErrorDialogFragment() {
        /**
         * Calls the base handling first, then closes the screen.
         */
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissDialog()
        }

        /**
         * Closes the detail screen after the error dialog is dismissed.
         */
        private fun onDismissDialog() {
            val currentActivity = requireActivity()
            // Inside NautilusLotteryDetailViewActivity, the whole activity finishes.
            if (currentActivity is NautilusLotteryDetailViewActivity) {
                // Otherwise the back stack is popped. Because the dialog is shown through
                // childFragmentManager, parentFragment is the detail fragment, and its
                // parentFragmentManager holds that fragment; the dialog's own
                // parentFragmentManager is the fallback when there is no parent fragment.
                currentActivity.finish()
            } else {
                (parentFragment?.parentFragmentManager ?: parentFragmentManager).popBackStack()
            }
        }
    }

    /**
     * 抽選詳細ActivityResult
     */
    class LotteryDetailResultContract: ActivityResultContract<Intent, Int?>() {
        /**
         * Maps a returned result to the lottery id.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Int? {
            // Any result code other than RESULT_OK gives null.
            if (resultCode != Activity.RESULT_OK) {
                return null
            }
            // Returns null for a null intent, and -1 when the extra is missing.
            return intent?.getIntExtra(RESULT_LOTTERY_ID, -1)
        }

        /**
         * The caller builds the full intent, and it is launched unchanged.
         */
        override fun createIntent(context: Context, input: Intent): Intent {
            return input
        }
    }
}
