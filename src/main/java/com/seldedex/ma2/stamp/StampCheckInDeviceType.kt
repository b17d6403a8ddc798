/*
 * Maps integer codes for the device used at stamp check-in to enum constants.
 */
package com.seldedex.ma2.stamp

/**
 * スタンプのチェックイン時に使用された設備のタイプ
 *
 * @property QR_CODE QR
 * @property BEACON Beacon
 */
enum class StampCheckInDeviceType(
    internal val typeValue: Int
) {
    QR_CODE(1),
    BEACON(2);

    companion object {
        /**
         * Returns the constant whose typeValue matches; an unmatched code such as 3 returns
         * defaultValue, which is QR_CODE unless the caller passes another.
         */
        fun fromTypeValue(
            typeValue: Int,
            defaultValue: StampCheckInDeviceType = QR_CODE
        ): StampCheckInDeviceType =
            StampCheckInDeviceType.values().firstOrNull { it.typeValue == typeValue }
                ?: defaultValue
    }
}
