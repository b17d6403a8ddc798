/*
 * Persists the app's local state (session and member data, screen and popup flags, counters,
 * cookies and credentials) as typed key/value entries through SharedPrefs, with one key constant
 * and a getter/setter pair per entry. Getters fall back to a default (empty string, false, 0 or 1,
 * empty collection) when nothing is stored under the key. Maps, lists and model objects travel
 * through Gson as JSON text. Passwords, face tokens, the salt and the zip-code key pass through
 * Store encryption with ALIAS, and their decrypted values are cached in private fields. clearAll
 * wipes storage and those caches together, logout also restarts MainActivity in a fresh task, and
 * isLogin is derived from three stored values rather than stored itself.
 */
package com.seldedex.ma2.utils

import android.content.Intent
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.seldedex.ma2.api.model.ResponeMemberInfo
import com.seldedex.ma2.api.model.model.ItemStaffDetail
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.app.MainActivity
import java.nio.charset.Charset

/**
 * Being a Kotlin object, a single instance holds the cached decrypted fields below for the whole
 * process, so a value set by one caller is seen by all others.
 */
object PreferenceUtils {
    /**
     * Every Store.encryptString and Store.decryptString call in this object passes this same
     * alias, so each encrypted entry is written and read with it.
     */
    const val ALIAS = "com.aoki_style.www.aokimembers"
    /**
     * Captured once when the object is first used. The map, token, cookie and early flag accessors
     * and clearAll go through this field, while most later accessors call
     * SharedPrefs.getInstance() on every call.
     */
    private var preferences = SharedPrefs.getInstance()
    private val MAP_READ_NOTICE = "MAP_READ_NOTICE"
    private val MAP_READ_NOTICE_FOR_ACCOUNT = "MAP_READ_NOTICE_FOR_ACCOUNT"

