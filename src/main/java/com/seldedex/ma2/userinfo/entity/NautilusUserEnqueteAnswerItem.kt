/*
 * Represents one answer to a survey item as a sealed hierarchy whose subtypes each carry only the
 * answer field for their kind, fixing the other answer fields to null. Callers can read the shared
 * properties directly or match on the subtype.
 */
package com.seldedex.ma2.userinfo.entity

/**
 * アンケートアイテムの回答情報
 */
sealed class NautilusUserEnqueteAnswerItem {
    /**
     * Every subtype supplies this item ID, including the unknown type.
     */
    abstract val enqueteItemId: Int
    abstract val selectedOptionId: Int?
    abstract val selectedOptionIds: List<Int>?
    abstract val inputText: String?

    /**
     * 選択肢タイプの回答
     */
    data class SingleSelectAnswerItem(override val enqueteItemId: Int, override val selectedOptionId: Int?):
        NautilusUserEnqueteAnswerItem() {
        override val inputText: String? = null
        // Single-select answers keep one optional option ID, so the list and text fields stay
        // null.
        override val selectedOptionIds: List<Int>? = null
    }

    /**
     * 選択肢タイプの回答(複数)
     */
    data class MultiSelectAnswer(override val enqueteItemId: Int, override val selectedOptionIds: List<Int>?):
        NautilusUserEnqueteAnswerItem() {
        override val selectedOptionId: Int? = null
        override val inputText: String? = null
    }

    /**
     * テキストタイプの回答
     */
    data class FreeTextAnswer(override val enqueteItemId: Int, override val inputText: String?):
        NautilusUserEnqueteAnswerItem() {
        override val selectedOptionId: Int? = null
        override val selectedOptionIds: List<Int>? = null
    }

    /**
     * 未知のアンケート回答タイプ
     */
    data class UnknownTypeAnswer(override val enqueteItemId: Int):
        NautilusUserEnqueteAnswerItem() {
        /**
         * An unknown type keeps only the item ID, and all three answer fields are null.
         */
        override val selectedOptionId: Int? = null
        override val selectedOptionIds: List<Int>? = null
        override val inputText: String? = null
    }
}
