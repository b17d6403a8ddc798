/*
 * Parses, shifts, compares and reformats date-time strings with java.time, and also gives the
 * current time as a string or as epoch milliseconds. Each call parses its input again into a
 * ZonedDateTime (changeFormat can fall back to LocalDateTime or LocalDate), works on that value
 * and formats it back, so no state is kept between calls. Parse failures become
 * NautilusDateTimeParseException in the modify, calculate, compare and changeFormat paths. The
 * epoch and weekday helpers return 0L or null on a parse failure instead. Most extension functions
 * have a plain-argument form near the end that forwards to them, and some of those are renamed on
 * the JVM to avoid signature clashes.
 */
package com.seldedex.ma2.core.datetime

import android.app.Application
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.time.temporal.UnsupportedTemporalTypeException
import java.util.Locale

@Suppress("MemberVisibilityCanBePrivate")
object DatetimeUtil {
    /**
     * Second precision with an XXX offset, which is written as "Z" when the offset is zero rather
     * than "+00:00"; getDateTimeString(epochMilli) uses the same literal as its default.
     */
    const val PATTERN_ISO_8601_JSR310 = "uuuu-MM-dd'T'HH:mm:ssXXX"

    /**
     * 現在時刻(呼び出し元端末のタイムゾーン)を ISO-8601形式(JSR310) で返す
     */
    fun now(): String {
        // Uses the device's default zone and drops fractions of a second, e.g.
        // "2009-02-01T21:00:50+09:00".
        return DateTimeFormatter.ofPattern(PATTERN_ISO_8601_JSR310).format(ZonedDateTime.now())
    }

    /**
     * 現在時刻(呼び出し元端末のタイムゾーン)を ISO-8601形式(JSR310,ナノ秒付き) で返す
     */
    fun nowWithNanoSecond(): String {
        // ISO_OFFSET_DATE_TIME writes only as many fraction digits as needed, and none when the
        // fraction is zero, so the length of the string varies between calls.
        return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(ZonedDateTime.now())
    }

    /**
     * 現在時刻をエポックミリ秒で返す
     *
     * @return long
     */
    fun nowEpochMilli(): Long {
        // The zone does not affect the instant, so the millisecond count is the same whatever the
        // device zone.
        return ZonedDateTime.now().toInstant().toEpochMilli()
    }

    /**
     * 特定の要素を置き換えてDatetimeを返す
     *
     * ex)
     * val time = "2009-02-01T21:00:50+09:00"
     * time.modifyDatetime(
     *          hour = 23,
     *          nanoSecond = 0
     *      ) == "2009-02-01T23:00:50+09:00"
     *
     * @param year 年
     * @param month 月(※Calendar.MONTHとは値が違う。1=Jan)
     * @param dayOfMonth 月内での日
     * @param hour 時間
     * @param minute 分
     * @param second 秒
     * @param nanoSecond ナノ秒
     */
    fun String.modifyDatetime(
        year: Int? = null,
        month: Int? = null,
        dayOfMonth: Int? = null,
        hour: Int? = null,
        minute: Int? = null,
        second: Int? = null,
        nanoSecond: Int? = null
    ): String {
        return try {
            // The text must carry an offset, with an optional bracketed region; text without one
            // throws DateTimeParseException, which is wrapped below.
            var target = ZonedDateTime.parse(this)

            // Fields are replaced from year down to nanosecond, so setting the month clamps the
            // day first: "2009-01-31T00:00:00+09:00" with month = 2 becomes 2009-02-28. An
            // impossible value such as dayOfMonth = 30 in February throws DateTimeException, which
            // the catch below does not wrap.
            year?.let { target = target.withYear(year) ?: target }
            month?.let { target = target.withMonth(month) ?: target }
            dayOfMonth?.let { target = target.withDayOfMonth(dayOfMonth) ?: target }
            // The hour is zeroed and then added, so values above 23 carry into later days: hour =
            // 25 on "2009-02-01T21:00:50+09:00" gives "2009-02-02T01:00:50+09:00". Negative values
            // move back into earlier days.
            hour?.let { target = target.withHour(0).plusHours(hour.toLong()) ?: target }
            minute?.let { target = target.withMinute(minute) ?: target }
            second?.let { target = target.withSecond(second) ?: target }
            nanoSecond?.let { target = target.withNano(nanoSecond) ?: target }

            // Only the offset is written, so any bracketed region id in the input is not kept in
            // the result.
            return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(target)
        } catch (e: DateTimeParseException) {
            throw NautilusDateTimeParseException(e)
        }
    }

