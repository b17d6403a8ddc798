package com.seldedex.ma2.coupon.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * CouponEventBusViewModel is the class that manages notifications for the clip state of the coupon.
 */
class CouponEventBusViewModel : ViewModel() {
    /**
     * Triggers to update the clip state of the coupon.
     * Argument
     *  The first argument is the hashcode which call the sendCategoryIdList
     *  The second argument is the ID List of the coupon category.
     */
    private val _targetCategoryIdFlow = MutableSharedFlow<Pair<Int, List<Int>>>()
    val targetCategoryIdFlow: Flow<Pair<Int, List<Int>>> = _targetCategoryIdFlow.asSharedFlow()


    /**
     * With no replay or buffer, emit waits until every collector takes the value. Events sent
     * while nothing collects are lost.
     */
    fun sendCategoryIdList(sourceHashCode: Int, categoryIdList: List<Int>) {
        viewModelScope.launch {
            _targetCategoryIdFlow.emit(Pair(sourceHashCode, categoryIdList))
        }
    }
}
