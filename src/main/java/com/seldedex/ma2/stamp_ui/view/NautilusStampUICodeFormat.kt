/*
 * Resolves a code format from its name, ignoring case; from throws unless exactly one constant
 * matches.
 */
package com.seldedex.ma2.stamp_ui.view

/**
 * コードの形式
 */
enum class NautilusStampUICodeFormat {
    /**
     * QRコード
     *
     */
    QR_CODE;

    companion object {
        /**
         * 名前(大文字小文字を区別しない)から形式を返す
         */
        fun from(value: String): NautilusStampUICodeFormat =
            values().single { it.name.equals(value, ignoreCase = true) }
    }
}
