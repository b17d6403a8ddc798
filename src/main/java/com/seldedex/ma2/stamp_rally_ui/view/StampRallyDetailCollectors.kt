/*
 * Starts two concurrent coroutines in the caller's scope for the stamp rally detail screen. One
 * turns prize picks from the selection dialog into action-handler calls, and the other hands every
 * request status to StampRallyDetailStatusCollector. Each collect suspends for as long as its flow
 * runs, so they need separate launches.
 */
package com.seldedex.ma2.stamp_rally_ui.view

import coil.ImageLoader
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyUI
import com.seldedex.ma2.stamp_rally_ui.viewmodel.NautilusStampRallyDetailViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal fun CoroutineScope.launchStampRallyDetailCollectors(
    fragment: NautilusStampRallyDetailViewFragment,
    isSingle: Boolean,
    stampRallyId: Int,
    imageLoader: ImageLoader
) {
    // 特典選択ダイアログからの特典選択をハンドリング
    launch {
        fragment.dialogViewModel.selectedPrizeId
            .filterNotNull()
            .collect { prizeId ->
                NautilusStampRallyUI.actionHandler?.let { handler ->
                    fragment.currentStampRally?.let { rally ->
                        val status = fragment.viewModel
                            .requestStatus.value as? NautilusStampRallyDetailViewModel.StampRallyDetailRequestStatus.CheckInSuccess
                        // A pick is handled only when an action handler is set, a rally is
                        // current, the latest status is CheckInSuccess and its prizeList holds
                        // that id; only then is the selection reset to null, otherwise it stays
                        // set.
                        status?.prizeList?.find { it.prizeId == prizeId }?.let { stampPrize ->
                            handler.handleStampRallyPrize(rally, stampPrize)
                            fragment.dialogViewModel.selectedPrizeId.value = null
                        }
                    }
                }
            }
    }
    // リクエストの成否でのハンドリング
    launch {
        // One collector instance receives every status for the life of this scope.
        fragment.viewModel.requestStatus.collect(
            StampRallyDetailStatusCollector(fragment, isSingle, stampRallyId, imageLoader)
        )
    }
}
