/*
 * Lists the tag-filtering sections, each keyed by a string type value.
 */
package com.seldedex.ma2.shop.view

/**
 * タグフィルタリング選択項目
 */
internal enum class NautilusTagFilteringSection(val typeValue: String) {
    BUSINESS("business"),
    PREFECTURE("prefecture"),
    TAGS("tags");

    companion object {
        /**
         * Returns null when no section's type value matches exactly; the match is case-sensitive.
         */
        fun fromTypeValue(typeValue: String): NautilusTagFilteringSection? =
            values().firstOrNull {
                it.typeValue == typeValue
            }
    }

}
