/*
 * Names the routable stamp rally screens; key gives the lowercase name that the routing table uses
 * as its map key.
 */
package com.seldedex.ma2.stamp_rally_ui

enum class NautilusStampRallyScreenType {
    STAMP_RALLY_DETAIL,
    STAMP_RALLY_LIST,
    STAMP_RALLY_SPOT_LIST,
    QR_CODE_READER,
    STAMP_RALLY_COMPLETE,
    STAMP_RALLY_EXCHANGE_PRIZE_DETAIL;

    internal val key: String
        get() = name.lowercase()
}
