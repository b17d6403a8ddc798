/*
 * Passes each PagingData to the fragment's paging adapter; submitData suspends, so callers need a
 * coroutine.
 */
package com.seldedex.ma2.coupon.view

import androidx.paging.PagingData

internal class CouponPagingSubmitter(
    private val fragment: AbstractCouponListFragment
) {
    suspend operator fun invoke(data: PagingData<CouponForView>) {
        fragment.pagingAdapter.submitData(data)
    }
}
