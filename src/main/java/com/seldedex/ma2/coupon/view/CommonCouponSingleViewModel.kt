/*
 * Resolves the coupon category that a single-category screen should show, and exposes it and the
 * load progress as LiveData. The constructor stores an alias and an id, either of which may be
 * null, but nothing is published until loadCategory is called. With neither key given, it
 * publishes a synthetic "all" category at once. Otherwise it fetches the category list in
 * viewModelScope and reports LOADING, then LOADED, EMPTY or a failure state.
 */
package com.seldedex.ma2.coupon.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.seldedex.ma2.core.NautilusIllegalStateException
import com.seldedex.ma2.core.NautilusUninitializedException
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.config.NautilusCouponConfig
import com.seldedex.ma2.view.ListLoadState

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

internal class CommonCouponSingleViewModel(
    private val categoryAlias: String?,
    private val categoryId: Int?,
    config: NautilusCouponConfig,
) : ViewModel() {
    /**
     * Synthetic "all coupons" entry with a null categoryId and hierarchy 1, using the configured
     * overall name as both display name and alias.
     */
    private val categoryAll: CategoryForView = CategoryForView(
        hierarchy = 1,
        parentCategoryId = null,
        categoryId = null,
        categoryName = config.listOverallCouponCategoryName,
        sortNo = 0,
        alias = config.listOverallCouponCategoryName
    )

    private val _stateLoading = MutableLiveData<ListLoadState>()
    private val _targetCategory = MutableLiveData<CategoryForView>()

    val stateLoading: LiveData<ListLoadState> = _stateLoading
    val targetCategory: LiveData<CategoryForView> = _targetCategory

    fun loadCategory() {
        // A blank alias counts as absent: id null with alias "  " goes straight to categoryAll,
        // and stateLoading is never set.
        if (categoryId == null && categoryAlias.isNullOrBlank()) {
            _targetCategory.value = categoryAll
            return
        }

        _stateLoading.value = ListLoadState.LOADING
        // Maps failures to states: an uninitialized SDK gives UNINITIALIZED, an illegal state
        // gives RESTRICTED, anything else gives ERROR, and targetCategory keeps its previous
        // value.
        val handler = CoroutineExceptionHandler { _, exception ->
            _stateLoading.value = when (exception) {
                is NautilusUninitializedException -> ListLoadState.UNINITIALIZED
                is NautilusIllegalStateException -> ListLoadState.RESTRICTED
                else -> ListLoadState.ERROR
            }
        }
        viewModelScope.launch(handler) {
            val categoryList = NautilusCoupon.getCategoryList()
            // Matches on either key, so the first entry in list order wins; with id 5 and alias
            // "x", whichever matching entry comes earlier is picked.
            val result = categoryList.firstOrNull { it.categoryId == categoryId || it.alias == categoryAlias }

            if (result != null) {
                _targetCategory.value = CategoryForView(
                    hierarchy = result.hierarchy,
                    parentCategoryId = result.parentCategoryId,
                    categoryId = result.categoryId,
                    categoryName = result.categoryName,
                    sortNo = result.sortNo,
                    alias = result.alias
                )
                _stateLoading.value = ListLoadState.LOADED
            } else {
                // No match leaves targetCategory unchanged and only reports EMPTY.
                _stateLoading.value = ListLoadState.EMPTY
            }
        }
    }
}
