/*
 * Shows one stamp card's detail screen, driven by a view model shared across the activity.
 * onViewCreated styles the toolbar and panels, registers observers on the card, the request result
 * and two prize streams, and then asks the view model to fetch the card. Request results move the
 * load-state view between loading, loaded and error. A failed fetch opens a dialog that, when
 * closed, either navigates up or finishes the activity, depending on the isSingle flag. As a
 * code-reader handler, the fragment turns scanned text into a check-in request, optionally paired
 * with the latest location, and sends check-in and scan failures down one path that shows an error
 * dialog or reopens the QR reader.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.lifecycle.Observer
import androidx.fragment.app.FragmentManager
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.CallSuper
import androidx.annotation.VisibleForTesting
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import coil.Coil
import coil.request.ImageRequest
import com.seldedex.ma2.code_reader.NautilusCodeFormat
import com.seldedex.ma2.code_reader.NautilusCodeReaderHandler
import com.seldedex.ma2.code_reader.NautilusCodeReaderNavParams
import com.seldedex.ma2.code_reader.NautilusCodeReaderSetting
import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampPrizeImage
import com.seldedex.ma2.stamp.StampPrizeExchangeResult
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.NautilusStampCheckInMethod
import com.seldedex.ma2.stamp_ui.R
import com.seldedex.ma2.stamp_ui.databinding.FragmentStampCardCompleteBinding
import com.seldedex.ma2.stamp_ui.databinding.FragmentStampCardDetailBinding
import com.seldedex.ma2.stamp_ui.viewmodel.NautilusStampCardCheckInIntervalFailedException
import com.seldedex.ma2.stamp_ui.viewmodel.NautilusStampCardDetailDataEmptyException
import com.seldedex.ma2.stamp_ui.viewmodel.NautilusStampCardDetailViewModel
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment
import com.seldedex.ma2.view.config.NautilusColor
import com.seldedex.ma2.view.ktx.ActivityUtils
import com.seldedex.ma2.view.NautilusView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

public class NautilusStampCardDetailViewFragment : Fragment(), NautilusCodeReaderHandler {

    @VisibleForTesting
    internal var currentStampCard: StampCard? = null

    @VisibleForTesting
    internal var isCheckInUpdate = false

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the
     * fragment's view exists.
     */
    private var _binding: FragmentStampCardDetailBinding? = null

    @VisibleForTesting
    internal val binding get() = _binding!!

    /**
     * The view model is scoped to the activity, so every fragment in the same activity that asks
     * for this type through activityViewModels shares one instance and its LiveData.
     */
    internal val viewModel: NautilusStampCardDetailViewModel by activityViewModels()

    /**
     * Parsed on first access. requireArguments throws IllegalStateException if the fragment has no
     * arguments bundle, such as one created without newInstance.
     */
    private val navParams: NautilusStampCardDetailNavParams by lazy {
        NautilusStampCardDetailNavParams.parse(requireArguments())
    }

    @VisibleForTesting
    internal val loadImageScope = CoroutineScope(Dispatchers.Main)

    /**
     * Dialogs are shown on the manager that holds this fragment (the list container's child
     * manager when stacked over the list); if it has none, the activity's manager is used.
     */
    internal val safeParentFragmentManager: FragmentManager
        get() = try {
            // parentFragmentManager throws IllegalStateException while the fragment is not
            // associated with a manager, and that is the only case caught here.
            parentFragmentManager
        } catch (e: IllegalStateException) {
            requireActivity().supportFragmentManager
        }

    /**
     * Each observer factory wraps a callback object built from the card id and this fragment, so
     * the callback can act on this screen for that card.
     */
    private fun stampCardObserver(stampCardId: Int) =
        Observer<StampCard>(StampCardLoadedCallback(stampCardId, this))

    private fun checkInPrizeObserver(stampCardId: Int) =
        Observer(CheckInPrizeInfoCallback(stampCardId, this))

    private fun exchangedPrizeObserver(stampCardId: Int) =
        Observer(ExchangedPrizeInfoCallback(stampCardId, this))

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStampCardDetailBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reading navParams here triggers the lazy parse of the arguments, so a missing bundle
        // fails at this point.
        val stampCardId = navParams.stampCardId
        val isSingle = navParams.isSingle
        // A negative id is rejected before any view is styled or any observer is registered. Zero
        // and positive ids pass.
        if (stampCardId < 0) {
            throw IllegalArgumentException("スタンプカード情報が存在しない")
        }

        requireActivity().window.statusBarColor = NautilusView.color.statusBar

        binding.toolbar.apply {
            title = NautilusStampCardUI.config.detailScreenTitle
            setBackgroundColor(NautilusView.color.topBar)
            setTitleTextColor(NautilusView.color.onTopBar)
        }
        // When isSingle is true, the toolbar becomes the support action bar, and its up arrow
        // shows only when ActivityUtils reports there is somewhere to go back to. When isSingle is
        // false, the toolbar gets a close item that finishes the whole activity.
        if (isSingle) {
            binding.toolbar.setNavigationOnClickListener {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            (requireActivity() as? AppCompatActivity)?.apply {
                setSupportActionBar(binding.toolbar)
                supportActionBar?.setDisplayHomeAsUpEnabled(ActivityUtils.canGoBack(this))
                supportActionBar?.setHomeAsUpIndicator(
                    NautilusColor.getNavigationBackArrowDrawable(binding.toolbar.resources)
                )
            }
        }
        else {
            // clear removes any items already on the toolbar menu before the single close item is
            // added.
            binding.toolbar.menu?.apply {
                clear()
                // The item uses the id MENU_DETAIL_CLOSE and an empty title, so only its icon
                // identifies it. SHOW_AS_ACTION_ALWAYS keeps it on the bar instead of in the
                // overflow menu.
                add(
                    Menu.NONE,
                    MENU_DETAIL_CLOSE,
                    Menu.NONE,
                    ""
                ).apply {
                    setIcon(R.drawable.ma_stampcard_detail_close_button)
                    setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    setOnMenuItemClickListener {
                        requireActivity().finish()
                        true
                    }
                }
            }
        }

        // The screen starts in LOADING, with buttons, shadow and scroll content hidden. Only a
        // successful or warned GET_STAMP_CARD_LIST result reveals them.
        binding.listStateView.apply {
            state(ListLoadState.LOADING)
            setBackgroundColor(NautilusView.color.foundationLow)
        }

        binding.viewButtons.visibility = View.GONE
        binding.viewButtonShadow.visibility = View.GONE

        // A vertical gradient runs from transparent at the top to the shadow color at the bottom,
        // giving the button bar a soft edge above it.
        binding.viewButtonShadow.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            colors = intArrayOf(Color.TRANSPARENT, NautilusView.color.shadow)
            gradientType = GradientDrawable.LINEAR_GRADIENT
            orientation = GradientDrawable.Orientation.TOP_BOTTOM
        }

        binding.scrollView.apply {
            visibility = View.GONE
            setBackgroundColor(NautilusView.color.foundationLow)
        }

        binding.cardViewStamp.apply {
            // The shadow color has its alpha channel stripped, and the result is used for both the
            // ambient and the spot outline shadow of the card.
            val shadow = NautilusColor.deleteAlphaChannel(NautilusView.color.shadow)
            outlineAmbientShadowColor = shadow
            outlineSpotShadowColor = shadow
        }
        binding.viewStampContainer.setBackgroundColor(NautilusView.color.foundation)

        // The error and empty states both reload by calling fetchStampCard with the same id that
        // onViewCreated fetches at its end.
        binding.listStateView.apply {
            loading(
                loadingText = NautilusStampCardUI.config.detailLoadingText
            )

            error(
                title = NautilusStampCardUI.config.listLoadErrorTitle,
                message = NautilusStampCardUI.config.listLoadErrorMessage,
                reloadButtonText = NautilusStampCardUI.config.listReloadButtonText,
                reloadButtonListener = { viewModel.fetchStampCard(stampCardId) }
            )

            empty(
                title = NautilusStampCardUI.config.listEmptyStateTitle,
                message = NautilusStampCardUI.config.listEmptyStateMessage,
                isVisibleReloadButton = NautilusStampCardUI.config.listEmptyStateShowReloadButton,
                reloadButtonText = NautilusStampCardUI.config.listReloadButtonText,
                reloadButtonListener = { viewModel.fetchStampCard(stampCardId) }
            )
        }

        // Every observer is tied to viewLifecycleOwner, so it stops receiving values once the view
        // is destroyed and the binding is cleared.
        viewModel.stampCard.observe(
            viewLifecycleOwner,
            stampCardObserver(stampCardId)
        )

        // A null value is ignored. Results are routed by the request type decoded from
        // requestType. Other request types, and statuses other than SUCCEEDED, WARN and FAILED,
        // change nothing on screen.
        viewModel.requestResult.observe(viewLifecycleOwner) { requestResultOpt ->
            val requestResult = requestResultOpt ?: return@observe
            when (NautilusStampCardRequestType.fromTypeValue(requestResult.requestType)) {
                NautilusStampCardRequestType.GET_STAMP_CARD_LIST -> {
                    when (requestResult.status) {
                        // WARN is handled like success: the loading view is marked loaded and the
                        // card content and buttons appear.
                        ResultStatus.SUCCEEDED,
                        ResultStatus.WARN -> {
                            binding.listStateView.state(ListLoadState.LOADED)
                            binding.viewButtons.visibility = View.VISIBLE
                            binding.viewButtonShadow.visibility = View.VISIBLE
                            binding.scrollView.visibility = View.VISIBLE
                        }
                        ResultStatus.FAILED -> {
                            binding.listStateView.state(ListLoadState.ERROR)
                            binding.viewButtons.visibility = View.GONE
                            binding.viewButtonShadow.visibility = View.GONE
                            binding.scrollView.visibility = View.GONE

                            // The title and message are picked from the throwable. Uninitialized
                            // and illegal-state exceptions use core string resources. An
                            // empty-detail exception changes only the message. Any other
                            // throwable, including null, gets the configured load-error texts. For
                            // example, NautilusStampCardDetailDataEmptyException yields
                            // detailErrorDialogTitle with detailErrorDialogNoContentMessage.
                            val throwable = requestResult.throwable
                            // with brings the companion into scope, so its
                            // buildTerminateErrorDialogFragment extension can be called on a new
                            // instance. isSingle is passed along so that dismissing the dialog
                            // chooses between navigating up and finishing.
                            with(StampCardDetailGetDetailErrorDialogFragment) {
                                StampCardDetailGetDetailErrorDialogFragment().buildTerminateErrorDialogFragment(
                                    when {
                                        throwable is NautilusUninitializedException -> {
                                            getString(com.seldedex.ma2.core.R.string.ma_feature_uninitialized_error_title)
                                        }
                                        throwable is NautilusIllegalStateException -> {
                                            getString(com.seldedex.ma2.core.R.string.ma_feature_unavailable_error_title)
                                        }
                                        else -> {
                                            NautilusStampCardUI.config.detailErrorDialogTitle
                                        }
                                    },
                                    when {
                                        throwable is NautilusUninitializedException -> {
                                            getString(com.seldedex.ma2.core.R.string.ma_feature_uninitialized_error_message)
                                        }
                                        throwable is NautilusIllegalStateException -> {
                                            getString(com.seldedex.ma2.core.R.string.ma_feature_unavailable_error_message)
                                        }
                                        throwable is NautilusStampCardDetailDataEmptyException -> {
                                            NautilusStampCardUI.config.detailErrorDialogNoContentMessage
                                        }
                                        else -> {
                                            NautilusStampCardUI.config.detailErrorDialogLoadErrorMessage
                                        }
                                    },
                                    NautilusStampCardUI.config.detailErrorDialogCloseButtonText,
                                    isSingle
                                )
                            }.show(
                                safeParentFragmentManager,
                                "FETCH_STAMP_CARD_ERROR"
                            )
                        }
                        else -> {
                        }
                    }
                }
                // A check-in result only clears the loading state that handleCodeText set. On
                // failure it also passes the message and throwable to onCheckInFailed.
                NautilusStampCardRequestType.CHECK_IN -> {
                    when (requestResult.status) {
                        ResultStatus.SUCCEEDED,
                        ResultStatus.WARN -> {
                            binding.listStateView.state(ListLoadState.LOADED)
                        }
                        ResultStatus.FAILED -> {
                            binding.listStateView.state(ListLoadState.LOADED)
                            onCheckInFailed(requestResult.message, requestResult.throwable)
                        }
                        else -> {
                        }
                    }
                }
                else -> {
                    // do nothing
                }
            }
        }

        // Prize results from a check-in and from an exchange each get their own observer, bound to
        // the same card id.
        viewModel.checkInPrizeInfo.observe(
            viewLifecycleOwner,
            checkInPrizeObserver(stampCardId)
        )

        viewModel.exchangedPrizeInfo.observe(
            viewLifecycleOwner,
            exchangedPrizeObserver(stampCardId)
        )

        // The fetch is issued last, after every observer above is registered.
        viewModel.fetchStampCard(stampCardId)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // After this the binding getter throws, so nothing should touch the view once it is
        // destroyed.
        _binding = null
    }

    @CallSuper
    override fun handleCodeText(codeText: String): Boolean {
        // Each branch returns, and every path returns true, so the scanned code is always reported
        // as handled, even when no check-in is sent.
        when (NautilusStampCardUI.checkInMethod) {
            NautilusStampCheckInMethod.QR_CODE -> {
                // Loading is shown before the request is made. The CHECK_IN result observed in
                // onViewCreated sets the view back to LOADED.
                binding.listStateView.state(ListLoadState.LOADING)
                viewModel.checkIn(codeText, null)
                return true
            }
            NautilusStampCheckInMethod.QR_CODE_PLUS_GPS -> {
                // Without a location, an alert explains the failure and no check-in is sent. The
                // alert appears only if the fragment still has an activity.
                when (val location = NautilusStampCardUI.getLatestLocation()) {
                    null -> {
                        activity?.let {
                            AlertDialog.Builder(it)
                                .setTitle(NautilusStampCardUI.config.checkinGetLocationInfoErrorDialogTitle)
                                .setMessage(NautilusStampCardUI.config.checkinGetLocationInfoErrorDialogMessage)
                                .setPositiveButton(
                                    NautilusStampCardUI.config.checkinGetLocationInfoErrorDialogCloseButtonText,
                                    null
                                )
                                .setCancelable(false)
                                .create()
                                .show()
                        }
                        return true
                    }
                    else -> {
                        binding.listStateView.state(ListLoadState.LOADING)
                        viewModel.checkIn(codeText, location)
                        return true
                    }
                }
            }
        }
    }

    @CallSuper
    override fun handleCodeDetectionError(e: Exception): Boolean {
        // The detection error is logged and then replaced by a
        // NautilusStampCardCodeDetectionErrorException, so onCheckInFailed takes its scan-error
        // branch.
        Plank.w("チェックイン処理失敗:" + e)
        onCheckInFailed(null, NautilusStampCardCodeDetectionErrorException())
        return true
    }

    @VisibleForTesting
    internal fun startQrCodeReaderActivity() {
        // The router builds the reader intent from a bundle that carries the configured title, the
        // description and the QR_CODE format.
        val intent = NautilusStampCardUI.router.routeQrCodeReader(
            requireActivity(),
            NautilusCodeReaderNavParams.createBundle(
                NautilusCodeReaderSetting(
                    NautilusStampCardUI.config.detailQrCodeReaderTitle,
                    NautilusStampCardUI.config.detailQrCodeReaderDescription,
                    NautilusCodeFormat.QR_CODE
                )
            )
        )

        // The reader is started from the parent fragment's activity when this fragment is nested,
        // otherwise from its own activity. Both calls throw if the fragment is not attached.
        val activity = parentFragment?.requireActivity() ?: requireActivity()
        activity.startActivity(intent)
    }

    /**
     * One dialog is chosen by throwable type: interval failure, scan error, or a generic check-in
     * error. For example, a null throwable with the message "X" shows checkinErrorDialogTitle with
     * "X", and with a null message as well it falls back to checkinErrorDialogMessage.
     */
    private fun onCheckInFailed(message: String? = null, throwable: Throwable? = null) {
        val dialogFragment = when (throwable) {
            is NautilusStampCardCheckInIntervalFailedException -> {
                StampCardDetailCheckInErrorDialogFragment()
                    .buildNautilusErrorDialogFragment(
                        NautilusStampCardUI.config.checkinIntervalFailureErrorDialogTitle,
                        NautilusStampCardUI.config.checkinIntervalFailureErrorDialogMessage,
                        NautilusStampCardUI.config.checkinIntervalFailureErrorDialogCloseButtonText
                    )
            }
            is NautilusStampCardCodeDetectionErrorException -> {
                // With continuous reading enabled, a scan error reopens the QR reader and returns
                // early, so no dialog is shown.
                if (NautilusStampCardUI.config.qrCodeReaderEnableContinuousReadIfReadError) {
                    startQrCodeReaderActivity()
                    return
                }
                else {
                    StampCardDetailCheckInErrorDialogFragment()
                        .buildNautilusErrorDialogFragment(
                            NautilusStampCardUI.config.qrCodeReaderReadErrorDialogTitle,
                            NautilusStampCardUI.config.qrCodeReaderReadErrorDialogMessage,
                            NautilusStampCardUI.config.qrCodeReaderReadErrorDialogCloseButtonText
                        )
                }
            }
            else -> {
                StampCardDetailCheckInErrorDialogFragment()
                    .buildNautilusErrorDialogFragment(
                        NautilusStampCardUI.config.checkinErrorDialogTitle,
                        message ?: NautilusStampCardUI.config.checkinErrorDialogMessage,
                        NautilusStampCardUI.config.checkinErrorDialogCloseButtonText
                    )
            }
        }

        // Every branch that reaches this point shows its dialog under the tag CHECK_IN_ERROR, on
        // the same manager as the other dialogs.
        dialogFragment.show(
            safeParentFragmentManager,
            "CHECK_IN_ERROR"
        )
    }

    @VisibleForTesting
    internal fun showPrizeDialog(
        stampPrizeExchangeResultList: List<StampPrizeExchangeResult>,
        listener: NautilusCheckInPrizeDialogFragment.CheckInPrizeListener
    ) {
        // Each prize uses the first image, in sortNumber order, that has a
        // non-null URL. It is null when the image list is null or no entry has a URL.
        val prizeList = stampPrizeExchangeResultList.map {
            NautilusCheckInPrizeForView(
                prizeId = it.prizeId,
                prizeTitle = it.prizeTitle,
                imageUrlString = it.prizeImageList
                    ?.sortedWith(StampPrizeImageSortNumberComparator<StampPrizeImage>())
                    ?.find { stampPrizeImage -> stampPrizeImage.imageUrl != null }
                    ?.imageUrl
                    ?.toString()
            )
        }

        // The listener is set as a property after newInstance, not passed through the prize list
        // handed to it.
        val fragment = NautilusCheckInPrizeDialogFragment
            .newInstance(prizeList)
            .apply {
                this.listener = listener
            }
        fragment.show(
            safeParentFragmentManager,
            "PRIZE"
        )
    }

    /**
     * Error dialog for check-in and scan failures. Both dismiss and cancel lead only to
     * onDismissDialog, so closing it leaves the detail screen open.
     */
    public class StampCardDetailCheckInErrorDialogFragment : NautilusErrorDialogFragment() {

        public override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissDialog()
        }

        public override fun onCancel(dialog: DialogInterface) {
            super.onCancel(dialog)
            onDismissDialog()
        }

        private fun onDismissDialog() {
        }
    }

    /**
     * Error dialog for a failed detail fetch. Unlike the check-in dialog, it handles only dismiss,
     * and onDismissDialog then leaves the screen.
     */
    public class StampCardDetailGetDetailErrorDialogFragment : NautilusErrorDialogFragment() {
        public override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            onDismissDialog()
        }

        private fun onDismissDialog() {
            // A cancel ends here too, through the dismiss that follows it. When isSingle is true
            // the screen navigates up within its stack; when it is false or missing, the whole
            // activity is finished.
            if (arguments?.getBoolean(ARGS_IS_SINGLE, false) ?: false) {
                (requireActivity() as? AppCompatActivity)?.onSupportNavigateUp()
            }
            else {
                requireActivity().finish()
            }
        }

        public companion object {
            /** 一つだけスタックされているか */
            private const val ARGS_IS_SINGLE = "isSingle"

            /**
             * As an extension declared in the companion, this builder is reachable only where the
             * companion is in scope, as in the with block in onViewCreated. The builder's result
             * is cast back to this type, and the cast throws ClassCastException if another
             * fragment comes back. When arguments is null, the flag is not stored and
             * onDismissDialog reads it as false.
             */
            public fun StampCardDetailGetDetailErrorDialogFragment.buildTerminateErrorDialogFragment(
                title: String,
                message: String,
                closeButtonText: String,
                isSingle: Boolean
            ): StampCardDetailGetDetailErrorDialogFragment =
                (buildNautilusErrorDialogFragment(
                    title,
                    message,
                    closeButtonText
                ) as StampCardDetailGetDetailErrorDialogFragment).apply {
                    arguments = arguments?.apply {
                        putBoolean(ARGS_IS_SINGLE, isSingle)
                    }
                }
        }
    }

    public class StampCardCompleteDialogFragment : DialogFragment() {
        /**
         * This dialog has its own main-thread scope for loading the completion image.
         */
        private val loadImageScope = CoroutineScope(Dispatchers.Main)

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // The path may be null, because newInstance accepts a null path.
            var stampCompleteImagePath = arguments?.getString(ARG_STAMP_COMPLETE_IMAGE_PATH)
            // The custom dialog is built only while the fragment has an activity. Otherwise the
            // default DialogFragment dialog is returned.
            return activity?.let { _ ->
                val binding = FragmentStampCardCompleteBinding.inflate(layoutInflater)

                binding.constraint.setBackgroundColor(NautilusView.color.foundation)

                binding.imageButtonClose.setOnClickListener {
                    dismiss()
                }

                binding.imageButtonClose.setImageResource(R.drawable.ma_stampcard_detail_complete_dialog_close_button)

                // With a null path no image request is made, and the image view keeps whatever the
                // layout gives it.
                stampCompleteImagePath?.let { path ->
                    val imageRequest = ImageRequest
                        .Builder(binding.root.context)
                        .data(path)
                        .build()

                    // execute suspends until Coil finishes the request. When the result carries no
                    // drawable, the image view is left unchanged.
                    loadImageScope.launch {
                        val imageLoader = Coil.imageLoader(requireActivity())
                        val response = imageLoader.execute(imageRequest)

                        response.drawable?.let { drawable ->
                            binding.imageViewComplete.setImageDrawable(drawable)
                        }
                    }
                }

                AlertDialog.Builder(requireActivity()).apply {
                    setView(binding.root)
                    setCancelable(false)
                }.create()
            } ?: super.onCreateDialog(savedInstanceState)
        }

        override fun onStart() {
            super.onStart()
            // Runs in onStart, once the dialog window exists. The attributes are reassigned so the
            // window applies the dim amount derived from the overlayDeep color.
            dialog?.window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                attributes?.also {
                    it.dimAmount = NautilusColor.getDimAmount(NautilusView.color.overlayDeep)
                    attributes = it
                }
            }
        }

        companion object {
            private const val ARG_STAMP_COMPLETE_IMAGE_PATH = "stampCompleteImagePath"

            /**
             * Stores the path, which may be null, under the key that onCreateDialog reads.
             */
            fun newInstance(
                stampCompleteImagePath: String?
            ): StampCardCompleteDialogFragment = StampCardCompleteDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_STAMP_COMPLETE_IMAGE_PATH, stampCompleteImagePath)
                }
            }
        }
    }

    public companion object {
        /**
         * Id of the close menu item that onViewCreated adds when isSingle is false.
         */
        private const val MENU_DETAIL_CLOSE = 1

        @JvmStatic
        public fun newInstance(bundle: Bundle): NautilusStampCardDetailViewFragment =
            NautilusStampCardDetailViewFragment().apply {
                arguments = bundle
            }
    }
}
