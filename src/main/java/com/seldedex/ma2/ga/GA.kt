/*
 * Sends user data and events to Firebase Analytics. initGA stores the analytics instance in a
 * lateinit field, so it must run before setUpUserInfo or any logEvent method, or they throw.
 * setUpUserInfo reads login state and stored member data from PreferenceUtils and turns them into
 * a user ID and user properties, using the age, generation, sex and notification helpers below.
 * When logged out, it overwrites the same properties with placeholders. Each logEvent method
 * builds an optional Bundle and sends one named event.
 */
package com.seldedex.ma2.ga

import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.utils.PreferenceUtils
import java.time.LocalDate

object GA {
    /**
     * Set only by initGA; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    /**
     * User property names used by setUpUserInfo; the logged-out branch writes every one of them,
     * so a new key needs a value there too.
     */
    const val GA_MEMBER_CARD_NUMBER = "MemberCardNumber"
    const val GA_DM_OPTION_FLAGE = "dm_optin_flag"
    const val GA_EMAIL_OPTION_FLAG = "email_optin_flag"
    const val GA_SEX = "sex"
    const val GA_GENERATION = "generation"
    const val GA_LOGIN_STATUS = "login_status"
    const val GA_DEVICE_MODEL = "device_model"
    const val GA_AGE_GROUP = "age_group"
    const val GA_PREFECTURE = "prefecture"
    const val GA_CITY = "city"
    const val GA_PUSH_OPTION_FLAG = "push_optin_flag"

