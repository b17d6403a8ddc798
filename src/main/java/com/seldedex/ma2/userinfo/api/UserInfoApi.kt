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
     * @param stage リクエスト対象のステージ
     * @param apiVersion API Version
     * @param userAgent HTTP request header "User-Agent"の内容も渡す
     * @param apiKey API request header "X-DearOne-Secret" の内容を指定
     * @param request リクエスト内容
     */
    @POST("/api/{stage}/{version}/get_enquete_data")
    suspend fun getEnqueteData(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CommonUserInfoRequest
    ): GetEnqueteDataResponse

    /**
     * 会員属性情報を取得します
     *
     * @param stage リクエスト対象のステージ
     * @param apiVersion API Version
     * @param userAgent HTTP request header "User-Agent"の内容も渡す
     * @param apiKey API request header "X-DearOne-Secret" の内容を指定
     * @param request リクエスト内容
     */
    @POST("/api/{stage}/{version}/get_member_attribute")
    suspend fun getMemberAttribute(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: CommonUserInfoRequest
    ): GetMemberAttributeResponse

    /**
     * アンケート回答を送信します
     *
     * @param stage リクエスト対象のステージ
     * @param apiVersion API Version
     * @param userAgent HTTP request header "User-Agent"の内容も渡す
     * @param apiKey API request header "X-DearOne-Secret" の内容を指定
     * @param request リクエスト内容
     */
    @POST("/api/{stage}/{version}/set_enquete_answer")
    suspend fun setEnqueteAnswer(
        @Path("stage") stage: String,
        @Path("version") apiVersion: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-DearOne-Secret") apiKey: String,
        @Body request: SetEnqueteAnswerRequest
    ): CommonUserInfoResponse
}