    /**
     * 対象の値を加算して計算したDatetimeを返す
     *
     * ex)
     * val time = "2009-02-01T21:00:50+09:00"
     * time.calculateDatetime(
     *          minuteDelta = 5
     *      ) == "2009-02-01T21:05:50+09:00"
     *
     * @param yearDelta 年
     * @param monthDelta 月(※Calendar.MONTHとは値が違う。1=Jan)
     * @param dayOfMonthDelta 月内での日
     * @param hourDelta 時間
     * @param minuteDelta 分
     * @param secondDelta 秒
     * @param nanoSecondDelta ナノ秒
     */
    fun String.calculateDatetime(
        yearDelta: Int? = null,
        monthDelta: Int? = null,
        dayOfMonthDelta: Int? = null,
        hourDelta: Int? = null,
        minuteDelta: Int? = null,
        secondDelta: Int? = null,
        nanoSecondDelta: Int? = null
    ): String {
        return try {
            var target = ZonedDateTime.parse(this)

            // Deltas apply from years down to nanoseconds, and null ones are skipped. The order
            // matters: "2009-01-31T00:00:00+09:00" with monthDelta = 1 becomes 2009-02-28, and any
            // dayOfMonthDelta is then added to that clamped day.
            yearDelta?.let { target = target.plusYears(yearDelta.toLong()) ?: target }
            monthDelta?.let { target = target.plusMonths(monthDelta.toLong()) ?: target }
            // plusDays keeps the local wall time when the zone's offset changes, while plusHours
            // and the finer units add exact durations. For a fixed-offset input the two agree.
            dayOfMonthDelta?.let { target = target.plusDays(dayOfMonthDelta.toLong()) ?: target }
            hourDelta?.let { target = target.plusHours(hourDelta.toLong()) ?: target }
            minuteDelta?.let { target = target.plusMinutes(minuteDelta.toLong()) ?: target }
            secondDelta?.let { target = target.plusSeconds(secondDelta.toLong()) ?: target }
            nanoSecondDelta?.let { target = target.plusNanos(nanoSecondDelta.toLong()) ?: target }

            // As in modifyDatetime, the result keeps only the offset.
            return DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(target)
        } catch (e: DateTimeParseException) {
            throw NautilusDateTimeParseException(e)
        }
    }

    /**
     * 比較したいDateTime(target)が現在日時(呼び出し元端末のタイムゾーンの現在日時)より後の場合はtrue
     *
     * @param target 比較対象(ISO-8601形式 ex) 2009-02-01T21:00:50+09:00)
     * @param hour 数値を代入した場合、比較対象(target)の時刻がhourと判定され、
     *                  その時刻(hour)が比較対象(ISO-8601形式)より後の場合はtrue
     */
    fun isAfterNow(target: String, hour: Int? = null): Boolean {
        return try {
            // "now" is read once in the device zone. The comparison is by instant, so the target
            // may use a different offset.
            val now = ZonedDateTime.now()
            val targetZdt: ZonedDateTime = if (hour == null) {
                ZonedDateTime.parse(target)
            } else {
                // Negative hours are rejected here. withHour accepts only 0..23 and throws
                // DateTimeException for any larger value.
                if (hour in 0..Int.MAX_VALUE) {
                    // The target becomes the start of the next hour on the target's own date. For
                    // example, "2009-02-01T10:15:00+09:00" with hour = 21 gives
                    // 2009-02-01T22:00:00+09:00, so the result stays true until hour 21 has ended.
                    // With hour = 23 the value rolls over to 00:00 on the next day.
                    ZonedDateTime.parse(target)
                        .withHour(hour)
                        .plusHours(1L)
                        .withMinute(0)
                        .withSecond(0)
                        .withNano(0)
                } else {
                    throw NautilusDateTimeParseException("hourが範囲外")
                }
            }

            // The comparison is strict, so an instant equal to now gives false.
            targetZdt.isAfter(now)
        } catch (e: DateTimeParseException) {
            throw NautilusDateTimeParseException(e)
        }
    }

