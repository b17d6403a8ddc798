/*
 * Turns each stamp rally detail request status emitted by the view model into changes on the
 * detail fragment's views, dialogs and analytics events. A single collector object is handed the
 * fragment, the rally id, whether the screen is a single-screen host, and an image loader, and
 * every emission goes through one `when` over the status type. Successful detail loads fill the
 * whole screen and wire the spot list and check-in buttons, while check-in and prize exchange
 * results open dialogs and often trigger a fresh fetch. Error branches only pick a dialog into a
 * local variable, and it is shown once at the end of `emit`.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import coil.ImageLoader
import coil.request.ImageRequest
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.code_reader.NautilusCodeReader
import com.seldedex.ma2.core.R
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyDetailViewFragment.StampRallyCompleteDialogFragment
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyDetailViewFragment.StampRallyDetailCheckInErrorDialogFragment
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyDetailViewFragment.StampRallyDetailGetDetailErrorDialogFragment
import com.seldedex.ma2.stamp_rally_ui.viewmodel.NautilusStampRallyDetailViewModel
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.view.ListLoadState
import com.seldedex.ma2.view.NautilusErrorDialogFragment
import com.seldedex.ma2.view.buildNautilusErrorDialogFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Holds no state of its own between emissions; anything that must survive from one status to the
 * next is read from or written to the fragment, such as `currentStampRally`,
 * `currentExchangePrize` and `isCheckInUpdate`.
 */
