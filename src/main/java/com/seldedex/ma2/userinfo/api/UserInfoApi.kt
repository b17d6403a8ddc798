package com.seldedex.ma2.userinfo.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * User Info API
 *
 * ユーザー情報関連の API を提供するための Retrofit インターフェース
 */
internal interface UserInfoApi {

    /**
     * アンケート情報を取得します
     *
     * @param baasStage リクエスト対象のステージ
     * @param version API Version
     * @param userAgent HTTP request header "User-Agent"の内容も渡す
     * @param apiKey API request header "X-DearOne-Secret" の内容を指定
     * @param params リクエスト内容
     */
    @POST("/api/{stage}/{version}/get_enquete_data")
    suspend fun getEnqueteData(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body params: CommonUserInfoRequest
    ): GetEnqueteDataResponse

    /**
     * 会員属性情報を取得します
     *
     * @param baasStage リクエスト対象のステージ
     * @param version API Version
     * @param userAgent HTTP request header "User-Agent"の内容も渡す
     * @param apiKey API request header "X-DearOne-Secret" の内容を指定
     * @param params リクエスト内容
     */
    @POST("/api/{stage}/{version}/get_member_attribute")
    suspend fun getMemberAttribute(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body params: CommonUserInfoRequest
    ): GetMemberAttributeResponse

    /**
     * アンケート回答を送信します
     *
     * @param baasStage リクエスト対象のステージ
     * @param version API Version
     * @param userAgent HTTP request header "User-Agent"の内容も渡す
     * @param apiKey API request header "X-DearOne-Secret" の内容を指定
     * @param params リクエスト内容
     */
    @POST("/api/{stage}/{version}/set_enquete_answer")
    suspend fun setEnqueteAnswer(
        @Path("stage") baasStage: String,
        @Path("version") version: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body params: SetEnqueteAnswerRequest
    ): CommonUserInfoResponse
}
