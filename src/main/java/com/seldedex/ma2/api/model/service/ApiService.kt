/*
 * Declares the main backend's POST endpoints as suspend functions for Retrofit. Each takes a
 * ready-made okhttp RequestBody, so the caller picks the encoding and content type and Retrofit
 * sends the bytes unchanged. The reply is decoded into the declared response model by whatever
 * converter the creating Retrofit instance has. Every path is relative, so it resolves against
 * that instance's base URL. One path is shared by four methods that differ only in the model used
 * to read the reply.
 */
package com.seldedex.ma2.api.model.service

import com.seldedex.ma2.api.model.ResponeGetStockProductProduct
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.ResponeSearchFavoriteProduct
import com.seldedex.ma2.api.model.response.ResponeAskTokenResult
import com.seldedex.ma2.api.model.response.ResponeCartCount
import com.seldedex.ma2.api.model.response.ResponeCertificateMember
import com.seldedex.ma2.api.model.response.ResponeDeleteFavoriteItem
import com.seldedex.ma2.api.model.response.ResponeGetHeaderBannerimageFileName
import com.seldedex.ma2.api.model.response.ResponeGetHistoryDetail
import com.seldedex.ma2.api.model.response.ResponeGetHistoryList
import com.seldedex.ma2.api.model.response.ResponeInfoReference
import com.seldedex.ma2.api.model.response.ResponeInfoReference2
import com.seldedex.ma2.api.model.response.ResponeInfoReference3
import com.seldedex.ma2.api.model.response.ResponeInfoReference4
import com.seldedex.ma2.api.model.response.ResponeLinkMemberInfo
import com.seldedex.ma2.api.model.response.ResponeLogin
import com.seldedex.ma2.api.model.response.ResponeLogout
import com.seldedex.ma2.api.model.response.ResponeQueryProductBarcode
import com.seldedex.ma2.api.model.response.ResponeRank
import com.seldedex.ma2.api.model.response.ResponeRegistOnetimeUrl
import com.seldedex.ma2.api.model.response.ResponeRegisterHaveCard
import com.seldedex.ma2.api.model.response.ResponeRegisterNocard
import com.seldedex.ma2.api.model.response.ResponeResetUserPassword
import com.seldedex.ma2.api.model.response.ResponeSearchFavoriteStaffStart
import com.seldedex.ma2.api.model.response.ResponeSearchProduct
import com.seldedex.ma2.api.model.response.ResponeTakeout
import com.seldedex.ma2.api.model.response.ResponeUpdatePassword
import com.seldedex.ma2.api.model.response.ResponeseChangeInfo
import com.seldedex.ma2.api.model.response.ResponseCheckMailAddress
import com.seldedex.ma2.api.model.response.ResponseSearchMember
import com.seldedex.ma2.api.model.response.ResponseValidToken

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

/**
 * Each method suspends until the HTTP exchange finishes, so it must be called from a coroutine. A
 * non-2xx status is thrown by Retrofit as HttpException rather than returned as a model, and
 * transport failures surface as IOException.
 */
interface ApiService
{

    /**
     * Query Barcode
     * */
    @POST("AokiAppReceive/GetItemInfoByJanCode")
    suspend fun queryProductBarcode(
        @Body paramSearchProductBarcode: RequestBody,
    ): ResponeQueryProductBarcode

    /**
     * Cart Count
     * */
    @POST("AokiAppReceive/FetchCartItemCount")
    suspend fun fetchCartCount(
        @Body paramCartCount: RequestBody
    ): ResponeCartCount

    // Posts the caller-built body as-is and decodes the reply into ResponeRank; nothing here
    // validates the body's shape, so a wrong layout is only detected by the server.
    @POST("AokiAppReceive/if0900.do")
    suspend fun getRankText(
        @Body paramGetRank: RequestBody
    ): ResponeRank

    // The first of four methods posting to this same path with the same parameter type. They
    // differ only in the model the reply is decoded into, so a caller picks the variant whose
    // fields it needs to read.
    @POST("AokiAppReceive/if0100.do")
    suspend fun getPointInfo(
        @Body paramCertificateMember: RequestBody
    ): ResponeInfoReference

    // Same path and body type as getPointInfo; the reply is decoded into ResponeInfoReference2
    // instead.
    @POST("AokiAppReceive/if0100.do")
    suspend fun getPointInfo2(
        @Body paramCertificateMember: RequestBody
    ): ResponeInfoReference2

    // Same path and body type as getPointInfo; the reply is decoded into ResponeInfoReference3
    // instead.
    @POST("AokiAppReceive/if0100.do")
    suspend fun getPointInfo3(
        @Body paramCertificateMember: RequestBody
    ): ResponeInfoReference3

    // Same path and body type as getPointInfo; the reply is decoded into ResponeInfoReference4
    // instead.
    @POST("AokiAppReceive/if0100.do")
    suspend fun getPointInfo4(
        @Body paramCertificateMember: RequestBody
    ): ResponeInfoReference4

    /**
     * Get Header Banner
     * */
    @POST("AokiAppReceive/GetHeaderBannerimageFileName")
    suspend fun getHeaderFileName(
        @Body paramHeaderBanner: RequestBody
    ): ResponeGetHeaderBannerimageFileName

    /**
     * Searchproduct and Search Favorite product
     * */
    //SearchProduct
    @POST("AokiAppReceive/SearchItemEf")
    suspend fun searchProduct(
        @Body paramSeachProduct: RequestBody,
    ): ResponeSearchProduct

