/*
 * Reacts to the outcome of a prize exchange, held in the detail fragment view model's
 * exchangedPrizeInfo. A success sends analytics and shows a result dialog. That dialog gets a link
 * button built by the action handler when the handler and the current card are both available. A
 * failure shows an error dialog instead. Every dialog refetches the card when it is dismissed, and
 * each path clears exchangedPrizeInfo straight after showing its dialog rather than when the
 * dialog closes.
 */
package com.seldedex.ma2.stamp_ui.view

import androidx.appcompat.app.AlertDialog
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampPrizeExchangeResult
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI

internal class ExchangedPrizeInfoCallback(
        private val stampCardId: Int,
        private val fragment: NautilusStampCardDetailViewFragment,
      ) : Function1<Result<StampPrizeExchangeResult>?, Unit> {
      /**
       * Null means nothing is pending. Otherwise exactly one dialog is shown, and
       * exchangedPrizeInfo is then cleared.
       */
      override fun invoke(exchangedPrizeInfo: Result<StampPrizeExchangeResult>?) {
        exchangedPrizeInfo?.let { result ->
          // 特典交換実行後のAPI実行成功時
          if (result.isSuccess) {
            // A successful Result of a non-null type always holds a value, so the assertion cannot
            // fail here.
            val prizeExchangeResult = result.getOrNull()!!
            NautilusAnalytics.sendEvent(
              NautilusBasicAnalyticsEvent.ShowStampCardExchangeSuccessDialog(
                stampCardId,
                fragment.currentStampCard?.stampCardTitle,
                prizeExchangeResult.prizeId,
                prizeExchangeResult.prizeTitle
              )
            )
            val stampCard: StampCard? = fragment.currentStampCard
            val handler = NautilusStampCardUI.actionHandler
            // The link button needs both the current card and the host's action handler. If either
            // is missing, a dialog with only a close button is shown.
            if (stampCard != null && handler != null) {
              // The link button's label comes from the host's handler and can depend on both the
              // card and the exchange result.
              val buttonTitle: String =
                handler.provideShowPrizeButtonTitle(stampCard, prizeExchangeResult)
              // The close button has a null listener, so it only dismisses; the dismiss listener
              // still runs and refetches the card.
              AlertDialog.Builder(fragment.requireActivity())
                .setTitle(NautilusStampCardUI.config.exchangePrizeSuccessDialogTitle)
                .setMessage(
                  NautilusStampCardUI.config.exchangePrizeSuccessDialogMessage
                )
                .setNegativeButton(
                  NautilusStampCardUI.config.exchangePrizeSuccessDialogCloseButtonText,
                  null
                )
                .setPositiveButton(buttonTitle) { _, _ ->
                  NautilusAnalytics.sendEvent(
                    NautilusBasicAnalyticsEvent.TapStampCardExchangeSuccessLinkInDialog()
                  )
                  // After this click handler runs, AlertDialog dismisses itself, so the refetch in
                  // the dismiss listener follows the link action.
                  handler.handleStampCardPrize(stampCard, prizeExchangeResult)
                }
                .setOnDismissListener {
                  // Every dialog refetches the card on dismiss, whichever button or cancel closed
                  // it.
                  fragment.viewModel.fetchStampCard(stampCardId)
                }
                .setCancelable(true)
                .create()
                .show()
            } else {
              // Here the close text sits in the positive slot, so this dialog has a single button.
              AlertDialog.Builder(fragment.requireActivity())
                .setTitle(NautilusStampCardUI.config.exchangePrizeSuccessDialogTitle)
                .setMessage(NautilusStampCardUI.config.exchangePrizeSuccessDialogMessage)
                .setPositiveButton(
                  NautilusStampCardUI.config.exchangePrizeSuccessDialogCloseButtonText,
                  null
                )
                .setCancelable(true)
                .setOnDismissListener {
                  fragment.viewModel.fetchStampCard(stampCardId)
                }
                .create()
                .show()
            }
            // Clearing the value re-notifies this observer with null, which the
            // exchangedPrizeInfo?.let skips, so the same result is not shown twice.
            fragment.viewModel.exchangedPrizeInfo.value = null
          }

          // 特典交換実行後のAPIエラー時
          if (result.exceptionOrNull() != null) {
            // A Result is either a success or a failure, so for any one value only one of the two
            // blocks shows a dialog.
            AlertDialog.Builder(fragment.requireActivity())
              .setTitle(NautilusStampCardUI.config.exchangePrizeErrorDialogTitle)
              .setMessage(NautilusStampCardUI.config.exchangePrizeErrorDialogMessage)
              .setPositiveButton(
                NautilusStampCardUI.config.exchangePrizeErrorDialogCloseButtonText,
                null
              )
              .setCancelable(true)
              .setOnDismissListener {
                fragment.viewModel.fetchStampCard(stampCardId)
              }
              .create()
              .show()
            // Cleared once the dialog is shown, as on the success path, so a later delivery to
            // this callback finds null and shows nothing.
            fragment.viewModel.exchangedPrizeInfo.value = null
          }
        }
      }
    }
