/*
 * Holds the state that the check-in prize dialog shares with the detail screen: the picked prize,
 * or null when none is picked, and a post-exchange event stream whose one extra slot lets a single
 * event wait for a busy collector.
 */
package com.seldedex.ma2.stamp_rally_ui.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * チェックイン後のポップアップで表示される景品一覧
 */
internal class NautilusStampRallyCheckInPrizeDialogViewModel : ViewModel() {
    val selectedPrizeId = MutableStateFlow<Int?>(null)

    /**
     * What the detail screen does once an exchange is over.
     */
    val checkInPrizePostExchangeEvent = MutableSharedFlow<CheckInPrizePostExchangeEvent>(extraBufferCapacity = 1)

    /**
     * NONE lets the dialog close without asking the detail screen for a refresh or a back step.
     */
    enum class CheckInPrizePostExchangeEvent { REFRESH, BACK, NONE }
}
