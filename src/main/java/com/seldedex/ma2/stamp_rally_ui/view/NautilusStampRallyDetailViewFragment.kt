/*
 * Shows one stamp rally's detail screen and drives check-in by scanned code and prize exchange.
 * onViewCreated sets up the toolbar for standalone or embedded use, starts one fetch, and, while
 * the view is STARTED, collects view-model flows. Each non-null rally refreshes texts, the
 * background and the prize list, and may open the completion screen; a null rally shows an error
 * dialog that leaves the screen. As the code reader's handler, the fragment turns scanned text
 * into a check-in, with or without a location. The current rally, a cached tapped prize and the
 * isCheckInUpdate flag are the state shared between the collectors and the callbacks.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.text.font.FontWeight
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import coil.request.ImageRequest
import com.seldedex.ma2.code_reader.NautilusCodeFormat
import com.seldedex.ma2.code_reader.NautilusCodeReaderHandler
import com.seldedex.ma2.code_reader.NautilusCodeReaderNavParams
import com.seldedex.ma2.code_reader.NautilusCodeReaderSetting
import com.seldedex.ma2.stamp.StampPrizeExchangeResult
import com.seldedex.ma2.stamp.StampPrizeImage
import com.seldedex.ma2.stamp.StampPrizeInfo
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyCheckInMethod
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.R
import com.seldedex.ma2.stamp_rally_ui.databinding.FragmentStampRallyCompleteBinding
import com.seldedex.ma2.stamp_rally_ui.databinding.FragmentStampRallyDetailBinding
import com.seldedex.ma2.stamp_rally_ui.viewmodel.NautilusStampRallyCheckInPrizeDialogViewModel
import com.seldedex.ma2.stamp_rally_ui.viewmodel.NautilusStampRallyDetailViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment
import com.seldedex.ma2.view.NautilusView
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import kotlinx.coroutines.launch

/**
 * Must be created through newInstance or given arguments some other way, because navParams reads
 * them with requireArguments and throws if none are set.
 */
