/*
 * Lists routable stamp card screens; key lowercases the name, e.g. "stamp_card_list".
 */
package com.seldedex.ma2.stamp_ui

enum class NautilusStampCardScreenType {
    STAMP_CARD_DETAIL,
    STAMP_CARD_LIST,
    QR_CODE_READER,
    ;

    internal val key: String
        get() = name.lowercase()
}
