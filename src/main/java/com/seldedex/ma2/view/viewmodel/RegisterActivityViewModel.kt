/*
 * Drives member registration: it checks that an email may be used, registers the member with or
 * without an existing card, links the new member through linkMemberInfo, then loads the full
 * member record and pushes analytics user properties. Control runs check → register →
 * syncMemberInfoCRMtoEC → getMemberInfo plus a setupUserInfo method. Each step is launched in
 * viewModelScope and started by the previous one on success. Progress and outcome are published
 * through resultCode, which moves from LOADING to SUCCESS, NEW_CARD, ERROR or ERROR_NETWORK. The
 * request objects mRegisterInfo and mRegisterInfoWithoutCard, plus isWithcard, timeRetry and
 * idShop, are shared state that later steps read, so they must be set before the chain starts;
 * shop name lookups run separately and report through resultCodeGetInfoShop.
 */
package com.seldedex.ma2.view.viewmodel

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.seldedex.ma2.api.RetrofitApi
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.request.ParamCheckMailAddress
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.api.model.request.ParamLinkMemberInfo
import com.seldedex.ma2.api.model.request.ParamRegisterInfoHaveCard
import com.seldedex.ma2.api.model.request.ParamRegisterInfoWithoutCard
import com.seldedex.ma2.api.model.service.ApiService
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.shop.NautilusShop
import com.seldedex.ma2.shop.Shop
import com.seldedex.ma2.shop.ShopApiError
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import com.seldedex.ma2.utils.Utils

import java.net.ConnectException
import java.util.concurrent.TimeoutException

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Defaults to the shared Retrofit service; every network call in this class goes through
 * apiService, so passing another ApiService replaces all of them.
 */
