/*
 * Collects optional attribute values by key in a private map and turns them into the internal
 * AppAttributeOpt model. Callers set values with put in any order, then convertAppAttributeOpt
 * copies each of the ten keys into its matching field.
 */
package com.seldedex.ma2.identify

import com.seldedex.ma2.identify.api.AppAttributeOpt

/**
 * OPT属性群
 */
class NautilusAppOptionalAttribute {
    /**
     * Holds one entry per key: a later put overwrites the earlier one, and an explicit null reads
     * the same as a key that was never set.
     */
    private val map: MutableMap<NautilusAppOptionalAttributeKey, String?> = mutableMapOf()

    /**
     * 値をセットする
     *
     * @param key キー, 順序は問わない
     * @param value 値, null可
     */
    fun put(key: NautilusAppOptionalAttributeKey, value: String?) {
        map[key] = value
    }

    /**
     * 内部処理用のモデルへ変換
     */
    internal fun convertAppAttributeOpt(): AppAttributeOpt {
        // For example, after put(OPT_3, "a") only opt3 is "a" and the other nine fields are null.
        return AppAttributeOpt(
                opt1 = get(NautilusAppOptionalAttributeKey.OPT_1),
                opt2 = get(NautilusAppOptionalAttributeKey.OPT_2),
                opt3 = get(NautilusAppOptionalAttributeKey.OPT_3),
                opt4 = get(NautilusAppOptionalAttributeKey.OPT_4),
                opt5 = get(NautilusAppOptionalAttributeKey.OPT_5),
                opt6 = get(NautilusAppOptionalAttributeKey.OPT_6),
                opt7 = get(NautilusAppOptionalAttributeKey.OPT_7),
                opt8 = get(NautilusAppOptionalAttributeKey.OPT_8),
                opt9 = get(NautilusAppOptionalAttributeKey.OPT_9),
                opt10 = get(NautilusAppOptionalAttributeKey.OPT_10))
    }

    private fun get(key: NautilusAppOptionalAttributeKey): String? {
        return map[key]
    }
}
