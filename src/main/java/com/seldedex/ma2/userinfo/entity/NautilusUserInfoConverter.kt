/*
 * Converts optional user attributes and questionnaire data between the API model classes and the
 * entity classes, in both directions. Optional attributes map field by field, opt1–opt10 to
 * option1–option10 and back, and a null input yields null. API enquetes become typed enquete
 * items, chosen from the raw type value, with any existing answers preloaded. Enquete items can
 * later be turned into answer items, and groups of answers are flattened back into API
 * EnqueteAnswer records. The object holds no state, so its methods can be called in any order.
 */
package com.seldedex.ma2.userinfo.entity

import com.seldedex.ma2.userinfo.api.Enquete
import com.seldedex.ma2.userinfo.api.EnqueteAnswer
import com.seldedex.ma2.userinfo.api.MemberAttributeOpt
import com.seldedex.ma2.userinfo.api.SelectOption

/**
 * A singleton with no fields; every method is internal, so only code in the same module can call
 * it.
 */
object NautilusUserInfoConverter {

    /**
     * api形式からnautilus形式へ任意情報を変換する。
     */
    internal fun convertUserOptionalAttribute (opt: MemberAttributeOpt?): NautilusUserOptionalAttribute? {
        // A null opt returns null without creating an entity. Inside also, it is the new entity,
        // so the source is read through the opt name rather than it. The underscore backing fields
        // are written directly because the public option properties are read-only.
        return opt?.let {
            NautilusUserOptionalAttribute().also {
                it._option1 = opt.opt1
                it._option2 = opt.opt2
                it._option3 = opt.opt3
                it._option4 = opt.opt4
                it._option5 = opt.opt5
                it._option6 = opt.opt6
                it._option7 = opt.opt7
                it._option8 = opt.opt8
                it._option9 = opt.opt9
                it._option10 = opt.opt10
            }
        }
    }


    /**
     * nautilus形式からapi形式へ任意情報を変換する。
     */
    internal fun convertOpt(userOptionalAttribute: NautilusUserOptionalAttribute?): MemberAttributeOpt? {
        // A null entity yields null, and each of the ten values is copied to the slot with the
        // same number through the public getters.
        return userOptionalAttribute?.let {
            MemberAttributeOpt(
                    opt1 = it.option1,
                    opt2 = it.option2,
                    opt3 = it.option3,
                    opt4 = it.option4,
                    opt5 = it.option5,
                    opt6 = it.option6,
                    opt7 = it.option7,
                    opt8 = it.option8,
                    opt9 = it.option9,
                    opt10 = it.option10
            )
        }
    }


    /**
     * アンケート項目一覧に変換する。
     */
    internal fun convertUserEnqueteItemList(enqueteList: List<Enquete>): List<NautilusUserEnqueteItem> {
        // Produces exactly one item per enquete, in input order, so an empty list gives an empty
        // list.
        return enqueteList.map { enquete ->
            val answerType = NautilusUserEnqueteAnswerType.fromTypeValue(enquete.enqueteType)

            // The when is the lambda's result, so it must cover all four answer types; adding an
            // enum value will not compile until it gets a branch here.
            when(answerType) {
                NautilusUserEnqueteAnswerType.SINGLE_SELECTION -> NautilusUserEnqueteItem.SingleSelectEnqueteItem(
                        enqueteItemId = enquete.enqueteId,
                        enqueteItemTitle = enquete.enqueteTitle,
                        enqueteItemDescription = enquete.enqueteDescription,
                        isRequired = enquete.flgRequire,
                        isUpdatable = enquete.flgUpdatable,
                        displayIndex = enquete.sortNo,
                        selectionItems = convertUserEnqueteSelectionItemList(enquete.selectOption)
                ).also {
                    // Only the first answer id is kept for a single choice. For example, answerIds
                    // [3, 7] preloads 3, and a null or empty list preloads null.
                    it.updateSelectItemId(enquete.answerIds?.firstOrNull())
                }

                NautilusUserEnqueteAnswerType.MULTIPLE_SELECTION -> NautilusUserEnqueteItem.MultiSelectEnqueteItem(
                        enqueteItemId = enquete.enqueteId,
                        enqueteItemTitle = enquete.enqueteTitle,
                        enqueteItemDescription = enquete.enqueteDescription,
                        isRequired = enquete.flgRequire,
                        isUpdatable = enquete.flgUpdatable,
                        displayIndex = enquete.sortNo,
                        selectionItems = convertUserEnqueteSelectionItemList(enquete.selectOption)
                ).also {
                    // The whole id list, null included, is handed over as the preloaded
                    // multi-selection.
                    it.updateSelectItemIds(enquete.answerIds)
                }

                // Free-text items carry no selection items, only the stored answer text.
                NautilusUserEnqueteAnswerType.FREE_TEXT -> NautilusUserEnqueteItem.FreeTextEnqueteItem(
                        enqueteItemId = enquete.enqueteId,
                        enqueteItemTitle = enquete.enqueteTitle,
                        enqueteItemDescription = enquete.enqueteDescription,
                        isRequired = enquete.flgRequire,
                        isUpdatable = enquete.flgUpdatable,
                        displayIndex = enquete.sortNo
                ).also {
                    it.updateInputText(enquete.answerText)
                }

                // Unknown types keep their selection items, but no answer is preloaded into them.
                NautilusUserEnqueteAnswerType.UNKNOWN -> NautilusUserEnqueteItem.UnknownTypeEnqueteItem(
                        enqueteItemId = enquete.enqueteId,
                        enqueteItemTitle = enquete.enqueteTitle,
                        enqueteItemDescription = enquete.enqueteDescription,
                        isRequired = enquete.flgRequire,
                        isUpdatable = enquete.flgUpdatable,
                        displayIndex = enquete.sortNo,
                        selectionItems = convertUserEnqueteSelectionItemList(enquete.selectOption)
                )
            }
        }
    }