internal class StampRallyDetailStatusCollector(
    private val fragment: NautilusStampRallyDetailViewFragment,
    private val isSingle: Boolean,
    private val stampRallyId: Int,
    private val imageLoader: ImageLoader
) :
    FlowCollector<NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus> {
    /**
     * Runs on whatever coroutine collects the flow, and touches views and `requireActivity()`
     * directly, so it is only usable while the fragment is attached and its binding exists.
     */
    override suspend fun emit(value: NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus) {
        val viewModel = fragment.viewModel

        // Only the uninitialized, detail-failure and check-in-failure branches assign this; the
        // success and prize-exchange branches show their dialogs themselves, so it stays null for
        // them.
        var dialog: NautilusErrorDialogFragment? = null

        when (value) {
            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.Waiting -> {
                /* no-ops */
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.Loading -> {
                // Loading only changes the state view; the detail content keeps whatever
                // visibility it had from an earlier emission.
                fragment.binding.listStateView.state(ListLoadState.LOADING)
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.SdkUninitialized -> {
                fragment.binding.listStateView.state(ListLoadState.ERROR)

                // A terminate-style error dialog is built here; `isSingle` is passed through so
                // the dialog can act on how the screen is hosted.
                dialog = StampRallyDetailGetDetailErrorDialogFragment
                    .buildTerminateErrorDialogFragment(
                        StampRallyDetailGetDetailErrorDialogFragment(),
                        title = fragment.getString(R.string.ma_feature_uninitialized_error_title),
                        message = fragment.getString(R.string.ma_feature_uninitialized_error_message),
                        closeButtonText = NautilusStampRallyUI.config.detailErrorDialogCloseButtonText,
                        isSingle = isSingle
                    )
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.GetDetailSuccess -> {
                // Shows the content area and check-in button that the failure branches hide, so a
                // fetch that succeeds after a failure makes the screen visible again.
                fragment.binding.listStateView.state(ListLoadState.LOADED)

                fragment.binding.buttonCheckIn.visibility = View.VISIBLE
                fragment.binding.scrollView.visibility = View.VISIBLE

                val stampRally = value.stampRally
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.ShowStampRallyDetail(
                        stampRallyId = stampRallyId,
                        stampRallyTitle = stampRally.stampRallyTitle
                    )
                )

                // Stored on the fragment so later statuses (check-in success and prize exchange
                // success) can read the title and pass the rally on to the action handler.
                fragment.currentStampRally = stampRally

                // Coil loads the header asynchronously into the view; the same no-header drawable
                // is used both while loading and when the request fails.
                fragment.binding.imageViewHeader.let { imageView ->
                    val request = ImageRequest.Builder(imageView.context)
                        .data(stampRally.headerImageUrl.toString())
                        .target(imageView)
                        .placeholder(com.seldedex.ma2.stamp_rally_ui.R.drawable.ma_stamprally_detail_no_header_image)
                        .error(com.seldedex.ma2.stamp_rally_ui.R.drawable.ma_stamprally_detail_no_header_image)
                        .build()
                    imageLoader.enqueue(request)
                }

                fragment.binding.textViewTitle.text = stampRally.stampRallyTitle

                // The stored timestamp is parsed with an offset-aware pattern and reformatted with
                // a format string taken from the UI config.
                val publishPeriodStart = DatetimeUtil.changeFormat(
                    stampRally.publishStartDateTime.dateTimeString,
                    "uuuu-MM-dd'T'HH:mm:ssXXX",
                    NautilusStampRallyUI.config.detailPublishStartDatetimeFormat
                )
                // The end of the publish period is optional, so this is null when the rally has no
                // end time.
                val publishPeriodEnd = stampRally.publishEndDateTime?.let {
                    DatetimeUtil.changeFormat(
                        it.dateTimeString,
                        "uuuu-MM-dd'T'HH:mm:ssXXX",
                        NautilusStampRallyUI.config.detailPublishEndDatetimeFormat
                    )
                }
                // The text is prefix, start, infix, end; with no end time the infix is still
                // appended and only the end part becomes an empty string.
                fragment.binding.textViewPeriod.text =
                    NautilusStampRallyUI.config.detailPublishPeriodPrefix +
                            publishPeriodStart +
                            NautilusStampRallyUI.config.detailPublishPeriodInfix +
                            (publishPeriodEnd ?: "")
                // The rally text is treated as HTML; compact mode joins block elements with single
                // line breaks instead of blank lines.
                fragment.binding.textViewInformation.text =
                    HtmlCompat.fromHtml(
                        stampRally.stampRallyText,
                        HtmlCompat.FROM_HTML_MODE_COMPACT
                    )

                fragment.binding.textViewStampNumberTitle.text =
                    NautilusStampRallyUI.config.detailCheckedStampsText

                // The configured format string receives the total stamp count as its only
                // argument.
                fragment.binding.textViewStampNumberBase.text =
                    String.format(
                        NautilusStampRallyUI.config.detailTotalStampsFormat,
                        stampRally.numberOfStamps
                    )

                // A null current count is shown as "0", matching how the remaining-count
                // calculation below treats null.
                fragment.binding.textViewStampNumber.text = stampRally.numberOfCurrentStamps?.toString() ?: "0"

                fragment.binding.buttonSpotList.text =
                    NautilusStampRallyUI.config.detailSpotsButtonText
                // The listener captures this emission's rally, so the spot list opens with the
                // check points from the most recent successful load.
                fragment.binding.buttonSpotList.setOnClickListener {
                    NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampRallySpotList())
                    val intent = NautilusStampRallyUI.router.routeStampRallySpotList(
                        fragment.requireActivity(),
                        NautilusStampRallySpotListNavParams.createBundle(
                            stampRallyId,
                            stampRally.stampRallyTitle,
                            stampRally.checkPointList
                        )
                    )
                    (fragment.parentFragment?.requireActivity() ?: fragment.requireActivity()).startActivity(
                        intent
                    )
                }

                fragment.binding.textViewPrizeHeaderTitle.text =
                    NautilusStampRallyUI.config.detailPrizeListHeaderText

                // Stamps still needed: with 10 stamps and 7 collected this is 3; with a null
                // current count it equals the full stamp count.
                val getRemainingCount = stampRally.numberOfStamps - (stampRally.numberOfCurrentStamps ?: 0)
                // True if at least one prize still has exchanges left; a null remaining count
                // counts as zero.
                val hasExchangeablePrize = stampRally.stampRallyPrizeList.any { prize ->
                    (prize.remainingExchangeCount ?: 0) > 0
                }

                when {
                    // Checked first, so an unfinished rally always shows the remaining-stamps text
                    // in the "not completed" colour even when some prize is exchangeable.
                    getRemainingCount > 0 -> {
                        fragment.binding.textViewPrizeHeaderText.text = String.format(
                            NautilusStampRallyUI.config.detailPrizeRemainingCountFormat,
                            getRemainingCount
                        )
                        fragment.binding.textViewPrizeHeaderText.visibility = View.VISIBLE
                        fragment.binding.textViewPrizeHeaderText.setTextColor(NautilusStampRallyDetailViewFragment.colorNotCompleted)
                    }

                    // Reached only when the remaining count is zero or less and at least one prize
                    // can still be exchanged.
                    hasExchangeablePrize -> {
                        fragment.binding.textViewPrizeHeaderText.text =
                            NautilusStampRallyUI.config.detailPrizeExchangeEnableText
                        fragment.binding.textViewPrizeHeaderText.visibility = View.VISIBLE
                        fragment.binding.textViewPrizeHeaderText.setTextColor(NautilusStampRallyDetailViewFragment.colorCompletedRemainsPrize)
                    }

                    else -> {
                        // With nothing left to collect and no exchangeable prize, the header line
                        // is cleared and removed from layout.
                        fragment.binding.textViewPrizeHeaderText.text = null
                        fragment.binding.textViewPrizeHeaderText.visibility = View.GONE
                    }
                }

                // A new adapter is built on every successful load, and the exchange click listener
                // is bound to this rally object.
                fragment.binding.recyclerPrize.adapter = NautilusStampRallyPrizeAdapter(
                    stampRally = stampRally,
                    imageLoader = imageLoader,
                    onExchangeButtonClickListener = ExchangeButtonClickListener(
                        fragment,
                        stampRally
                    )
                )
                fragment.binding.recyclerPrize.layoutManager =
                    LinearLayoutManager(fragment.requireContext())

                // Uses equality rather than the remaining count, so a null current count never
                // counts as complete.
                val isCompleted = stampRally.numberOfCurrentStamps == stampRally.numberOfStamps
                Plank.d("isCompleted: $isCompleted")

                // Check-in is disabled once every stamp has been collected.
                fragment.binding.buttonCheckIn.isEnabled = !isCompleted

                fragment.binding.buttonCheckIn.text =
                    NautilusStampRallyUI.config.detailCheckInButtonText
                fragment.binding.buttonCheckIn.setOnClickListener {
                    NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampRallyCheckIn())

                    fragment.startQrCodeReaderActivity()
                }

                // The fragment is registered as the code reader handler on every successful load,
                // before the QR reader can be started by the button above.
                NautilusCodeReader.setCodeReaderHandler(fragment)
                // Returning here leaves `emit` entirely; `dialog` is still null in this branch, so
                // the skipped dialog step below has nothing to show.
                if (!fragment.isCheckInUpdate) {
                    return
                }

                // チェックイン完了したときの処理(Goalに到達したときの表示)
                fragment.isCheckInUpdate = false
                // The check-in flag is cleared before this test, so the completion handling runs
                // at most once per check-in even if the rally is fetched again.
                if (!isCompleted) {
                    return
                }
                // Sets the activity result code 1 so the screen that started this activity can see
                // that the rally was completed by a check-in.
                fragment.requireActivity().setResult(1)
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.ShowStampRallyCompleteDialog(
                        stampRallyId,
                        stampRally.stampRallyTitle
                    )
                )
                // The completion dialog is only shown when the rally has a complete image; without
                // one, only the result code and analytics event are produced.
                val stampCompleteImageUrl = stampRally.stampCompleteImageUrl?.toString()
                if (stampCompleteImageUrl != null) {
                    val completeDialog = StampRallyCompleteDialogFragment.newInstance(
                        stampCompleteImageUrl
                    )
                    // `parentFragmentManager` throws when the fragment has no fragment manager, in
                    // which case the activity's manager is used instead.
                    completeDialog.show(
                        try {
                            fragment.parentFragmentManager
                        } catch (e: Exception) {
                            fragment.requireActivity().supportFragmentManager
                        },
                        "COMPLETE"
                    )
                }
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.GetDetailFailedEmpty -> {
                // Both detail-failure branches hide the content and the check-in button so no
                // stale rally stays visible behind the error dialog.
                fragment.binding.listStateView.state(ListLoadState.ERROR)

                fragment.binding.buttonCheckIn.visibility = View.GONE
                fragment.binding.scrollView.visibility = View.GONE

                // Title, message and button text come from the UI config; this branch uses the
                // no-content message.
                dialog = StampRallyDetailGetDetailErrorDialogFragment
                    .buildTerminateErrorDialogFragment(
                        StampRallyDetailGetDetailErrorDialogFragment(),
                        title = NautilusStampRallyUI.config.detailErrorDialogTitle,
                        message = NautilusStampRallyUI.config.detailErrorDialogNoContentMessage,
                        closeButtonText = NautilusStampRallyUI.config.detailErrorDialogCloseButtonText,
                        isSingle = isSingle
                    )
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.GetDetailFailedError -> {
                fragment.binding.listStateView.state(ListLoadState.ERROR)

                fragment.binding.buttonCheckIn.visibility = View.GONE
                fragment.binding.scrollView.visibility = View.GONE

                // Same dialog as the empty case, passed positionally, with the load-error message
                // in place of the no-content one.
                dialog = StampRallyDetailGetDetailErrorDialogFragment
                    .buildTerminateErrorDialogFragment(
                        StampRallyDetailGetDetailErrorDialogFragment(),
                        NautilusStampRallyUI.config.detailErrorDialogTitle,
                        NautilusStampRallyUI.config.detailErrorDialogLoadErrorMessage,
                        NautilusStampRallyUI.config.detailErrorDialogCloseButtonText,
                        isSingle
                    )
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.CheckInSuccess -> {
                fragment.binding.listStateView.state(ListLoadState.LOADED)
                // Each check-in and exchange result branch tells the view model the result has
                // been handled before reacting to it.
                viewModel.onEventConsumed()

                val prizeList = value.prizeList
                // With no prizes awarded, the fragment refreshes the rally and checks for
                // completion; otherwise the prize dialog is shown instead.
                if (prizeList.isNullOrEmpty()) {
                    fragment.updateStampRallyAndCheckComplete()
                } else {
                    // May be null if no detail load has succeeded yet; the analytics event accepts
                    // it as null.
                    val stampRallyTitle = fragment.currentStampRally?.stampRallyTitle
                    NautilusAnalytics.sendEvent(
                        NautilusBasicAnalyticsEvent.ShowStampRallyPrizeAutoExchangeDialog(
                            stampRallyId = stampRallyId,
                            stampRallyTitle = stampRallyTitle,
                            stampRallyPrizeId = prizeList.mapNotNull { it.prizeId },
                            stampRallyPrizeTitle = prizeList.mapNotNull { it.prizeTitle }
                        )
                    )
                    fragment.showPrizeDialog(prizeList)
                }
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.CheckInFailedInterval -> {
                fragment.binding.listStateView.state(ListLoadState.LOADED)
                viewModel.onEventConsumed()

                // An interval failure always shows the configured check-in failure dialog.
                dialog = StampRallyDetailCheckInErrorDialogFragment().buildNautilusErrorDialogFragment(
                    NautilusStampRallyUI.config.checkInFailureErrorDialogTitle,
                    NautilusStampRallyUI.config.checkInFailureErrorDialogMessage,
                    NautilusStampRallyUI.config.checkInFailureErrorDialogCloseButtonText
                )
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.CheckInFailedCodeDetect -> {
                fragment.binding.listStateView.state(ListLoadState.LOADED)
                viewModel.onEventConsumed()
                // When continuous reading is enabled in the config, a read error reopens the QR
                // reader without showing any dialog.
                if (NautilusStampRallyUI.config.qrCodeReaderEnableContinuousReadIfReadError) {
                    fragment.startQrCodeReaderActivity()
                } else {
                    dialog = StampRallyDetailCheckInErrorDialogFragment().buildNautilusErrorDialogFragment(
                        NautilusStampRallyUI.config.qrCodeReaderReadErrorDialogTitle,
                        NautilusStampRallyUI.config.qrCodeReaderReadErrorDialogMessage,
                        NautilusStampRallyUI.config.qrCodeReaderReadErrorDialogCloseButtonText
                    )
                }
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.CheckInFailedError -> {
                fragment.binding.listStateView.state(ListLoadState.LOADED)
                viewModel.onEventConsumed()

                // A message supplied with the status is preferred, and the configured default is
                // used only when it is null.
                dialog = StampRallyDetailCheckInErrorDialogFragment().buildNautilusErrorDialogFragment(
                    NautilusStampRallyUI.config.checkInErrorDialogTitle,
                    value.message
                        ?: NautilusStampRallyUI.config.checkInErrorDialogMessage,
                    NautilusStampRallyUI.config.checkInErrorDialogCloseButtonText
                )
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.OnEventConsumed -> {
                /* no-ops */
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.ExchangePrizeSuccess -> {
                fragment.binding.listStateView.state(ListLoadState.LOADED)
                viewModel.onEventConsumed()

                // The prize chosen for exchange is read from the fragment for analytics and
                // cleared at the end of this branch.
                val prize = fragment.currentExchangePrize
                NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.ShowStampRallyExchangeSuccessDialog(
                        stampRallyId = this.stampRallyId,
                        stampRallyTitle = this.fragment.currentStampRally?.stampRallyTitle,
                        stampRallyPrizeId = prize?.prizeId,
                        stampRallyPrizeTitle = prize?.prizeTitle
                    )
                )

                val stampRally = fragment.currentStampRally
                val exchangePrizeResult = value.exchangeResult
                val handler = NautilusStampRallyUI.actionHandler

                // With both a loaded rally and an action handler, a second button lets the handler
                // act on the exchange result; otherwise only a close button is offered.
                if (stampRally != null && handler != null) {
                    val buttonText =
                        handler.provideShowPrizeButtonTitle(
                            stampRally,
                            value.exchangeResult
                        )

                    AlertDialog.Builder(fragment.requireActivity())
                        .setTitle(NautilusStampRallyUI.config.exchangePrizeSuccessDialogTitle)
                        .setMessage(NautilusStampRallyUI.config.exchangePrizeSuccessDialogMessage)
                        .setNegativeButton(
                            NautilusStampRallyUI.config.exchangePrizeSuccessDialogCloseButtonText,
                            null
                        )
                        .setPositiveButton(buttonText) { _, _ ->
                            NautilusAnalytics.sendEvent(
                                NautilusBasicAnalyticsEvent.TapStampRallyExchangeSuccessLinkInDialog()
                            )
                            handler.handleStampRallyPrize(stampRally, exchangePrizeResult)
                        }
                        .setOnDismissListener {
                            // Dismissing the dialog, by either button or by cancelling, fetches
                            // the rally again so the prize list and counts are refreshed through a
                            // new detail status.
                            viewModel.fetchStampRally(stampRallyId)
                        }
                        .setCancelable(true)
                        .create()
                        .show()
                } else {
                    AlertDialog.Builder(fragment.requireActivity())
                        .setTitle(NautilusStampRallyUI.config.exchangePrizeSuccessDialogTitle)
                        .setMessage(NautilusStampRallyUI.config.exchangePrizeSuccessDialogMessage)
                        .setPositiveButton(
                            NautilusStampRallyUI.config.exchangePrizeSuccessDialogCloseButtonText,
                            null
                        )
                        .setOnDismissListener {
                            viewModel.fetchStampRally(stampRallyId)
                        }
                        .setCancelable(true)
                        .create()
                        .show()
                }

                // Cleared right after the dialog is shown, not when it is dismissed, so the button
                // callbacks rely on the captured rally and result instead.
                fragment.currentExchangePrize = null
            }

            is NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.ExchangePrizeFailed -> {
                fragment.binding.listStateView.state(ListLoadState.LOADED)
                viewModel.onEventConsumed()

                // A failed exchange also refetches the rally when its dialog is dismissed.
                AlertDialog.Builder(fragment.requireActivity())
                    .setTitle(NautilusStampRallyUI.config.exchangePrizeErrorDialogTitle)
                    .setMessage(NautilusStampRallyUI.config.exchangePrizeErrorDialogMessage)
                    .setPositiveButton(
                        NautilusStampRallyUI.config.exchangePrizeErrorDialogCloseButtonText,
                        null
                    )
                    .setOnDismissListener {
                        viewModel.fetchStampRally(stampRallyId)
                    }
                    .setCancelable(true)
                    .create()
                    .show()
            }
        }
        // Shows whichever error dialog a branch picked, under one shared tag, using the same
        // fragment-manager fallback as the completion dialog.
        run {
            dialog?.show(
                try {
                    fragment.parentFragmentManager
                } catch (e: Exception) {
                    fragment.requireActivity().supportFragmentManager
                }, "FETCH_STAMP_RALLY_ERROR"
            )
        }
    }
}
