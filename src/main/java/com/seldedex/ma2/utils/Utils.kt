/*
 * Gathers app-wide helpers in one singleton: keyboard hiding, a data-binding image loader,
 * connectivity and camera-permission checks, a one-second click throttle, coupon lookups and a
 * card-change broadcast. It also copies asset-held setup values into PreferenceUtils, filters a
 * ParamChangeInfo's size fields against the allowed list in MySize.json, caches a Gson instance
 * and does small string and time arithmetic. Two pieces of state live in the object and are shared
 * by every caller: the cached Gson and the last accepted click time.
 */
package com.seldedex.ma2.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import coil.Coil
import coil.request.ImageRequest
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.seldedex.ma2.R
import com.seldedex.ma2.api.model.request.ParamChangeInfo
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.coupon.CouponSortKey
import com.seldedex.ma2.coupon.NautilusCoupon
import com.seldedex.ma2.utils.catagory.CategoryUtils
import com.seldedex.ma2.utils.catagory.filter.MySizeList
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object Utils {
    private var gson: Gson? = null
    /**
     * Hides the soft keyboard for the activity's window, falling back to a throwaway View's token
     * when nothing has focus.
     */
    fun hideKeyboard(activity: Activity) {
        val inputMethodManager = activity.getSystemService(
            Activity.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        var view = activity.currentFocus
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = View(activity)
        }
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
    /**
     * Layouts bind to this through the android:setImageUrl attribute; Coil loads the URL into the
     * ImageView and shows R.drawable.no_image if the request fails.
     */
    @JvmStatic
        @BindingAdapter("android:setImageUrl")
    fun setImageBinding(view: ImageView, urlImage: String?) {
        if (urlImage != null && urlImage.isNotEmpty()) {
            val imageLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context).data(urlImage)
                .target(view)
                .error(R.drawable.no_image)
                .build()
            imageLoader.enqueue(request)
        } else {
            val imageLoader = Coil.imageLoader(view.context)
            val request = ImageRequest.Builder(view.context).data(urlImage)
                .target(view)
                .error(R.drawable.no_image)
                .build()
            imageLoader.enqueue(request)
        }
    }

    /**
     * Counts a connection only when the active network reports a Wi-Fi, cellular or VPN transport;
     * any other transport, or no active network, gives false. The numeric codes are used only to
     * test against zero, and this checks transports, not whether the internet is reachable.
     */
    fun isHaveInternet(context: Context): Boolean {

        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var result = 0
        val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
        if (networkCapabilities != null) {
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                    result = 2
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                    result = 1
                }
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                    result = 3
                }
            }
        }
        return result != 0
    }

    /**
     * Shared by every caller because Utils is an object, so one accepted click anywhere blocks
     * clicks everywhere for the next second.
     */
    private var lastClickTime: Long = 0
    fun getLastClickTime(): Long {
        return lastClickTime
    }
    fun setLastClickTime(lastClickTime: Long) {
        this.lastClickTime = lastClickTime
    }

    /**
     * Accepts a click only if more than 1000 ms have passed since the last accepted one. For
     * example, with lastClickTime 5000, a click at 5800 returns false and leaves 5000 stored, so a
     * click at 6001 is accepted.
     */
    fun isValidClick(): Boolean {
        if (System.currentTimeMillis() - lastClickTime> 1000) {
            lastClickTime = System.currentTimeMillis()
            return true
        }
        return false

    }
    /**
     * Asks for prize, private and common coupons, using the single id as the group id list in all
     * three requests. The same listener is passed to every call, so it must cope with responses
     * from each of the three lists. Only the common-list call gets the empty sort-order list.
     */
    fun getInfoCoupon(id: Int, listener: NautilusCoupon.CouponListResponseListener){
        val couponGroupIdList = listOf(id) // 他クーポンの使用MIDリスト (1つだけの場合)
        val couponPrizeGroupIdList = listOf(id) // 懸賞クーポンの使用MIDリスト (1つだけの場合)
        val couponPrivateGroupIdList = listOf(id) // 個別クーポンの使用MIDリスト (1つだけの場合)
        val orderValList = emptyList<CouponSortKey>() // 並び順指定(値リスト)
        NautilusCoupon.getPrizeCouponList(
            0,
            1,
            null,
            couponPrizeGroupIdList,
            null,
            null,
            null,
            null,
            listener
        )
        NautilusCoupon.getPrivateCouponList(
            0,
            1,
            null,
            couponPrivateGroupIdList,
            null,
            null,
            null,
            null,
            listener
        )
        NautilusCoupon.getCommonCouponList(
            0,
            1,
            null,
            couponGroupIdList,
            null,
            null,
            orderValList,
            null,
            listener
        )
    }

    /**
     * On API levels above TIRAMISU the intent is limited to this app's own package before sending;
     * on TIRAMISU and below it goes out as an implicit broadcast.
     */
    fun sendBroadcastChangeCard(){
        val intent = Intent()
        intent.action = "com.aoki_style.www.aokimembers.AO0006E"
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            intent.setPackage(MAApplication.self().getPackageName())
            MAApplication.self().sendBroadcast(intent)
        } else {
            MAApplication.self().sendBroadcast(intent)
        }
    }

    /**
     * Reads abcd.json from assets and stores four of its fields in PreferenceUtils, so later
     * readers of those preferences find them. JSONObject.get throws if any of aValue, bValue,
     * cValue or dValue is missing.
     */
    fun initFirstSetup(context: Context) {
        val jsonAbcd =  CategoryUtils.getAssetJsonData(context, "abcd.json")
        val jsonObjectAbcd = JSONObject(jsonAbcd)
        val salt: String = jsonObjectAbcd.get("aValue").toString()
        val passwordAes256De: String = jsonObjectAbcd.get("cValue").toString()
        val keyZipCode : String = jsonObjectAbcd.get("bValue").toString()
        val passwordA256CParamEn : String = jsonObjectAbcd.get("dValue").toString()

        PreferenceUtils.setSalt(salt)
        PreferenceUtils.setPasswordAes256De(passwordAes256De)
        PreferenceUtils.setKeyZipCode(keyZipCode)
        PreferenceUtils.setPasswordA256CParamEn(passwordA256CParamEn)

    }

    /**
     * Blanks every size field whose value is not in the MySize.json list and mutates, then
     * returns, the same object. Null fields stay null; invalid fields become an empty string.
     */
    fun dataCleaningMySize(context: Context, paramChangeInfo: ParamChangeInfo): ParamChangeInfo {
        val gsonFilePref = Gson()
        val jsonMySize =  CategoryUtils.getAssetJsonData(context,"MySize.json")
        val mySizeResponse  = gsonFilePref.fromJson(jsonMySize,
            MySizeList::class.java)
        val listMySize = mySizeResponse.mySize
        paramChangeInfo.suitSize?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.suitSize = ""
            }
        }
        // For a comma-separated adjust value, only the first two parts are checked. Each part is
        // kept only if valid, so "A,B" with A invalid and B valid becomes ",B".
        if(paramChangeInfo.suitAdjust?.contains(",") == true){
            val headerDataSubStrings = paramChangeInfo.suitAdjust?.split(",".toRegex())
            val builder = StringBuilder()
            if (checkValues(headerDataSubStrings!![0], listMySize.toString())){
                builder.append(headerDataSubStrings[0])
            }
            if (checkValues(headerDataSubStrings[1], listMySize.toString())){
                builder.append(",${headerDataSubStrings[1]}")
            }
            paramChangeInfo.suitAdjust = builder.toString()
        }else {
            paramChangeInfo.suitAdjust?.let {
                if (!checkValues(it, listMySize.toString())) {
                    paramChangeInfo.suitAdjust = ""
                }
            }

        }
        paramChangeInfo.shirtSize?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.shirtSize = ""
            }
        }
        paramChangeInfo.jacketSize?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.jacketSize = ""
            }
        }
        paramChangeInfo.slacksSize?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.slacksSize = ""
            }
        }
        // Slacks adjustment follows the same two-part rule as the suit adjustment above.
        // pantsAdjustL, further down, is checked as one whole value.
        if(paramChangeInfo.slacksAdjust?.contains(",") == true){
            val headerDataSubStrings = paramChangeInfo.slacksAdjust?.split(",".toRegex())
            val builder = StringBuilder()
            if (checkValues(headerDataSubStrings!![0], listMySize.toString())){
                builder.append(headerDataSubStrings[0])
            }
            if (checkValues(headerDataSubStrings[1], listMySize.toString())){
                builder.append(",${headerDataSubStrings[1]}")
            }
            paramChangeInfo.slacksAdjust = builder.toString()
        }else {
            paramChangeInfo.slacksAdjust?.let {
                if (!checkValues(it, listMySize.toString())) {
                    paramChangeInfo.slacksAdjust = ""
                }
            }

        }
        paramChangeInfo.topsSize?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.topsSize = ""
            }
        }
        paramChangeInfo.shoesSize?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.shoesSize = ""
            }
        }
        paramChangeInfo.coatSize?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.coatSize = ""
            }
        }
        paramChangeInfo.jacketSizeL?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.jacketSizeL = ""
            }
        }
        paramChangeInfo.pantsSizeL?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.pantsSizeL = ""
            }
        }
        paramChangeInfo.pantsAdjustL?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.pantsAdjustL = ""
            }
        }
        paramChangeInfo.skirtSizeL?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.skirtSizeL = ""
            }
        }
        paramChangeInfo.topsSizeL?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.topsSizeL = ""
            }
        }
        paramChangeInfo.pumpSizeL?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.pumpSizeL = ""
            }
        }
        paramChangeInfo.coatSizeL?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.coatSizeL = ""
            }
        }
        paramChangeInfo.formalSizeL?.let {
            if (!checkValues(it, listMySize.toString())) {
                paramChangeInfo.formalSizeL = ""
            }
        }
        return paramChangeInfo
    }

    /**
     * Matches when "=" followed by the value appears after the start of the list's string form. It
     * therefore relies on that form writing "=" before each allowed value, such as "[Size(v=M)]".
     * It is a prefix match, so "M" also matches "=ML", and an empty value matches any "=".
     */
    fun checkValues(values: String, listMySize: String): Boolean {
        return listMySize.indexOf("=$values") > 0
    }

    /**
     * Builds a default Gson on first use and returns that same instance on every later call.
     */
    fun getGsonParser(): Gson {
        if (gson == null) {
            val gsonBuilder = GsonBuilder()
            gson = gsonBuilder.create()
        }
        return gson!!
    }

    /**
     * Returns true as soon as any character is outside ASCII 0x01–0x7E and half-width katakana.
     * For example, "abcｱ" gives false, "aあ" gives true and an empty string gives false.
     */
    fun containsFullWidth(input: String): Boolean {
        val strChar = input.toCharArray()
        for(char in strChar){
            //半角カナのUnicodeは
            // 0xFF65～0xFF9F
            val pattern = "[\\x01-\\x7E\\uFF65-\\uFF9F]"
            val regex = Regex(pattern)
            val result = regex.containsMatchIn(char.toString())
            if(!result){
                return true
            }
        }
        return false
    }
    /**
     * Checks only the CAMERA permission.
     */
    fun isPermissionGranted(context: Context): Boolean {
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED)
    }

    /**
     * Adds to delayTime the time left until currentTime reaches the next multiple of roundUnit.
     * For example, current 12345, unit 1000 and delay 5000 give remainder 345, diff 655 and result
     * 5655; an exact multiple returns delayTime unchanged. A roundUnit of 0 throws
     * ArithmeticException.
     */
    fun timestampRounded(currentTime: Long, delayTime: Long, roundUnit: Long): Long {
        val timeRemainder = currentTime % roundUnit
        val timeRemainDiff = if (timeRemainder != 0L) roundUnit - timeRemainder else 0L
        return delayTime + timeRemainDiff
    }
    /**
     * A fixed literal that is not read from the package info.
     */
    val versionInfo: String
        get() = "Version 3.7.4 (Android)"
}
