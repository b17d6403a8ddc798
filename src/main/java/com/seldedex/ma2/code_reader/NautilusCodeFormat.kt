package com.seldedex.ma2.code_reader

enum class NautilusCodeFormat  {
    QR_CODE ;

    /**
     * single throws when no name matches. For example, "qr_code" gives QR_CODE.
     */
    companion object {
        // case-insensitive lookup by enum name
        fun from(value: String): NautilusCodeFormat = values().single{ it.name.equals(value, true) }
    }
}
