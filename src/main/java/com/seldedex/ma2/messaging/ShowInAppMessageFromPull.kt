/*
 * Passes a pulled message unchanged to NautilusMessaging.showInAppMessage for display.
 */
package com.seldedex.ma2.messaging

import com.seldedex.ma2.messaging.view.NautilusInAppMessage

private fun showInAppMessageFromPull(message: NautilusInAppMessage) {
    NautilusMessaging.showInAppMessage(message)
}
