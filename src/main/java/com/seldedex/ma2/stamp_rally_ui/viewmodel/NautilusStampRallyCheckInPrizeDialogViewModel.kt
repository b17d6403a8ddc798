package com.seldedex.ma2.stamp_rally_ui.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * チェックイン後のポップアップで表示される景品一覧
 */
internal class NautilusStampRallyCheckInPrizeDialogViewModel : ViewModel() {
    /**
     * Null means no prize is selected; it starts out null.
     */
    val selectedPrizeId = MutableStateFlow<Int?>(null)
}
