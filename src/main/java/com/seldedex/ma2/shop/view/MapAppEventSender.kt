/*
 * Records an analytics event carrying the shop's id and name when the map app is tapped.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent

internal class MapAppEventSender {
    fun send(
        shopDetail: Pair<ShopForView?, List<ShopSearchTagForView>>?
    ) {
        // If the detail pair or its shop is null, no event is sent.
        shopDetail?.first?.let { shop ->
            NautilusAnalytics.sendEvent(
                NautilusBasicAnalyticsEvent.TapMapApp(
                    shopId = shop.shopId,
                    shopName = shop.shopName
                )
            )
        }
    }
}
