/*
 * A positive number with a logged-in user turns the coupon badge on, while zero or negative input
 * only writes the Crashlytics log.
 */
package com.seldedex.ma2.app

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.utils.PreferenceUtils

internal fun checkPrizeCouponSuccess(it: Int, activity: MainActivity) {
    if (it > 0) {
        if (PreferenceUtils.isLogin) {
            activity.mShareViewModel.visibleCouponBadge(true)
        }
    }
    FirebaseCrashlytics.getInstance()
        .log(activity.tag + " -> NC.getPrizeCoupon Success End")
}
