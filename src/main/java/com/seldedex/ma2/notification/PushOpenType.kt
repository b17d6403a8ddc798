/*
 * Tells a push opened from the system notification (value 1) apart from one opened from the push
 * box (value 2).
 */
package com.seldedex.ma2.notification

enum class PushOpenType(val typeValue: Int) {
    NOTIFICATION(1),
    PUSH_BOX(2)
}