    /**
     * Reads the JSON text under MAP_READ_NOTICE, using an empty string when nothing is stored, and
     * parses it as a String-to-Boolean map. Any exception during the read or the parse is caught,
     * and the caller gets an empty map instead.
     */
    fun getMapReadNotice(): Map<String, Boolean> {
        return try {
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the full generic type Map<String, Boolean>
            // for Gson, which a plain class literal would lose to erasure.
            val map: Map<String, Boolean> = gson.fromJson<Map<String, Boolean>>(
                preferences.get(MAP_READ_NOTICE, String::class.java)
                    ?: "",
                object : TypeToken<Map<String, Boolean>>() {}.type
            )
            map
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * Replaces the whole stored map. To mark one more notice, a caller must read the map, add the
     * entry and write the result back. Writing {"n2":true} alone over a stored {"n1":true} drops
     * n1.
     */
    fun setMapReadNotice(values: Map<String, Boolean>) {
        preferences.put(MAP_READ_NOTICE, Gson().toJson(values))
    }

    /**
     * Same read path as getMapReadNotice, but with one more level of nesting: an outer string key
     * maps to an inner String-to-Boolean map, for example {"a":{"n1":true}}. A missing value or a
     * parse failure gives an empty map.
     */
    fun getMapReadNoticeForAccount(): Map<String, Map<String, Boolean>> {
        return try {
            val gson = Gson()
            val map: Map<String, Map<String, Boolean>> =
                gson.fromJson<Map<String, Map<String, Boolean>>>(
                    preferences.get(MAP_READ_NOTICE_FOR_ACCOUNT, String::class.java)
                        ?: "",
                    object : TypeToken<Map<String, Map<String, Boolean>>>() {}.type
                )
            map
        } catch (e: Exception) {
            emptyMap()
        }
    }

    /**
     * Overwrites every outer key at once. Updating one inner map therefore needs the full outer
     * map to be read, changed and passed back here.
     */
    fun setMapReadNoticeForAccount(values: Map<String, Map<String, Boolean>>) {
        preferences.put(MAP_READ_NOTICE_FOR_ACCOUNT, Gson().toJson(values))
    }

    private val KEY_CSRF_TOKEN = "key_csrf_token"
    /**
     * Returns an empty string when no token has been saved. Callers cannot tell "never set" from
     * "set to empty".
     */
    fun getCsfToken(): String {
        return preferences.get(KEY_CSRF_TOKEN, String::class.java) ?: ""
    }

    fun setCsfToken(value: String) {
        preferences.put(KEY_CSRF_TOKEN, value)
    }

    private val KEY_COOKIE = "key_cookie"
    /**
     * Stored under "key_cookie". This is a separate entry from the one under "COOKIE" used by
     * getCookieWebview and setCookieWebview.
     */
    fun getCookie(): String {
        return preferences.get(KEY_COOKIE, String::class.java) ?: ""
    }

    fun setCookie(value: String) {
        preferences.put(KEY_COOKIE, value)
    }

    /**
     * A public var, so reassigning it changes which key all later list reads and writes use.
     * Entries saved under the old key stay where they are.
     */
    var UNLIKE = "UNLIKE"
    /**
     * Parses a fresh list from JSON on each call. Adding to or removing from the returned list
     * changes nothing in storage until it is passed to setUnlikeFavoriteItem. On any exception the
     * caller gets a new empty list.
     */
    fun getUnlikeFavoriteItem(): MutableList<String> {
        return try {
            val gson = Gson()
            val list: MutableList<String> = gson.fromJson<MutableList<String>>(
                preferences.get(UNLIKE, String::class.java)
                    ?: "",
                object : TypeToken<MutableList<String>>() {}.type
            )
            list
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    /**
     * Serializes the whole list as a JSON array. For example, ["a","b"] is stored as that text and
     * replaces any previous list.
     */
    fun setUnlikeFavoriteItem(values: MutableList<String>) {
        preferences.put(UNLIKE, Gson().toJson(values))
    }

    private val APP_TERMS_AGREEMENT = "appTermsAgreement"
    /**
     * The agreement is kept as free text, with an empty string when it has never been saved.
     */
    fun getAppTermsAgreement(): String {
        return preferences.get(APP_TERMS_AGREEMENT, String::class.java) ?: ""
    }

    fun setAppTermsAgreement(agremeent: String) {
        preferences.put(APP_TERMS_AGREEMENT, agremeent)
    }

    private val IS_PERMISSION = "is_permission"
    /**
     * Like the other Boolean flags in this object, an absent key reads as false.
     */
    fun isPermissionNotification(): Boolean {
        return preferences.get(IS_PERMISSION, Boolean::class.java) ?: false
    }

    fun setPermissionNotification(value: Boolean) {
        preferences.put(IS_PERMISSION, value)
    }

    private val IS_START_BUBBLE_ANIMATION = "IS_START_BUBBLE_ANIMATION"
    /**
     * Getter and setter share the key IS_START_BUBBLE_ANIMATION, so the value returned is exactly
     * the last Boolean passed to setShouldStopBubbleAnimation.
     */
    fun getShouldStopBubbleAnimation(): Boolean {
        return preferences.get(IS_START_BUBBLE_ANIMATION, Boolean::class.java) ?: false
    }

    fun setShouldStopBubbleAnimation(clicked: Boolean) {
        preferences.put(IS_START_BUBBLE_ANIMATION, clicked)
    }

    private val IS_CLICKED = "is_clicked"
    fun isClickedButtonNotification(): Boolean {
        return preferences.get(IS_CLICKED, Boolean::class.java) ?: false
    }

    fun setClickedButtonNotification(clicked: Boolean) {
        preferences.put(IS_CLICKED, clicked)
    }

    /**
     * The manage-code and push-manage-code success flags use separate keys and are set
     * independently. Both read false until written.
     */
    private val IS_SUCCESS_REGISTER_MANAGE_CODE = "IS_SUCCESS_REGISTER_MANAGE_CODE"
    fun isSuccessRegisterManageCode(): Boolean {
        return preferences.get(IS_SUCCESS_REGISTER_MANAGE_CODE, Boolean::class.java) ?: false
    }

    fun setSuccessRegisterManageCode(clicked: Boolean) {
        preferences.put(IS_SUCCESS_REGISTER_MANAGE_CODE, clicked)
    }

    private val IS_SUCCESS_REGISTER_PUSH_MANAGE_CODE = "IS_SUCCESS_REGISTER_PUSH_MANAGE_CODE"
    fun isSuccessRegisterPushManageCode(): Boolean {
        return preferences.get(IS_SUCCESS_REGISTER_PUSH_MANAGE_CODE, Boolean::class.java) ?: false
    }

    fun setSuccessRegisterPushManageCode(clicked: Boolean) {
        preferences.put(IS_SUCCESS_REGISTER_PUSH_MANAGE_CODE, clicked)
    }

    private val COOKIE = "COOKIE"
    /**
     * Stored under "COOKIE", separate from the "key_cookie" entry read by getCookie.
     */
    fun getCookieWebview(): String {
        return preferences.get(COOKIE, String::class.java) ?: ""
    }

    fun setCookieWebview(value: String) {
        preferences.put(COOKIE, value)
    }

    /**
     * "forgot_mail" and "mailaddressfogot" are two distinct entries. Writing one does not change
     * what the other's getter returns.
     */
    private val FORGOT_MAIL = "forgot_mail"
    fun getForgotMail(): String {
        return preferences.get(FORGOT_MAIL, String::class.java) ?: ""
    }

    fun setForgotMail(value: String) {
        preferences.put(FORGOT_MAIL, value)
    }

    private val FAVORITE_STAFF_IMAGE_URL = "favoriteStaff"
    /**
     * When nothing is stored, "{}" is parsed, so the result is an ItemStaffDetail with Gson's
     * default field values rather than null. Null comes back when the parse throws, or when the
     * stored text is the JSON literal null.
     */
    fun getFavoriteStaff(): ItemStaffDetail? {
        try {
            val gson = Gson()
            return gson.fromJson<ItemStaffDetail>(
                preferences.get(FAVORITE_STAFF_IMAGE_URL, String::class.java)
                    ?: "{}", ItemStaffDetail::class.java
            )
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Passing null stores the JSON text null, which getFavoriteStaff then reads back as null.
     */
    fun setFavoriteStaff(value: ItemStaffDetail?) {
        preferences.put(FAVORITE_STAFF_IMAGE_URL, Gson().toJson(value))
    }

    private val SHOW_HAMBER_MENU = "showHambergerMenu"
    fun getShowHambergerMenu(): Boolean {
        return preferences.get(SHOW_HAMBER_MENU, Boolean::class.java) ?: false
    }

    fun setShowHambergerMenu(value: Boolean) {
        preferences.put(SHOW_HAMBER_MENU, value)
    }

    private val LAST_SCREEN = "last_screen"
    /**
     * Defaults to 1, not 0, when no screen has been recorded. getPreviousScreen uses the same
     * default.
     */
    fun getLastScreen(): Int {
        return preferences.get(LAST_SCREEN, Int::class.java) ?: 1
    }

    fun setLastScreen(value: Int) {
        preferences.put(LAST_SCREEN, value)
    }

    private val PREVIOUS_SCREEN = "previous_screen"
    fun getPreviousScreen(): Int {
        return preferences.get(PREVIOUS_SCREEN, Int::class.java) ?: 1
    }

    fun setPreviousScreen(value: Int) {
        preferences.put(PREVIOUS_SCREEN, value)
    }

    private val IS_DATA_CHANGE = "is_data_change"
    /**
     * An integer rather than a Boolean, defaulting to 0 when never set, so callers compare against
     * stored numbers.
     */
    fun is_data_change(): Int {
        return preferences.get(IS_DATA_CHANGE, Int::class.java) ?: 0
    }

    fun set_data_change(value: Int) {
        preferences.put(IS_DATA_CHANGE, value)
    }

    /**
     * In-memory copy of the decrypted face token. An empty value means "not loaded yet" and
     * triggers decryption on the next read.
     */
    private var factokenDecrypt = ""
    private val FACE_TOKEN = "face_token"
    /**
     * On the first call, or while the cache is empty, decrypts the stored ciphertext (an empty
     * string if absent) with ALIAS and caches the result. Later calls return the cache without
     * touching storage. If decryption yields an empty string, it is repeated on every call. If
     * decryptString throws, the exception reaches the caller.
     */
    fun getFaceToken(): String {
        return if (factokenDecrypt.isNullOrEmpty()) {
            factokenDecrypt =
                Store().decryptString(
                    preferences.get(
                        FACE_TOKEN,
                        String::class.java
                    ) ?: "", ALIAS
                )
            factokenDecrypt
        } else {
            factokenDecrypt
        }
    }

    /**
     * The cache is updated before encrypting, so after this call getFaceToken returns the plain
     * value even if encryptString throws and nothing gets written.
     */
    fun setFaceToken(value: String) {
        factokenDecrypt = value
        val faceTokenEncrypted =
            Store().encryptString(value, ALIAS)
        preferences.put(FACE_TOKEN, faceTokenEncrypted)
    }

    private var facetokenA256Decrypt = ""
    private val FACE_TOKEN_A256 = "face_token_256"
    /**
     * Follows the same lazy decrypt-and-cache scheme as getFaceToken, with its own key and cache
     * field.
     */
    fun getFaceTokenA256(): String {
        return if (facetokenA256Decrypt.isNullOrEmpty()) {
            facetokenA256Decrypt =
                Store().decryptString(
                    preferences.get(
                        FACE_TOKEN_A256,
                        String::class.java
                    ) ?: "", ALIAS
                )
            facetokenA256Decrypt
        } else {
            facetokenA256Decrypt
        }
    }

    fun setFaceTokenA256(value: String) {
        facetokenA256Decrypt = value
        val faceTokenEncrypted =
            Store().encryptString(value, ALIAS)
        // Writes through SharedPrefs.getInstance() rather than the preferences field, unlike
        // setFaceToken.
        SharedPrefs.getInstance().put(FACE_TOKEN_A256, faceTokenEncrypted)
    }

    private var facetokenAivDecrypt = ""
    private val FACE_TOKEN_Aiv = "face_token_aiv"
    /**
     * Follows the same lazy decrypt-and-cache scheme, keyed by "face_token_aiv".
     */
    fun getFaceTokenAiv(): String {
        return if (facetokenAivDecrypt.isNullOrEmpty()) {
            facetokenAivDecrypt =
                Store().decryptString(
                    preferences.get(
                        FACE_TOKEN_Aiv,
                        String::class.java
                    ) ?: "", ALIAS
                )
            facetokenAivDecrypt
        } else {
            facetokenAivDecrypt
        }
    }

    fun setFaceTokenAiv(value: String) {
        facetokenAivDecrypt = value
        val faceTokenEncrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(FACE_TOKEN_Aiv, faceTokenEncrypted)
    }


    private val CERTIFY_ID = "certifyId"
    /**
     * Stored as plain text without encryption, with an empty string when absent.
     */
    fun getCertifyId(): String {
        return preferences.get(CERTIFY_ID, String::class.java) ?: ""
    }

    fun setCertifyId(value: String) {
        preferences.put(CERTIFY_ID, value)
    }

    /**
     * Public key read by isLogin through getMailAdress. An empty stored address alone makes
     * isLogin false.
     */
    val MAIL_ADDRESS = "mailaddress"
    fun getMailAdress(): String {
        return SharedPrefs.getInstance().get(MAIL_ADDRESS, String::class.java) ?: ""
    }

    fun setMailAdress(value: String) {
        SharedPrefs.getInstance().put(MAIL_ADDRESS, value)
    }


    private val MAIL_ADDRESS_FORGOT = "mailaddressfogot"
    /**
     * A separate entry from MAIL_ADDRESS. Saving here does not affect login state.
     */
    fun getMailAdressFogot(): String {
        return SharedPrefs.getInstance().get(MAIL_ADDRESS_FORGOT, String::class.java) ?: ""
    }

    fun setMailAdressFogot(value: String) {
        SharedPrefs.getInstance().put(MAIL_ADDRESS_FORGOT, value)
    }

    private val PASSWORD = "password"
    private var passwordDecrypt = ""
    /**
     * Lazy decryption with a cache, as in getFaceToken. isLogin calls this, so the first login
     * check after process start decrypts the stored password.
     */
    fun getPassword(): String {
        return if (passwordDecrypt.isNullOrEmpty()) {
            passwordDecrypt =
                Store().decryptString(
                    preferences.get(
                        PASSWORD,
                        String::class.java
                    ) ?: "", ALIAS
                )
            passwordDecrypt
        } else {
            passwordDecrypt
        }
    }

    /**
     * Caches the plain password, then stores only its encrypted form under "password".
     */
    fun setPassword(value: String) {
        passwordDecrypt = value
        val passEncrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(PASSWORD, passEncrypted)
    }

    private val PASSWORD_SHA1 = "password_sha1"
    private var passSha1Decrypt = ""
    /**
     * The stored value is encrypted with Store like the plain password, under its own key and
     * cache field.
     */
    fun getPasswordSha1(): String {
        return if (passSha1Decrypt.isNullOrEmpty()) {
            passSha1Decrypt =
                Store().decryptString(
                    preferences.get(
                        PASSWORD_SHA1,
                        String::class.java
                    ) ?: "", ALIAS
                )
            passSha1Decrypt
        } else {
            passSha1Decrypt
        }
    }

    fun setPasswordSha1(value: String) {
        passSha1Decrypt = value
        val passEncrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(PASSWORD_SHA1, passEncrypted)
    }

    private val CARD_NO = "cardNo"

    /**
     * Tries three readings in turn. First it reads a Long, with 0 when absent. If that throws, it
     * takes the stored text as Base64 in the DEFAULT alphabet. If that throws too, it uses the
     * URL_SAFE alphabet. Only then does it give 0. For example, a stored string whose Base64
     * decoding is the text 123 returns 123 from the second attempt.
     */
    fun getCardNo(): Long {
        try {
            return SharedPrefs.getInstance().get(CARD_NO, Long::class.java) ?: 0
        } catch (e: Exception) {
            // Older versions stored the card number as a Base64 string
            try {

                // Decodes with the platform default charset and then parses. Bad Base64 and
                // non-numeric text both throw here and move on to the URL_SAFE attempt.
                val cardNo = String(
                    Base64.decode(
                        SharedPrefs.getInstance().get(CARD_NO, String::class.java), Base64.DEFAULT
                    ), Charset.defaultCharset()
                )
                return cardNo.toLong()
            } catch (e: Exception) {
                // runCatching catches every failure of this last attempt and turns it into 0L, so
                // getCardNo returns a number instead of throwing.
                return runCatching {
                    String(
                        Base64.decode(
                            SharedPrefs.getInstance().get(CARD_NO, String::class.java),
                            Base64.URL_SAFE
                        ), Charset.defaultCharset()
                    ).toLong()
                }.getOrElse { 0L }
            }
        }
    }


    /**
     * Always writes a Long, so once set, later reads succeed in the first branch of getCardNo.
     */
    fun setCardNo(value: Long) {
        SharedPrefs.getInstance().put(CARD_NO, value)
    }

    private val SESSION_ID_VER20 = "sessionIdVer20"
    /**
     * The Ver20 session id is separate from the one under "sessionId". Each getter returns only
     * its own entry.
     */
    fun getSessionIdVer20(): String {
        return SharedPrefs.getInstance().get(SESSION_ID_VER20, String::class.java) ?: ""
    }

    fun setSessionIdVer20(value: String) {
        SharedPrefs.getInstance().put(SESSION_ID_VER20, value)
    }

    private val OLD_SESSION_IDVER_20 = "oldSessionIdVer20"
    /**
     * Holds an earlier Ver20 session id in its own key. Nothing here copies the current id into
     * it.
     */
    fun getOldSessionIdVer20(): String {
        return SharedPrefs.getInstance().get(OLD_SESSION_IDVER_20, String::class.java) ?: ""
    }

    fun setOldSessionIdVer20(value: String) {
        SharedPrefs.getInstance().put(OLD_SESSION_IDVER_20, value)
    }

    private val IF_CODE = "ifCode"
    fun getIfCode(): String {
        return SharedPrefs.getInstance().get(IF_CODE, String::class.java) ?: ""
    }

    fun setIfCode(value: String) {
        SharedPrefs.getInstance().put(IF_CODE, value)
    }

    private val MEMBER_INFO = "memberInfo"
    /**
     * Raw text stored as given, separate from the JSON-serialized object under "memberInfoFull".
     */
    fun getMemberInfo(): String {
        return SharedPrefs.getInstance().get(MEMBER_INFO, String::class.java) ?: ""
    }

    fun setMemberInfo(value: String) {
        SharedPrefs.getInstance().put(MEMBER_INFO, value)
    }

    private val MEMBER_INFO_FULL = "memberInfoFull"
    /**
     * Parses the stored JSON into ResponeMemberInfo. If anything in the read or parse throws, a
     * newly constructed ResponeMemberInfo is returned instead.
     */
    fun getMemberInfoFull(): ResponeMemberInfo {
        try {
            return Gson().fromJson(
                SharedPrefs.getInstance().get(MEMBER_INFO_FULL, String::class.java), ResponeMemberInfo::class.java
            )
        } catch (e: Exception) {
            return ResponeMemberInfo()
        }
    }

    /**
     * Stores the whole object as JSON, replacing any previous member info.
     */
    fun setMemberInfoFull(value: ResponeMemberInfo) {
        SharedPrefs.getInstance().put(MEMBER_INFO_FULL, Gson().toJson(value))
    }

    private val IS_GUIDED_PROFILE = "isGuidedProfile"
    fun isGuidedProfile(): Boolean {
        return SharedPrefs.getInstance().get(IS_GUIDED_PROFILE, Boolean::class.java) ?: false
    }

    fun setGuidedProfile(value: Boolean) {
        SharedPrefs.getInstance().put(IS_GUIDED_PROFILE, value)
    }

    private val IS_REGISTERED_PROFILE = "isRegisteredProfile"
    fun isRegisteredProfile(): Boolean {
        return SharedPrefs.getInstance().get(IS_REGISTERED_PROFILE, Boolean::class.java) ?: false
    }

    fun setRegisteredProfile(value: Boolean) {
        SharedPrefs.getInstance().put(IS_REGISTERED_PROFILE, value)
    }

    private val VISITED_SCREEN_NO = "visitedScreenNo"
    /**
     * The visited screen number is kept as text, not as an Int like the last and previous screen
     * values.
     */
    fun getVisitedScreenNo(): String {
        return SharedPrefs.getInstance().get(VISITED_SCREEN_NO, String::class.java) ?: ""
    }

    fun setVisitedScreenNo(value: String) {
        SharedPrefs.getInstance().put(VISITED_SCREEN_NO, value)
    }

    private val NEWS_COUNT = "newsCount"
    /**
     * The counts below are stored as strings, so callers must convert to numbers themselves. An
     * empty string means nothing was saved.
     */
    fun getNewsCount(): String {
        return SharedPrefs.getInstance().get(NEWS_COUNT, String::class.java) ?: ""
    }

    fun setNewsCount(value: String) {
        SharedPrefs.getInstance().put(NEWS_COUNT, value)
    }

    private val NEWS_NEW_COUNT = "newsNewCount"
    fun getNewsNewCount(): String {
        return SharedPrefs.getInstance().get(NEWS_NEW_COUNT, String::class.java) ?: ""
    }

    fun setNewsNewCount(value: String) {
        SharedPrefs.getInstance().put(NEWS_NEW_COUNT, value)
    }

    private val SMC_NEW_COUNT = "smcNewCount"
    /**
     * Like the other counters, this one is kept as a string with an empty default.
     */
    fun getSmcNewCount(): String {
        return SharedPrefs.getInstance().get(SMC_NEW_COUNT, String::class.java) ?: ""
    }

    fun setSmcNewCount(value: String) {
        SharedPrefs.getInstance().put(SMC_NEW_COUNT, value)
    }

    private val COUPON_NEW_COUNT = "couponNewCount"
    fun getCouponNewCount(): String {
        return SharedPrefs.getInstance().get(COUPON_NEW_COUNT, String::class.java) ?: ""
    }

    fun setCouponNewCount(value: String) {
        SharedPrefs.getInstance().put(COUPON_NEW_COUNT, value)
    }

    private val COUPON_NEW = "couponNew"
    fun getCouponNew(): String {
        return SharedPrefs.getInstance().get(COUPON_NEW, String::class.java) ?: ""
    }

    fun setCouponNew(value: String) {
        SharedPrefs.getInstance().put(COUPON_NEW, value)
    }

    private val REGISTRATION_ID_VER20 = "registrationIdVer20"
    /**
     * The Ver20 registration id, device number and app version each live under keys separate from
     * their counterparts without Ver20.
     */
    fun getRegistrationIdVer20(): String {
        return SharedPrefs.getInstance().get(REGISTRATION_ID_VER20, String::class.java) ?: ""
    }

    fun setRegistrationIdVer20(value: String) {
        SharedPrefs.getInstance().put(REGISTRATION_ID_VER20, value)
    }

    private val REGISTERED_DEVICE_NO_VER20 = "registeredDeviceNoVer20"
    fun getRegisteredDeviceNoVer20(): String {
        return SharedPrefs.getInstance().get(REGISTERED_DEVICE_NO_VER20, String::class.java) ?: ""
    }

    fun setRegisteredDeviceNoVer20(value: String) {
        SharedPrefs.getInstance().put(REGISTERED_DEVICE_NO_VER20, value)
    }

    private val APP_VERSION_VER20 = "appVersionVer20"
    fun getAppVersionVer20(): String {
        return SharedPrefs.getInstance().get(APP_VERSION_VER20, String::class.java) ?: ""
    }

    fun setAppVersionVer20(value: String) {
        SharedPrefs.getInstance().put(APP_VERSION_VER20, value)
    }

    private val MEMBER_BADGE = "memberBadge"
    /**
     * The badge is kept as plain text, with an empty string when absent.
     */
    fun getMemberBadge(): String {
        return SharedPrefs.getInstance().get(MEMBER_BADGE, String::class.java) ?: ""
    }

    fun setMemberBadge(value: String) {
        SharedPrefs.getInstance().put(MEMBER_BADGE, value)
    }

    /**
     * The key text ends with a space. Values are found only with this exact string, space
     * included.
     */
    private val OLD_APPVERSION = "old_appVersion "
    fun getOld_appVersion(): String {
        return SharedPrefs.getInstance().get(OLD_APPVERSION, String::class.java) ?: ""
    }

    fun setOld_appVersion(value: String) {
        SharedPrefs.getInstance().put(OLD_APPVERSION, value)
    }

    private val SESSION_ID = "sessionId"
    /**
     * A separate entry from sessionIdVer20. Setting one leaves the other unchanged.
     */
    fun getSessionId(): String {
        return SharedPrefs.getInstance().get(SESSION_ID, String::class.java) ?: ""
    }

    fun setSessionId(value: String) {
        SharedPrefs.getInstance().put(SESSION_ID, value)
    }

    private val MEMBER_NUMBER = "memberNumber"
    fun getMemberNumber(): String {
        return SharedPrefs.getInstance().get(MEMBER_NUMBER, String::class.java) ?: ""
    }

    fun setMemberNumber(value: String) {
        SharedPrefs.getInstance().put(MEMBER_NUMBER, value)
    }

    private val MEMBER_TEL = "memberTel"
    /**
     * Member phone, birthday and PIN code are stored as plain text, unlike the password and salt
     * fields, which go through Store encryption.
     */
    fun getMemberTel(): String {
        return SharedPrefs.getInstance().get(MEMBER_TEL, String::class.java) ?: ""
    }

    fun setMemberTel(value: String) {
        SharedPrefs.getInstance().put(MEMBER_TEL, value)
    }

    private val MEMBER_BIRTHDAY = "memberBirthday"
    fun getMemberBirthday(): String {
        return SharedPrefs.getInstance().get(MEMBER_BIRTHDAY, String::class.java) ?: ""
    }

    fun setMemberBirthday(value: String) {
        SharedPrefs.getInstance().put(MEMBER_BIRTHDAY, value)
    }

    private val MEMBER_PIN_CODE = "memberPinCode"
    fun getMemberPinCode(): String {
        return SharedPrefs.getInstance().get(MEMBER_PIN_CODE, String::class.java) ?: ""
    }

    fun setMemberPinCode(value: String) {
        SharedPrefs.getInstance().put(MEMBER_PIN_CODE, value)
    }

    private val REGISTRATION_ID = "registrationId"
    /**
     * Stored under "registrationId", distinct from "registrationIdVer20".
     */
    fun getRegistrationId(): String {
        return SharedPrefs.getInstance().get(REGISTRATION_ID, String::class.java) ?: ""
    }

    fun setRegistrationId(value: String) {
        SharedPrefs.getInstance().put(REGISTRATION_ID, value)
    }

    private val REGISTERED_DEVICE_NO = "registeredDeviceNo"
    fun getRegisteredDeviceNo(): String {
        return SharedPrefs.getInstance().get(REGISTERED_DEVICE_NO, String::class.java) ?: ""
    }

    fun setRegisteredDeviceNo(value: String) {
        SharedPrefs.getInstance().put(REGISTERED_DEVICE_NO, value)
    }

    private val APP_VERSION = "appVersion"
    /**
     * "appVersion", "appVersionVer20" and "old_appVersion " are three independent entries.
     */
    fun getAppVersion(): String {
        return SharedPrefs.getInstance().get(APP_VERSION, String::class.java) ?: ""
    }

    fun setAppVersion(value: String) {
        SharedPrefs.getInstance().put(APP_VERSION, value)
    }

    private val RELOAD_NEWS = "reload_news"
    /**
     * The reload markers are strings rather than Booleans, so readers and writers must agree on
     * the exact text they use.
     */
    fun getReloadNews(): String {
        return SharedPrefs.getInstance().get(RELOAD_NEWS, String::class.java) ?: ""
    }

    fun setReloadNews(value: String) {
        SharedPrefs.getInstance().put(RELOAD_NEWS, value)
    }

    private val RELOAD_COUPON = "reload_coupon"
    fun getReloadCoupon(): String {
        return SharedPrefs.getInstance().get(RELOAD_COUPON, String::class.java) ?: ""
    }

    fun setReloadCoupon(value: String) {
        SharedPrefs.getInstance().put(RELOAD_COUPON, value)
    }

    private val RELOAD_MEMBER_CARD = "reload_member_card"
    fun getReloadMemberCard(): String {
        return SharedPrefs.getInstance().get(RELOAD_MEMBER_CARD, String::class.java) ?: ""
    }

    fun setReloadMemberCard(value: String) {
        SharedPrefs.getInstance().put(RELOAD_MEMBER_CARD, value)
    }

    private val BACK_STACK_ACTIVITIES = "back_stack_activities"
    fun getBackStackActivities(): String {
        return SharedPrefs.getInstance().get(BACK_STACK_ACTIVITIES, String::class.java) ?: ""
    }

    fun setBackStackActivities(value: String) {
        SharedPrefs.getInstance().put(BACK_STACK_ACTIVITIES, value)
    }

    private val EXIT_FLAG = "exitFlag"
    /**
     * The exit flag is a string with an empty default. Any interpretation of its text is left to
     * callers.
     */
    fun getExitFlag(): String {
        return SharedPrefs.getInstance().get(EXIT_FLAG, String::class.java) ?: ""
    }

    fun setExitFlag(value: String) {
        SharedPrefs.getInstance().put(EXIT_FLAG, value)
    }

    private val GENDER = "gender"
    /**
     * Gender is kept as text, with an empty string when unknown.
     */
    fun getGender(): String {
        return SharedPrefs.getInstance().get(GENDER, String::class.java) ?: ""
    }

    fun setGender(value: String) {
        SharedPrefs.getInstance().put(GENDER, value)
    }

    private val BRIGHTNESS = "brightness"
    /**
     * Defaults to 1f when no brightness has been saved.
     */
    fun getBrightness(): Float {
        return SharedPrefs.getInstance().get(BRIGHTNESS, Float::class.java) ?: 1f
    }

    fun setBrightness(value: Float) {
        SharedPrefs.getInstance().put(BRIGHTNESS, value)
    }

    private val POPUP_NEWS = "popupNews"
    /**
     * The popup, shopping and staff-snap markers follow the same string-with-empty-default pattern
     * as the other reload flags.
     */
    fun getPopupNews(): String {
        return SharedPrefs.getInstance().get(POPUP_NEWS, String::class.java) ?: ""
    }

    fun setPopupNews(value: String) {
        SharedPrefs.getInstance().put(POPUP_NEWS, value)
    }

    private val RELOAD_SHOPPING = "reload_shopping"
    fun getReloadShopping(): String {
        return SharedPrefs.getInstance().get(RELOAD_SHOPPING, String::class.java) ?: ""
    }

    fun setReloadShopping(value: String) {
        SharedPrefs.getInstance().put(RELOAD_SHOPPING, value)
    }

    private val RELOAD_STAFFSNAP = "reload_staffsnap"
    fun getReloadStaffsnap(): String {
        return SharedPrefs.getInstance().get(RELOAD_STAFFSNAP, String::class.java) ?: ""
    }

    fun setReloadStaffsnap(value: String) {
        SharedPrefs.getInstance().put(RELOAD_STAFFSNAP, value)
    }

    private val POPUP_DIALOG = "popupDialog"
    fun getPopupDialog(): String {
        return SharedPrefs.getInstance().get(POPUP_DIALOG, String::class.java) ?: ""
    }

    fun setPopupDialog(value: String) {
        SharedPrefs.getInstance().put(POPUP_DIALOG, value)
    }

    private val CLOSING_POPUP = "closingPopup"
    fun getClosingPopup(): String {
        return SharedPrefs.getInstance().get(CLOSING_POPUP, String::class.java) ?: ""
    }

    fun setClosingPopup(value: String) {
        SharedPrefs.getInstance().put(CLOSING_POPUP, value)
    }

    private val ACTIVITY_COME_FROMBACKGROUND = "activitycomeFromBackground"
    /**
     * The background and state markers below are free-form strings. Each getter returns exactly
     * what its setter last stored, or an empty string.
     */
    fun getActivitycomeFromBackground(): String {
        return SharedPrefs.getInstance().get(ACTIVITY_COME_FROMBACKGROUND, String::class.java)
            ?: ""
    }

    fun setActivitycomeFromBackground(value: String) {
        SharedPrefs.getInstance().put(ACTIVITY_COME_FROMBACKGROUND, value)
    }

    private val ACTIVITY_STATE = "activitystate"
    fun getActivitystate(): String {
        return SharedPrefs.getInstance().get(ACTIVITY_STATE, String::class.java) ?: ""
    }

    fun setActivitystate(value: String) {
        SharedPrefs.getInstance().put(ACTIVITY_STATE, value)
    }

    private val APP_STATE = "appstate"
    fun getAppstate(): String {
        return SharedPrefs.getInstance().get(APP_STATE, String::class.java) ?: ""
    }

    fun setAppstate(value: String) {
        SharedPrefs.getInstance().put(APP_STATE, value)
    }

    private val APPCOME_FROMBG = "appcomefrombg"
    fun getAppcomefrombg(): String {
        return SharedPrefs.getInstance().get(APPCOME_FROMBG, String::class.java) ?: ""
    }

    fun setAppcomefrombg(value: String) {
        SharedPrefs.getInstance().put(APPCOME_FROMBG, value)
    }

    private val SMC = "smc"
    /**
     * The smc value is kept as text, separate from the "smcNewCount" counter.
     */
    fun getSmc(): String {
        return SharedPrefs.getInstance().get(SMC, String::class.java) ?: ""
    }

    fun setSmc(value: String) {
        SharedPrefs.getInstance().put(SMC, value)
    }

    private val QR_CODE_HISTORY = "qrCodeHistory"
    /**
     * The whole history lives in one string. Appending requires reading it, changing it and
     * writing it back.
     */
    fun getQrCodeHistory(): String {
        return SharedPrefs.getInstance().get(QR_CODE_HISTORY, String::class.java) ?: ""
    }

    fun setQrCodeHistory(value: String) {
        SharedPrefs.getInstance().put(QR_CODE_HISTORY, value)
    }

    private val SENT_MAIL = "sentMail"
    /**
     * The sent-mail marker is a string, with an empty default.
     */
    fun getSentMail(): String {
        return SharedPrefs.getInstance().get(SENT_MAIL, String::class.java) ?: ""
    }

    fun setSentMail(value: String) {
        SharedPrefs.getInstance().put(SENT_MAIL, value)
    }

    private val NEW_QRCODE = "newQRCode"
    /**
     * The new-QR-code marker is a string, with an empty default.
     */
    fun getNewQRCode(): String {
        return SharedPrefs.getInstance().get(NEW_QRCODE, String::class.java) ?: ""
    }

    fun setNewQRCode(value: String) {
        SharedPrefs.getInstance().put(NEW_QRCODE, value)
    }

    private val SCAN_ICON_IS_CLICKED = "scan_icon_is_clicked"
    /**
     * These click markers are strings, unlike the Boolean click flag under "is_clicked".
     */
    fun getScanIconIsClicked(): String {
        return SharedPrefs.getInstance().get(SCAN_ICON_IS_CLICKED, String::class.java) ?: ""
    }

    fun setScanIconIsClicked(value: String) {
        SharedPrefs.getInstance().put(SCAN_ICON_IS_CLICKED, value)
    }

    private val FAVORITE_IS_CLICKED = "favorite_is_clicked"
    fun getFavoriteIsClicked(): String {
        return SharedPrefs.getInstance().get(FAVORITE_IS_CLICKED, String::class.java) ?: ""
    }

    fun setFavoriteIsClicked(value: String) {
        SharedPrefs.getInstance().put(FAVORITE_IS_CLICKED, value)
    }

    private val PREFECTURE_ID = "prefectureId"
    /**
     * Prefecture id and name are stored separately. Updating one does not update the other.
     */
    fun getPrefectureId(): String {
        return SharedPrefs.getInstance().get(PREFECTURE_ID, String::class.java) ?: ""
    }

    fun setPrefectureId(value: String) {
        SharedPrefs.getInstance().put(PREFECTURE_ID, value)
    }

    private val PREFECTURE_NAME = "prefectureName"
    fun getPrefectureName(): String {
        return SharedPrefs.getInstance().get(PREFECTURE_NAME, String::class.java) ?: ""
    }

    fun setPrefectureName(value: String) {
        SharedPrefs.getInstance().put(PREFECTURE_NAME, value)
    }


    /**
     * Public so other code can refer to the key. The stored value is encrypted by
     * setPasswordForCredential.
     */
    val PASSWORD_FOR_CREDENTIAL = "password_for_credential"
    private var passwordForCredentialDecrypt = ""
    /**
     * Uses the same lazy decrypt-and-cache scheme as getPassword. Unlike that getter, a decryption
     * exception is caught, so a failure does not reach the caller.
     */
    fun getPasswordForCredential(): String {
        return if (passwordForCredentialDecrypt.isNullOrEmpty()) {
            try {
                passwordForCredentialDecrypt = Store().decryptString(
                    SharedPrefs.getInstance().get(PASSWORD_FOR_CREDENTIAL, String::class.java)
                        ?: "", ALIAS
                )
                passwordForCredentialDecrypt
            } catch (e: Exception) {
                // Fall back to the stored value as is when it cannot be decrypted
                passwordForCredentialDecrypt =
                    SharedPrefs.getInstance().get(PASSWORD_FOR_CREDENTIAL, String::class.java) ?: ""
                // The raw stored value is cached, so later calls return it without trying
                // decryption again, unless it is empty.
                passwordForCredentialDecrypt
            }
        } else {
            passwordForCredentialDecrypt
        }
    }

    /**
     * Caches the plain value and stores only the encrypted form.
     */
    fun setPasswordForCredential(value: String) {
        passwordForCredentialDecrypt = value
        val pwForCredentialEncrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(PASSWORD_FOR_CREDENTIAL, pwForCredentialEncrypted)
    }


    // Logged in only when mail address, password and face token are all stored
    var isLogin: Boolean = false
        get() {
            // The && chain short-circuits: with no stored mail address, the password and face
            // token are not decrypted at all. When all three are present, the first evaluation
            // fills their caches.
            return getMailAdress().isNotEmpty()
                    && getPassword().isNotEmpty()
                    && getFaceToken().isNotEmpty()
        }

    private val LOGIN_TIME = "login_time"
    /**
     * The login time is stored as text, in whatever format callers choose.
     */
    fun getLoginTime(): String {
        return SharedPrefs.getInstance().get(LOGIN_TIME, String::class.java) ?: ""
    }

    fun setLoginTime(value: String) {
        SharedPrefs.getInstance().put(LOGIN_TIME, value)
    }

    private val MAIL_TEMP = "mail_temp"
    /**
     * The temporary mail address is plain text, while its paired temporary password below is
     * encrypted.
     */
    fun getMailTemp(): String {
        return SharedPrefs.getInstance().get(MAIL_TEMP, String::class.java) ?: ""
    }

    fun setMailTemp(value: String) {
        SharedPrefs.getInstance().put(MAIL_TEMP, value)
    }

    private val PASWORD_TEMP = "password_temp"

    private var passwordTempDecrypt = ""
    /**
     * Lazy decryption with a cache. Like the other encrypted getters except
     * getPasswordForCredential, an exception from decryptString is not caught here.
     */
    fun getPasswordTemp(): String {
        return if (passwordTempDecrypt.isNullOrEmpty()) {
            passwordTempDecrypt =
                Store().decryptString(
                    SharedPrefs.getInstance().get(
                        PASWORD_TEMP,
                        String::class.java
                    ) ?: "", ALIAS
                )
            passwordTempDecrypt
        } else {
            passwordTempDecrypt
        }
    }

    fun setPasswordTemp(value: String) {
        passwordTempDecrypt = value
        val passWordTempEncrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(PASWORD_TEMP, passWordTempEncrypted)
    }


    private val SALT = "SALT"

    private var saltTemp = ""
    /**
     * Decrypts the stored salt on first use and caches it. An empty result is retried on each
     * call.
     */
    fun getSalt(): String {
        return if (saltTemp.isNullOrEmpty()) {
            saltTemp =
                Store().decryptString(SharedPrefs.getInstance().get(SALT, String::class.java) ?: "", ALIAS)
            saltTemp
        } else {
            saltTemp
        }
    }

    /**
     * Caches the salt before encrypting and storing it under "SALT".
     */
    fun setSalt(value: String) {
        saltTemp = value
        val saltTempEncrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(SALT, saltTempEncrypted)
    }


    private val PASSWORD_A256DE = "passwordA256De"

    private var passwordA256De = ""
    /**
     * Reads the entry under "passwordA256De" through the same decrypt-and-cache path.
     */
    fun getPasswordAes256De(): String {
        return if (passwordA256De.isNullOrEmpty()) {
            passwordA256De =
                Store().decryptString(SharedPrefs.getInstance().get(PASSWORD_A256DE, String::class.java) ?: "",
                    ALIAS
                )
            passwordA256De
        } else {
            passwordA256De
        }
    }

    fun setPasswordAes256De(value: String) {
        passwordA256De = value
        val passwordEncrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(PASSWORD_A256DE, passwordEncrypted)
    }


    private val PASSWORD_A256_C_PARAM_EN = "passwordEncrypt"

    private var passwordA256En = ""
    /**
     * The entry under "passwordEncrypt" is itself wrapped again with Store encryption before
     * storage, and unwrapped here on first read.
     */
    fun getPasswordA256CParamEn(): String {
        return if (passwordA256En.isNullOrEmpty()) {
            passwordA256En =
                Store().decryptString(
                    SharedPrefs.getInstance().get(
                        PASSWORD_A256_C_PARAM_EN,
                        String::class.java
                    ) ?: "", ALIAS
                )
            passwordA256En
        } else {
            passwordA256En
        }
    }

    fun setPasswordA256CParamEn(value: String) {
        passwordA256En = value
        val passwordA256Encrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(PASSWORD_A256_C_PARAM_EN, passwordA256Encrypted)
    }

    private val KEY_ZIP_CODE = "keyZipCode"

    private var keyzipcodeTemp = ""
    /**
     * Decrypts the zip-code key lazily. The cache is reset by clearAll together with the other
     * decrypted values.
     */
    fun getKeyZipCode(): String {
        return if (keyzipcodeTemp.isNullOrEmpty()) {
            keyzipcodeTemp =
                Store().decryptString(
                    SharedPrefs.getInstance().get(
                        KEY_ZIP_CODE,
                        String::class.java
                    ) ?: "", ALIAS
                )
            keyzipcodeTemp
        } else {
            keyzipcodeTemp
        }
    }

    fun setKeyZipCode(value: String) {
        keyzipcodeTemp = value
        val keyZipCodeEncrypted =
            Store().encryptString(value, ALIAS)
        SharedPrefs.getInstance().put(KEY_ZIP_CODE, keyZipCodeEncrypted)
    }





    private val IS_FIRST_RUN = "IS_FIRST_RUN"
    /**
     * Reads false both when the flag was explicitly set to false and when it was never written.
     */
    fun isFirstRun(): Boolean {
        return SharedPrefs.getInstance().get(IS_FIRST_RUN, Boolean::class.java) ?: false
    }

    fun setFirstRun(value: Boolean) {
        SharedPrefs.getInstance().put(IS_FIRST_RUN, value)
    }

    private val IS_NEED_RETRY_REGISTER_COUPON = "IS_NEED_RETRY_REGISTER_COUPON"
    /**
     * The coupon retry, success and has-coupon flags each default to false and are set
     * independently.
     */
    fun isNeedRetryRegisterCoupon(): Boolean {
        return SharedPrefs.getInstance().get(IS_NEED_RETRY_REGISTER_COUPON, Boolean::class.java)
            ?: false
    }

    fun setNeedRetryRegisterCoupon(value: Boolean) {
        SharedPrefs.getInstance().put(IS_NEED_RETRY_REGISTER_COUPON, value)
    }

    private val IS_REGISTER_COUPON_SUCCESS = "IS_REGISTER_COUPON_SUCCESS"
    fun isRegisterCouponSuccess(): Boolean {
        return SharedPrefs.getInstance().get(IS_REGISTER_COUPON_SUCCESS, Boolean::class.java)
            ?: false
    }

    fun setRegisterCouponSuccess(value: Boolean) {
        SharedPrefs.getInstance().put(IS_REGISTER_COUPON_SUCCESS, value)
    }

    private val IS_HAS_COUPON = "IS_HAS_COUPON"
    fun isHasCoupon(): Boolean {
        return SharedPrefs.getInstance().get(IS_HAS_COUPON, Boolean::class.java) ?: false
    }

    fun setHasCoupon(value: Boolean) {
        SharedPrefs.getInstance().put(IS_HAS_COUPON, value)
    }

    private val HAS_SHOW_LABEL = "HAS_SHOW_LABEL"
    /**
     * Defaults to false until setHasShowLabel stores a value.
     */
    fun getHasShowLabel(): Boolean {
        return SharedPrefs.getInstance().get(HAS_SHOW_LABEL, Boolean::class.java) ?: false
    }

    fun setHasShowLabel(value: Boolean) {
        SharedPrefs.getInstance().put(HAS_SHOW_LABEL, value)
    }

    private val WAS_REQUEST_PERMISSION = "WAS_REQUEST_PERMISSION"
    /**
     * Records whether a permission request has already been made, defaulting to false.
     */
    fun getWasRequestPermission(): Boolean {
        return SharedPrefs.getInstance().get(WAS_REQUEST_PERMISSION, Boolean::class.java) ?: false
    }

    fun setWasRequestPermission(value: Boolean) {
        SharedPrefs.getInstance().put(WAS_REQUEST_PERMISSION, value)
    }

    /**
     * Held only in memory, so it is true again after each process start, and clearAll does not
     * change it.
     */
    var flagCheckButtonRegister: Boolean = true
        get() = field
        set(value) {
            field = value
        }

    /**
     * Wipes persisted data and then empties every cached decrypted field. Without the cache reset,
     * getters such as getPassword and getFaceToken would keep returning old values, and isLogin
     * could stay true after storage was cleared.
     */
    fun clearAll() {
        preferences.clear()
        // Called after storage is cleared and before the caches are emptied.
        com.seldedex.ma2.api.model.Utils.Utils.registerLogout()
        // Resets each cache to empty so the next read goes back to storage, which no longer holds
        // these keys.
        passSha1Decrypt = ""
        passwordDecrypt = ""
        factokenDecrypt = ""
        facetokenA256Decrypt = ""
        facetokenAivDecrypt = ""
        passwordTempDecrypt = ""
        passwordForCredentialDecrypt = ""
        saltTemp = ""
        keyzipcodeTemp = ""
        passwordA256De = ""
        passwordA256En = ""
    }

    /**
     * Clears all state first, so the restarted screen sees no stored credentials.
     */
    fun logout() {
        clearAll()

        // Built from the application context, since no activity is available here.
        val intent = Intent(MAApplication.self(), MainActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK is required when starting from a non-activity context.
        // FLAG_ACTIVITY_CLEAR_TASK removes the existing activities, so back navigation cannot
        // return to screens that were open before logout.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // Lets MainActivity tell that this start comes from logout rather than a normal launch.
        intent.putExtra(MainActivity.EXTRA_IS_LOGOUT, true)
        MAApplication.self().startActivity(intent)
    }
}