    /**
     * 比較したいDateTimeより後の場合はtrue
     *
     * @param other 比較対象(ISO-8601形式 ex) 2009-02-01T21:00:50+09:00)
     */
    fun String.isAfter(other: String): Boolean {
        return try {
            // Both sides are compared as instants:
            // "2009-02-01T21:00:50+09:00".isAfter("2009-02-01T12:00:49Z") is true, and an equal
            // instant gives false.
            ZonedDateTime
                .parse(this)
                .isAfter(ZonedDateTime.parse(other))
        } catch (e: DateTimeParseException) {
            throw NautilusDateTimeParseException(e)
        }
    }

    /**
     * 比較したいDateTimeより前の場合はtrue
     *
     * @param other 比較対象(ISO-8601形式 ex) 2009-02-01T21:00:50+09:00)
     */
    fun String.isBefore(other: String): Boolean {
        return try {
            // The comparison is strict by instant, so identical instants written with different
            // offsets give false.
            ZonedDateTime
                .parse(this)
                .isBefore(ZonedDateTime.parse(other))
        } catch (e: DateTimeParseException) {
            throw NautilusDateTimeParseException(e)
        }
    }

    /**
     * 比較したいDateTimeと同じ場合はtrue
     * タイムゾーンの違いは処理される
     *
     * @param other 比較対象(ISO-8601形式 ex) 2009-02-01T21:00:50+09:00)
     */
    fun String.isEqual(other: String): Boolean {
        return try {
            // "2009-02-01T21:00:50+09:00".isEqual("2009-02-01T12:00:50Z") is true, although the
            // two strings differ.
            ZonedDateTime
                .parse(this)
                .isEqual(ZonedDateTime.parse(other))
        } catch (e: DateTimeParseException) {
            throw NautilusDateTimeParseException(e)
        }
    }

