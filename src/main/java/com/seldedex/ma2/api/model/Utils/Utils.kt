/*
 * Keeps the signed-in member's session in step with the server through ApiService: it checks the
 * token, logs in again or out, and fetches member info into PreferenceUtils. Session changes go
 * out as broadcasts limited to the app's own package, so other screens can react. After sign-in,
 * initManagerCode registers the manage code with NautilusIdentify or reports the login.
 * checkInfoInitPrizeCoupon then checks that the stored member profile is complete and that no
 * coupon is registered yet before publishing the prize coupon through NautilusCoupon. Every path
 * of that chain ends by calling InitManagerCodeCallback, either directly or through a listener.
 */
package com.seldedex.ma2.api.model.Utils

import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.CookieManager
import com.google.gson.Gson
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.request.ParamAskTokenResult
import com.seldedex.ma2.api.model.request.ParamCertificateMember
import com.seldedex.ma2.api.model.request.ParamCheckValidTokenRequest
import com.seldedex.ma2.api.model.request.ParamGetMemberInfo
import com.seldedex.ma2.api.model.request.ParamLoginRequest
import com.seldedex.ma2.api.model.request.ParamLogout
import com.seldedex.ma2.api.model.service.ApiService
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.coupon.CouponPublishTrigger
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.ext.isChangeCard
import com.seldedex.ma2.ext.isNewCard
import com.seldedex.ma2.ext.isSuccessCallApi
import com.seldedex.ma2.ga.GA
import com.seldedex.ma2.identify.NautilusIdentify
import com.seldedex.ma2.identify.data.NautilusKnownUser
import com.seldedex.ma2.identify.sendRegisterLogin
import com.seldedex.ma2.identify.sendRegisterLogout
import com.seldedex.ma2.tools.logging.Plank
import com.seldedex.ma2.utils.ConstranstCoupon
import com.seldedex.ma2.utils.PreferenceUtils
import com.seldedex.ma2.utils.Resource
import com.seldedex.ma2.utils.Status
import java.net.ConnectException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

object Utils {

    /**
     * sendLogoutBroadcast writes its extra under the literal "EXTRA_LOGOUT_ERROR", not under this
     * field, so changing this value does not change the key that is sent.
     */
    var EXTRA_LOGOUT_ERROR = "EXTRA_LOGOUT_ERROR"

