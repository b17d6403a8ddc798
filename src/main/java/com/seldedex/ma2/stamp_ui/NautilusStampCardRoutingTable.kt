/*
 * Maps screen types to Activity classes by each type's lowercase key, seeded at construction with
 * the defaults for the detail and list screens. register overwrites an entry, getScreen reads one,
 * and unregister puts a default back wherever one exists.
 */
package com.seldedex.ma2.stamp_ui

import com.seldedex.ma2.stamp_ui.view.NautilusStampCardDetailViewActivity
import com.seldedex.ma2.stamp_ui.view.NautilusStampCardListViewActivity

class NautilusStampCardRoutingTable {

    private val table = mutableMapOf<String, Class<*>>()

    init {
        defaultTable.forEach {
            register(it.key, it.value)
        }
    }

    /**
     * Throws NullPointerException when no class is registered for the key.
     */
    fun getScreen(screenType: NautilusStampCardScreenType): Class<*> {
        return table[screenType.key]!!
    }

    fun register(screenType: NautilusStampCardScreenType, screenClass: Class<*>) {
        table[screenType.key] = screenClass
    }

    fun unregister(screenType: NautilusStampCardScreenType) {
        // 必須なテーブル項目はリストアさせる
        when (screenType) {
            // QR_CODE_READER にはデフォルト画面が無いため削除のみ行う
            NautilusStampCardScreenType.QR_CODE_READER -> {
                table.remove(screenType.key)
            }
            else -> {
                // Only STAMP_CARD_DETAIL and STAMP_CARD_LIST have defaults, so this lookup finds a
                // class for both.
                val value = defaultTable[screenType]!!
                register(screenType, value)
            }
        }
    }

    private companion object {
        @Deprecated("")
        private val defaultTable = mutableMapOf<NautilusStampCardScreenType, Class<*>>(
            NautilusStampCardScreenType.STAMP_CARD_DETAIL to NautilusStampCardDetailViewActivity::class.java,
            NautilusStampCardScreenType.STAMP_CARD_LIST to NautilusStampCardListViewActivity::class.java,
        )
    }
}
