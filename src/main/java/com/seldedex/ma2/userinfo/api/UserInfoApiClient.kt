/*
 * Declares the four suspend calls that read or write member attributes and questionnaire data, and
 * the API key, environment and app info that implementations must expose.
 */
package com.seldedex.ma2.userinfo.api

import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusAppInfo

internal interface UserInfoApiClient {
    val apiKey: String
    val developmentEnvironment: DevelopmentEnvironment
    val appInfo: NautilusAppInfo

    suspend fun getMemberAttribute(request: CommonUserInfoRequest): GetMemberAttributeResponse

    suspend fun setMemberAttribute(request: SetMemberAttributeRequest): CommonUserInfoResponse

    suspend fun getEnqueteData(request: CommonUserInfoRequest): GetEnqueteDataResponse

    suspend fun setEnqueteAnswer(request: SetEnqueteAnswerRequest): CommonUserInfoResponse
}