    /**
     * 日付のフォーマット変更を行う
     * ISO-8601形式では、タイムゾーンごとの日付変換が行われる
     *
     * タイムゾーンの違いにより同じに見える日付に差異があるパターンあり
     * ex)
     *   日本時間：2014年8月9日
     *   米(サンフランシスコ)時間：2014年8月8日
     *   それぞれの日付を取得する場合、ZoneIdは呼び出し端末のタイムゾーンにすると想定通りの結果が取れる
     *
     * @param oldFormat 現在の日時フォーマット
     *                  (   null       -> ISO-8601形式(ZonedDateTime)へ変換
     *                      LocalDate  -> 日付として変換処理
     *                      LocalDateTime -> 入力値をそのまま採用)
     * @param newFormat 変更後の日時フォーマット
     * @param formatLocale 端末ロケール
     * @param zoneId タイムゾーン
     *
     * @return String
     */
    @Suppress("NestedBlockDepth")
    fun String.changeFormat(
        oldFormat: String? = null,
        newFormat: String,
        formatLocale: Locale = Locale.JAPAN,
        zoneId: String = "Asia/Tokyo"
    ): String {
        return try {
            // ZonedDateTime定型
            val zdt: ZonedDateTime?
            zdt = try {
                // First try: a full zoned value. If oldFormat has no offset or zone fields, this
                // step fails and the LocalDateTime try follows.
                if (oldFormat == null) {
                    ZonedDateTime.parse(this)
                } else {
                    val formatter = DateTimeFormatter
                        .ofPattern(oldFormat)
                        .withLocale(formatLocale)

                    ZonedDateTime.parse(this, formatter)
                }
            } catch (e: DateTimeParseException) {
                // LocalDateTime定型
                val ldt: LocalDateTime?
                ldt = try {
                    // Second try: a local date-time. On success the method formats and returns
                    // from inside this block, so the zone conversion at the end is never reached.
                    if (oldFormat == null) {
                        LocalDateTime.parse(this)
                    } else {
                        val formatter = DateTimeFormatter
                            .ofPattern(oldFormat)
                            .withLocale(formatLocale)

                        LocalDateTime.parse(this, formatter)
                    }
                } catch (e: DateTimeParseException) {
                    // LocalDate定型
                    val ld: LocalDate
                    ld = try {
                        if (oldFormat == null) {
                            // Third try: a date only, such as "2014-08-09". If all three tries
                            // fail, the last DateTimeParseException is wrapped in
                            // NautilusDateTimeParseException.
                            LocalDate.parse(this)
                        } else {
                            val formatter = DateTimeFormatter
                                .ofPattern(oldFormat)
                                .withLocale(formatLocale)

                            LocalDate.parse(this, formatter)
                        }
                    } catch (e: DateTimeParseException) {
                        throw NautilusDateTimeParseException(e)
                    }

                    // A date-only value is formatted directly. A newFormat that asks for time or
                    // zone fields throws UnsupportedTemporalTypeException and leads to the
                    // retries.
                    return try {
                        DateTimeFormatter
                            .ofPattern(newFormat, formatLocale)
                            .format(ld)
                    } catch (e: UnsupportedTemporalTypeException) {
                        // The retry uses midnight in zoneId, so "2014-08-09" with "uuuu-MM-dd
                        // HH:mm XXX" gives "2014-08-09 00:00 +09:00" with the default zone. If
                        // anything fails here, such as an unknown zoneId, the code falls back to a
                        // zoneless midnight.
                        try {
                            // LocalDate > ZonedDateTime へ変更
                            DateTimeFormatter
                                .ofPattern(newFormat, formatLocale)
                                .format(ld.atStartOfDay(ZoneId.of(zoneId)))
                        } catch (e: Throwable) {
                            // LocalDate > LocalDateTime へ変更
                            DateTimeFormatter
                                .ofPattern(newFormat, formatLocale)
                                .format(ld.atStartOfDay())
                        }
                    }
                }

                // A local date-time is formatted as written, with no zone conversion.
                return try {
                    DateTimeFormatter
                        .ofPattern(newFormat, formatLocale)
                        .format(ldt!!)
                } catch (e: UnsupportedTemporalTypeException) {
                    // This runs only when newFormat needs a zone or offset. The wall time is taken
                    // to be in zoneId without shifting, so "2014-08-09T12:00" gets "+09:00" by
                    // default.
                    DateTimeFormatter
                        .ofPattern(newFormat, formatLocale)
                        .format(ldt!!.atZone(ZoneId.of(zoneId)))
                }
            }

            // A zoned input is moved to the same instant in zoneId before formatting, so the date
            // can change: "2014-08-09T03:00:00+09:00" with zoneId "America/Los_Angeles" and
            // "uuuu-MM-dd" gives "2014-08-08".
            return DateTimeFormatter
                .ofPattern(newFormat, formatLocale)
                .format(zdt!!.withZoneSameInstant(ZoneId.of(zoneId))!!)
        } catch (e: DateTimeParseException) {
            throw NautilusDateTimeParseException(e)
        }
    }

    /**
     * 日時文字列をエポックミリ秒(UTC)に変更する
     * フォーマット形式は引数で受け取る
     * ex)
     * 14日15時16分17秒 => 2018-08-14 15:16:17 だった場合
     *
     * pattern = "dd'日'HH'時'mm'分'ss'秒'"
     * time = "14日15時16分17秒"
     *
     * @param format フォーマット
     * @param formatLocale 端末ロケール
     *
     * @return エポックミリ秒
     */
    fun String.getEpochMilli(format: String, formatLocale: Locale = Locale.JAPAN): Long {
        return try {
            // ZonedDateTime定型
            val formatter = DateTimeFormatter.ofPattern(format).withLocale(formatLocale)
            // The text and pattern must give a full date, time and offset or zone. Otherwise
            // DateTimeParseException makes the method return 0L, the same value as the epoch
            // instant itself. An invalid pattern throws IllegalArgumentException out of the
            // method.
            val zdt = if (formatter == null) ZonedDateTime.parse(this) else ZonedDateTime.parse(this, formatter)
            return zdt.toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            0L
        }
    }

