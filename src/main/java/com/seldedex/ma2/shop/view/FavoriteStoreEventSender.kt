/*
 * Sends an analytics event when the store favorite state is toggled, choosing the add event when
 * newState is true and the delete event when it is false.
 */
package com.seldedex.ma2.shop.view

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent

internal class FavoriteStoreEventSender {
    fun send(
        shopDetail: Pair<ShopForView?, List<ShopSearchTagForView>>?,
        newState: Boolean
    ) {
        // Nothing is sent when the pair or its shop is null, and the tag list is never read.
        shopDetail?.first?.let { shop ->
            NautilusAnalytics.sendEvent(
                if (newState) {
                    NautilusBasicAnalyticsEvent.TapStoreFavoriteAdd(
                        shopId = shop.shopId,
                        shopName = shop.shopName
                    )
                } else {
                    NautilusBasicAnalyticsEvent.TapStoreFavoriteDelete(
                        shopId = shop.shopId,
                        shopName = shop.shopName
                    )
                }
            )
        }
    }
}
