/*
 * Formats numbers and strings as Japanese year-month-day text and floats as yen amounts; the
 * digit-string forms expect at least eight characters.
 */
package com.seldedex.ma2.ext

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Slices the decimal digits as yyyyMMdd, so 12345678 becomes 1234年56月78日; fewer than eight digits
 * makes substring throw, and the plain number is returned instead.
 */
fun Int.toYYMMDDTimeFomat(): String {
    try {
        val year = this.toString().substring(0, 4);
        val month = this.toString().substring(4, 6);
        val day = this.toString().substring(6, 8);

        return "${year}年${month}月${day}日"
    } catch (e: Exception) {
        return this.toString();
    }
}

@JvmName("toYYMMDDTimeFomatOf")
fun toYYMMDDTimeFomat(time: String): String = time.toYYMMDDTimeFomat()

/**
 * Same slicing as the Int version, but input shorter than eight characters yields an empty string.
 */
fun String.toYYMMDDTimeFomat() :String {
    try {
        val year = this.substring(0, 4);
        val month = this.substring(4, 6);
        val day = this.substring(6, 8);

        return "${year}年${month}月${day}日"
    } catch (e: Exception) {
        return ""
    }
}

fun Float.toMoneyFormat() :String {
    return DecimalFormat("#,###").format(this) + "円";
}

/**
 * Treats the value as epoch milliseconds in the default time zone.
 */
fun Long.toYYMMDDTimeFomat(): String {
    return SimpleDateFormat("yyyy年MM月dd日").format(Date(this))
}

fun Long.toYYMMDDTimeFomat(format: String): String {
    return SimpleDateFormat(format).format(Date(this))
}
