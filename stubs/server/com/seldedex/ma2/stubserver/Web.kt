// Stand-in server: the app's non-Retrofit and third-party endpoints — new-arrival and
// ranking TSV files (tsv-data.example), the topics page read with jsoup, product/shop/coupon
// images (a small PNG), STAFF START v1/v2, the recommendation API, Google geocoding by zip code,
// and the EC/CRM site (SSO login URL, header banner HTML, favourite delete, restock notification).
package com.seldedex.ma2.stubserver

import okhttp3.mockwebserver.MockResponse

object Web {
    /** A 300x200 PNG of one colour: a picture shown at its own size (wrap_content) takes room, as a photo does. */
    private val PNG = java.io.ByteArrayOutputStream().also { out ->
        val image = java.awt.image.BufferedImage(300, 200, java.awt.image.BufferedImage.TYPE_INT_RGB)
        image.createGraphics().run { color = java.awt.Color(0xF4, 0x8F, 0x8F); fillRect(0, 0, 300, 200) }
        javax.imageio.ImageIO.write(image, "png", out)
    }.toByteArray()
    private val zips = mapOf("1600022" to listOf("東京都", "新宿区", "新宿"), "2200011" to listOf("神奈川県", "横浜市西区", "高島"))

    fun handle(st: StandInState, c: Call): MockResponse {
        val p = c.path
        return when {
            c.host == "tsv-data.example" && p.endsWith(".tsv") -> tsv(st, c)
            // Every image path gets the same 300x200 PNG with an image/png type, even when the
            // extension asks for JPEG, GIF or WebP, unlike a real image host, which serves each
            // file's own picture and type.
            p.matches(Regex(".*\\.(png|jpe?g|gif|webp)$", RegexOption.IGNORE_CASE)) -> Reply.bytes(PNG, "image/png")
            p == "/shop/topics" -> Reply.text(200, topics(st), "text/html; charset=utf-8")
            c.host == "api.staff-start.com" -> staffStart(st, c)
            c.host == "r4.snva.jp" && p.endsWith("/recommend/rule") -> recommend(st, c)
            c.host == "r4.snva.jp" && p.endsWith("/recommend/set_ctr") -> {
                if (st.products.none { it.itemColorCode == c.q("item_code") }) Reply.text(400, "unknown item_code")
                else { synchronized(st) { st.recommendClicks += "${c.q("uid")}:${c.q("item_code")}" }; Reply.json(mapOf("result" to "ok")) }
            }
            c.host == "maps.googleapis.com" && p.endsWith("/geocode/json") -> geocode(c)
            p.endsWith("/AokiAppReceive/AokiAppLogin") -> {
                val m = st.member(c.s("faceToken")) ?: st.member(c.request.getHeader("Cookie")?.substringAfter("session=", "")?.substringBefore(';'))
                if (m == null) Reply.text(401, "FAIL SSO")
                else { val token = st.newToken(m); val url = c.s("transitionUrl") ?: "https://www.shop.example/shop/mypage"
                    Reply.text(200, url + (if ('?' in url) "&" else "?") + "sso=" + token).addHeader("Set-Cookie", "session=$token; Path=/; Secure; HttpOnly") }
            }
            p.startsWith("/assets/includes/itemList/banner_areatop/") -> {
                val b = st.banners.firstOrNull { "banner${it.id}.html" == p.substringAfterLast('/') } ?: return Reply.notFound(c)
                Reply.text(200, "<div class=\"banner_areatop\"><a href=\"${b.url}\"><img src=\"https://www.fashion-store.example/img/banner/${b.id}.png\" alt=\"${b.title}\"></a></div>", "text/html; charset=utf-8")
            }
            p.endsWith("/AokiAppReceive/DeleteFavoriteItem") -> Reply.json(AppServer.deleteFavourite(st.member(c.s("faceToken") ?: c.f("faceToken")), c))
            p.endsWith("/shop/item/ajax_private/") -> synchronized(st) {
                val m = st.member(c.request.getHeader("Cookie")?.substringAfter("session=", "")?.substringBefore(';'))
                val sku = c.q("itemSkuId")?.toIntOrNull()
                when {
                    c.request.getHeader("Authorization").isNullOrEmpty() -> Reply.text(401, "unauthorized")
                    m == null -> Reply.json("login_required")
                    st.products.none { it.sku == sku } -> Reply.json("item_not_found")
                    c.q("mode") != "ItemDetail_CreateItemReminder" -> Reply.json("unknown_mode")
                    else -> Reply.json(if (st.restockRequests.add(m.cardNo to sku!!)) "success" else "already_registered") // a JSON string: the app reads it through Gson
                }
            }
            else -> Reply.notFound(c)
        }
    }

