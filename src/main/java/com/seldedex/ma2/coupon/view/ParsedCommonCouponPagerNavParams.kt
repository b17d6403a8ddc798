/*
 * Reads the pager arguments Bundle. Without the selected flag, both id and alias are null.
 */
package com.seldedex.ma2.coupon.view

import android.os.Bundle

internal class ParsedCommonCouponPagerNavParams(value: Bundle?) : CommonCouponPagerNavParams() {
    override val isSelectedCategory = value?.getBoolean("categorySelected", false) ?: false
    override val categoryAlias = if (isSelectedCategory) value?.getString("categoryAlias") else null
    /**
     * A missing id reads as -1, and any negative id becomes null, so an alias-only bundle has a
     * null categoryId.
     */
    override val categoryId = (if (isSelectedCategory) value?.getInt("categoryId", -1) else null)
        ?.takeIf { it >= 0 }
}
