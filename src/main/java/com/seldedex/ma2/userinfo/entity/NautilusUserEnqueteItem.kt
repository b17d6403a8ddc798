/*
 * Models one survey question as a sealed hierarchy with one subclass per answer form: single
 * choice, multiple choice, free text, and an unknown kind. Each subclass fixes its answer type and
 * exposes all three answer slots through the base type. Slots that do not fit its form are fixed
 * to null, so callers can read answers without casting. Only the matching slot can change, and
 * only through that subclass's update method, since every answer slot starts as null after
 * construction.
 */
package com.seldedex.ma2.userinfo.entity

/**
 * アンケート項目.
 */
sealed class NautilusUserEnqueteItem {

    /**
     * アンケートID.
     */
    abstract val enqueteItemId: Int

    /**
     * アンケートタイトル.
     */
    abstract val enqueteItemTitle: String

    /**
     * アンケート説明文.
     */
    abstract val enqueteItemDescription: String?

    /**
     * 必須項目.
     * 選択肢が必須か
     */
    abstract val isRequired: Boolean

    /**
     * 更新可能か.
     */
    abstract val isUpdatable: Boolean

    /**
     * 表示順.
     */
    abstract val displayIndex: Int

    /**
     * 回答形式.
     */
    abstract val enqueteAnswerType: NautilusUserEnqueteAnswerType

    /**
     * 選択肢.
     */
    abstract val selectionItems: List<NautilusUserEnqueteSelectionItem>?

    /**
     * 単一選択.
     */
    abstract val selectedItem: Int?

    /**
     * 複数選択.
     */
    abstract val selectedItems: List<Int>?

    /**
     * 自由入力テキスト.
     */
    abstract val inputText: String?

    /**
     * 単一選択.
     * 単一選択可能アンケート項目.
     */
    data class SingleSelectEnqueteItem(
        override val enqueteItemId: Int,
        override val enqueteItemTitle: String,
        override val enqueteItemDescription: String?,
        override val isRequired: Boolean,
        override val isUpdatable: Boolean,
        override val displayIndex: Int,
        override val selectionItems: List<NautilusUserEnqueteSelectionItem>?
    ) : NautilusUserEnqueteItem() {

        // Declared in the body rather than the constructor, so callers cannot set it and it is not
        // part of the generated equals, hashCode or copy.
        override val enqueteAnswerType: NautilusUserEnqueteAnswerType = NautilusUserEnqueteAnswerType.SINGLE_SELECTION

        // As a body property it is left out of equals, hashCode and copy: two items with different
        // selections compare equal, and copy() returns an item whose selection is null again.
        override var selectedItem: Int? = null
            private set

        /**
         * 表示するselectItemIdを更新する.
         * 単一選択肢のため選択された中のselectItemIdを保持.
         */
        fun updateSelectItemId(selectItemId: Int?) {
            // Replaces the previous selection outright; passing null clears it. The id is not
            // checked against selectionItems.
            selectedItem = selectItemId
        }

        // 複数選択肢はなし
        override val selectedItems: List<Int>? = null

        // 自由入力もなし
        override val inputText: String? = null
    }

    /**
     * 複数選択.
     * 複数選択可能アンケート項目.
     */
    data class MultiSelectEnqueteItem(
        override val enqueteItemId: Int,
        override val enqueteItemTitle: String,
        override val enqueteItemDescription: String?,
        override val isRequired: Boolean,
        override val isUpdatable: Boolean,
        override val displayIndex: Int,
        override val selectionItems: List<NautilusUserEnqueteSelectionItem>?
    ) : NautilusUserEnqueteItem() {

        /**
         * Fixed per subclass, so the reported answer type always matches the concrete class.
         */
        override val enqueteAnswerType: NautilusUserEnqueteAnswerType = NautilusUserEnqueteAnswerType.MULTIPLE_SELECTION

        /**
         * Same data class rule as the single selection: not compared, and reset to null by copy().
         */
        override var selectedItems: List<Int>? = null
            private set

        /**
         * updateSelectItemIdsを更新する.
         * 複数選択肢のため選択された中のselectItemIdをリスト形式で保持.
         */
        fun updateSelectItemIds(selectItemIds: List<Int>?) {
            // Stores the given list reference without copying, so later changes to a mutable list
            // passed here show up in this item. Null clears the answers.
            selectedItems = selectItemIds
        }

        // 単一選択肢はなし
        override val selectedItem: Int? = null

        // 自由入力もなし
        override val inputText: String? = null
    }

    /**
     * 自由入力.
     * 自由入力可能アンケート項目.
     */
    data class FreeTextEnqueteItem(
        override val enqueteItemId: Int,
        override val enqueteItemTitle: String,
        override val enqueteItemDescription: String?,
        override val isRequired: Boolean,
        override val isUpdatable: Boolean,
        override val displayIndex: Int
    ) : NautilusUserEnqueteItem() {

        /**
         * This subclass takes no selectionItems parameter and fixes that slot to null below.
         */
        override val enqueteAnswerType: NautilusUserEnqueteAnswerType = NautilusUserEnqueteAnswerType.FREE_TEXT

        /**
         * Starts as null, so an unanswered item and one cleared with null look the same.
         */
        override var inputText: String? = null
            private set

        /**
         * アンケート回答を更新する.
         */
        fun updateInputText(text: String?) {
            // Stores the text unchanged; empty or blank text is kept as given and not turned into
            // null.
            inputText = text
        }

        // 単一選択肢はなし
        override val selectedItem: Int? = null

        // 複数選択肢もなし
        override val selectedItems: List<Int>? = null

        // 選択肢も作成しない
        override val selectionItems: List<NautilusUserEnqueteSelectionItem>? = null
    }

    /**
     * 未知のタイプ.
     */
    data class UnknownTypeEnqueteItem(
        override val enqueteItemId: Int,
        override val enqueteItemTitle: String,
        override val enqueteItemDescription: String?,
        override val isRequired: Boolean,
        override val isUpdatable: Boolean,
        override val displayIndex: Int,
        override val selectionItems: List<NautilusUserEnqueteSelectionItem>?
    ) : NautilusUserEnqueteItem() {

        /**
         * Has no mutable slot and no update method, so all its answers stay null, while
         * selectionItems is still kept from the constructor.
         */
        override val enqueteAnswerType: NautilusUserEnqueteAnswerType = NautilusUserEnqueteAnswerType.UNKNOWN

        // 単一選択肢はなし
        override val selectedItem: Int? = null

        // 自由入力もなし
        override val inputText: String? = null

        // 複数選択肢もなし
        override val selectedItems: List<Int>? = null
    }
}
