/*
 * Maps integer codes to the three lottery request kinds; an unknown code yields null.
 */
package com.seldedex.ma2.lottery_ui.view

internal enum class LotteryRequestType(val typeValue: Int) {

    GET_LOTTERY_LIST(1),
    CHECK_LOTTERY_INTERVAL(2),
    APPLY_LOTTERY(3);

    companion object {
        fun fromTypeValue(value: Int): LotteryRequestType? =
            values().firstOrNull { it.typeValue == value }
    }

}
