/*
 * Maps a configuration string to a brightness-increase mode by exact, case-sensitive match on
 * typeValue.
 */
package com.seldedex.ma2.coupon.config

enum class AutoBrightnessIncrease(val typeValue: String) {
    DISABLED("disabled"),
    ALWAYS("always"),
    TAP_BARCODE("tap_barcode");

    companion object {

        fun fromTypeValue(typeValue: String,
                          defaultValue: AutoBrightnessIncrease = DISABLED): AutoBrightnessIncrease {

            for (value in values()) {
                if (value.typeValue == typeValue) return value
            }

            // An unknown or empty string yields defaultValue, which is DISABLED unless the caller
            // passes another value.
            return defaultValue
        }
    }
}