    /**
     * Returns true only when the first token check answers "I0000". Every other branch returns
     * false, even one that logs in again and stores fresh tokens. Any exception, including one
     * from toLong on a non-numeric reserve1, ends in the catch and gives false.
     */
    suspend fun checValidToken1(apiService: ApiService): Boolean {
        return try {
            val check = apiService.checkValidToken(ParamCheckValidTokenRequest().createPart())
            when (check.errCode) {
                "I0000" -> {
                    return true
                }
                "EA000737" -> {
                    // For "EA000737" the result of askTokenResult picks the next step: a syrResult
                    // of 0 logs out, "AO0001I" certifies the stored card and logs in again, and
                    // anything else logs out.
                    val resultAsk = apiService.askTokenResult(ParamAskTokenResult().createPart())
                    return if (resultAsk.syrResult == 0L) {
                        PreferenceUtils.logout()
                        apiService.logout(ParamLogout().createPart())
                        return false
                    } else if (resultAsk.errCd == "AO0001I") {

                        // The response of certificateMember is not read; only the login that
                        // follows decides what is stored.
                        apiService.certificateMember(
                            ParamCertificateMember(
                                cardNo = PreferenceUtils.getCardNo()
                            ).createPart()
                        )
                        val result = apiService.login(ParamLoginRequest().createPart())
                        result.let {
                            if (it.errCode == "I0000") {
                                PreferenceUtils.setFaceToken("${it.faceToken256}")
                                PreferenceUtils.setFaceTokenA256("${it.faceTokenA256}")
                                PreferenceUtils.setCertifyId("${it.reserve5}")
                                // reserve1 feeds both the card number (parsed as Long, with "0"
                                // when null) and the member number (with "" when null). For
                                // example, "123" stores 123L and "123".
                                PreferenceUtils.setCardNo((it.reserve1 ?: "0").toLong())
                                PreferenceUtils.setMemberNumber(it.reserve1 ?: "")
                            }
                            false
                        }
                    } else {
                        PreferenceUtils.logout()
                        apiService.logout(ParamLogout().createPart())
                        return false
                    }
                }
                "EA000738"-> {
                    // For "EA000738" a plain login is tried. Success stores the new tokens,
                    // failure clears local state and logs out on the server, and both paths return
                    // false.
                    val result = apiService.login(ParamLoginRequest().createPart())
                    result.let {
                        return if (it.errCode == "I0000") {
                            PreferenceUtils.setFaceToken("${it.faceToken256}")
                            PreferenceUtils.setFaceTokenA256("${it.faceTokenA256}")
                            PreferenceUtils.setCertifyId("${it.reserve5}")
                            PreferenceUtils.setCardNo((it.reserve1 ?: "0").toLong())
                            PreferenceUtils.setMemberNumber(it.reserve1 ?: "")
                            false
                        }
                        else {
                            PreferenceUtils.logout()
                            apiService.logout(ParamLogout().createPart())
                            false
                        }
                    }
                }
                else -> {
                   PreferenceUtils.logout()
                   apiService.logout(ParamLogout().createPart())
                   return false
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * The manage code is set only when neither the manage code nor the push manage code is
     * registered yet. Once the manage code is registered, the login is told to Nautilus and the prize
     * coupon check runs instead.
     */
    fun initManagerCode(email: String, manageCode: String, callback: InitManagerCodeCallback? = null) {
        // The push manage code flag matters only while the manage code itself is unregistered.
        // Once the manage code is registered, both flags are skipped.
        if (!PreferenceUtils.isSuccessRegisterManageCode()) {
            if (!PreferenceUtils.isSuccessRegisterPushManageCode()) {
                // Here the callback is passed to SetManageCodeListener instead of being called
                // now, so completion is reported by that listener.
                NautilusIdentify.setManageCode(email, manageCode, SetManageCodeListener(callback = callback, manageCode = manageCode))
            } else {
                NautilusIdentify.currentUser?.let {
                    // The lambda is created here and invoked right after
                    val updateExternalId: () -> Unit = {
                        RegisterPIdTargetAction(NautilusKnownUser(it.userId, it.pId, manageCode, it.externalId))
                    }
                    updateExternalId()
                }
                // Runs whether or not currentUser exists, so the caller is told it is done even
                // when no user was rebuilt.
                callback?.onInitManagerCodeComplete()
            }
        } else {
            registerLogin(manageCode)
            checkInfoInitPrizeCoupon(callback)
        }
    }

    /**
     * Tells Nautilus that the member [manageCode] has logged in; member-only lists need it.
     */
    fun registerLogin(manageCode: String) {
        // Each call builds its own IO scope and returns at once, so the caller never waits.
        // Failures are only logged through the handler and are never reported back.
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> Plank.w("registerLogin failed:$e") }) {
            sendRegisterLogin(manageCode)
        }
    }

    /**
     * Tells Nautilus that the member has logged out.
     */
    fun registerLogout() {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> Plank.w("registerLogout failed:$e") }) {
            sendRegisterLogout()
        }
    }

    /**
     * The callback goes to PublishCouponListener, which decides when completion is reported.
     */
    fun initPrizeCoupon(callback: InitManagerCodeCallback? = null) {
        NautilusCoupon.publishPrizeCoupon(
            CouponPublishTrigger.CouponPublishTriggerCouponCode(ConstranstCoupon.CODE_TEXT_NEW_PRIZE_COUPON), PublishCouponListener(callback))
    }

