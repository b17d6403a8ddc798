/*
 * Enumerates the app update kinds, each with an integer code that fromTypeValue maps back to its
 * case.
 */
package com.seldedex.ma2.appnavigation

/**
 * アプリアップデートタイプ
 */
enum class NautilusAppUpdateType(val typeValue: Int) {
    /**
     * アップデート不要
     */
    NONE(0),

    /**
     * アップデート必須
     */
    REQUIRED(1),

    /**
     * アップデート推奨
     */
    AVAILABLE(2);

    companion object {
        /**
         * タイプ値に該当するアップデートタイプを返します。該当しない場合は null を返します。
         */
        fun fromTypeValue(typeValue: Int): NautilusAppUpdateType? {
            // Scans the three cases in order; any code other than 0, 1 or 2 yields null.
            return values().firstOrNull { typeValue == it.typeValue }
        }
    }
}
