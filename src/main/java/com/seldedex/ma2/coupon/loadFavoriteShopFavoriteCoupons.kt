/*
 * Keeps only the favorite ids whose type matches the favorite-shop coupon type and fetches those
 * coupons from NautilusCoupon in one call, passing paging through and leaving cache, category,
 * date and sort options unset.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.api.CommonCouponListItem
import com.seldedex.ma2.coupon.api.FavoriteCouponId

internal suspend fun loadFavoriteShopFavoriteCoupons(
    favoriteCouponIdList: List<FavoriteCouponId>,
    offset: Int?,
    limit: Int?,
): List<CommonCouponListItem>? {

    val favoriteShopCouponIdList = favoriteCouponIdList.filter {
        it.couponType == CouponType.FAVORITE_SHOP.typeValue
    }.map {
        it.couponId
    }

    // No favorite-shop id means null is returned and no fetch is made, rather than an empty list.
    if (favoriteShopCouponIdList.isEmpty()) {
        return null
    }

    return NautilusCoupon.getFavoriteShopCouponList(
        offset = offset,
        limit = limit,
        useCache = null,
        couponIdList = favoriteShopCouponIdList,
        categoryIdList = null,
        checkDateTime = null,
        sortKeys = null,
    )
}
