/*
 * Maps each lottery kind to an integer code, scratch to 1 and slot to 2, and finds a kind from its
 * code.
 */
package com.seldedex.ma2.lottery

enum class LotteryType(val typeValue: Int) {
    SCRATCH(1),
    SLOT(2),
    ;

    companion object {
        // 引数で渡されたintに対応するLotteryTypeを返す、見つからなかった場合はnull.
        fun fromTypeValue(typeValue: Int): LotteryType? {
            // Scans the entries in declaration order, so 2 returns SLOT; the codes are distinct,
            // so the first match is the only match.
            for (elem in values()) {
                if (typeValue == elem.typeValue) {
                    return elem
                }
            }
            return null
        }
    }
}