class NautilusStampRallyDetailViewFragment: Fragment(), NautilusCodeReaderHandler {
    companion object {
        /**
         * Menu.FIRST + 0 is the item id of the close button added to the toolbar menu in embedded
         * mode.
         */
        private const val MENU_DETAIL_CLOSE : Int = Menu.FIRST + 0

        /**
         * Parsed once into ARGB ints when the companion is initialized.
         */
        val colorNotCompleted = Color.parseColor("#FF222222")
        val colorCompletedRemainsPrize = Color.parseColor("#FFFD5B3C")

        @JvmStatic
        fun newInstance(bundle: Bundle) : NautilusStampRallyDetailViewFragment {
            return NautilusStampRallyDetailViewFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Holds the view binding only between onCreateView and onDestroyView, so the view hierarchy is
     * not kept after the view is gone.
     */
    private var _binding: FragmentStampRallyDetailBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so only
     * code tied to the view lifecycle may touch it.
     */
    internal val binding: FragmentStampRallyDetailBinding
        get() = _binding!!

    /**
     * Parsed lazily on first use, so the arguments bundle must already be set by then; the same
     * parsed object is reused for the fragment's lifetime.
     */
    private val navParams by lazy {
        NautilusStampRallyDetailNavParams.parse(requireArguments())
    }
    /**
     * Scoped to this fragment, so fetched rally data survives configuration changes but not
     * removal of the fragment.
     */
    internal val viewModel: NautilusStampRallyDetailViewModel by viewModels()
    /**
     * Scoped to the hosting activity, so the prize dialog fragment can share this instance and
     * report post-exchange events back here.
     */
    internal val dialogViewModel: NautilusStampRallyCheckInPrizeDialogViewModel by activityViewModels()
    /**
     * Updated from each emission of detailStampRally, including null.
     */
    internal var currentStampRally: StampRally? = null
    /**
     * Set when an exchangeable prize is tapped and cleared after the success event consumes it;
     * null means the success event will show a dialog with an empty prize list.
     */
    internal var currentExchangePrize: StampPrizeInfo? = null
    /**
     * When true, the next non-null rally emission skips the completion screen or dialog; that
     * emission then resets it to false. A null emission returns early and leaves it set.
     */
    internal var isCheckInUpdate: Boolean = false

    /**
     * An error dialog whose dismissal leaves the detail screen: up navigation in standalone mode,
     * finishing the activity otherwise.
     */
    class StampRallyDetailGetDetailErrorDialogFragment: NautilusErrorDialogFragment() {
        companion object {
            private const val ARGS_IS_SINGLE = "isSingle"
            /**
             * The JVM name is needed because the extension below compiles to the same JVM
             * signature, with the receiver as first parameter, and the two would clash.
             */
            @JvmName("buildTerminateErrorDialogFragmentOf")
            fun buildTerminateErrorDialogFragment(fragment: StampRallyDetailGetDetailErrorDialogFragment, title: String, message: String, closeButtonText: String, isSingle: Boolean) =
                fragment.buildTerminateErrorDialogFragment(title, message, closeButtonText, isSingle)
            /**
             * Builds the dialog on this receiver and records isSingle in its arguments, so the
             * flag survives recreation and is read back on dismiss.
             */
            fun StampRallyDetailGetDetailErrorDialogFragment.buildTerminateErrorDialogFragment(
                title: String,
                message: String,
                closeButtonText: String,
                isSingle: Boolean
            ) : StampRallyDetailGetDetailErrorDialogFragment {
                // The cast at the end only holds if buildNautilusErrorDialogFragment returns this
                // same subclass instance; any other type throws ClassCastException.
                return buildNautilusErrorDialogFragment(
                    title,
                    message,
                    closeButtonText
                ).also {
                    // If the built fragment has no arguments bundle, the safe call yields null and
                    // the isSingle flag is not stored, so dismissal falls back to finishing the
                    // activity.
                    it.arguments = it.arguments?.apply {
                        putBoolean(ARGS_IS_SINGLE, isSingle)
                    }
                } as StampRallyDetailGetDetailErrorDialogFragment
            }
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissDialog()
        }

        private fun onDismissDialog() {
            // The default false covers both a missing key and missing arguments.
            val isSingle = arguments?.getBoolean(ARGS_IS_SINGLE, false) ?: false
            FontWeight.Bold
            if (isSingle) {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            else {
                requireActivity().finish()
            }
        }
    }

    class StampRallyDetailCheckInErrorDialogFragment: NautilusErrorDialogFragment() {
        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissDialog()
        }

        override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            onDismissDialog()
        }

        private fun onDismissDialog() {
        }
    }

    /**
     * The listener is registered in onCreate rather than onViewCreated so it is keyed to the
     * fragment's lifecycle and not re-registered on each view recreation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered on the parent fragment manager under "KEY_RESULT"; any result posted there
        // triggers a refetch with the completion flow suppressed.
        setFragmentResultListener("KEY_RESULT"){ _, _ ->
            updateStampRallyAndCheckComplete()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentStampRallyDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The initial fetch is issued at the end of this method, after the collectors are launched, so
     * its result is observed by them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val stampRallyId = navParams.stampRallyId
        val single = navParams.isSingle
        // One image loader is reused for the background image on every rally emission.
        val imageLoader = ImagingUtil.getImageLoader(requireActivity())

        // パラメータチェック
        if (stampRallyId < 0) {
            // A negative id stops the screen with an exception instead of showing an empty detail
            // view.
            throw IllegalArgumentException("スタンプラリー情報が存在しない")
        }

        // Colors come from NautilusView, so the status bar and toolbar follow that shared color
        // config rather than local resources.
        requireActivity().window.statusBarColor = NautilusView.color.statusBar
        binding.toolbar.also { toolbar ->
            toolbar.title = NautilusStampRallyUI.config.detailScreenTitle
            toolbar.setBackgroundColor(NautilusView.color.topBar)
            toolbar.setTitleTextColor(NautilusView.color.onTopBar)


            // Standalone mode makes the toolbar the activity's action bar with an up arrow;
            // embedded mode instead offers a close menu item that finishes the activity.
            if (single) {
                // 単体モジュールの場合
                toolbar.setNavigationOnClickListener {
                    (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
                }
                (requireActivity() as? AppCompatActivity)?.apply {
                    setSupportActionBar(toolbar)
                    // The up arrow is shown only when ActivityUtils.canGoBack reports true for
                    // this activity.
                    supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
                    supportActionBar?.setHomeAsUpIndicator(
                        NautilusColor.getNavigationBackArrowDrawable(
                            toolbar.resources
                        )
                    )
                }
            }
            else {
                // 組み込みの場合は閉じるボタンを表示
                toolbar.menu?.run {
                    // Clearing first keeps a single close item if the view is created again with
                    // the same toolbar menu.
                    clear()
                    add(Menu.NONE, MENU_DETAIL_CLOSE, Menu.NONE, "").run {
                        setIcon(R.drawable.ma_stamprally_detail_close_button)
                        setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                        setOnMenuItemClickListener { _ ->
                            requireActivity().finish()
                            // Returning true marks the click as handled.
                            true
                        }
                    }
                }
            }
        }

        // The check-in button and scroll view stay hidden until the first non-null rally arrives
        // and switches the state to LOADED.
        binding.listStateView.also { listStateView ->
            listStateView.state(ListLoadState.LOADING)
            binding.buttonCheckIn.visibility = View.GONE
            binding.scrollView.visibility = View.GONE
            listStateView.loading(NautilusStampRallyUI.config.detailLoadingText)
            listStateView.error(
                NautilusStampRallyUI.config.listLoadErrorTitle,
                NautilusStampRallyUI.config.listLoadErrorMessage,
                NautilusStampRallyUI.config.listReloadButtonText
            ) {
                // Retry from the error state refetches the same rally id.
                viewModel.fetchStampRally(stampRallyId)
            }
            listStateView.empty(
                NautilusStampRallyUI.config.listEmptyStateTitle,
                NautilusStampRallyUI.config.listEmptyStateMessage,
                NautilusStampRallyUI.config.listEmptyStateShowReloadButton,
                NautilusStampRallyUI.config.listReloadButtonText
            ) {
                // The empty state's reload, when shown, refetches the same way as the error retry.
                viewModel.fetchStampRally(stampRallyId)
            }
        }
        // Everything inside repeatOnLifecycle is cancelled when the view drops below STARTED and
        // relaunched when it returns, so each collector and the updateCheckInPrize call run again
        // on every restart.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Request status (errors, check-in, exchange, code reader) first, so its collector
                // sees each rally before the collectors below.
                launchStampRallyDetailCollectors(
                    this@NautilusStampRallyDetailViewFragment,
                    single,
                    stampRallyId,
                    imageLoader
                )
                // DataBindingに流す用
                val displayData = NautilusStampRallyDetailDisplayData(
                    stampRallyTitle = NautilusView.typography.getHeadline(),
                    stampRallyDescription = NautilusView.typography.getBody()
                )
                // Placeholder display data with only the typography set, shown until the first
                // rally replaces it.
                binding.displayData = displayData

                launch {
                    // Forwards list updates to the adapter only when it is a
                    // NautilusStampRallyDetailPrizeAdapter; before the first rally sets one, the
                    // safe cast drops the update.
                    viewModel.prizeList.collect {
                        (binding.recyclerViewPrize.adapter as? NautilusStampRallyDetailPrizeAdapter)?.submitList(it)
                    }
                }

                launch {
                    viewModel.detailStampRally.collect { stampRally ->
                        currentStampRally = stampRally

                        // A null rally ends this screen through the error dialog; the layout stays
                        // in its loading state and none of the updates below run.
                        if (stampRally == null) {
                            with(StampRallyDetailGetDetailErrorDialogFragment) {
                                StampRallyDetailGetDetailErrorDialogFragment().buildTerminateErrorDialogFragment(
                                    NautilusStampRallyUI.config.stampRallyNotFoundDialogTitle,
                                    NautilusStampRallyUI.config.stampRallyNotFoundDialogMessage,
                                    NautilusStampRallyUI.config.stampRallyNotFoundDialogCloseButtonText,
                                    single
                                )
                            }.show(parentFragmentManager, "GET_DETAIL_ERROR")
                            // Returning from the lambda skips only this emission; the collector
                            // keeps running.
                            return@collect
                        }

                        // 単体モジュールは自身で画面を制御をする
                        val shouldComplete = stampRally.check
                        // Completion is handled here only in standalone mode and only when this
                        // emission is not the refetch that follows a "KEY_RESULT" result. Example:
                        // check true, single true, isCheckInUpdate false, blank completeImagePath
                        // → completion activity; a non-blank path → completion dialog instead.
                        if (!isCheckInUpdate && single && shouldComplete) {
                            // Null or blank paths both route to the full completion screen; only a
                            // usable image path uses the dialog.
                            if (stampRally.completeImagePath.isNullOrBlank()) {
                                NautilusStampRallyUI.router.routeStampRallyComplete(
                                    requireActivity(),
                                    StampRallyCompleteNavParams.createBundle(
                                        stampRally.id,
                                        stampRally.title,
                                        stampRally.completeComment,
                                        stampRally.completeGiftInfo,
                                        stampRally.hasExchangeStatusPrizeNum > 0
                                    )
                                ).let { startActivityIntent ->
                                    requireActivity().startActivity(startActivityIntent)
                                }
                            }
                            else {
                                //ラリー完了
                                StampRallyCompleteDialogFragment.newInstance(stampRally.completeImagePath).apply {
                                    // Shown through the parent fragment manager, like the error
                                    // dialog above.
                                    show(parentFragmentManager, "COMPLETE_STAMP_RALLY")
                                }
                            }
                        }
                        // Reset after every non-null emission, so the suppression lasts for
                        // exactly one rally.
                        isCheckInUpdate = false
                        binding.listStateView.state(ListLoadState.LOADED)
                        binding.buttonCheckIn.visibility = View.VISIBLE
                        binding.scrollView.visibility = View.VISIBLE

                        // Coil loads the background asynchronously into the image view; a new
                        // request is enqueued for each emission.
                        imageLoader.enqueue(
                            ImageRequest.Builder(binding.imageViewBackground.context)
                                .data(stampRally.backgroundImagePath)
                                .target(binding.imageViewBackground)
                                .build()
                        )

                        binding.displayData = NautilusStampRallyDetailDisplayData.createFromStampRallyDetail(
                            stampRally,
                            NautilusStampRallyUI.config
                        )
                        // Example: hasStampNum 3 gives the "remains" button text, hasStampNum 0
                        // gives the plain check-in text.
                        binding.buttonCheckIn.text =
                            if (stampRally.hasStampNum>0) NautilusStampRallyUI.config.buttonCheckInRemainsText else NautilusStampRallyUI.config.buttonCheckInText
                        binding.buttonCheckIn.setBackgroundColor(NautilusView.color.getActionButton())
                        // A new adapter is built on every emission, so the click lambda captures
                        // the latest navParams and the fragment's current state.
                        binding.recyclerViewPrize.adapter = NautilusStampRallyDetailPrizeAdapter{ prizeInfo ->
                            if (prizeInfo.canExchange){
                                // 景品交換（交換）ボタン タップ処理
                                viewModel.checkInPrize(
                                    navParams.stampRallyId,
                                    prizeInfo.id
                                )
                                // キャッシュするので直接更新
                                currentExchangePrize = prizeInfo
                            } else {
                                // 景品交換（申し込む）ボタン タップ処理
                                NautilusStampRallyUI.router.routeStampRallyExchangePrizeDetail(
                                    requireActivity(),
                                    StampRallyExchangePrizeDetailNavParams.createBundle(
                                        navParams.stampRallyId,
                                        prizeInfo.id
                                    )
                                ).apply {
                                    startActivity(this)
                                }
                            }
                        }.also { adapter ->
                            val nautilusStampRallyUIConfig = NautilusStampRallyUI.config
                            // The layout manager and decorations are chosen from the UI config on
                            // each emission.
                            when (nautilusStampRallyUIConfig.detailPrizeListStyle) {
                                PrizeListStyle.ONE_COLUMN -> {
                                    // In one-column style the layout manager is given 1.0f,
                                    // against 0.5f or 0.6f in two-column style.
                                    binding.recyclerViewPrize.layoutManager = AdjustWidthLinearLayoutManager(
                                        requireActivity(),
                                        LinearLayoutManager.HORIZONTAL,
                                        false,
                                        1.0f,
                                    )
                                    binding.recyclerViewPrize.setHasFixedSize(true)
                                    // The item decoration is added only when the adapter already
                                    // holds more than one item at this point.
                                    if (adapter.itemCount > 1) {
                                        binding.recyclerViewPrize.addItemDecoration(
                                            NautilusStampRallyDetailPrizeItemDecoration(
                                                SpaceOfPrize
                                            )
                                        )
                                    }
                                }
                                // The ratio depends on the rally's prize count: 0 or 1 prizes →
                                // 0.5f, 2 or more → 0.6f; for example 3 prizes → 0.6f.
                                PrizeListStyle.TWO_COLUMN -> {
                                    // 景品の件数に応じてアイテム幅の比率を切り替える
                                            when (stampRally.prizes.size) {
                                        0 -> {
                                            binding.recyclerViewPrize.layoutManager = AdjustWidthLinearLayoutManager(
                                                requireActivity(),
                                                LinearLayoutManager.HORIZONTAL,
                                                false,
                                                0.5f
                                            )
                                        }
                                        1 -> {
                                            binding.recyclerViewPrize.layoutManager = AdjustWidthLinearLayoutManager(
                                                requireActivity(),
                                                LinearLayoutManager.HORIZONTAL,
                                                false,
                                                0.5f
                                            )
                                        }
                                        else -> {
                                            binding.recyclerViewPrize.layoutManager = AdjustWidthLinearLayoutManager(
                                                requireActivity(),
                                                LinearLayoutManager.HORIZONTAL,
                                                false,
                                                0.6f
                                            )
                                        }
                                    }
                                    // The recycler view's size does not depend on adapter content
                                    // here, so setHasFixedSize lets layout skip resizing on list
                                    // changes.
                                    binding.recyclerViewPrize.setHasFixedSize(true)
                                    // All existing decorations are removed first, so repeated
                                    // emissions keep exactly one spacing decoration instead of
                                    // stacking them.
                                    while (binding.recyclerViewPrize.itemDecorationCount > 0) {
                                        binding.recyclerViewPrize.removeItemDecorationAt(0)
                                    }
                                    binding.recyclerViewPrize.addItemDecoration(
                                        NautilusStampRallyDetailPrizeItemDecoration(
                                            ShadowSpaceOfPrize
                                        )
                                    )
                                }
                            }
                        }
                        // Writing the flow value also feeds the prizeList collector above; the
                        // direct submitList below updates the new adapter right away in this same
                        // pass.
                        viewModel.prizeList.value = stampRally.prizes
                        (binding.recyclerViewPrize.adapter as? NautilusStampRallyDetailPrizeAdapter)?.submitList(stampRally.prizes)
                    }
                }

                // Called each time the view reaches STARTED, after the collectors above are
                // launched.
                viewModel.updateCheckInPrize()

                launch {
                    // 交換結果後の処理
                    dialogViewModel.checkInPrizePostExchangeEvent.collect {
                        // REFRESH refetches the rally, BACK closes the hosting activity, and NONE
                        // does nothing.
                        when (it) {
                            NautilusStampRallyCheckInPrizeDialogViewModel.CheckInPrizePostExchangeEvent.REFRESH -> viewModel.fetchStampRally(navParams.stampRallyId)
                            NautilusStampRallyCheckInPrizeDialogViewModel.CheckInPrizePostExchangeEvent.BACK -> requireActivity().finish()
                            NautilusStampRallyCheckInPrizeDialogViewModel.CheckInPrizePostExchangeEvent.NONE -> Unit
                        }
                    }
                }

                launch {
                    // Turns the cached tapped prize into a one-item result list for the prize
                    // dialog, then clears the cache so a later event does not reuse it.
                    viewModel.checkInPrizeState.checkInPrizeSuccessEvent.collect {
                        // currentExchangePrizeはキャッシュのため viewModel.fetchStampRally(navParams.stampRallyId) 処理終了前に参照した場合
                        // nullチェックのための分岐が存在する
                        val exchangeSinglePrizeResult = currentExchangePrize?.let { prizeInfo ->
                            listOf(
                                StampPrizeExchangeResult(
                                    prizeInfo.id,
                                    prizeInfo.prizeTitle,
                                    prizeInfo.imageInfoList,
                                    null
                                )
                            )
                        }
                        // With no cached prize the dialog is still shown, with an empty list.
                        showPrizeDialog(exchangeSinglePrizeResult ?: listOf())

                        // キャッシュの解放
                        currentExchangePrize = null
                    }
                }
            }
        }

        // Called once per view creation, outside repeatOnLifecycle, so returning to STARTED does
        // not refetch by itself.
        viewModel.fetchStampRally(stampRallyId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding after the view is destroyed; the collectors use viewLifecycleOwner
        // and are already stopped by then.
        _binding = null
    }

    /**
     * Runs when a "KEY_RESULT" result arrives: it refreshes the rally while the flag keeps the
     * completion flow from opening on that refresh.
     */
    internal fun updateStampRallyAndCheckComplete() {
        // Must be set before the fetch, because the collector reads and resets it on the resulting
        // emission.
        isCheckInUpdate = true
        viewModel.fetchStampRally(navParams.stampRallyId)
    }

    /**
     * Called with the scanned text; the check-in method configured in NautilusStampRallyUI decides
     * whether a location is also sent.
     */
    override fun handleCodeText(codeText: String): Boolean {
        when (NautilusStampRallyUI.checkInMethod) {
            NautilusStampRallyCheckInMethod.QR_CODE -> {
                // QRコードのみ読み取り位置情報はなくAPIでチェックイン
                viewModel.checkIn(codeText, null)

            }
            // Uses the latest location NautilusStampRallyUI holds at the moment of the scan.
            NautilusStampRallyCheckInMethod.QR_CODE_PLUS_GPS -> {
                val location =  NautilusStampRallyUI.getLatestLocation()

                // Without a location no check-in is attempted; the user only sees an error dialog,
                // and only when the fragment is attached to an activity.
                if(location == null) {
                    activity?.let {
                        // 位置情報が取得できていない場合はエラーダイアログを表示
                        val errorDialog = AlertDialog.Builder(it)
                            .setTitle(NautilusStampRallyUI.config.checkInGetLocationInfoErrorDialogTitle)
                            .setMessage(NautilusStampRallyUI.config.checkInGetLocationInfoErrorDialogMessage)
                            .setPositiveButton(NautilusStampRallyUI.config.checkInGetLocationInfoErrorDialogCloseButtonText, null)
                            .setCancelable(false)
                            .create()
                        // Not cancelable, so only the positive button closes it; that button has
                        // no listener, so closing leaves the screen as it is.
                        errorDialog.show()
                    }
                }else{
                    viewModel.checkIn(codeText, location)
                }
            }
        }
        // Returns true in every case, including the one where the location was missing and no
        // check-in was sent.
        return true
    }

    /**
     * Logs the failure, then either reopens the reader or shows an error dialog, depending on
     * qrCodeReaderEnableContinuousReadIfReadError.
     */
    override fun handleCodeDetectionError(e: Exception): Boolean {
        Plank.w("チェックイン処理失敗:$e")
        // parentFragmentManager throws when the fragment is not associated with a fragment
        // manager; the catch falls back to the activity's support fragment manager.
        val fragmentManager = try {
            parentFragmentManager
        } catch (e1: Exception) {
            requireActivity().supportFragmentManager
        }
        // With continuous reading enabled, the reader is launched again instead of showing a
        // dialog, so the user keeps scanning until a read succeeds.
        if (NautilusStampRallyUI.config.qrCodeReaderEnableContinuousReadIfReadError) {
            // 読み取りまで継続する場合はQRコードリーダーを再表示
            startQrCodeReaderActivity()
        }
        else {
            // エラーダイアログ表示
            StampRallyDetailCheckInErrorDialogFragment().buildNautilusErrorDialogFragment(
                NautilusStampRallyUI.config.qrCodeReaderReadErrorDialogTitle,
                NautilusStampRallyUI.config.qrCodeReaderReadErrorDialogMessage,
                NautilusStampRallyUI.config.qrCodeReaderReadErrorDialogCloseButtonText
            ).show(fragmentManager, "CHECK_IN_ERROR")
        }
        // Returns true on both paths.
        return true
    }

    /**
     * Opens the code reader configured for QR codes only, using the detail screen's title and
     * description from the UI config.
     */
    internal fun startQrCodeReaderActivity() {
        val activityIntent = NautilusStampRallyUI.router.routeQrCodeReader(
            requireActivity(),
            NautilusCodeReaderNavParams.createBundle(
                NautilusCodeReaderSetting(
                    NautilusStampRallyUI.config.detailQrCodeReaderTitle,
                    NautilusStampRallyUI.config.detailQrCodeReaderDescription,
                    NautilusCodeFormat.QR_CODE
                )
            )
        )
        // A nested fragment starts the reader from its parent fragment's activity; otherwise from
        // its own.
        val startFromActivity = parentFragment?.requireActivity() ?: this.requireActivity()

        startFromActivity.startActivity(activityIntent)
    }

    /**
     * Maps exchange results to dialog items and shows the prize dialog, unless one is already
     * showing.
     */
    internal fun showPrizeDialog(stampPrizeExchangeResultList: List<StampPrizeExchangeResult>) {
        // Same fallback as in handleCodeDetectionError, written with runCatching.
        val fragmentManager = runCatching {
            parentFragmentManager
        }.getOrElse {
            requireActivity().supportFragmentManager
        }

        // The tag check stops a second success event from stacking another prize dialog on the
        // first.
        if (fragmentManager.findFragmentByTag("NautilusStampRallyCheckInPrizeDialogFragment") != null) return

        // 並び順で先頭の画像URLを取得
        fun getContentImageUrl(imageInfoList: List<StampPrizeImage>?): Uri? {
            // Example: after sorting with PrizeImageSortComparator, images [url null, url u1, url
            // u2] give u1; a null or empty list, or one with no URLs, gives null.
            return imageInfoList
                ?.sortedWith(PrizeImageSortComparator())
                ?.firstOrNull { it.imageUrl != null }
                ?.imageUrl
        }

        // Each result becomes one dialog item with id, title and its first sorted image URL, in
        // the same order as the input list.
        stampPrizeExchangeResultList.map {
            val stampRallyCheckInPrize = NautilusStampRallyCheckInPrize(
                it.prizeId,
                it.prizeTitle,
                getContentImageUrl(it.prizeImageList)
            )
            stampRallyCheckInPrize
        }.run {
            NautilusStampRallyCheckInPrizeDialogFragment.newInstance(this)
        }.show(fragmentManager, "NautilusStampRallyCheckInPrizeDialogFragment")
    }

    /**
     * Shows the completion image in a dialog that only its close button can dismiss.
     */
    internal class StampRallyCompleteDialogFragment: DialogFragment() {
        companion object {
            private const val ARG_STAMP_COMPLETE_IMAGE_PATH = "stampCompleteImagePath"

            /**
             * The image path is stored in the arguments, so the dialog can be rebuilt after
             * recreation; a null path is stored as is.
             */
            fun newInstance(stampCompleteImagePath: String?) : StampRallyCompleteDialogFragment {
                return StampRallyCompleteDialogFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_STAMP_COMPLETE_IMAGE_PATH, stampCompleteImagePath)
                    }
                }
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // Reads back the path stored by newInstance; it is null when newInstance was given
            // null.
            val stampCompleteImagePath = arguments?.getString(ARG_STAMP_COMPLETE_IMAGE_PATH)

            // set up the builder
            return activity?.let {
                // Builds the dialog only when attached to an activity; otherwise the default
                // DialogFragment dialog is returned.
                val builder = AlertDialog.Builder(it)

                val inflater = layoutInflater
                // Inflated without a parent, because AlertDialog takes the view through setView.
                val view = FragmentStampRallyCompleteBinding.inflate(inflater).apply {
                    imageButtonClose.setOnClickListener {
                        this@StampRallyCompleteDialogFragment.dismiss()
                    }
                    imageButtonClose.setImageResource(R.drawable.ma_stamprally_detail_complete_dialog_close_button)

                    // The completion image is loaded asynchronously into the dialog's image view.
                    ImagingUtil.getImageLoader(requireActivity()).enqueue(
                        ImageRequest.Builder(imageViewComplete.context)
                            .data(stampCompleteImagePath)
                            .target(imageViewComplete)
                            .build()
                    )
                }.root
                builder.setView(view)
                // Back press and outside touches do not close the dialog, so the close button is
                // the way to dismiss it.
                builder.setCancelable(false)

                builder.create()
            } ?: super.onCreateDialog(savedInstanceState)
        }
    }
}
