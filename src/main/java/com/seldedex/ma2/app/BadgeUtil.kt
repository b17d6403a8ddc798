package com.seldedex.ma2.app

import com.seldedex.ma2.core.datetime.NautilusZonedDateTime
import com.seldedex.ma2.tools.cryptography.CoreCryptographyUtilImpl
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object BadgeUtil {
    /**
     *  保存されたデータを比較し未読・既読を判断するための文字列
     */
    const val PATTERN_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"

    /**
     *  プッシュ通知の受信タイプ
     */
    const val NOTIFY_PUSH_TYPE = "benefit"
    /**
     * Same value as PERSONALIZED_CONTENT_DETAIL, so these two cannot be told apart by prefix.
     */
    const val SHOP_CONTENT_DETAIL = "benefit_individual:"
    const val COMMON_CONTENT_DETAIL = "benefit_app:"
    const val COUPON_PUSH_TYPE = "coupon"
    const val PERSONALIZED_CONTENT_DETAIL = "benefit_individual:"

    private const val LAST_DATA_SHOW_NOTIFICATION = "last_date_show_notification"
    private const val LAST_DATA_SHOW_COUPON_NOTIFICATION = "last_date_show_coupon_notification"
    /**
     * プッシュ通知を見た日付の保存
     */
    fun setLastDateShowNotification(){
        // 保存されたプッシュ通知の時間を設定する
        val timestamp = Calendar.getInstance()
        timestamp.time = Date()
        val formatTime = SimpleDateFormat(PATTERN_ISO_8601)
        // Formats with the JST offset, e.g. 10:00:00+0900.
        val tz = TimeZone.getTimeZone("Japan")
        formatTime.timeZone = tz
        val timestampString = formatTime.format(timestamp.time)
        // convertTimeZone returns null on parse failure, so the !! throws if the formatted text
        // does not match the pattern.
        CoreCryptographyUtilImpl.putRawString(LAST_DATA_SHOW_NOTIFICATION, convertTimeZone(timestampString)!!)
    }

    /**
     * プッシュ通知の最終既読時間
     */
    fun getLastDateShowNotification(): NautilusZonedDateTime {
        val lastDate = CoreCryptographyUtilImpl.getRawString(LAST_DATA_SHOW_NOTIFICATION)
        return if (lastDate.isNullOrEmpty()) {
            // With nothing stored, the epoch is used, so every notification compares as newer.
            // This formatter keeps the default time zone, so the offset follows the device.
            NautilusZonedDateTime(SimpleDateFormat(PATTERN_ISO_8601, Locale.JAPAN).format(Date(0)))
        } else {
            // The !! throws if the stored text cannot be parsed with PATTERN_ISO_8601.
            NautilusZonedDateTime(convertTimeZone(lastDate)!!)
        }
    }

    // クーポン
    /**
     * 保存されたプッシュ通知の時間を設定する
     */
    fun setLastDateCouponNotification(){
        val timestamp = Calendar.getInstance()
        timestamp.time = Date()
        val formatTime = SimpleDateFormat(PATTERN_ISO_8601)
        val tz = TimeZone.getTimeZone("Japan")
        formatTime.timeZone = tz
        val timestampString = formatTime.format(timestamp.time)
        CoreCryptographyUtilImpl.putRawString(LAST_DATA_SHOW_COUPON_NOTIFICATION, convertTimeZone(timestampString)!!)
    }

    /**
     * 保存されたプッシュ通知の最終既読時間を取得する
     */
    fun getLastDateShowCouponNotification(): NautilusZonedDateTime {
        val lastDate = CoreCryptographyUtilImpl.getRawString(LAST_DATA_SHOW_COUPON_NOTIFICATION)
        return if (lastDate.isNullOrEmpty()) {
            NautilusZonedDateTime(SimpleDateFormat(PATTERN_ISO_8601, Locale.JAPAN).format(Date(0)))
        } else {
            NautilusZonedDateTime(lastDate)
        }
    }

    /**
     * 受け取ったiso8601の時間文字列をJSTで返す
     */
    fun convertTimeZone(inputDateTimeString : String):String? {
        try {
            val targetZoneID = "Asia/Tokyo"
            val inputFormatter = DateTimeFormatter.ofPattern(PATTERN_ISO_8601)
            val inputLocalDateTime = LocalDateTime.parse(inputDateTimeString, inputFormatter)
            val inputZonedDateTime = ZonedDateTime.of(inputLocalDateTime, ZoneId.of(targetZoneID))
            val outputFormatter = DateTimeFormatter.ofPattern(PATTERN_ISO_8601)
            return inputZonedDateTime.format(outputFormatter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
