/*
 * Maps a configuration string to a use-limit type by exact, case-sensitive match on typeValue.
 */
package com.seldedex.ma2.coupon.config

enum class UseLimitType(val typeValue: String) {
    FIXED_HOUR("fixed_hour"),
    FIXED_PERIOD("fixed_period");

    companion object {
        fun fromTypeValue(typeValue: String,
                          defaultValue: UseLimitType = FIXED_HOUR): UseLimitType {

            for (value in values()) {
                if (value.typeValue == typeValue) return value
            }

            // An unmatched string falls back to FIXED_HOUR unless another default is passed.
            return defaultValue
        }
    }
}
