/*
 * Relays pairs of a sender hash code and a category id list to collectors through a shared flow
 * with no replay and no buffer. Only subscribers that are active when a value is sent receive it.
 * Each send is a separate coroutine in viewModelScope that suspends until the current subscribers
 * have taken the value.
 */
package com.seldedex.ma2.content.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class ContentEventBusViewModel : ViewModel() {
    private val resource = MutableSharedFlow<Pair<Int, List<Int>?>>()
    val targetCategoryIdFlow: Flow<Pair<Int, List<Int>?>> = resource.asSharedFlow()

    fun sendCategoryIdList(sourceHashCode: Int, categoryIdList: List<Int>?) {
        viewModelScope.launch {
            resource.emit(Pair(sourceHashCode, categoryIdList))
        }
    }
}
