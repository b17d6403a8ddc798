/*
 * Runs the given notification permission request by calling its execute method.
 */
package com.seldedex.ma2.app

import com.seldedex.ma2.apputil.PermitNotificationRequest

internal fun permitNotification(request: PermitNotificationRequest) {
    request.execute()
}
