/*
 * Builds Intents for the stamp rally screens. Each route method names one screen type, and
 * generateIntent looks up the Activity class that the router's own routing table holds for that
 * type, then attaches the caller's Bundle. Apps change the target Activity through register and
 * unregister, so an Intent points at whatever class was registered last before the route call.
 */
package com.seldedex.ma2.stamp_rally_ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

class NautilusStampRallyRouter {
    private val table = NautilusStampRallyRoutingTable()

    /**
     * Public methods for Registering customized Activities
     */
    fun register(screenType: NautilusStampRallyScreenType, screenClass: Class<*>) {
        table.register(screenType, screenClass)
    }

    fun unregister(screenType: NautilusStampRallyScreenType) {
        table.unregister(screenType)
    }

    /**
     * Method for Routing
     */
    private fun generateIntent(
        context: Context,
        type: NautilusStampRallyScreenType,
        params: Bundle? = null
    ): Intent {
        // getScreen throws when the type has no registered class, which is the case by default for
        // every screen except the list and detail.
        val intent = Intent(context, table.getScreen(type))
        if (params != null) {
            intent.putExtras(params)
        }
        return intent
    }

    fun routeStampRallyDetail(context: Context, params: Bundle): Intent {
        return generateIntent(context, NautilusStampRallyScreenType.STAMP_RALLY_DETAIL, params)
    }

    fun routeStampRallyList(context: Context, params: Bundle): Intent {
        return generateIntent(context, NautilusStampRallyScreenType.STAMP_RALLY_LIST, params)
    }

    fun routeStampRallySpotList(context: Context, params: Bundle): Intent {
        return generateIntent(context, NautilusStampRallyScreenType.STAMP_RALLY_SPOT_LIST, params)
    }

    fun routeStampRallyComplete(context: Context, params: Bundle): Intent {
        return generateIntent(context, NautilusStampRallyScreenType.STAMP_RALLY_COMPLETE, params)
    }

    fun routeStampRallyExchangePrizeDetail(context: Context, params: Bundle): Intent {
        return generateIntent(context, NautilusStampRallyScreenType.STAMP_RALLY_EXCHANGE_PRIZE_DETAIL, params)
    }

    /**
     * Only this route lets the Bundle be omitted; the other five route methods require one.
     */
    fun routeQrCodeReader(context: Context, params: Bundle? = null): Intent {
        return generateIntent(context, NautilusStampRallyScreenType.QR_CODE_READER, params)
    }
}