    /**
     * Each check returns early with the callback called. The coupon is published only when the
     * profile is complete, no coupon is registered yet, and the manage code is registered.
     */
    fun checkInfoInitPrizeCoupon(callback: InitManagerCodeCallback? = null) {
        val memberInfo = PreferenceUtils.getMemberInfoFull()
        // A null name becomes "" and split gives [""] (size 1), so it fails. "A B" gives two parts
        // and passes, while "A  B" (two spaces) gives three parts and fails.
        val knjName = (memberInfo.knjSmei ?: "").split(" ")
        val knaName = (memberInfo.knaSmei ?: "" ).split(" ")
        if (knjName.size !=2 || knjName[0].isEmpty() || knjName[1].isEmpty()) {
            callback?.onInitManagerCodeComplete()
            return
        }
        if (knaName.size !=2 || knaName[0].isEmpty() || knaName[1].isEmpty()) {
            callback?.onInitManagerCodeComplete()
            return
        }
        if (memberInfo.brtYmd == null || memberInfo.brtYmd == 0) {
            callback?.onInitManagerCodeComplete()
            return
        }
        if (memberInfo.postNo == null || memberInfo.postNo?.isEmpty() == true) {
            callback?.onInitManagerCodeComplete()
            return
        }
        if (memberInfo.jysy1 == null || memberInfo.jysy1?.isEmpty() == true) {
            callback?.onInitManagerCodeComplete()
            return
        }
        if (memberInfo.jysy2 == null || memberInfo.jysy2?.isEmpty() == true) {
            callback?.onInitManagerCodeComplete()
            return
        }
        if (PreferenceUtils.isRegisterCouponSuccess()) {
            callback?.onInitManagerCodeComplete()
        } else {
            if (PreferenceUtils.isSuccessRegisterManageCode()) {
                initPrizeCoupon(callback)
            } else {
                callback?.onInitManagerCodeComplete()
            }
        }
    }

    /**
     * A device without internet never reaches the API. A member who is not logged in counts as
     * valid without any call.
     */
    suspend fun checValidToken(apiService: ApiService): Pair<Boolean, Resource> {
        if (!com.seldedex.ma2.utils.Utils.isHaveInternet(MAApplication.self())) {
            return Pair(false, Resource(Status.ERROR_NETWORK))
        }
        if (!PreferenceUtils.isLogin) {
            return Pair(true, Resource(Status.SUCCESS))
        }
        return try {
            val check = apiService.checkValidToken(ParamCheckValidTokenRequest().createPart())
            when (check.errCode) {
                "I0000" -> {
                    Pair(true, Resource(Status.SUCCESS))
                }
                "EA000737" -> {
                    val resultAsk = apiService.askTokenResult(ParamAskTokenResult().createPart())
                    // A syrResult of 0 and "AO0003E" both log out through logout(), so the pair
                    // comes from the server's logout answer.
                    if (resultAsk.syrResult == 0L) {
                        return logout(apiService)
                    } else if (resultAsk.errCd == "AO0003E") {
                        return logout(apiService)
                    } else if (resultAsk.errCd == "AO0001I") {
                        // A null cardNo stores 0 and broadcasts the text "null", because the
                        // template formats the nullable value as it is.
                        PreferenceUtils.setCardNo(resultAsk.cardNo ?: 0)
                        sendNewCardBroadcast("${resultAsk.cardNo}")
                        return Pair(true, Resource(Status.SUCCESS))
                    } else {
                        Pair(false, Resource(Status.ERROR, resultAsk.errCd, "check_token"))
                    }
                }
                "EA000738", "EC000003"-> {
                    Pair(false, Resource(Status.RESET_PASSWORD, check.errCode))
                }
                "EA999999" -> {
                    Pair(false, Resource(Status.ERROR, check.errCode, "check_token"))
                }
                "EA999998"-> {
                    sendLogoutBroadcast(check.errCode)
                    Pair(true, Resource(Status.SUCCESS))
                }
                else -> {
                    sendLogoutBroadcast()
                    Pair(false, Resource(Status.ERROR, check.errCode, "check_token"))
                }
            }
        } catch (cf: ConnectException) {
            Pair(false, Resource(Status.ERROR_NETWORK))
        } catch (cc: CancellationException) {
            // Request cancelled while waiting for the response
            Pair(false, Resource(Status.SUCCESS))
        } catch (e: Exception) {
            Pair(false, Resource(Status.ERROR_NETWORK))
        }
    }

