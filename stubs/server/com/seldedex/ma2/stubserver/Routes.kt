// Stand-in server: the one dispatcher — routes a request by host and path to the
// handler of its area (Baas, Market, AppServer, Web); anything else gets 404.
package com.seldedex.ma2.stubserver

import okhttp3.mockwebserver.MockResponse

object Routes {
    private val marketOps = setOf(
        "get_category_list", "get_common_coupon_list", "get_common_coupon_count", "get_prize_coupon_list", "get_prize_coupon_count",
        "publish_prize_coupon", "get_favorite_coupon_list", "get_favorite_shop_coupon_list", "get_favorite_shop_coupon_count",
        "get_private_coupon_list", "get_private_coupon_count", "use_coupon", "use_coupon_multi", "set_favorite_coupon", "set_coupon_view_log",
        "checkin_stamp", "exchange_prize", "get_stamp_card_list", "get_stamp_rally_list", "get_stamp_card_count", "get_stamp_rally_count", "migrate_stamp",
        "get_lottery_count", "get_lottery_list", "check_interval", "execute_lottery",
        "get_collection_card_list", "get_member_setting_collection_card", "publish_collection_card", "set_member_setting_collection_card",
        "get_common_content_count", "get_common_content_list", "get_private_content_count", "get_private_content_list", "set_content_view_log",
        "set_favorite_content", "get_favorite_content_list", "get_favorite_shop_content_count", "get_favorite_shop_content_list")

    fun dispatch(st: StandInState, c: Call): MockResponse {
        val h = c.host
        return when {
            h.startsWith("identify") -> Baas.identify(st, c)
            h == "as.prod.example" || h == "as5.dev.example" -> Baas.appSetting(st, c)
            h.endsWith("timecheck.example") -> Baas.timeCheck()
            h.startsWith("push") -> Baas.push(st, c)
            h.contains("messaging") -> Baas.messaging(st, c)
            c.path.endsWith("/maintenance.json") -> Baas.maintenance(st, c)
            h.startsWith("ads-") -> Market.banner(st, c)
            h.endsWith("shop-api.example") -> Market.shop(st, c)
            h == "app-server.example" -> AppServer.handle(st, c)
            h.endsWith(".example") && c.path.startsWith("/api/") -> when (c.op) {
                in marketOps -> Market.handle(st, c)
                "get_enquete_data", "get_member_attribute", "set_member_attribute", "set_enquete_answer" -> Baas.userInfo(st, c)
                "get_municipality_list" -> Baas.geo(st, c)
                else -> Reply.notFound(c)
            }
            else -> Web.handle(st, c)
        }
    }
}
