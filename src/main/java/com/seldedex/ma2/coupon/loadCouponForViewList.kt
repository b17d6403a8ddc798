/*
 * Fetches four coupon sources concurrently (common, private, favorite-shop and prize) with the
 * same paging, cache, category, date and sort options, then merges them into one list of view
 * items. Each fetch runs as an async child of the receiving scope, and awaitAll waits for all
 * four, throwing if any of them fails. Results are flattened in that source order. Entries that
 * NautilusCoupon.convert maps to null are dropped, and the merged list is re-sorted by the first
 * sort key only.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.coupon.view.CouponForView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.loadCouponForViewList(
    sortKeys: List<CouponSortKey>?,
    offset: Int?,
    limit: Int?,
    useCache: Boolean?,
    couponIdList: List<Int>?,
    categoryIdList: List<Int>?,
    checkDateTime: NautilusZonedDateTime?,
    prizeCouponIdList: List<NautilusCouponIdInfo>?,
): List<CouponForView> = listOf(
    async {
        commonCouponListForView(
            offset = offset,
            limit = limit,
            useCache = useCache,
            couponIdList = couponIdList,
            categoryIdList = categoryIdList,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime,
        )
    },
    async {
        privateCouponListForView(
            offset = offset,
            limit = limit,
            useCache = useCache,
            couponIdList = couponIdList,
            categoryIdList = categoryIdList,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime,
        )
    },
    async {
        favoriteShopCouponListForView(
            offset = offset,
            limit = limit,
            useCache = useCache,
            couponIdList = couponIdList,
            categoryIdList = categoryIdList,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime,
        )
    },
    async {
        // The prize fetch does not receive couponIdList; prizeCouponIdList is its id filter
        // instead.
        NautilusCoupon.getPrizeCouponList(
            offset = offset,
            limit = limit,
            useCache = useCache,
            categoryIdList = categoryIdList,
            sortKeys = sortKeys,
            checkDateTime = checkDateTime,
            prizeCouponIdList = prizeCouponIdList
        )
    }
).awaitAll().flatten().mapNotNull { NautilusCoupon.convert(it)?.let { coupon -> CouponForView(coupon) } }
   .let {
        // Offset and limit go to each source separately, so the merged list is not paged as a
        // whole; with null or empty sortKeys the source order stays.
        sortKeys?.firstOrNull()?.let { firstSortKey -> NautilusCoupon.sorted(it, firstSortKey) } ?: it
    }