    suspend fun logout(apiService: ApiService): Pair<Boolean, Resource> {
        return try {
            val result = apiService.logout(ParamLogout().createPart())
            // Compares the text form, so 0 or "0" both count as success, while a null result
            // becomes "null" and fails. Only success clears cookies and broadcasts the logout.
            return if (TextUtils.equals("${result.result}", "0")) {
                sendLogoutBroadcast()
                Pair(true, Resource(Status.SUCCESS))
            } else {
                Pair(false, Resource(Status.ERROR, result.errCode, "Logout"))
            }
        } catch (e: Exception) {
            Pair(false, Resource(Status.ERROR_NETWORK))
        }
    }

    /**
     * The Boolean says whether fresh member info was stored. resultCode, when given, receives the
     * reason for a false result, and a null resultCode leaves only the Boolean.
     * isActionAfterSubmitButton is not read.
     */
    suspend fun getInfoMember(apiService: ApiService, resultCode: MutableStateFlow<Resource>? = null, isActionAfterSubmitButton: Boolean = false): Boolean {
        try {
            // A logged-in member with card number 0 is logged out here before any request is made.
            if (!logoutWhenEmptyCardno()) {
                return false
            }

            val result = apiService.getMemberInfo(ParamGetMemberInfo(PreferenceUtils.getFaceToken(), PreferenceUtils.getCardNo()).createPart())
            // The cast throws ClassCastException for another response type, and the catch reports
            // it as ERROR_NETWORK. The success, change-card and new-card checks run in that order,
            // and the first match wins.
            return if ((result as ResponeMemberInfo).errCd?.let { isSuccessCallApi(it) } == true) {
                PreferenceUtils.setMemberInfoFull(result)
                // The member info is stored both as the object and as Gson JSON, before
                // GA.setUpUserInfo runs.
                PreferenceUtils.setMemberInfo(Gson().toJson(result))
                GA.setUpUserInfo()
                true
            } else if (result.errCd?.let { isChangeCard(it) } == true) {
                com.seldedex.ma2.utils.Utils.sendBroadcastChangeCard()
                false
            } else if (result.errCd?.let { isNewCard(it) } == true) {
                resultCode?.value = Resource(Status.NEW_CARD, "${result.cardNo}")
                false
            } else {
                resultCode?.value = Resource(Status.ERROR, result.errCd, "get_member_info")
                false
            }
        } catch (e: Exception) {
            resultCode?.value = Resource(Status.ERROR_NETWORK)
            return false
        }
    }

    fun clearCookieLogout() {
        val cookieManager =  CookieManager.getInstance()
        // removeAllCookies works asynchronously and its callback is empty, so nothing waits for
        // removal to finish before the logout broadcast goes out.
        cookieManager.removeAllCookies { }
    }

    fun sendLogoutBroadcast(errorCode: String = "") {
        clearCookieLogout()
        val intent = Intent()
        // The default "" means receivers get an empty string, not a missing extra, when no code is
        // passed.
        intent.putExtra("EXTRA_LOGOUT_ERROR", errorCode)
        intent.action = "com.aoki_style.www.aokimembers.logout"
        // setPackage limits delivery to receivers in this app's own package.
        intent.setPackage(MAApplication.self().packageName)
        MAApplication.self().sendBroadcast(intent)
    }

    /**
     * Returns false only when the member is logged in with card number 0. A member who is not
     * logged in with card 0 still gets true.
     */
    fun logoutWhenEmptyCardno(): Boolean {
        if (PreferenceUtils.getCardNo() == 0L && PreferenceUtils.isLogin) {
            sendLogoutBroadcast()
            return false
        }
        return true
    }

    fun sendNewCardBroadcast(memberCode: String) {
        val intent = Intent()
        intent.action = "com.aoki_style.www.aokimembers.newcard"
        // Receivers read the card number under "extra_member_code".
        intent.putExtra("extra_member_code", memberCode)
        intent.setPackage(MAApplication.self().packageName)
        MAApplication.self().sendBroadcast(intent)
    }

    /**
     * Called once a manage code or coupon flow has finished, whatever the outcome, so the caller
     * can go on.
     */
    interface InitManagerCodeCallback{
        fun onInitManagerCodeComplete()
    }

}