    /** Columns: 0 rank, 1 categoryCode, 2 categoryName, 3 title, 4 itemCode, 5 color, 6 imageName, 7 price, 8 salePrice, 9 discount, 10 comingSoon, 11 sold, 12 applySalesPriceType. */
    private fun tsv(st: StandInState, c: Call): MockResponse {
        val name = c.path.substringAfterLast('/')
        if (name !in setOf("top_newarrivals.tsv", "top_ranking.tsv", "SMX_top_newarrivals.tsv", "SMX_top_ranking.tsv")) return Reply.notFound(c)
        val items = st.products.distinctBy { it.itemCode to it.color }.let { l ->
            if (name.contains("ranking")) l.sortedByDescending { p -> st.members.sumOf { m -> m.receipts.sumOf { r -> r.items.filter { it.first.itemCode == p.itemCode }.sumOf { it.second } } } } else l.sortedByDescending { it.sku } }
        val rows = items.mapIndexed { i, p -> val cat = if (name.startsWith("SMX")) "SMX" else p.gender // the app keeps a row whose code its gender key (AO-MENS) contains
            listOf(i + 1, cat, if (cat == "SMX") "スマートカジュアル" else if (cat == "MENS") "メンズ" else "レディース", p.name, p.itemCode, p.color.first,
            "${p.itemColorCode}.png", p.price, p.price, 0, "0", if (p.stock.values.sum() == 0) "1" else "0", "1").joinToString("\t") }
        return Reply.text(200, rows.joinToString("\n", postfix = "\n"), "text/tab-separated-values; charset=utf-8")
    }

    private fun topics(st: StandInState): String = st.contents.filter { it.type == 1 }.joinToString("", "<html><body><ul class=\"list\">", "</ul></body></html>") {
        "<li><span>2026.12.0${it.id}</span><em>${st.categories.firstOrNull { k -> k.first == it.categories.first() }?.second ?: ""}</em>" +
            "<a href=\"https://www.shop.example/shop/topics/${it.id}.pdf\">${it.title}</a></li>"
    }

    private fun staffStart(st: StandInState, c: Call): MockResponse {
        if (c.q("merchant_id").isNullOrEmpty()) return Reply.json(mapOf("code" to 400, "message" to "merchant_id required"), 400)
        val staff = st.stores.mapIndexed { i, s -> Triple(i + 1, s, if (i % 2 == 0) "1" else "2") } // user_id, shop, gender
        val p = c.path
        return when {
            p.endsWith("/coordinate/") -> {
                val genre = c.q("coordinate_genre"); val count = c.q("count")?.toIntOrNull() ?: 20
                val items = staff.flatMap { (id, s, g) -> st.products.filter { it.stock[s.code] ?: 0 > 0 }.map { prod -> Triple(id, s, prod) to g } }
                    .filter { genre == null || genre == it.second }.take(count)
                Reply.json(mapOf("code" to 200, "total" to items.size.toString(), "params" to mapOf("merchant_id" to c.q("merchant_id"), "count" to count.toString()),
                    "item" to items.map { (t, g) -> mapOf("cid" to "${t.first}${t.third.sku}", "coordinate_genre" to g, "shop_name" to t.second.name, "shop_code" to t.second.code,
                        "user_id" to t.first.toString(), "resized_main_images" to listOf(mapOf("org" to AppServer.imageUrl(t.third), "m" to AppServer.imageUrl(t.third)))) }))
            }
            p.endsWith("/staff/detail/") -> {
                val s = staff.firstOrNull { it.first.toString() == c.q("user_id") } ?: return Reply.json(mapOf("code" to "404", "item" to emptyList<Any>()), 404)
                Reply.json(mapOf("code" to "200", "item" to listOf(mapOf("user_id" to s.first.toString(), "shop_code" to s.second.code, "shop_name" to s.second.name,
                    "name" to "スタッフ${s.first}", "gender" to s.third, "img" to "https://www.fashion-store.example/img/staff/${s.first}.png",
                    "resized_images" to emptyList<Any>(), "background_image_urls" to emptyList<Any>(), "user_attributes" to emptyList<Any>(), "favorite_products" to emptyList<Any>()))))
            }
            p.endsWith("/articles") -> {
                val g = c.q("user_gender")
                val items = staff.filter { g == null || g == it.third }
                Reply.json(mapOf("code" to 200, "total" to items.size.toString(), "item" to items.map { (id, s, gen) -> mapOf("article_id" to "A$id", "title" to "${s.name}のおすすめ",
                    "first_published_at" to "2026-12-01 10:00:00", "user" to mapOf("user_id" to id, "name" to "スタッフ$id", "gender_code" to gen.toInt(), "height" to 170),
                    "shop" to mapOf("shop_id" to id, "shop_code" to s.code, "name" to s.name), "pv" to 0) }))
            }
            else -> Reply.notFound(c)
        }
    }

