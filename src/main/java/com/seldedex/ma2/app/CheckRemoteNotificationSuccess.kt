/*
 * Shows the notification badge if any received message was sent strictly after the latest known
 * notification date, then logs success; every message is checked, with no early exit.
 */
package com.seldedex.ma2.app

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.notification.api.NautilusRemoteMessage
import com.seldedex.ma2.utils.PreferenceUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun checkRemoteNotificationSuccess(result: List<NautilusRemoteMessage>, activity: MainActivity, latestNotiDate: Date?) {
    result.forEach {
        // Expects ISO 8601 text with a numeric offset such as +09:00, and text that fails to parse
        // throws ParseException out of the loop.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.JAPAN)
        val dateReceived = sdf.parse(it.sendDate)
        // A null latest date means no message can set the badge, and an equal timestamp does not
        // count as newer.
        if (latestNotiDate != null && dateReceived != null && dateReceived.time > latestNotiDate.time) {
            if (PreferenceUtils.isLogin) {
                activity.mShareViewModel.visibleNotificationBadge(true)
            }
        }
    }
    FirebaseCrashlytics.getInstance()
        .log(activity.tag + " -> NN.getRemoteNotification Success End")
}
