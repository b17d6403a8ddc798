/*
 * Keeps one shared, ordered list of favourite coupons for the whole process and reports it as
 * analytics user properties. setFavoriteCouponUserProperty merges a batch into the list, while
 * replaceFavoriteCouponUserProperty overwrites it. Both then send the coupon IDs and image texts
 * and return the object so calls can be chained. Any exception thrown while sending is logged and
 * not rethrown.
 */
package com.seldedex.ma2.coupon.util

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.coupon.view.CouponForView
import com.seldedex.ma2.tools.logging.Plank

internal object CouponUserPropertyManager {
    /**
     * The order of items here sets the order of the sent ID and title lists, since both are mapped
     * from this list.
     */
    private val favoriteCouponList = mutableListOf<CouponForView>()

    fun setFavoriteCouponUserProperty(couponList: List<CouponForView>): CouponUserPropertyManager {
        couponList.forEach { coupon ->
            setFavoriteCouponList(coupon)
        }
        sendUserProperty()

        return this
    }

    fun replaceFavoriteCouponUserProperty(couponList: List<CouponForView>): CouponUserPropertyManager {
        favoriteCouponList.clear()
        // Unlike the merge path, this step neither checks flagFavorite nor removes duplicate IDs.
        favoriteCouponList.addAll(couponList)
        sendUserProperty()

        return this
    }

    private fun sendUserProperty() {
        try {
            /**お気に入りクーポンID**/
            NautilusAnalytics.setUserProperty(
                "お気に入りクーポンID",
                favoriteCouponList.map { it.couponId }
            )

            /**お気に入りクーポンタイトル**/
            NautilusAnalytics.setUserProperty(
                "お気に入りクーポンタイトル",
                favoriteCouponList.map { it.couponImageText ?: "-" }
            )

            NautilusAnalytics.sendUserProperty()
        } catch (e: Exception) {
            Plank.de("sendUserProperty failed:$e")
        }
    }

    private fun setFavoriteCouponList(coupon: CouponForView) {
        // Coupons are matched by couponId. A null flagFavorite, an already-present favourite, or
        // removing one that is absent leaves the list unchanged.
        val item = favoriteCouponList.find { it.couponId == coupon.couponId }
        when {
            coupon.flagFavorite == true && item == null -> { //add
                favoriteCouponList.add(coupon)
            }
            coupon.flagFavorite == false && item != null -> { //remove
                favoriteCouponList.remove(item)
            }
        }
    }
}