    /**
     * Null stays null rather than becoming an empty list, and only id and name are carried over
     * from each option.
     */
    private fun convertUserEnqueteSelectionItemList(selectOptionList: List<SelectOption>?): List<NautilusUserEnqueteSelectionItem>? {
        return selectOptionList?.map { option ->
            NautilusUserEnqueteSelectionItem(
                    id = option.id,
                    name = option.name
            )
        }
    }

    /**
     * nautilus形式のアンケート回答をAPI形式のアンケート回答一覧に変換する。
     */
    internal fun convertEnqueteAnswerList(enqueteAnswerList: List<NautilusUserEnqueteAnswer>): List<EnqueteAnswer> {
        // Items from all answers are merged into one list in order, so the grouping by answer is
        // lost. For example, answers holding 2 and 1 items give 3 EnqueteAnswer records.
        return enqueteAnswerList
                .flatMap { it.items }
                .map {
                    // All three answer fields are read from each item, whatever its kind.
                    EnqueteAnswer(
                            enqueteId = it.enqueteItemId,
                            selectOptionId = it.selectedOptionId,
                            selectOptionIds = it.selectedOptionIds,
                            answerText = it.inputText
                    )
                }
    }

    /**
     * nautilus形式のアンケート項目一覧からnautilus形式のアンケート回答一覧を作成する。
     */
    internal fun convertUserEnqueteAnswerItemList(userEnqueteItemList: List<NautilusUserEnqueteItem>): List<NautilusUserEnqueteAnswerItem> {
        // Makes one answer item per enquete item, in the same order. The branch is chosen by the
        // item's enqueteAnswerType value, not by its class.
        return userEnqueteItemList.map {
            when (it.enqueteAnswerType) {
                NautilusUserEnqueteAnswerType.SINGLE_SELECTION -> NautilusUserEnqueteAnswerItem.SingleSelectAnswerItem(
                        enqueteItemId = it.enqueteItemId,
                        selectedOptionId = it.selectedItem
                )

                NautilusUserEnqueteAnswerType.MULTIPLE_SELECTION -> NautilusUserEnqueteAnswerItem.MultiSelectAnswer(
                        enqueteItemId = it.enqueteItemId,
                        selectedOptionIds = it.selectedItems
                )

                NautilusUserEnqueteAnswerType.FREE_TEXT -> NautilusUserEnqueteAnswerItem.FreeTextAnswer(
                        enqueteItemId = it.enqueteItemId,
                        inputText = it.inputText
                )

                // An unknown-type answer carries only the item id, with no selection or text.
                NautilusUserEnqueteAnswerType.UNKNOWN -> NautilusUserEnqueteAnswerItem.UnknownTypeAnswer(
                        enqueteItemId = it.enqueteItemId
                )
            }
        }
    }
}
