package com.seldedex.ma2.userinfo.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * set_member_attribute 用の Retrofit インターフェース
 *
 * The body is written by SetMemberAttributeRequestAdapter, so it gets its own Retrofit instance
 * (see UserInfoApiClientImpl.getSetMemberAttributeApi).
 */
internal interface SetMemberAttributeApi {

    /**
     * 会員属性情報を更新します
     *
     * @param baasStage リクエスト対象のステージ
     * @param version API Version
     * @param userAgent HTTP request header "User-Agent"の内容も渡す
     * @param apiKey API request header "X-DearOne-Secret" の内容を指定
     * @param params リクエスト内容
     */
    @POST("/api/{stage}/{version}/set_member_attribute")
    suspend fun setMemberAttribute(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body params: SetMemberAttributeRequest
    ): CommonUserInfoResponse
}