class RegisterActivityViewModel(
    var apiService: ApiService = RetrofitApi.getInstance().retrofitService
) : ViewModel() {

    /**
     * Set by the register methods on success and read by syncMemberInfoCRMtoEC to choose between
     * setupUserInfoHaveCard and setupUserInfoWithoutCard.
     */
    var isWithcard: Boolean = false

    /**
     * Counts failed link attempts across the recursive calls of syncMemberInfoCRMtoEC; it is set
     * back to 0 only when the limit is passed.
     */
    var timeRetry = 0

    /**
     * Request bodies sent as-is through createPart; they must be filled in before registering, and
     * are read again after linking to build analytics properties.
     */
    var mRegisterInfo = ParamRegisterInfoHaveCard()
    var mRegisterInfoWithoutCard = ParamRegisterInfoWithoutCard()
    /**
     * Main outcome flow for the registration chain; several steps write it in sequence, so a later
     * value can replace an earlier SUCCESS.
     */
    var resultCode = MutableStateFlow<Resource>(Resource(Status.NOTHING))
    var resultCodeGetInfoShop = MutableStateFlow<Resource>(Resource(Status.NOTHING))
    /**
     * Targets for getInfoShop, which writes the found shop name into whichever of these the caller
     * passes.
     */
    var shopName1 = MutableStateFlow("")
    var shopName2 = MutableStateFlow("")
    var shopName3 = MutableStateFlow("")
    /**
     * Comma-separated favourite shop codes, built by the setup methods and logged after linking
     * when non-empty.
     */
    var idShop = ""
    var FLAG_NEW = "1"

    /**
     * Registers a member who already has a card; success hands over to syncMemberInfoCRMtoEC with
     * the card number the server returned, so LOADING stays until linking finishes.
     */
    fun registerMemberWithCard(email: String, password: String) {
        resultCode.value = Resource(status = Status.LOADING)
        viewModelScope.launch {
            try {
                val register = apiService.registrationInfoWithCard(mRegisterInfo.createPart())
                // Only errCd AO0000I continues the chain; change-card codes broadcast instead of
                // setting a result, so resultCode stays LOADING in that case.
                if (TextUtils.equals("AO0000I", register.errCd)) {
                    PreferenceUtils.setPasswordSha1(password)
                    // Must be set before the sync call so that the card variant of the analytics
                    // setup is chosen after linking.
                    isWithcard = true
                    syncMemberInfoCRMtoEC(email, password, register.cardNo.toString())
                } else if (register.errCd.isChangeCard()) {
                    Utils.sendBroadcastChangeCard()
                } else {
                    resultCode.value = Resource(
                        status = Status.ERROR,
                        message = register.errCd,
                        apiName = "register_with_card"
                    )
                }
            } catch (e: Exception) {
                // Any failure, including a parsing problem, is reported as a network error.
                resultCode.value = Resource(status = Status.ERROR_NETWORK)
            }
        }
    }

    /**
     * Registers a member without a card; mail and password are stored before the request, so they
     * stay saved even if it fails.
     */
    fun registerMemberWithoutCard(email: String, password: String) {
        resultCode.value = Resource(status = Status.LOADING)
        // Save mail
        PreferenceUtils.setMailTemp(email)
        PreferenceUtils.setPassword(password)
        viewModelScope.launch {
            try {
                val register = apiService.registrationInfoWithoutCard(mRegisterInfoWithoutCard.createPart())
                if (TextUtils.equals("AO0000I", register.errCd)) {
                    // The whole register response is kept as JSON member info. A partial
                    // ResponeMemberInfo holding only seibt is saved as the full record until
                    // getMemberInfo replaces it after linking.
                    val respone = Gson().toJson(register)
                    PreferenceUtils.setMemberInfo(respone)
                    val memberInfoRespone = ResponeMemberInfo()
                    // A non-numeric seibt throws here and ends in the ERROR_NETWORK branch below.
                    memberInfoRespone.seibt = mRegisterInfoWithoutCard.seibt?.toInt()
                    PreferenceUtils.setMemberInfoFull(memberInfoRespone)

                    PreferenceUtils.setPasswordSha1(password)
                    isWithcard = false
                    syncMemberInfoCRMtoEC(email, password, register.cardNo.toString())
                } else {
                    if (register.errCd.isChangeCard()) {
                        Utils.sendBroadcastChangeCard()
                    } else {
                        resultCode.value = Resource(
                            status = Status.ERROR,
                            message = register.errCd,
                            apiName = "register_without_card"
                        )
                    }
                }
            } catch (e: ConnectException) {
                resultCode.value = Resource(status = Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultCode.value = Resource(status = Status.ERROR_NETWORK)
            }
        }
    }

    /**
     * Checks that the email may be used before registering with a card; cardNo defaults to an
     * empty string when none is given.
     */
    fun checkMailAddressWithCard(email: String, cardNo: String = "", password: String) {
        resultCode.value = Resource(status = Status.LOADING)
        val paramCheckMailAddress = ParamCheckMailAddress()
        paramCheckMailAddress.mailAddress = email
        paramCheckMailAddress.cardNo = cardNo
        PreferenceUtils.setMailTemp(email)
        viewModelScope.launch {
            try {
                val mailAddressRespone =
                    apiService.checkMailAddress(paramCheckMailAddress.createPart())
                // Only a checkResult of exactly TRUE proceeds; registerMemberWithCard then
                // launches its own coroutine and sets LOADING again.
                if (TextUtils.equals("TRUE", mailAddressRespone.checkResult)) {
                    registerMemberWithCard(email, password)
                } else {
                    // Any other checkResult, including null, is reported with the message key
                    // mail_address_exits.
                    resultCode.value = Resource(
                        status = Status.ERROR,
                        message = "mail_address_exits", apiName = "", comment = ""
                    )
                }
            } catch (e: ConnectException) {
                resultCode.value = Resource(status = Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultCode.value = Resource(status = Status.ERROR_NETWORK)
            }
        }
    }



    /**
     * Same check as checkMailAddressWithCard; it differs only in continuing to
     * registerMemberWithoutCard.
     */
    fun checkMailAddressWithOutCard(email: String, cardNo: String = "", password: String) {
        resultCode.value = Resource(status = Status.LOADING)
        val paramCheckMailAddress = ParamCheckMailAddress()
        paramCheckMailAddress.mailAddress = email
        paramCheckMailAddress.cardNo = cardNo
        PreferenceUtils.setMailTemp(email)
        viewModelScope.launch {
            try {
                val mailAddressRespone =
                    apiService.checkMailAddress(paramCheckMailAddress.createPart())
                if (TextUtils.equals("TRUE", mailAddressRespone.checkResult)) {
                    registerMemberWithoutCard(email, password)
                } else {
                    resultCode.value = Resource(
                        status = Status.ERROR,
                        message = "mail_address_exits", apiName = "", comment = ""
                    )
                }
            } catch (e: ConnectException) {
                resultCode.value = Resource(status = Status.ERROR_NETWORK)
            } catch (e: Exception) {
                resultCode.value = Resource(status = Status.ERROR_NETWORK)
            }
        }
    }

    // Get Token
    fun syncMemberInfoCRMtoEC(
        email: String,
        password: String,
        cardNo: String,
        statuscode: Int = 0
    ) {
        // Links the registered member, with statusCode always sent as 0. On errCode I0000 it saves
        // the returned card number and tokens, then loads member info and analytics. On E0003,
        // E9999 or an exception it calls itself again until timeRetry passes 2. Example: three
        // failures in a row give timeRetry 1, 2, then 3, which resets it to 0 and publishes the
        // error, so at most three attempts run.
        val paramLinkMemberInfo = ParamLinkMemberInfo()
        paramLinkMemberInfo.password = password
        paramLinkMemberInfo.userId = email
        paramLinkMemberInfo.cardNo = cardNo
        paramLinkMemberInfo.statusCode = 0
        viewModelScope.launch {
            try {
                val memberInfoRespone =
                    apiService.linkMemberInfo(paramLinkMemberInfo.createPart())
                if (TextUtils.equals("I0000", memberInfoRespone.errCode)) {
                    // SUCCESS is published before the follow-up work; getMemberInfo may then
                    // overwrite it with NEW_CARD or ERROR.
                    resultCode.value = Resource(Status.SUCCESS)
                    // A null card number is stored as 0.
                    PreferenceUtils.setCardNo(memberInfoRespone.cardNo?.toLong() ?: 0L)
                    PreferenceUtils.setFaceToken(memberInfoRespone.faceToken256.toString())
                    PreferenceUtils.setFaceTokenA256(memberInfoRespone.faceTokenA256.toString())
                    PreferenceUtils.setFaceTokenAiv(memberInfoRespone.faceTokenAiv.toString())
                    // Save mail
                    PreferenceUtils.setMailAdress(email)
                    // The stored password is replaced with the password followed by the salt,
                    // overwriting the plain value saved by registerMemberWithoutCard.
                    PreferenceUtils.setPassword(password + PreferenceUtils.getSalt())
                    try {
                    // Runs inside this coroutine because getMemberInfo suspends. The analytics
                    // steps below start only after it returns, and are skipped if it throws.
                    getMemberInfo(
                        memberInfoRespone.faceToken256.toString(),
                        memberInfoRespone.cardNo,
                        memberInfoRespone.adnewflg
                    )

                    com.seldedex.ma2.api.model.Utils.Utils.initManagerCode(
                        email,
                        memberInfoRespone.cardNo.toString()
                    )
                    GA.logEventRegister()
                    GA.mFirebaseAnalytics.setUserProperty("login_status", "ログイン済み")
                    // isWithcard picks which request object holds the profile data; the setup also
                    // rebuilds idShop, which the check below reads.
                    if (isWithcard) {
                        setupUserInfoHaveCard(
                            mRegisterInfo,
                            memberInfoRespone.cardNo.toString()
                        )
                    } else {
                        setupUserInfoWithoutCard(
                            mRegisterInfoWithoutCard,
                            memberInfoRespone.cardNo.toString()
                        )
                    }
                    if (idShop.isNotEmpty()) {
                        GA.logEventRegisterFavoriteShope(idShop)
                    }
                    } catch (e: Exception) {
                        // Link already succeeded; keep the result and do not resend it
                    }
                } else {
                    // Only these two codes are retried; any other code ends at once with an ERROR
                    // carrying errCode and the server comment.
                    if (TextUtils.equals("E0003", memberInfoRespone.errCode) || TextUtils.equals("E9999", memberInfoRespone.errCode)){
                        timeRetry += 1
                        if (timeRetry > 2) {
                            timeRetry = 0
                            resultCode.value = Resource(
                                status = Status.ERROR,
                                message = memberInfoRespone.errCode,
                                apiName = "connect_member_info", comment = memberInfoRespone.comment)
                        } else {
                            if (memberInfoRespone.errCode == "EA999999") {
                                GA.setUpUserInfo()
                                resultCode.value = Resource(
                                    status = Status.ERROR,
                                    message = memberInfoRespone.errCode,
                                    apiName = "connect_member_info", comment = memberInfoRespone.comment)
                            } else {
                                // Each retry launches a fresh coroutine with the same email,
                                // password and card number, and the counter carries over between
                                // them.
                                syncMemberInfoCRMtoEC(email, password, cardNo)
                            }
                        }
                    } else {
                        resultCode.value = Resource(
                            status = Status.ERROR, message = memberInfoRespone.errCode,
                            apiName = "connect_member_info", comment = memberInfoRespone.comment
                        )
                    }
                }
            } catch (e: TimeoutException) {
                // Timeouts and other exceptions share the same limit as the retried error codes,
                // so any mix of them stops after three failures in a row.
                timeRetry += 1
                if (timeRetry > 2) {
                    timeRetry = 0
                    resultCode.value = Resource(status = Status.ERROR_NETWORK)
                } else {
                    syncMemberInfoCRMtoEC(email, password, cardNo)
                }
            } catch (e: Exception) {
                timeRetry += 1
                if (timeRetry > 2) {
                    timeRetry = 0
                    resultCode.value = Resource(status = Status.ERROR_NETWORK)
                } else {
                    syncMemberInfoCRMtoEC(email, password, cardNo)
                }
            }
        }
    }

    /**
     * Fetches the full member record after linking; it returns without a request when
     * logoutWhenEmptyCardno returns false. A null cardNo is sent as null, while a non-numeric one
     * throws to the caller.
     */
    suspend fun getMemberInfo(faceToken: String?, cardNo: String?, adNewFlg: String?) {
        if (!com.seldedex.ma2.api.model.Utils.Utils.logoutWhenEmptyCardno())
            return

        val getMemberInfo =
            ParamGetMemberInfo(
                faceToken,
                cardNo?.toLong(),
            )

        val memberInfoRespone = apiService.getMemberInfo(
            getMemberInfo.createPart()
        )
        // AO0000I saves the record, AO0001I publishes NEW_CARD with the returned card number as
        // the message, and change-card codes only broadcast.
        if (TextUtils.equals("AO0000I", memberInfoRespone.errCd)) {
            PreferenceUtils.setMemberInfoFull(memberInfoRespone)
        } else if (memberInfoRespone.errCd.isChangeCard()) {
            Utils.sendBroadcastChangeCard()
        } else if (TextUtils.equals("AO0001I", memberInfoRespone.errCd)) {
            resultCode.value = Resource(status = Status.NEW_CARD, message = memberInfoRespone.cardNo.toString())
        } else {
            resultCode.value = Resource(
                status = Status.ERROR,
                message = memberInfoRespone.errCd,
                apiName = "get_member_info"
            )
        }
    }

    /**
     * Looks up one shop by client shop code and writes its name into the given flow.
     * resultCodeGetInfoShop always ends as SUCCESS, whichever callback fires, so the loading state
     * is always cleared.
     */
    fun getInfoShop(shop: MutableStateFlow<String>, shopCd: String) {
        resultCodeGetInfoShop.value = Resource(status = Status.LOADING)
        // Three-character codes are padded with a leading zero, e.g. 123 becomes 0123; codes of
        // any other length are sent unchanged.
        val shopCodeRepl = if (shopCd.length == 3){
            "0$shopCd"
        } else {
            shopCd
        }
        NautilusShop.searchShop(
            offset = null, limit = null, location = null, range = null, shopName = null,
            prefectures = null, shopSearchTags = null, shopIds = null,
            clientShopCds = listOf(shopCodeRepl), sortKeys = null, responseListener =
            object : NautilusShop.ShopListResponseListener {
                override fun onSuccess(result: List<Shop>) {
                    resultCodeGetInfoShop.value = Resource(status = Status.SUCCESS)
                    // An empty result leaves the flow's previous value in place; only the first
                    // shop found is used.
                    if (result.isNotEmpty()) {
                        shop.value = result[0].shopName.toString()
                    }
                }

                override fun onApiProcessFailure(error: ShopApiError) {
                    resultCodeGetInfoShop.value = Resource(status = Status.SUCCESS)
                }

                override fun onFailure(exception: Exception) {
                    resultCodeGetInfoShop.value = Resource(status = Status.SUCCESS)
                }
            })
    }

    /**
     * Pushes the registered profile to Firebase Analytics as user properties, then rebuilds idShop
     * from up to three favourite shop codes.
     */
    fun setupUserInfoHaveCard(responeHaveCard: ParamRegisterInfoHaveCard, cardNo: String) {
        // GA user property card number
        GA.mFirebaseAnalytics.setUserProperty("MemberCardNumber", cardNo)
        // GA user property dm_optin_flag
        GA.mFirebaseAnalytics.setUserProperty("dm_optin_flag", (responeHaveCard.dmpostFlg ?: 1).toString())
        // GA user property email_optin_flag
        GA.mFirebaseAnalytics.setUserProperty("email_optin_flag", responeHaveCard.email1SndFlg?.toString() ?: 1.toString())
        // GA sex, age, generation
        GA.mFirebaseAnalytics.setUserProperty("sex", GA.getSex(responeHaveCard.seibt?.toInt() ?: 9))
        // Missing flags above default to 1 and a missing seibt to 9; age and generation are both
        // derived from the text of brtYmd.
        GA.mFirebaseAnalytics.setUserProperty("age_group", GA.calculatorAge(responeHaveCard.brtYmd.toString()))
        GA.mFirebaseAnalytics.setUserProperty("generation", GA.calculatorGeneration(responeHaveCard.brtYmd.toString()))
        // GA device model
        GA.mFirebaseAnalytics.setUserProperty("device_model", GA.model(responeHaveCard.seibt?.toInt() ?: -1))
        //GA prefecture
        if (responeHaveCard.jysy1?.isNotEmpty() == true) {
            // Records whether any prefecture name was a prefix of jysy1.
            var fair = false
            // The 47 prefecture names, split on comma-space into a list that is checked in order.
            val provinceString =
                "北海道, 青森県, 岩手県, 宮城県, 秋田県, 山形県, 福島県, 茨城県, 栃木県, 群馬県, 埼玉県, 千葉県, 東京都, 神奈川県, 新潟県, 富山県, 石川県, 福井県, 山梨県, 長野県, 岐阜県, 静岡県, 愛知県, 三重県, 滋賀県, 京都府, 大阪府, 兵庫県, 奈良県, 和歌山県, 鳥取県, 島根県, 岡山県, 広島県, 山口県, 徳島県, 香川県, 愛媛県, 高知県, 福岡県, 佐賀県, 長崎県, 熊本県, 大分県, 宮崎県, 鹿児島県, 沖縄県"
            val province = provinceString.split(", ")
            for (i in province.indices) {
                // On a prefix match the prefecture is set and the rest of the address becomes the
                // city. Example: an address of 東京都新宿区 gives prefecture 東京都 and city 新宿区. The loop
                // does not stop at the first match.
                if (responeHaveCard.jysy1!!.startsWith(province.get(i))) {
                    GA.mFirebaseAnalytics.setUserProperty("prefecture", province.get(i))
                    // replace removes every occurrence of the name, not only the prefix, and the
                    // city is then cut to at most 36 characters.
                    if (responeHaveCard.jysy1!!.replace(province.get(i), "").length < 36) {
                        GA.mFirebaseAnalytics.setUserProperty(
                            "city",
                            responeHaveCard.jysy1!!.replace(province.get(i), "")
                        )
                    } else {
                        GA.mFirebaseAnalytics.setUserProperty(
                            "city",
                            responeHaveCard.jysy1!!.replace(province.get(i), "").substring(0, 36)
                        )
                    }
                    fair = true
                }
            }
            // With no match, the prefecture property is cleared with null and the whole address,
            // cut to 36 characters, is used as the city.
            if (!fair) {
                GA.mFirebaseAnalytics.setUserProperty("prefecture", null)
                if (responeHaveCard.jysy1!!.length < 36) {
                    GA.mFirebaseAnalytics.setUserProperty("city", responeHaveCard.jysy1!!)
                } else {
                    GA.mFirebaseAnalytics.setUserProperty("city", responeHaveCard.jysy1!!.substring(0, 36))
                }
            }
        }

        //Shop
        idShop = responeHaveCard.myStoreCd1.toString()
        // Shop codes 2 and 3 are appended only when non-null and non-empty, giving e.g. A, B, C or
        // just A.
        if (responeHaveCard.myStoreCd2.isNullOrEmpty().not()){
            idShop += ", " + responeHaveCard.myStoreCd2
        }
        if (responeHaveCard.myStoreCd3.isNullOrEmpty().not()){
            idShop += ", " + responeHaveCard.myStoreCd3
        }
    }

    /**
     * Sets the same properties as setupUserInfoHaveCard, except that sex and device_model are set
     * last inside a try block.
     */
    fun setupUserInfoWithoutCard(paramWithouCard: ParamRegisterInfoWithoutCard, cardNo: String) {
        // GA user property card number
        GA.mFirebaseAnalytics.setUserProperty("MemberCardNumber", cardNo)
        // GA user property dm_optin_flag
        GA.mFirebaseAnalytics.setUserProperty("dm_optin_flag", (paramWithouCard.dmpostFlg ?: 1).toString())
        // GA user property email_optin_flag
        GA.mFirebaseAnalytics.setUserProperty("email_optin_flag", paramWithouCard.email1SndFlg?.toString() ?: 1.toString())
        // GA age, generation
        GA.mFirebaseAnalytics.setUserProperty("age_group", GA.calculatorAge(paramWithouCard.brtYmd.toString()))
        GA.mFirebaseAnalytics.setUserProperty("generation", GA.calculatorGeneration(paramWithouCard.brtYmd.toString()))
        //GA prefecture
            if (paramWithouCard.jysy1?.isNotEmpty() == true) {
                // Prefecture and city parsing works as in setupUserInfoHaveCard: prefix match
                // against the list, name removed, city cut to at most 36 characters.
                var fair = false
                val provinceString =
                    "北海道, 青森県, 岩手県, 宮城県, 秋田県, 山形県, 福島県, 茨城県, 栃木県, 群馬県, 埼玉県, 千葉県, 東京都, 神奈川県, 新潟県, 富山県, 石川県, 福井県, 山梨県, 長野県, 岐阜県, 静岡県, 愛知県, 三重県, 滋賀県, 京都府, 大阪府, 兵庫県, 奈良県, 和歌山県, 鳥取県, 島根県, 岡山県, 広島県, 山口県, 徳島県, 香川県, 愛媛県, 高知県, 福岡県, 佐賀県, 長崎県, 熊本県, 大分県, 宮崎県, 鹿児島県, 沖縄県"
                val province = provinceString.split(", ")
                for (i in province.indices) {
                    if (paramWithouCard.jysy1!!.startsWith(province.get(i))) {
                        GA.mFirebaseAnalytics.setUserProperty("prefecture", province.get(i))
                        if (paramWithouCard.jysy1!!.replace(province.get(i), "").length < 36) {
                            GA.mFirebaseAnalytics.setUserProperty(
                                "city",
                                paramWithouCard.jysy1!!.replace(province.get(i), "")
                            )
                        } else {
                            GA.mFirebaseAnalytics.setUserProperty(
                                "city",
                                paramWithouCard.jysy1!!.replace(province.get(i), "").substring(0, 36)
                            )
                        }
                        fair = true
                    }
                }
            if (!fair) {
                GA.mFirebaseAnalytics.setUserProperty("prefecture", null)
                if (paramWithouCard.jysy1!!.length < 36) {
                    GA.mFirebaseAnalytics.setUserProperty("city", paramWithouCard.jysy1!!)
                } else {
                    GA.mFirebaseAnalytics.setUserProperty("city", paramWithouCard.jysy1!!.substring(0, 36))
                }
            }
        }

        // A non-numeric seibt makes toInt throw, and both properties then fall back to the values
        // for -1; a null seibt uses 9 without throwing.
        try {
            GA.mFirebaseAnalytics.setUserProperty("sex", GA.getSex(paramWithouCard.seibt?.toInt() ?: 9))
            GA.mFirebaseAnalytics.setUserProperty("device_model", GA.model(paramWithouCard.seibt?.toInt() ?: 9))
        } catch (e: Exception) {
            GA.mFirebaseAnalytics.setUserProperty("sex", GA.getSex(-1))
            GA.mFirebaseAnalytics.setUserProperty("device_model", GA.model(-1))
        }

        //Shop
        idShop = paramWithouCard.myStoreCd1.toString()
        // Appended the same way as in setupUserInfoHaveCard, so idShop is ready before
        // syncMemberInfoCRMtoEC checks it.
        if (paramWithouCard.myStoreCd2.isNullOrEmpty().not()){
            idShop += ", " + paramWithouCard.myStoreCd2
        }
        if (paramWithouCard.myStoreCd3.isNullOrEmpty().not()){
            idShop += ", " + paramWithouCard.myStoreCd3
        }
    }
}