    fun initGA() {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MAApplication.self())
    }

    fun setUpUserInfo() {
        if (PreferenceUtils.isLogin) {
            val memberInfo: ResponeMemberInfo = PreferenceUtils.getMemberInfoFull()

            // The card number is used both as the user ID and as the MemberCardNumber property.
            mFirebaseAnalytics.setUserId(PreferenceUtils.getCardNo().toString())

            // 会員データ
            mFirebaseAnalytics.setUserProperty(GA_MEMBER_CARD_NUMBER, PreferenceUtils.getCardNo().toString())
            // A missing flag is treated as 1 and reported as "1"; any stored value other than 1 is
            // reported as "0".
            mFirebaseAnalytics.setUserProperty(GA_DM_OPTION_FLAGE, if ((memberInfo.dmpostFlg ?: 1) == 1) "1" else "0")
            mFirebaseAnalytics.setUserProperty(GA_EMAIL_OPTION_FLAG, if ((memberInfo.email1SndFlg ?: 1) == 1) "1" else "0")
            // A null sex code falls back to 9, which getSex maps to its no-answer label.
            mFirebaseAnalytics.setUserProperty(GA_SEX, getSex(memberInfo.seibt.let { it ?: 9 }))
            // brtYmd is passed as text; any value whose string form is not exactly eight
            // characters yields an empty age group and the unknown generation label.
            mFirebaseAnalytics.setUserProperty(GA_AGE_GROUP, calculatorAge(memberInfo.brtYmd.toString()))
            mFirebaseAnalytics.setUserProperty(GA_GENERATION, calculatorGeneration(memberInfo.brtYmd.toString()))

            // ログイン状態・デバイスモデル
            mFirebaseAnalytics.setUserProperty(GA_LOGIN_STATUS, "ログイン済み")
            mFirebaseAnalytics.setUserProperty(GA_DEVICE_MODEL, android.os.Build.MODEL)

            // The address is matched against each prefecture name from pref; a hit sets the
            // prefecture and strips that name to get the city part.
            memberInfo.jysy1.let {
                if (it != null && it.isNotEmpty()) {
                    var findHit = false
                    // Splitting on the exact ", " separator yields the 47 names; the loop does not
                    // stop at a hit.
                    for (pref in pref.split(", ")) {
                        if (memberInfo.jysy1!!.startsWith(pref)) {
                            findHit = true
                            // 所在県
                            mFirebaseAnalytics
                                .setUserProperty(GA_PREFECTURE, pref)
                            // 所在地
                            if (memberInfo.jysy1!!.replace(pref, "").length < 36) {
                                mFirebaseAnalytics
                                    .setUserProperty(GA_CITY, memberInfo.jysy1!!.replace(pref, ""))
                            } else {
                                mFirebaseAnalytics
                                    .setUserProperty(GA_CITY, memberInfo.jysy1!!.replace(pref, "").substring(0, 35))
                            }
                        }
                    }

                    // With no prefecture match, the prefecture property is cleared with null, and
                    // the whole address becomes the city, cut to 35 characters when it is 36 or
                    // longer.
                    if (!findHit) {
                        mFirebaseAnalytics.setUserProperty(GA_PREFECTURE, null)
                        if (memberInfo.jysy1!!.length < 36) {
                            mFirebaseAnalytics.setUserProperty(GA_CITY, memberInfo.jysy1)
                        } else {
                            mFirebaseAnalytics
                                .setUserProperty(GA_CITY, memberInfo.jysy1!!.substring(0, 35))
                        }
                    }
                }
            }

            // Sent as the string "1" or "0" from notificationPushFlag.
            mFirebaseAnalytics.setUserProperty(GA_PUSH_OPTION_FLAG, notificationPushFlag().toString())
        } else {
            // Reset for not login
            mFirebaseAnalytics.setUserId(null)
            mFirebaseAnalytics.setUserProperty(GA_MEMBER_CARD_NUMBER, " ")
            mFirebaseAnalytics.setUserProperty(GA_DM_OPTION_FLAGE, " ")
            mFirebaseAnalytics.setUserProperty(GA_EMAIL_OPTION_FLAG, " ")
            mFirebaseAnalytics.setUserProperty(GA_SEX, " ")
            mFirebaseAnalytics.setUserProperty(GA_AGE_GROUP, " ")
            mFirebaseAnalytics.setUserProperty(GA_GENERATION, " ")
            mFirebaseAnalytics.setUserProperty(GA_LOGIN_STATUS, "未ログイン")
            mFirebaseAnalytics.setUserProperty(GA_DEVICE_MODEL, android.os.Build.MODEL)
            mFirebaseAnalytics.setUserProperty(GA_PREFECTURE, " ")
            mFirebaseAnalytics.setUserProperty(GA_CITY, " ")
            mFirebaseAnalytics.setUserProperty(GA_PUSH_OPTION_FLAG, " ")
        }
    }

    fun calculatorAge(birthDay: String): String {
        var age = -1
        if (birthDay.length == 8) {
            val birthDate = LocalDate.of(birthDay.substring(0, 4).toInt(),
                    birthDay.substring(4, 6).toInt(),
                    birthDay.substring(6, 8).toInt())

            // Each date is packed as year*10000 + (month+1)*100 + day, and the same +1 on both
            // sides cancels in the difference. Integer division by 10000 gives whole years and
            // drops one year while this year's birthday is still ahead: a difference of 339686
            // yields 33.
            val birth = birthDate.year * 10000 + (birthDate.monthValue + 1) * 100 + birthDate.dayOfMonth
            val now = LocalDate.now().year * 10000 + (LocalDate.now().monthValue + 1) * 100 + LocalDate.now().dayOfMonth

            age = Math.floor(((now - birth) / 10000).toDouble()).toInt()
        }
        // Buckets are checked in order; -1 marks input that was not eight characters and maps to
        // an empty string, and ages above 64 fall to the last label.
        return when {
            age == -1 -> ""
            age in 0..17 -> "17歳以下"
            age in 18..24 -> "18歳から24歳"
            age in 25..34 -> "25歳から34歳"
            age in 35..44 -> "35歳から44歳"
            age in 45..54 -> "45歳から54歳"
            age in 55..64 -> "55歳から64歳"
            else -> "65歳以上"
        }
    }

    /**
     * Uses the same age computation as calculatorAge but buckets by decade instead; 0..19 share
     * the first label and 70 or more share the last.
     */
    fun calculatorGeneration(birthDay: String): String {
        var age = -1
        if (birthDay.length == 8) {
            val birthDate = LocalDate.of(birthDay.substring(0, 4).toInt(),
                    birthDay.substring(4, 6).toInt(),
                    birthDay.substring(6, 8).toInt())

            val birth = birthDate.year * 10000 + (birthDate.monthValue + 1) * 100 + birthDate.dayOfMonth
            val now = LocalDate.now().year * 10000 + (LocalDate.now().monthValue + 1) * 100 + LocalDate.now().dayOfMonth

            age = Math.floor(((now - birth) / 10000).toDouble()).toInt()
        }
        return when {
            // Input that is not eight characters maps to the unknown label here rather than to an
            // empty string.
            age == -1 -> "不明"
            age in 0..19 -> "10代"
            age in 20..29 -> "20代"
            age in 30..39 -> "30代"
            age in 40..49 -> "40代"
            age in 50..59 -> "50代"
            age in 60..69 -> "60代"
            else -> "70代以上"
        }
    }

    fun logEventLogin() {
        mFirebaseAnalytics.logEvent("login", null)
    }

    fun logEventRegister() {
        mFirebaseAnalytics.logEvent("sign_up", null)
    }

    /**
     * Banner taps and both kinds of notification tap all log select_content, told apart only by
     * content_type.
     */
    fun logEventBanner(idBanner: String) {
        val bundle = Bundle()
        bundle.putString("content_type", "banner")
        bundle.putString("content_id", idBanner)
        mFirebaseAnalytics.logEvent("select_content", bundle)
    }

    fun logEventClickNotification(idNews: String?) {
        val bundle = Bundle()
        bundle.putString("content_type", "news")
        // A null news ID is sent as "-1".
        bundle.putString("content_id", idNews ?: "-1")
        mFirebaseAnalytics.logEvent("select_content", bundle)
    }

    fun logEventClickNotificationSMC(idNews: String?) {
        val bundle = Bundle()
        bundle.putString("content_type", "smc_news")
        bundle.putString("content_id", idNews ?: "-1")
        mFirebaseAnalytics.logEvent("select_content", bundle)
    }

    fun logEventSearchProduct(keyWord: String) {
        // Empty search terms log nothing.
        if (keyWord.isEmpty()) return

        val bundle = Bundle()
        bundle.putString("search_term", keyWord)
        mFirebaseAnalytics.logEvent("search", bundle)
    }

    /**
     * URLs longer than 100 characters are cut to their first 100. Null or empty values are left
     * out of the bundle, yet the scan event is logged even when both are missing.
     */
    fun logEventScan(barcode: String?, url: String?) {
        val bundle = Bundle()
        if (!url.isNullOrEmpty()) {
            if (url.length > 100) {
                bundle.putString("scan_url", url.substring(0, 100))
            } else {
                bundle.putString("scan_url", url)
            }
        }
        if (!barcode.isNullOrEmpty()) {
            bundle.putString("scan_item", barcode)
        }
        mFirebaseAnalytics.logEvent("scan", bundle)
    }

    fun logEventRegisterFavoriteShope(idShop: String) {
        val bundle = Bundle()
        bundle.putString("shop_id", idShop)
        mFirebaseAnalytics.logEvent("add_favorite_shops", bundle)
    }

    fun logEventClickButtonAllowNotification() {
        val bundle = Bundle()
        // Sends the notification permission state as an integer 1 or 0, read at the moment of the
        // call.
        bundle.putInt("push_optin_flag", notificationPushFlag())
        mFirebaseAnalytics.logEvent("push_optin_flag", bundle)
    }

    fun notificationPushFlag(): Int {
        // Returns 1 when notifications are enabled for the app and 0 otherwise.
        return if (NotificationManagerCompat.from(MAApplication.self()).areNotificationsEnabled()) {
            1
        } else {
            0
        }
    }

    /**
     * Maps the stored sex code to a label; 9 is the fallback used for null in setUpUserInfo, and
     * unknown codes give an empty string.
     */
    fun getSex(sex: Int): String {
        return when (sex) {
            1 -> "男性"
            2 -> "女性"
            9 -> "無回答"
            else -> ""
        }
    }

    /**
     * Same mapping as getSex but without the 9 case, so 9 returns an empty string here.
     */
    fun model(sex: Int): String {
        return when (sex) {
            1 -> "男性"
            2 -> "女性"
            else -> ""
        }
    }

    /**
     * Prefecture names joined by ", "; setUpUserInfo splits on that exact separator, so every
     * entry must keep it.
     */
    const val pref = "北海道, 青森県, 岩手県, 宮城県, 秋田県, 山形県, 福島県, " +
        "茨城県, 栃木県, 群馬県, 埼玉県, 千葉県, 東京都, 神奈川県, " +
        "新潟県, 富山県, 石川県, 福井県, 山梨県, 長野県, 岐阜県, " +
        "静岡県, 愛知県, 三重県, 滋賀県, 京都府, 大阪府, 兵庫県, " +
        "奈良県, 和歌山県, 鳥取県, 島根県, 岡山県, 広島県, 山口県, " +
        "徳島県, 香川県, 愛媛県, 高知県, 福岡県, 佐賀県, 長崎県, " +
        "熊本県, 大分県, 宮崎県, 鹿児島県, 沖縄県"
}
