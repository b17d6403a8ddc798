/*
 * Maps check-in codes 1 and 2 to enum values; any other code returns the given default, which is
 * INITIAL_CHECKIN unless overridden.
 */
package com.seldedex.ma2.stamp

enum class StampAvailableType(internal val typeValue: Int) {
    INITIAL_CHECKIN(1),
    LAST_CHECKIN(2);

    companion object {
        fun fromTypeValue(typeValue: Int, defaultValue: StampAvailableType = INITIAL_CHECKIN) =
            values().find { it.typeValue == typeValue } ?: defaultValue
    }
}
