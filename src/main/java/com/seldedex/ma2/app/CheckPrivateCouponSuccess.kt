/*
 * Shows the coupon badge when the given number exceeds zero and the user is logged in, then logs
 * completion to Crashlytics.
 */
package com.seldedex.ma2.app

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.utils.PreferenceUtils

internal fun checkPrivateCouponSuccess(it: Int, activity: MainActivity) {
    if (it > 0) {
        if (PreferenceUtils.isLogin) {
            activity.mShareViewModel.visibleCouponBadge(true)
        }
    }
    FirebaseCrashlytics.getInstance()
        .log(activity.tag + " -> NC.getPrivateCoupon Success End")
}
