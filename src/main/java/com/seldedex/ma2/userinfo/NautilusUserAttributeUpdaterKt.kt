/*
 * Parses a birthday string in PATTERN_YEAR_MONTH_DAY back into a NautilusZonedDateTime, reversing
 * the reformatting done by NautilusUserAttributeUpdater.setBirthday.
 */
@file:JvmName("NautilusUserAttributeUpdaterKt")

package com.seldedex.ma2.userinfo

import com.seldedex.ma2.core.datetime.DatetimeUtil
import com.seldedex.ma2.core.datetime.NautilusDateTimeParseException
import com.seldedex.ma2.core.datetime.NautilusZonedDateTime

import java.util.Locale

/**
 * 生年月日の日付形式をフォーマットします.
 */
@Throws(NautilusDateTimeParseException::class)
fun String.fromBirthdayToNautilusZonedDateTime(
    formatLocale: Locale = Locale.JAPAN,
    zoneId: String = "Asia/Tokyo"
): NautilusZonedDateTime {
    return this
        .let {
            // Unlike setBirthday, this does not catch failures; as the @Throws annotation
            // declares, they surface as NautilusDateTimeParseException, with the Japanese locale
            // and Tokyo zone as defaults.
            DatetimeUtil.changeFormat(
                /* strDate = */ it,
                /* formatFrom = */ NautilusUserAttributeUpdater.PATTERN_YEAR_MONTH_DAY,
                /* formatTo = */ "uuuu-MM-dd'T'HH:mm:ssXXX",
                /* formatLocale = */ formatLocale,
                /* zoneId = */ zoneId
            )
        }.let {
            NautilusZonedDateTime(it)
        }
}
