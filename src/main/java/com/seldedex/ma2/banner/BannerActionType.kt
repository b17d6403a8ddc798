/*
 * Banner action kinds keyed by integer code.
 */
package com.seldedex.ma2.banner

enum class BannerActionType(val typeValue: Int) {
    DISPLAY(1),
    TAP(2),
    ;

    companion object {
        /**
         * Linear scan of values(); an unknown code such as 5 returns defaultValue, which is
         * DISPLAY unless given.
         */
        fun fromTypeValue(typeValue: Int, defaultValue: BannerActionType = DISPLAY): BannerActionType {
            for (type in values()) {
                if (type.typeValue == typeValue) {
                    return type
                }
            }
            return defaultValue
        }
    }
}
