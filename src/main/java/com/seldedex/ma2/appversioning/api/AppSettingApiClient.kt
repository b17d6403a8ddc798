/*
 * Defines the contract for running the version check, exposing the key, environment and app info
 * that an implementation needs to build each call.
 */
package com.seldedex.ma2.appversioning.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

/***
 * アプリ設定系のマジックコネクト BaaS API 実行を行うクライアント
 */
internal interface AppSettingApiClient {
    companion object {
        /**
         * Error code for a rejected API key, held as a string.
         */
        const val ERROR_CODE_API_KEY_INVALID = "906"
    }

    val apiKey: String
    val developmentEnvironment: DevelopmentEnvironment

    val appInfo: NautilusAppInfo

    suspend fun checkAppVersion(request: CheckAppVersionRequest): CheckAppVersionResponse
}
