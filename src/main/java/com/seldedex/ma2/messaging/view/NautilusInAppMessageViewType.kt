/*
 * Gives each in-app message kind an integer code, with UNKNOWN as -1.
 */
package com.seldedex.ma2.messaging.view

enum class NautilusInAppMessageViewType(val typeValue: Int) {
    TOAST(1),
    MODAL(2),
    UNKNOWN(-1)
}