    /**
     * 日時文字列をエポックミリ秒に変更する
     * フォーマット形式は引数で受け取る
     * ex)
     * 14日15時16分17秒 => 2018-08-14 15:16:17 だった場合
     *
     * pattern = "dd'日'HH'時'mm'分'ss'秒'"
     * time = "14日15時16分17秒"
     *
     * @param format フォーマット
     * @param formatLocale 端末ロケール
     *
     * @return エポックミリ秒
     */
    fun String.getEpochMilliFromLocalDateTime(format: String, formatLocale: Locale = Locale.JAPAN): Long {
        return try {
            // LocalDateTime定型
            val formatter = DateTimeFormatter.ofPattern(format).withLocale(formatLocale)
            val ldt = if (formatter == null) LocalDateTime.parse(this) else LocalDateTime.parse(this, formatter)
            // The wall time is read as Tokyo time whatever the device zone: "2018-08-14 15:16:17"
            // with "uuuu-MM-dd HH:mm:ss" becomes the instant 2018-08-14T06:16:17Z. A parse failure
            // returns 0L.
            return ldt.atZone(ZoneId.of("Asia/Tokyo")).toInstant().toEpochMilli()
        } catch (e: DateTimeParseException) {
            0L
        }
    }

    /**
     * エポックミリ秒からの変換で日時文字列に変更する
     * フォーマット形式は引数で受け取る
     * ex)
     * 14日15時16分17秒 => 2018-08-14 15:16:17 だった場合
     *
     * pattern = "dd'日'HH'時'mm'分'ss'秒'"
     * 14日15時16分17秒
     *
     * @param format フォーマット
     * @param formatLocale 端末ロケール
     * @param zoneId タイムゾーン
     *
     * @return 日時文字列
     */
    fun Long.getDateTimeString(format: String, formatLocale: Locale = Locale.JAPAN, zoneId: String = "Asia/Tokyo"): String? {
        return try {
            // The instant is shown in zoneId's wall time: 0L with the default pattern and zone
            // gives "1970-01-01T09:00:00+09:00".
            val zonedDateTime = Instant
                .ofEpochMilli(this)
                .atZone(ZoneId.of(zoneId))
            // null comes back only for DateTimeParseException. An unknown zoneId or a bad pattern
            // throws out of the method.
            DateTimeFormatter.ofPattern(format).withLocale(formatLocale)?.format(zonedDateTime)
        } catch (e: DateTimeParseException) {
            null
        }
    }

    /**
     * 曜日を月曜始まりの1～7の数字に変換して返す
     *
     * @param format フォーマット (yyyy-MM-dd'T'HH:mm:ss.SSSxxx のような指定が必要)
     * @param formatLocale 端末ロケール
     *
     * @return 月曜:1, 火曜:2, 水曜:3, 木曜:4, 金曜:5, 土曜:6, 日曜:7
     */
    fun String.getDayOfWeekNumber(format: String, formatLocale: Locale = Locale.JAPAN): Int? {
        try {
            // ZonedDateTime定型
            val formatter = DateTimeFormatter.ofPattern(format).withLocale(formatLocale)
            // The weekday comes from the date in the string's own offset, with no conversion:
            // "2009-02-01T21:00:50+09:00" with "uuuu-MM-dd'T'HH:mm:ssXXX" gives 7 (Sunday). A
            // parse failure gives null.
            val zdt = if (formatter == null) ZonedDateTime.parse(this) else ZonedDateTime.parse(this, formatter)
            return zdt.dayOfWeek.value
        } catch (e: DateTimeParseException) {
            return null
        }
    }

    /**
     * 日時文字列(LocalDateTime)を日本時間として曜日の数字に変換して返す
     *
     * @param format フォーマット (yyyy-MM-dd'T'HH:mm:ss.SSS のような指定が必要)
     * @param formatLocale 端末ロケール
     *
     * @return 月曜:1, 火曜:2, 水曜:3, 木曜:4, 金曜:5, 土曜:6, 日曜:7
     */
    fun String.getDayOfWeekNumberFromLocalDateTime(format: String, formatLocale: Locale = Locale.JAPAN): Int? {
        try {
            // LocalDateTime定型
            val formatter = DateTimeFormatter.ofPattern(format).withLocale(formatLocale)
            val ldt = if (formatter == null) LocalDateTime.parse(this) else LocalDateTime.parse(this, formatter)
            // The weekday is read after Asia/Tokyo is attached to the written wall time:
            // "2009-02-01T21:00:50.000" with "uuuu-MM-dd'T'HH:mm:ss.SSS" gives 7.
            return ldt.atZone(ZoneId.of("Asia/Tokyo")).dayOfWeek.value
        } catch (e: DateTimeParseException) {
            return null
        }
    }

