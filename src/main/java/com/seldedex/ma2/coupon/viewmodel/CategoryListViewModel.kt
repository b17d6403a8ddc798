/*
 * Loads the coupon category list and reports progress, data and outcome through three LiveData
 * fields. Each fetch sets loading, asks NautilusCoupon for the list in viewModelScope, then posts
 * either the list with a SUCCEEDED result or, through the exception handler, an empty list with a
 * FAILED result; both paths clear loading.
 */
package com.seldedex.ma2.coupon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.view.CategoryForView
import com.seldedex.ma2.coupon.view.CouponRequestType
import com.seldedex.ma2.tools.livedata.RequestResult
import com.seldedex.ma2.tools.livedata.ResultStatus
import com.seldedex.ma2.tools.logging.Plank

import kotlin.collections.emptyList

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class CategoryListViewModel : ViewModel() {
    val loading = MutableLiveData<Boolean>()
    val categoryList = MutableLiveData<List<CategoryForView>>()
    /**
     * Starts as null, so an observer sees no outcome until the first fetch ends.
     */
    val requestResult: MutableLiveData<RequestResult?> = MutableLiveData(null)

    fun fetchCategoryList() {
        loading.postValue(true)
        viewModelScope.launch(
                CoroutineExceptionHandler { _, exception ->
                    Plank.de(exception)
                    // Posting an empty list on failure replaces any list shown from an earlier
                    // fetch.
                    categoryList.postValue(emptyList())
                    loading.postValue(false)
                    requestResult.postValue(RequestResult(
                            CouponRequestType.GET_CATEGORY_LIST.typeValue,
                            ResultStatus.FAILED,
                            exception.message,
                            exception)
                    )
                }
        ) {
            categoryList.postValue(NautilusCoupon.getCategoryList())
            loading.postValue(false)
            requestResult.postValue(RequestResult(
                    CouponRequestType.GET_CATEGORY_LIST.typeValue,
                    ResultStatus.SUCCEEDED
            ))
        }
    }
}
