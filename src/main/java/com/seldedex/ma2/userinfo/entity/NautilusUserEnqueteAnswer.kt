package com.seldedex.ma2.userinfo.entity

/**
 * アンケート（回答）データ構造クラス
 *
 * @param enqueteId アンケートID
 * @param enqueteTitle アンケートタイトル
 * @param alias ラベル
 * @property items アンケート項目リスト
 */
data class NautilusUserEnqueteAnswer(
    val enqueteId: Int,
    val enqueteTitle: String,
    val alias: String){

    /**
     * Declared in the body, so items is left out of equals, hashCode, toString and copy.
     */
    private val _items: MutableList<NautilusUserEnqueteAnswerItem> = mutableListOf()
    val items: List<NautilusUserEnqueteAnswerItem> get() = _items

    /**
     * アンケート回答書き込み
     */
    fun updateEnqueteItems(enqueteItems : List<NautilusUserEnqueteAnswerItem>) {
        // Replaces the whole list rather than appending.
        _items.clear()
        _items.addAll(enqueteItems)
    }
}