    /**
     * Stringから文字列型をNautilusZonedDateTimeに変換する
     * ISO-8601形式にのみ対応
     */
    fun String.convertNautilusZonedDateTime(): NautilusZonedDateTime {
        // The string is passed to NautilusZonedDateTime unchanged. This method does not parse it.
        return NautilusZonedDateTime(this)
    }

    /**
     * The call forms that take the datetime as their first argument.
     */
    fun calculateDatetime(dateTime: String, amountMilliseconds: Long): String =
        dateTime.calculateDatetime(
            secondDelta = (amountMilliseconds / 1000).toInt(),
            nanoSecondDelta = (amountMilliseconds % 1000).toInt() * 1_000_000
        )

    /**
     * The extension String.isAfter(other) compiles to a JVM method isAfter(String, String), so
     * this form needs another JVM name. Kotlin callers still call it isAfter.
     */
    @JvmName("isAfterOf")
    fun isAfter(dateTime: String, other: String): Boolean = dateTime.isAfter(other)

    /**
     * Always uses Locale.JAPAN and Asia/Tokyo through the extension's defaults.
     */
    fun changeFormat(originalDateTime: String, oldFormat: String?, newDateTimeFormat: String): String =
        originalDateTime.changeFormat(oldFormat, newDateTimeFormat)

    /**
     * The JVM name avoids a clash with the extension's (String, String?, String, Locale, String)
     * signature. A null locale or zoneId falls back to Locale.JAPAN and Asia/Tokyo.
     */
    @JvmName("changeFormatOf")
    fun changeFormat(dateTimeString: String, inputFormat: String? = null, outputFormat: String, formatLocale: Locale? = null, zoneId: String? = null): String =
        dateTimeString.changeFormat(inputFormat, outputFormat, formatLocale ?: Locale.JAPAN, zoneId ?: "Asia/Tokyo")

    /**
     * Reads the wall time as Tokyo time and uses Locale.JAPAN. It returns 0L when parsing fails.
     */
    fun getEpochMilliFromLocalDateTime(dateTime: String, format: String): Long =
        dateTime.getEpochMilliFromLocalDateTime(format)

    /**
     * Renamed on the JVM because the extension getEpochMilli already compiles to (String, String,
     * Locale).
     */
    @JvmName("getEpochMilliOf")
    fun getEpochMilli(dateTime: String, format: String, locale: Locale = Locale.JAPAN): Long = dateTime.getEpochMilli(format, locale)

    /**
     * Milliseconds are turned into nanoseconds, e.g. 250 becomes 250_000_000, so the value must
     * stay within 0..999 for withNano. hourOfDay takes the hour path that carries into later days.
     */
    @JvmName("modifyDatetimeOf")
    fun modifyDatetime(dateTime: String, year: Int? = null, month: Int? = null, dayOfMonth: Int? = null, hourOfDay: Int? = null, minute: Int? = null, second: Int? = null, millisecond: Int? = null): String =
        dateTime.modifyDatetime(year, month, dayOfMonth, hourOfDay, minute, second, millisecond?.let { it * 1_000_000 })

    /**
     * Replaces only the date and keeps the time and offset. The month is set before the day, so
     * the day-clamping and invalid-day rules of modifyDatetime apply.
     */
    fun modifyDatetime(srcDateTimeString: String, year: Int, month: Int, day: Int): String =
        srcDateTimeString.modifyDatetime(year = year, month = month, dayOfMonth = day)

    /**
     * The default pattern is the same text as PATTERN_ISO_8601_JSR310. The locale and zone are
     * always Locale.JAPAN and Asia/Tokyo.
     */
    fun getDateTimeString(epochMilli: Long, format: String = "uuuu-MM-dd'T'HH:mm:ssXXX"): String? = epochMilli.getDateTimeString(format)

    /**
     * Renamed on the JVM because the extension form has the same (String) signature.
     */
    @JvmName("convertNautilusZonedDateTimeOf")
    fun convertNautilusZonedDateTime(dateTime: String): NautilusZonedDateTime = dateTime.convertNautilusZonedDateTime()

    /**
     * The body is empty, so the other members do not depend on this being called first.
     */
    fun initialize(application: Application) {}
}
