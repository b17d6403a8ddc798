/*
 * Relays a lottery id, paired with the sender's hash code, from a sender to all collectors of this
 * ViewModel through a StateFlow.
 */
package com.seldedex.ma2.lottery_ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

class NautilusLotteryEventBusViewModel : ViewModel() {
    private val _state: MutableStateFlow<Pair<Int, Int>?> = MutableStateFlow(null)
    /**
     * The initial null is filtered out. StateFlow skips a value equal to the current one, so
     * resending an identical pair emits nothing new, while new collectors receive the latest pair.
     */
    val targetLotteryIdListFlow: Flow<Pair<Int, Int>> = _state.filterNotNull()
    fun sendLotteryId(sourceHashCode: Int, lotteryId: Int) {
        viewModelScope.launch {
            _state.value = Pair(sourceHashCode, lotteryId)
        }
    }
}
