/*
 * Handles a prize's exchange button by logging an analytics event and showing a confirmation
 * dialog built from the UI config texts. Confirming stores the prize on the fragment and asks the
 * fragment's ViewModel to exchange it. Cancelling finds the prize's row in the prize list and
 * passes that row's ViewHolder to the adapter's onExchangeCancel. The dialog is not cancelable, so
 * back press or an outside touch cannot close it and the user must pick one of the two buttons.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import androidx.appcompat.app.AlertDialog
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.stamp.StampPrizeInfo
import com.seldedex.ma2.stamp.StampRally
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI

internal class ExchangeButtonClickListener(
    private val fragment: NautilusStampRallyDetailViewFragment,
    private val stampRally: StampRally
) : NautilusStampRallyPrizeAdapter.OnExchangeButtonClickListener {
    override fun onClick(stampPrizeInfo: StampPrizeInfo) {
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.ShowStampRallyExchangeSelectDialog())
        AlertDialog.Builder(fragment.requireActivity())
            .setTitle(NautilusStampRallyUI.config.exchangePrizeConfirmDialogTitle)
            .setMessage(NautilusStampRallyUI.config.exchangePrizeConfirmDialogMessage)
            .setPositiveButton(NautilusStampRallyUI.config.exchangePrizeConfirmDialogExchangeButtonText) { _, _ ->
                val prizeId = stampPrizeInfo.prizeId ?: return@setPositiveButton
                // A null prizeId or prizeType returns early, so the dialog just closes without
                // storing the prize or starting an exchange.
                val prizeType = stampPrizeInfo.prizeType ?: return@setPositiveButton
                // 交換対象の特典を保持しておく
                fragment.currentExchangePrize = stampPrizeInfo
                fragment.viewModel.exchangePrize(stampRally, prizeId, prizeType, stampPrizeInfo.prizeTitle)
            }
            .setNegativeButton(NautilusStampRallyUI.config.exchangePrizeConfirmDialogCancelButtonText) { _, _ ->
                // 交換キャンセル時は該当する特典のViewHolderをアダプターに通知
                val index = stampRally.stampRallyPrizeList.indexOfFirst {
                    // The index is used as the adapter position, so this relies on the adapter
                    // showing stampRallyPrizeList in the same order; indexOfFirst gives -1 when no
                    // prize matches.
                    it.prizeId== stampPrizeInfo.prizeId && it.prizeType == stampPrizeInfo.prizeType
                }
                try {
                    (fragment.binding.recyclerPrize.adapter as? NautilusStampRallyPrizeAdapter)
                        ?.also { adapter ->
                            fragment.binding.recyclerPrize.findViewHolderForAdapterPosition(index)?.let {
                                // Only rows that are currently laid out have a ViewHolder; for
                                // other rows the lookup yields null and the adapter is not
                                // notified.
                                adapter.onExchangeCancel(it)
                            }
                        }
                } catch (e: Throwable) {
                }
            }
            .setCancelable(false).create().show()
    }
}
