/*
 * Builds explicit Intents for the stamp card screens: each route method names a screen type, the
 * routing table resolves it to an Activity class, and a given Bundle is copied in as extras. Hosts
 * can swap screens with register and unregister before routing.
 */
package com.seldedex.ma2.stamp_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

class NautilusStampCardRouter {
    private val table = NautilusStampCardRoutingTable()

    fun register(screenType: NautilusStampCardScreenType, screenClass: Class<*>) =
        table.register(screenType, screenClass)

    fun unregister(screenType: NautilusStampCardScreenType) = table.unregister(screenType)

    /**
     * Resolving the class throws if nothing is registered for the type, as with QR_CODE_READER
     * until a host registers one; a null params adds no extras.
     */
    private fun generateIntent(context: Context, type: NautilusStampCardScreenType, params: Bundle? = null): Intent = Intent(context, table.getScreen(type)).apply {
        if (params != null) {
            putExtras(params)
        }
    }

    /** スタンプカード詳細画面の取得 */
    fun routeStampCardDetail(context: Context, params: Bundle): Intent {
        return generateIntent(context, NautilusStampCardScreenType.STAMP_CARD_DETAIL, params)
    }

    /** スタンプカードリスト画面の取得 */
    fun routeStampCardList(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusStampCardScreenType.STAMP_CARD_LIST, params)
    }

    /** QRコードリーダー画面の取得 */
    fun routeQrCodeReader(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusStampCardScreenType.QR_CODE_READER, params)
    }
}
