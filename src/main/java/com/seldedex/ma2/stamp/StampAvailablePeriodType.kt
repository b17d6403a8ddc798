/*
 * Maps period codes 1 to 3 to day, month and year; an unknown code such as 7 falls back to DAY
 * unless another default is passed.
 */
package com.seldedex.ma2.stamp

enum class StampAvailablePeriodType(internal val typeValue: Int) {
    DAY(1),
    MONTH(2),
    YEAR(3);

    companion object {
        fun fromTypeValue(typeValue: Int, defaultValue: StampAvailablePeriodType = DAY) =
            values().find { it.typeValue == typeValue } ?: defaultValue
    }
}
