package com.seldedex.ma2.core.datetime

/**
 * 時間帯情報を含む時刻データクラス
 *
 * @property dateTimeString ISO8601形式の時刻文字列(ex 2018-01-01T10:00:00.000+09:00)
 */
data class NautilusZonedDateTime(val dateTimeString: String)
