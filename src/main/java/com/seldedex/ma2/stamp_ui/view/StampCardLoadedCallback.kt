/*
 * Fills a stamp card detail screen from a loaded StampCard, acting as the function the fragment
 * passes around for that result. One call stores the card on the fragment, starts the header image
 * load in the fragment's loadImageScope, and binds title, period, stamp grid and prize list. It
 * then wires the information, exchange-confirmation and check-in handlers. Last, it reads and
 * clears the fragment's isCheckInUpdate flag, so the completion dialog appears at most once per
 * check-in even if the card is bound again.
 */
package com.seldedex.ma2.stamp_ui.view

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.code_reader.NautilusCodeReader
import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampPrizeInfo
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.stamp_ui.R
import com.seldedex.ma2.util.imaging.ImagingUtil
import com.seldedex.ma2.view.NautilusView
import kotlinx.coroutines.launch
import kotlin.math.ceil

/**
 * Implements (StampCard) -> Unit, so an instance can be handed over wherever a plain callback
 * taking the loaded card is expected; stampCardId is used only for analytics events.
 */
internal class StampCardLoadedCallback(
    private val stampCardId: Int,
    private val fragment: NautilusStampCardDetailViewFragment
): (StampCard) -> Unit {

    override fun invoke(stampCard: StampCard) {
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStampCardDetail(stampCardId, stampCard.stampCardTitle))

        // Kept on the fragment so that code outside this callback can reach the card that is
        // currently shown.
        fragment.currentStampCard = stampCard

        ImageRequest.Builder(fragment.binding.root.context)
            .data(stampCard.headerImageUrl.toString())
            .build()
            .let { request ->
                fragment.loadImageScope.launch {
                    // The load is suspended inside the launched coroutine; when execute yields a
                    // null drawable, the fallback after the elvis sets the bundled no-header image
                    // instead.
                    Coil.imageLoader(fragment.requireActivity()).let { imageLoader ->
                        imageLoader.execute(request).drawable
                    }?.also { drawable ->
                        fragment.binding.imageViewHeader.setImageDrawable(drawable)
                    } ?: fragment.binding.imageViewHeader.setImageResource(R.drawable.ma_stampcard_detail_no_header_image)
                }
            }

        fragment.binding.textViewTitle.let {
            it.text = stampCard.stampCardTitle
            it.setTextColor(NautilusView.color.onFoundation)
        }

        fragment.binding.textViewPeriod.let {
            val publishStartDatetimeString = DatetimeUtil.changeFormat(
                dateTimeString = stampCard.publishStartDateTime.dateTimeString,
                inputFormat = "uuuu-MM-dd'T'HH:mm:ssXXX",
                outputFormat = NautilusStampCardUI.config.detailPublishStartDatetimeFormat
            )

            // A card with no end time gives an empty string, so the text becomes prefix + start +
            // infix with nothing after the infix.
            val publishEndDatetimeString = stampCard.publishEndDateTime?.dateTimeString?.let {
                DatetimeUtil.changeFormat(
                    dateTimeString = it,
                    inputFormat = "uuuu-MM-dd'T'HH:mm:ssXXX",
                    outputFormat = NautilusStampCardUI.config.detailPublishEndDatetimeFormat
                )
            }.orEmpty()

            val periodString =
                NautilusStampCardUI.config.detailPublishPeriodPrefix +
                        publishStartDatetimeString +
                        NautilusStampCardUI.config.detailPublishPeriodInfix +
                        publishEndDatetimeString

            it.text = periodString
            it.setTextColor(NautilusView.color.onFoundationModestText)
        }

        fragment.binding.imageViewInformation.setOnClickListener {
            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStampCardDescriptionMessage())
            NautilusStampCardDescriptionDialogFragment.newInstance(stampCard.stampCardText).show(fragment.parentFragmentManager, "STAMP_TEXT")
        }

        fragment.binding.recyclerStamp.also {
            val imageLoader = ImagingUtil.getImageLoader(fragment.requireContext())

            val stampAdapter = StampAdapter(stampCard, imageLoader)

            // Stamps are laid out in up to two rows for small cards: 7 stamps gives ceil(7 / 2) =
            // 4 columns, and 10 gives 5. Above 10 the grid is capped at 5 columns. Zero or
            // negative counts reach else and give 0, which coerceAtLeast on the next use lifts to
            // 1, since a GridLayoutManager needs a span count of at least 1.
            val columnCount = when (stampCard.numberOfStamps) {
                in 1..5 -> stampCard.numberOfStamps
                in 6..10 -> ceil(stampCard.numberOfStamps.toDouble() / 2).toInt()
                in 10..Int.MAX_VALUE -> 5
                else -> 0
            }

            it.adapter = stampAdapter
            it.layoutManager = GridLayoutManager(fragment.requireContext(), columnCount.coerceAtLeast(1))
        }

        // A prize counts as exchangeable only when remainingExchangeCount is non-null and above
        // zero. An empty prize list gives false, which hides both the exchange-enabled text and
        // the exchange notice below.
        stampCard.stampCardPrizeList.any { record ->
            record.remainingExchangeCount?.let { count ->
                count > 0
            } ?: false
        }.let { isExchangeableAny ->
            fragment.binding.textViewPrizeExchangeEnable.let {
                it.text = NautilusStampCardUI.config.detailPrizeExchangeEnableText
                it.visibility = if (isExchangeableAny) View.VISIBLE else View.GONE
                it.setTextColor(NautilusView.color.accent)
            }

            fragment.binding.textViewPrizeHeader.let {
                it.text = NautilusStampCardUI.config.detailPrizeListHeaderText
                it.setTextColor(NautilusView.color.onFoundationLow)
            }

            fragment.binding.recyclerPrize.also {
                val imageLoader = Coil.imageLoader(fragment.requireActivity())

                val prizeAdapter = NautilusStampCardPrizeAdapter(
                    stampCard,
                    imageLoader,
                    object : NautilusStampCardPrizeAdapter.OnExchangeButtonClickListener {
                        // The dialog is not cancelable, so the user must choose exchange or
                        // cancel; back or outside taps cannot close it.
                        override fun onClick(stampPrizeInfo: StampPrizeInfo) {
                            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStampCardExchangeSelectDialog())
                            AlertDialog.Builder(fragment.requireActivity())
                                .setTitle(NautilusStampCardUI.config.exchangePrizeConfirmDialogTitle)
                                .setMessage(NautilusStampCardUI.config.exchangePrizeConfirmDialogMessage)
                                .setPositiveButton(NautilusStampCardUI.config.exchangePrizeConfirmDialogExchangeButtonText) { _, _ ->
                                    stampPrizeInfo.prizeId?.let { prizeId ->
                                        stampPrizeInfo.prizeType?.let { prizeType ->
                                            fragment.viewModel.exchangePrize(stampCard, prizeId, prizeType)
                                        }
                                    }
                                }
                                .setNegativeButton(NautilusStampCardUI.config.exchangePrizeConfirmDialogCancelButtonText) { _, _ ->
                                    stampCard.stampCardPrizeList.indexOfFirst { prizeInfo ->
                                        prizeInfo.prizeId == stampPrizeInfo.prizeId && prizeInfo.prizeType == stampPrizeInfo.prizeType
                                    }.also { index ->
                                        runCatching {
                                            (fragment.binding.recyclerPrize.adapter as? NautilusStampCardPrizeAdapter)?.let { adapter ->
                                                fragment.binding.recyclerPrize.findViewHolderForAdapterPosition(index)?.let { holder ->
                                                    adapter.onExchangeCancel(holder)
                                                }
                                            }
                                        }
                                    }
                                }
                                .setCancelable(false)
                                .create()
                                .show()
                        }
                    }
                )

                it.adapter = prizeAdapter
                it.layoutManager = LinearLayoutManager(fragment.requireContext())
            }

            fragment.binding.viewButtons.setBackgroundColor(NautilusView.color.foundation)

            fragment.binding.textViewExchangeNotice.let {
                it.text = NautilusStampCardUI.config.detailPrizeExchangeNoticeText
                it.visibility = if (isExchangeableAny) View.VISIBLE else View.GONE
                it.setTextColor(NautilusView.color.onFoundation)
            }
        }

        // A repeat card that has reached its repeat limit gets a disabled button with the disabled
        // image; every other card gets an enabled one.
        if (stampCard.isRepeat && stampCard.isRepeatLimit) {
            fragment.binding.buttonCheckIn.also {
                it.isEnabled = false
                it.setImageResource(R.drawable.ma_stampcard_detail_checkin_button_disable)
            }
        } else {
            fragment.binding.buttonCheckIn.also {
                it.isEnabled = true
                it.setImageResource(R.drawable.ma_stampcard_detail_checkin_button_active)
            }
        }

        // The listener is attached in both cases, but a disabled button does not deliver clicks,
        // so the reader only opens for an enabled card.
        fragment.binding.buttonCheckIn.setOnClickListener {
            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.TapStampCardCheckIn())
            fragment.startQrCodeReaderActivity()
        }
        // Registers the fragment with NautilusCodeReader each time a card is bound, before the
        // reader can be started from the button above.
        NautilusCodeReader.setCodeReaderHandler(fragment)

        // 達成となっていた場合のみ達成画面を表示する
        if (!fragment.isCheckInUpdate) {
            return
        }
        // The flag is cleared before the dialog is shown, so a later reload of the same card does
        // not show the completion dialog again.
        fragment.isCheckInUpdate = false

        // The completion dialog is shown only when the check-in has pushed a repeat card to its
        // limit, the same state that disables the check-in button.
        if (stampCard.isRepeat && stampCard.isRepeatLimit) {
            NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStampCardCompleteDialog(stampCardId, stampCard.stampCardTitle))
            // 達成画面表示ロジック
            val fragmentManager = try {
                // parentFragmentManager throws when the fragment is not attached to a manager; in
                // that case the activity's manager is used. requireActivity can still throw if
                // there is no activity.
                fragment.parentFragmentManager
            } catch (e: Exception) {
                fragment.requireActivity().supportFragmentManager
            }
            NautilusStampCardDetailViewFragment.StampCardCompleteDialogFragment.newInstance(stampCard.stampCardCompleteImageUrl?.toString()).show(fragmentManager, "COMPLETE")
        }
    }
}
