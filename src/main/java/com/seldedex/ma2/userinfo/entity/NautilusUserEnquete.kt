package com.seldedex.ma2.userinfo.entity

/**
 * アンケートデータ構造クラス
 *
 * @param date アンケート回答日
 * @param enqueteGroupList アンケートグループリスト
 */
data class NautilusUserEnquete(
    val date: String,
    val enqueteGroupList:List<NautilusUserEnqueteGroup>?
)
