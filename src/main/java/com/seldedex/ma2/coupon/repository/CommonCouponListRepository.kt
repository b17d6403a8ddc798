/*
 * Pages coupons for the paging library, using item offsets as keys and filtering by optional
 * coupon IDs, one category, prize coupon IDs and sort keys. Each load maps its key to an offset,
 * fetches up to loadLimit coupons, updates the favorite user property and returns the neighbouring
 * keys. prependOffset shifts the first load only.
 */
package com.seldedex.ma2.coupon.repository

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.seldedex.ma2.coupon.CouponSortKey
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.coupon.NautilusCouponIdInfo
import com.seldedex.ma2.coupon.util.CouponUserPropertyManager
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.tools.logging.Plank

class CommonCouponListRepository(
    private val couponIdList: List<Int>? = null,
    private val categoryId: Int? = null,
    private val prizeCouponIdList: List<NautilusCouponIdInfo>? = null,
    private val sortKeyList: List<CouponSortKey>? = null,
    private var prependOffset: Int
) :
    PagingSource<Int, CouponForView>() {

    private val loadLimit = NautilusCoupon.config.listNumberOfCouponsPerLoad

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CouponForView> {

        return try {
            // Start refresh at offset 0 if undefined.
            val prependOffset = this.prependOffset
            // With loadLimit 20, prependOffset 5 and key 40, the offset is 40 - 10 = 30. A missing
            // key, a zero prependOffset or a prependOffset not below the key leaves the key
            // unchanged.
            val offset = 0 + (params.key ?: 0).let {
                // Adjust loading to adapt paging library
                if (prependOffset in 1 until it) it - (loadLimit / 2) else it
            }
            this.prependOffset = 0

            val couponList = categoryId?.let { listOf(categoryId) }.let {
                if (offset < 0)
                    // A negative offset comes from a prevKey below zero. Offset 10 gives prevKey
                    // -10, and loading that key fetches the 10 coupons at positions 0 to 9.
                    NautilusCoupon.getCouponForViewList(0, loadLimit + offset, null,
                        couponIdList, it, sortKeyList, null, prizeCouponIdList)
                else
                    NautilusCoupon.getCouponForViewList(offset, loadLimit, null,
                        couponIdList, it, sortKeyList, null, prizeCouponIdList)
            }

            // A page shorter than loadLimit ends forward paging. Backward paging stops once the
            // offset reaches zero.
            val nextKey = if (couponList.size < loadLimit) null else offset + loadLimit
            val prevKey = if (offset <= 0) null else offset - loadLimit

            CouponUserPropertyManager.setFavoriteCouponUserProperty(couponList)

            return LoadResult.Page(
                data = couponList,
                prevKey = prevKey,
                nextKey = nextKey
            )
        }catch (exception: Throwable){
            Plank.de(exception)
            LoadResult.Error(exception)
        }
    }

    /**
     * Recovers the nearest page's own offset from its prevKey, or from its nextKey when prevKey is
     * null.
     */
    override fun getRefreshKey(state: PagingState<Int, CouponForView>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(loadLimit)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(loadLimit)
        }
    }
}
