/*
 * Provides paged coupons from CommonCouponListRepository, filtered by category and sort keys only,
 * with page size and prepend offset taken from AbstractCouponListViewModel.
 */
package com.seldedex.ma2.coupon.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.seldedex.ma2.coupon.CouponSortKey
import com.seldedex.ma2.coupon.repository.CommonCouponListRepository
import com.seldedex.ma2.coupon.view.CouponForView

import kotlinx.coroutines.flow.Flow

class CommonCouponListViewModel: AbstractCouponListViewModel() {
    /**
     * タグやキーワードでは絞り込みしないためタグとキーワードは指定しない
     */
    override val couponListFlow: Flow<PagingData<CouponForView>>
        get() = Pager(
                PagingConfig(pageSize, pageSize*3)
        ) {
            // Reads categoryId and sortKeyList when the pager builds a source, so set them before
            // collecting; each get() of couponListFlow also builds a new Pager and cache.
            CommonCouponListRepository(
                    categoryId = categoryId,
                    sortKeyList = sortKeyList,
                    prependOffset = prependOffset
            )
        }.flow.cachedIn(viewModelScope)

    var sortKeyList: List<CouponSortKey>? = null
    var categoryId: Int? = null
}
