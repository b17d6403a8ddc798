/*
 * Maps each screen type to the Activity class that routing opens, seeded from a default table that
 * covers only the list and detail screens. Entries are keyed by the type's lowercase name.
 * register overwrites any earlier entry, and unregister either restores the default or drops the
 * entry.
 */
package com.seldedex.ma2.stamp_rally_ui

import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyScreenType.QR_CODE_READER
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyScreenType.STAMP_RALLY_COMPLETE
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyScreenType.STAMP_RALLY_EXCHANGE_PRIZE_DETAIL
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyScreenType.STAMP_RALLY_DETAIL
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyScreenType.STAMP_RALLY_LIST
import com.seldedex.ma2.stamp_rally_ui.NautilusStampRallyScreenType.STAMP_RALLY_SPOT_LIST
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyDetailViewActivity
import com.seldedex.ma2.stamp_rally_ui.view.NautilusStampRallyListViewActivity

internal class NautilusStampRallyRoutingTable {
    private companion object {
        @Deprecated("")
        private val defaultTable = mutableMapOf<NautilusStampRallyScreenType, Class<*>>(
            STAMP_RALLY_LIST to NautilusStampRallyListViewActivity::class.java,
            STAMP_RALLY_DETAIL to NautilusStampRallyDetailViewActivity::class.java
            // STAMP_RALLY_SPOT_LIST:: those have no default registration
            // QR_CODE_READER:: any QRCodeReader should be developed and set freely
            // STAMP_RALLY_COMPLETE, STAMP_RALLY_EXCHANGE_PRIZE_DETAIL:: set by the app as well
        )
    }

    /**
     * Keyed by ScreenType.key, so STAMP_RALLY_LIST is stored under "stamp_rally_list"; each table
     * instance fills its own map from the defaults.
     */
    private val table = mutableMapOf<String, Class<*>>()

    init {
        defaultTable.forEach { register(it.key, it.value) }
    }

    internal fun getScreen(screenType: NautilusStampRallyScreenType): Class<*> {
        // Throws a NullPointerException when the type has no entry, for example QR_CODE_READER
        // before the app registers a reader.
        return table[screenType.key]!!
    }

    internal fun register(screenType: NautilusStampRallyScreenType, screenClass: Class<*>) {
        table[screenType.key] = screenClass
    }

    internal fun unregister(screenType: NautilusStampRallyScreenType) {
        when (screenType) {
            // These two fall back to their built-in Activity instead of being removed, so
            // getScreen keeps working for them after unregister.
            STAMP_RALLY_LIST, STAMP_RALLY_DETAIL -> {
                register(screenType, defaultTable[screenType]!!)
            }

            STAMP_RALLY_SPOT_LIST,
            QR_CODE_READER,
            STAMP_RALLY_COMPLETE,
            STAMP_RALLY_EXCHANGE_PRIZE_DETAIL,
            -> {
                table.remove(screenType.key)
            }
        }
    }
}