    private fun recommend(st: StandInState, c: Call): MockResponse {
        if (c.q("k").isNullOrEmpty()) return Reply.text(403, "key required")
        // category[]: a gender key (AO-MENS, AO-LADIES, SMX-MENS, SMX-LADIES), and on the product list also its largeCategoryCode
        val (keys, cats) = c.url.queryParameterValues("category[]").filterNotNull().partition { '-' in it }
        val items = st.products.filter { p -> (keys.isEmpty() || keys.any { it.endsWith("-${p.gender}") }) && (cats.isEmpty() || p.category in cats) }.distinctBy { it.itemCode to it.color }
        val json = Reply.toJsonTree(mapOf("items" to items.map { p -> mapOf("item_code" to p.itemColorCode, "category" to (keys.firstOrNull { it.endsWith("-${p.gender}") } ?: "AO-${p.gender}")) })).toString()
        // JSON when asked for (lang_type=json, as the app does), else JSONP when a callback is named
        return Reply.text(200, c.q("callback")?.takeIf { c.q("lang_type") != "json" }?.let { "$it($json)" } ?: json, "application/json; charset=utf-8")
    }

    private fun geocode(c: Call): MockResponse {
        val zip = c.q("address")?.filter(Char::isDigit) ?: ""
        if (c.q("key").isNullOrEmpty()) return Reply.json(mapOf("status" to "REQUEST_DENIED", "results" to emptyList<Any>()))
        // Only the two postal codes in zips resolve here, and any other digits give ZERO_RESULTS,
        // unlike Google's Geocoding API, which resolves real Japanese postal codes in general and
        // also reads place names. The address is cut down to its digits first, so "160-0022" and
        // "〒1600022" both match the first entry.
        val a = zips[zip] ?: return Reply.json(mapOf("status" to "ZERO_RESULTS", "results" to emptyList<Any>()))
        return Reply.json(mapOf("status" to "OK", "results" to listOf(mapOf("formatted_address" to "日本、〒${zip.take(3)}-${zip.drop(3)} ${a.joinToString("")}",
            "address_components" to listOf(mapOf("long_name" to "${zip.take(3)}-${zip.drop(3)}", "short_name" to "${zip.take(3)}-${zip.drop(3)}", "types" to listOf("postal_code")),
                mapOf("long_name" to a[2], "short_name" to a[2], "types" to listOf("sublocality")), mapOf("long_name" to a[1], "short_name" to a[1], "types" to listOf("locality")),
                mapOf("long_name" to a[0], "short_name" to a[0], "types" to listOf("administrative_area_level_1")),
                mapOf("long_name" to "日本", "short_name" to "JP", "types" to listOf("country")))))))
    }
}
