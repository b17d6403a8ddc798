/*
 * Builds explicit Intents for the coupon screens. Each route method picks a screen type and looks
 * up the Activity class in this router's table, attaching extras when given. Callers can swap a
 * screen's class with register and restore the built-in one with unregister.
 */
package com.seldedex.ma2.coupon

import android.content.Context
import android.content.Intent
import android.os.Bundle

class NautilusCouponRouter {

    /**
     * Each router owns its own table, so overrides registered here affect only this instance.
     */
    private val table = NautilusCouponRoutingTable()

    fun register(screenType: NautilusCouponScreenType, screenClass: Class<*>) {
        table.register(screenType, screenClass)
    }

    fun unregister(screenType: NautilusCouponScreenType) {
        table.unregister(screenType)
    }

    private fun generateIntent(context: Context, type: NautilusCouponScreenType, params: Bundle? = null): Intent {
        // Extras are copied only when params is non-null. The Intent is returned to the caller,
        // not started here.
        return Intent(context, table.getScreen(type)).apply { params?.let { putExtras(it) } }
    }

    fun routeCouponDetail(context: Context, params: Bundle): Intent {
        return generateIntent(context, NautilusCouponScreenType.COUPON_DETAIL, params)
    }

    fun routeCouponList(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusCouponScreenType.COUPON_LIST, params)
    }

    fun routeCouponListPager(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusCouponScreenType.COUPON_LIST_PAGER, params)
    }

    fun routeFavoriteCouponList(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusCouponScreenType.FAVORITE_COUPON_LIST, params)
    }
}
