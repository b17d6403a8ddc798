/*
 * Exposes a coupon code that is read again from the app's string resources through
 * MAApplication.self() on every access.
 */
package com.seldedex.ma2.utils

import com.seldedex.ma2.R
import com.seldedex.ma2.app.MAApplication

object ConstranstCoupon {
    /**
     * Coupon code that publishes the new-member prize coupon; the code is set up on the coupon
     * server, so it is kept as a resource (R.string.code_text_new_prize_coupon).
     */
    val CODE_TEXT_NEW_PRIZE_COUPON: String
        get() = MAApplication.self().getString(R.string.code_text_new_prize_coupon)
}
