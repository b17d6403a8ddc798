/*
 * Supplies the favorite coupon list as paged data, with each page loaded by
 * FavoriteCouponListRepository.
 */
package com.seldedex.ma2.coupon.viewmodel

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.repository.FavoriteCouponListRepository
import com.seldedex.ma2.coupon.view.CouponForView

import kotlinx.coroutines.flow.Flow

/**
 * FavoriteCouponListViewModel support favorite coupon list requests.
 *
 */
class FavoriteCouponListViewModel : AbstractCouponListViewModel() {

    /**
     * Being a getter, each read builds a new Pager cached in viewModelScope. Prefetch is three
     * pages, so 20 per load prefetches 60 items ahead. prependOffset is read whenever a paging
     * source is created.
     */
    override val couponListFlow: Flow<PagingData<CouponForView>>
        get() = Pager(
            config = PagingConfig(
                pageSize = NautilusCoupon.config.listNumberOfCouponsPerLoad,
                prefetchDistance = NautilusCoupon.config.listNumberOfCouponsPerLoad * 3
            ),
            pagingSourceFactory = {
                FavoriteCouponListRepository(
                    prependOffset = prependOffset
                )
            }
        ).flow.cachedIn(viewModelScope)
}
