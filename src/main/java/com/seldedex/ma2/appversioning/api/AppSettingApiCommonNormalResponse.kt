/*
 * Requires date and a non-null pid on every successful response.
 */
package com.seldedex.ma2.appversioning.api

/**
 * アプリ設定系のすべての(エラーレスポンス以外の)レスポンスが保持するプロパティ
 */
internal interface AppSettingApiCommonNormalResponse {
    val date: String
    val pId: String
}
