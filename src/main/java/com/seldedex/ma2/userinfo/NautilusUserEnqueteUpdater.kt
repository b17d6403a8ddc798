/*
 * Collects a user's answer edits to survey items held in a list of groups, changing the matching
 * items in place and recording which kinds of edit took place. Each edit method flattens every
 * group's items, keeps those whose enqueteItemId equals the given item's, narrows them to one item
 * subtype and updates them. build then turns the whole group list into answers, but only if at
 * least one edit applied; otherwise it returns null. Edits must come before build, and the flags
 * are never reset.
 */
package com.seldedex.ma2.userinfo

import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteAnswer
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteGroup
import com.seldedex.ma2.userinfo.entity.NautilusUserEnqueteItem
import com.seldedex.ma2.userinfo.entity.NautilusUserInfoConverter

class NautilusUserEnqueteUpdater(private val userEnqueteGroupList: List<NautilusUserEnqueteGroup>?) {

    /**
     * Each flag is set only when at least one matching item of its subtype was updated, and build
     * reads them together.
     */
    private var isUpdatedSelectedOption = false
    private var isUpdatedSelectedOptions = false
    private var isUpdatedInputText = false

    /**
     * アンケートの設問を更新します.
     * @param enqueteItem アンケートの設問
     * @param selectedOption 選択された選択肢のID
     */
    fun selectItem(enqueteItem: NautilusUserEnqueteItem, selectedOption: Int) {
        // Matching is by enqueteItemId alone, so the same id in two groups updates both copies; if
        // the list is null or no single-select item has that id, nothing changes and the flag
        // stays false.
        userEnqueteGroupList?.map { it.items }?.flatten()
            ?.filter { it.enqueteItemId == enqueteItem.enqueteItemId }
            ?.mapNotNull { it as? NautilusUserEnqueteItem.SingleSelectEnqueteItem }
            ?.forEach {
                it.updateSelectItemId(selectedOption)
                isUpdatedSelectedOption = true
            }
    }

    /**
     * アンケートの設問 (1問に対して1選択肢のみ) を未選択として更新します.
     * @param enqueteItem アンケートの設問
     */
    fun deselectItem(enqueteItem: NautilusUserEnqueteItem) {
        userEnqueteGroupList?.map { it.items }?.flatten()
            ?.filter { it.enqueteItemId == enqueteItem.enqueteItemId }
            ?.mapNotNull { it as? NautilusUserEnqueteItem.SingleSelectEnqueteItem }
            ?.forEach {
                // Passing null clears the choice, yet it still counts as an update, so build will
                // return answers.
                it.updateSelectItemId(null)
                isUpdatedSelectedOption = true
            }
    }

    /**
     * アンケートの設問を更新します.
     * @param enqueteItem アンケートの設問
     * @param selectedOptions 選択された選択肢のIDリスト
     */
    fun selectItems(enqueteItem: NautilusUserEnqueteItem, selectedOptions: List<Int>) {
        userEnqueteGroupList?.map { it.items }?.flatten()
            ?.filter { it.enqueteItemId == enqueteItem.enqueteItemId }
            ?.mapNotNull { it as? NautilusUserEnqueteItem.MultiSelectEnqueteItem }
            ?.forEach {
                // The given list replaces the item's selected ids as a whole rather than adding to
                // them.
                it.updateSelectItemIds(selectedOptions)
                isUpdatedSelectedOptions = true
            }
    }

    /**
     * アンケートの設問 (1問に対して複数選択肢を選べる) を未選択として更新します.
     * @param enqueteItem アンケートの設問
     */
    fun deselectItems(enqueteItem: NautilusUserEnqueteItem) {
        userEnqueteGroupList?.map { it.items }?.flatten()
            ?.filter { it.enqueteItemId == enqueteItem.enqueteItemId }
            ?.mapNotNull { it as? NautilusUserEnqueteItem.MultiSelectEnqueteItem }
            ?.forEach {
                it.updateSelectItemIds(null)
                isUpdatedSelectedOptions = true
            }
    }

    /**
     * アンケートの設問を更新します.
     * @param enqueteItem アンケートの設問
     * @param inputText 入力されたテキスト
     */
    fun setInputText(enqueteItem: NautilusUserEnqueteItem, inputText: String) {
        userEnqueteGroupList?.map { it.items }?.flatten()
            ?.filter { it.enqueteItemId == enqueteItem.enqueteItemId }
            ?.mapNotNull { it as? NautilusUserEnqueteItem.FreeTextEnqueteItem }
            ?.forEach {
                // An empty string is stored as given; only removeInputText passes null.
                it.updateInputText(inputText)
                isUpdatedInputText = true
            }
    }

    /**
     * アンケートの設問 (フリーテキスト) を未入力として更新します.
     * @param enqueteItem アンケートの設問
     */
    fun removeInputText(enqueteItem: NautilusUserEnqueteItem) {
        userEnqueteGroupList?.map { it.items }?.flatten()
            ?.filter { it.enqueteItemId == enqueteItem.enqueteItemId }
            ?.mapNotNull { it as? NautilusUserEnqueteItem.FreeTextEnqueteItem }
            ?.forEach {
                it.updateInputText(null)
                isUpdatedInputText = true
            }
    }

    /**
     * 更新された回答のリストを生成します. 更新がない場合はnullを返します.
     */
    fun build(): List<NautilusUserEnqueteAnswer>? {
        // Every group is rebuilt, not only the edited ones: one setInputText on a group A within
        // groups [A, B] yields two answers.
        return userEnqueteGroupList
                ?.takeIf { isUpdatedSelectedOption || isUpdatedSelectedOptions || isUpdatedInputText }
                ?.map { userEnqueteGroup ->
                    NautilusUserEnqueteAnswer(
                        enqueteId = userEnqueteGroup.enqueteId,
                        enqueteTitle = userEnqueteGroup.enqueteTitle,
                        alias = userEnqueteGroup.alias
                    ).apply {
                        // The converter sees each item's state after the in-place edits above.
                        updateEnqueteItems(NautilusUserInfoConverter.convertUserEnqueteAnswerItemList(userEnqueteGroup.items))
                    }
                }
    }
}
