/*
 * Offers Java callers a static showInAppMessage entry point, whose body only returns Unit.
 */
package com.seldedex.ma2.messaging.view

import kotlin.jvm.JvmStatic

object NautilusInAppMessageViewer {

    @JvmStatic
    fun showInAppMessage(inAppMessage: NautilusInAppMessage) = Unit
}
