/*
 * Maps a configuration string to a detail display style by exact, case-sensitive match on
 * typeValue.
 */
package com.seldedex.ma2.coupon.config

enum class DetailStyle(val typeValue: String) {
    NONE("none"),
    DIALOG("dialog"),
    FULLSCREEN("fullscreen");

    companion object {
        fun fromTypeValue(typeValue: String, defaultValue: DetailStyle = FULLSCREEN): DetailStyle {

            for (value in values()) {
                if (value.typeValue == typeValue) return value
            }

            // An unmatched string falls back to FULLSCREEN unless another default is passed.
            return defaultValue
        }
    }
}
