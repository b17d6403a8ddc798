package com.seldedex.ma2.userinfo.entity

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

/**
 * グループ化された、アンケート項目の一覧
 */
data class NautilusUserEnqueteGroup(
    val enqueteId: Int,
    val enqueteTitle: String,
    val alias: String,
    val publishDate: NautilusZonedDateTime,
    val expireDate: NautilusZonedDateTime?,
    val displayIndex: Int,
    val items: List<NautilusUserEnqueteItem>
)
