/*
 * Handles a pair of a flag and a prize list that is delivered to the stamp card detail fragment.
 * With a true flag and a non-empty list, it sends an analytics event and shows the prize dialog
 * through the fragment. With a true flag and no prizes, it goes straight to refreshing the card.
 * Both routes refresh through updateStampCardAndCheckComplete, which sets the fragment's
 * isCheckInUpdate flag and refetches through its view model. On the dialog route this happens only
 * when the listener's onCheckInSucceeded is called.
 */
package com.seldedex.ma2.stamp_ui.view

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.stamp.StampCard
import com.seldedex.ma2.stamp.StampPrizeExchangeResult
import com.seldedex.ma2.stamp_ui.NautilusStampCardUI
import com.seldedex.ma2.tools.logging.Plank

internal class CheckInPrizeInfoCallback(
        private val stampCardId: Int,
        private val fragment: NautilusStampCardDetailViewFragment,
    ) : Function1<Pair<Boolean, List<StampPrizeExchangeResult>?>?, Unit> {
      /**
       * A null pair or a false flag does nothing; only a true flag goes on to the prize dialog or
       * a refresh.
       */
      override fun invoke(checkInPrizeInfo: Pair<Boolean, List<StampPrizeExchangeResult>?>?) {
        Plank.d("#37343 checkInPrizeInfo:${checkInPrizeInfo?.first}, ${checkInPrizeInfo?.second}")
        if (checkInPrizeInfo != null && checkInPrizeInfo.first) {
          // With no prizes to show, the dialog is skipped and the card is only refreshed.
          if (checkInPrizeInfo.second.isNullOrEmpty()) {
            updateStampCardAndCheckComplete(fragment, stampCardId)
            return
          }
          // second is non-empty here, so the empty fallback exists only to satisfy the nullable
          // type.
          val list = checkInPrizeInfo.second ?: emptyList()
          // mapNotNull drops prizes that lack an id or a title, so the two lists can differ in
          // length and need not line up index by index.
          NautilusAnalytics.sendEvent(
            NautilusBasicAnalyticsEvent.ShowStampCardPrizeAutoExchangeDialog(
              stampCardId,
              fragment.currentStampCard?.stampCardTitle,
              list.mapNotNull { it.prizeId },
              list.mapNotNull { it.prizeTitle })
          )
          fragment.showPrizeDialog(
            list,
            object : NautilusCheckInPrizeDialogFragment.CheckInPrizeListener {
              override fun onCheckInSucceeded() {
                updateStampCardAndCheckComplete(fragment, stampCardId)
              }

              override fun onPrizeClick(prizeId: Int) {
                // A missing action handler, an unloaded card or an unknown prize id each make the
                // click a silent no-op.
                val handler = NautilusStampCardUI.actionHandler ?: return
                val stampCard: StampCard = fragment.viewModel.stampCard.value ?: return
                val prizeExchangeResult =
                  list.find { it.prizeId == prizeId } ?: return
                handler.handleStampCardPrize(stampCard, prizeExchangeResult)
              }
            })
        }
      }

      private fun updateStampCardAndCheckComplete(
        fragment: NautilusStampCardDetailViewFragment,
        stampCardId: Int
      ) {
        // The flag is set before the fetch starts, so it is already in place when the refreshed
        // card arrives.
        fragment.isCheckInUpdate = true
        fragment.viewModel.fetchStampCard(stampCardId)
      }
    }
