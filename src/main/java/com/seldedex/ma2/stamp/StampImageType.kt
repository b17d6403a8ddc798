/*
 * Maps integer codes for when a stamp image is used, before or after check-in, to enum constants.
 */
package com.seldedex.ma2.stamp

/**
 * スタンプに含まれる画像の用途
 *
 * @property BEFORE_CHECKIN チェックイン前
 * @property AFTER_CHECKIN チェックイン後
 */
enum class StampImageType(
    internal val typeValue: Int
) {
    BEFORE_CHECKIN(1),
    AFTER_CHECKIN(2);

    companion object {
        /**
         * An unmatched code such as 0 returns defaultValue, which is BEFORE_CHECKIN unless the
         * caller passes another.
         */
        fun fromTypeValue(
            typeValue: Int,
            defaultValue: StampImageType = BEFORE_CHECKIN
        ): StampImageType =
            StampImageType.values().firstOrNull { it.typeValue == typeValue }
                ?: defaultValue
    }
}
