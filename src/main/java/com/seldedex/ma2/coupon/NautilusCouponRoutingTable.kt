/*
 * Maps each coupon screen type to the Activity class that shows it, keyed by the type's lowercase
 * name. The table starts filled from the built-in defaults, so every enum value has an entry from
 * construction on.
 */
package com.seldedex.ma2.coupon

import com.seldedex.ma2.coupon.view.CommonCouponListActivity
import com.seldedex.ma2.coupon.view.CommonCouponListPagerActivity
import com.seldedex.ma2.coupon.view.CouponDetailActivity
import com.seldedex.ma2.coupon.view.FavoriteCouponListActivity

class NautilusCouponRoutingTable {

    private val table = mutableMapOf<String, Class<*>>()

    init {
        defaultTable.forEach { (type, screenClass) ->
            register(type, screenClass)
        }
    }

    fun getScreen(screenType: NautilusCouponScreenType): Class<*> {
        // The non-null assertion holds because init registered all four types, and unregister only
        // resets entries.
        return table[screenType.key]!!
    }

    fun register(screenType: NautilusCouponScreenType, screenClass: Class<*>) {
        table[screenType.key] = screenClass
    }

    fun unregister(screenType: NautilusCouponScreenType) {
        // Unregistering restores the default class rather than removing the key, so later
        // getScreen calls keep finding an entry.
        register(screenType, defaultTable[screenType]!!)
    }

    private companion object {
        private val defaultTable = mutableMapOf<NautilusCouponScreenType, Class<*>>(
            NautilusCouponScreenType.COUPON_DETAIL to CouponDetailActivity::class.java,
            NautilusCouponScreenType.COUPON_LIST to CommonCouponListActivity::class.java,
            NautilusCouponScreenType.COUPON_LIST_PAGER to CommonCouponListPagerActivity::class.java,
            NautilusCouponScreenType.FAVORITE_COUPON_LIST to FavoriteCouponListActivity::class.java,
        )
    }
}
