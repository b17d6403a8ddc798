/*
 * Pages the user's favorite coupons, using item offsets as keys and the same offset arithmetic as
 * the common coupon list. The first load may shift back half a page when prependOffset is between
 * 1 and the key. A negative offset fetches only the items before position zero. Each loaded page
 * is passed to the favorite user-property replacement.
 */
package com.seldedex.ma2.coupon.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.util.CouponUserPropertyManager
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.tools.logging.Plank

class FavoriteCouponListRepository(
    private var prependOffset: Int
) :
    PagingSource<Int, CouponForView>() {

    private val loadLimit = NautilusCoupon.config.listNumberOfCouponsPerLoad

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CouponForView> {

        return try {
            // Start refresh at offset 0 if undefined.
            val prependOffset = this.prependOffset
            val offset = 0 + (params.key ?: 0).let {
                // Adjust loading to adapt paging library
                if (prependOffset in 1 until it) it - (loadLimit / 2) else it
            }
            // Cleared so that later loads, including refreshes, use their keys unchanged.
            this.prependOffset = 0

            val couponList =
                if (offset < 0)
                    // For offset -10 with loadLimit 20, this fetches positions 0 to 9.
                    NautilusCoupon.getFavoriteCouponForViewList(0, loadLimit + offset)
                else
                    NautilusCoupon.getFavoriteCouponForViewList(offset, loadLimit)

            // For a full page of 20 at offset 40, nextKey is 60 and prevKey is 20.
            val nextKey = if (couponList.size < loadLimit) null else offset + loadLimit
            val prevKey = if (offset <= 0) null else offset - loadLimit

            CouponUserPropertyManager.replaceFavoriteCouponUserProperty(couponList)

            return LoadResult.Page(
                data = couponList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        }catch (exception: Throwable){
            // Every throwable is logged here and returned to the paging library as an error
            // result.
            Plank.de(exception)
            LoadResult.Error(exception)
        }
    }

    /**
     * Returns the starting offset of the page nearest the anchor: prevKey plus loadLimit, or
     * nextKey minus loadLimit.
     */
    override fun getRefreshKey(state: PagingState<Int, CouponForView>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(loadLimit)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(loadLimit)
        }
    }
}
