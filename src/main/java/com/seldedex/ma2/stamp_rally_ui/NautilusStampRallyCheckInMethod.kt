/*
 * Lists the two QR check-in forms and maps a config string onto one of them.
 */
package com.seldedex.ma2.stamp_rally_ui

/**
 * スタンプチェックインの形式
 */
enum class NautilusStampRallyCheckInMethod() {
    /**
     * 位置取得を行わずQRコードによるチェックインを有効にする
     */
    QR_CODE,

    /**
     * 位置チェックを行いQRコードによるチェックインを有効にする
     */
    QR_CODE_PLUS_GPS;

    internal companion object {
        @JvmOverloads
        fun fromConfigValue(
            value: String,
            defaultValue: NautilusStampRallyCheckInMethod = QR_CODE_PLUS_GPS
        ): NautilusStampRallyCheckInMethod {
            // Matches only a value equal to the lowercase name, so "qr_code" gives QR_CODE, while
            // "QR_CODE" or any unknown string gives the default.
            return values().find { it.name.lowercase() == value } ?: defaultValue
        }
    }
}