    /**
     * Product stock
     * */
    @POST("AokiAppReceive/FetchStoreStock")
    suspend fun getStockProduct(
        @Body paramGetStockRequest: RequestBody,
    ): ResponeGetStockProductProduct

    //SearchFavoriteProduct
    @POST("AokiAppReceive/SearchFavoriteItem")
    suspend fun searchFavoriteItem(
        @Body paramSearchFavoriteRequest: RequestBody,
    ): ResponeSearchFavoriteProduct

    /**
     *  API SearchFavoriteStaffStart
     * */
    @POST("AokiAppReceive/SearchFavoriteStaffStart")
    suspend fun searchFavoriteStaffStart(@Body paramFavoriteStaffStart: RequestBody): ResponeSearchFavoriteStaffStart

    /**
     *  LogIn  API LogIn
     * */
    @POST("AokiAppReceive/AuthUser")
    suspend fun login(@Body paramLogin: RequestBody): ResponeLogin

    /**
     * DeleteItem
     * */
    @POST("AokiAppReceive/DeleteFavoriteItem")
    suspend fun deleteFavoriteItem(
        @Body paramDeleteFavoriteItem: RequestBody,
    ): ResponeDeleteFavoriteItem


    /**
     * One-time URL
     * */
    @POST("AokiAppReceive/RegistOnetimeUrl")
    suspend fun registOnetimeUrl(
        @Body paramRegistOnetimeUrl: RequestBody,
    ): ResponeRegistOnetimeUrl
    // Follows the same contract as its neighbours: the body goes out unchanged and the reply
    // becomes a ResponeTakeout.
    @POST("AokiAppReceive/GetTakeoutAccessInfo")
    suspend fun fetchTakeout(@Body paramTakeout: RequestBody): ResponeTakeout


    /**
     *  LogOut  API LogOut
     * */
    @POST("AokiAppReceive/Logout")
    suspend fun logout(@Body paramLogout: RequestBody): ResponeLogout

    /**
     *  ForgotPassword  API ResetUserPassword
     * */
    @POST("AokiAppReceive/ResetUserPassword")
    suspend fun resetUserPassword(@Body paramResetUserPassword: RequestBody): ResponeResetUserPassword


    // Only a non-2xx status throws here, so whether the check succeeded has to be read from the
    // returned ResponseValidToken.
    @POST("AokiAppReceive/TokenEnableCheck")
    suspend fun checkValidToken(@Body paramCheckValidTokenRequest: RequestBody): ResponseValidToken

    /**
     * postMailAddress to check exist or not
     * */
    @POST("AokiAppReceive/CheckMailAddress")
    suspend fun checkMailAddress(@Body paramMailAddress: RequestBody): ResponseCheckMailAddress

    // This and the following gsme_japi_ methods share one path prefix but still take a raw
    // RequestBody, so the caller lays out every field itself.
    @POST("AokiAppReceive/gsme_japi_card_certifyv3")
    suspend fun certificateMember(@Body paramCertificateMember: RequestBody): ResponeCertificateMember

    @POST("AokiAppReceive/gsme_japi_cardno_srch")
    suspend fun searchMember(@Body paramSearchMember: RequestBody): ResponseSearchMember

    // The detail and list lookups post to separate paths and decode into separate models, so each
    // needs its own body built by the caller.
    @POST("AokiAppReceive/gsme_japi_cust_rcptitem_get")
    suspend fun getHistoryDetail(
        @Body paramHistoryDetail: RequestBody,
    ): ResponeGetHistoryDetail

    @POST("AokiAppReceive/gsme_japi_cust_rcpt_get")
    suspend fun getHistoryList(
        @Body paramGetHistoryList: RequestBody,
    ): ResponeGetHistoryList

    @POST("AokiAppReceive/gsme_japi_card_getv3")
    suspend fun getMemberInfo(@Body paramGetMemberInfo: RequestBody): ResponeMemberInfo

    @POST("AokiAppReceive/gsme_japi_card_chk")
    suspend fun askTokenResult(@Body paramAskTokenResult: RequestBody): ResponeAskTokenResult

    // The two registration methods use different paths and response models. The caller must pair
    // the method with the body it built, because both accept any RequestBody.
    @POST("AokiAppReceive/gsme_japi_card_updv3")
    suspend fun registrationInfoWithCard(@Body paramChangeInfoHaveCard: RequestBody): ResponeRegisterHaveCard

    @POST("AokiAppReceive/gsme_japi_card_modifyv3")
    suspend fun changeParamInfo(@Body paramCertificateMember: RequestBody): ResponeseChangeInfo

    @POST("AokiAppReceive/gsme_japi_card_addv3")
    suspend fun registrationInfoWithoutCard(@Body paramChangeInfoNoCard: RequestBody): ResponeRegisterNocard

    @POST("AokiAppReceive/UpdateUserPassword")
    suspend fun updatePassword( @Body paramUpdatePassword: RequestBody): ResponeUpdatePassword

    // This is the only method with a static header: CONNECT_TIMEOUT with value 15000 is added to
    // this request alone. Retrofit just forwards it as an HTTP header and does not change any
    // OkHttp timeout by itself.
    @Headers("CONNECT_TIMEOUT:15000")
    @POST("AokiAppReceive/AokiAppReceive")
    suspend fun linkMemberInfo(@Body paramLinkMemberInfo: RequestBody): ResponeLinkMemberInfo
}
