/*
 * Action strings for the logout, new-card and AO0006E error broadcasts, which must match the
 * actions that senders and receivers use.
 */
package com.seldedex.ma2.broadcast

object BroadcoastConstant {
    const val ACTION_LOGOUT = "com.aoki_style.www.aokimembers.logout"
    const val ACTION_NEW_CARD = "com.aoki_style.www.aokimembers.newcard"
    const val ACTION_ERROR_AO0006E = "com.aoki_style.www.aokimembers.AO0006E"
}
