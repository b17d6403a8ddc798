package com.seldedex.ma2.userinfo.entity

/**
 * id and name may be null, so callers must check them before use.
 */
data class NautilusUserEnqueteSelectionItem(
    /** 選択肢のアイテムID. アイテムタイプが FREE_TEXT の場合は NULL */
    val id: Int?,

    /** 選択肢のアイテム名称. アイテムタイプが FREE_TEXT の場合は NULL */
    val name: String?,
)
