/*
 * Maps config strings to stamp card check-in methods.
 */
package com.seldedex.ma2.stamp_ui

/**
 *  スタンプカードのチェックイン方式
 *
 * @property [typeValue] コンフィグテーブルで設定されている定数によるタイプ値
 */
enum class NautilusStampCheckInMethod(val typeValue: String) {
    /**
     * QRコードによチェックイン（GPSなし）
     */
    QR_CODE("qr_code"),

    /**
     * QRコード + (来訪者のGPS)
     */
    QR_CODE_PLUS_GPS("qr_code_plus_gps"),
    ;

    companion object {
        /**
         * コンフィグテーブルで設定されている定数によるタイプ値からenumを取得
         */
        fun fromTypeValue(value: String, defaultValue: NautilusStampCheckInMethod = QR_CODE_PLUS_GPS ): NautilusStampCheckInMethod {
            // Matching is exact and case-sensitive: "qr_code" gives QR_CODE, while "QR_CODE"
            // returns defaultValue, which is QR_CODE_PLUS_GPS unless the caller passes another.
            return values().firstOrNull { it.typeValue == value } ?: defaultValue
        }
    }
}
