// Stand-in server: the Nautilus marketing BaaS endpoints — coupons (lists, counts, use,
// favourites, view logs, prize publishing), stamp cards and rallies (check-in, exchange, migrate),
// lotteries (list, count, interval, execute), collection card, contents, banners and shops —
// computed from StandInState per pid. Rule violations answer 100 (INVALID_PARAMETERS), private
// lists without login answer 907 (REQUIRES_LOGIN_STATUS), an unknown pid 905.
package com.seldedex.ma2.stubserver

import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import java.time.Duration
import kotlin.math.cos
import kotlin.math.sqrt

object Market {
    private fun <T> page(c: Call, list: List<T>) = list.drop(c.i("n_offset") ?: 0).let { l -> c.i("n_limit")?.takeIf { it > 0 }?.let { l.take(it) } ?: l } // n_limit 0 (the favourites' shop search): no limit
    private fun since(c: Call) = Dates.parse(c.s("a_last_check_datetime"))
    private fun newer(start: String, c: Call) = since(c)?.let { Dates.parse(start)!!.isAfter(it) } ?: true
    private fun err(msg: String): Nothing = throw BaasError(100, msg)

    fun handle(st: StandInState, c: Call): MockResponse = Baas.run(c) {
        val u = st.user(c.pid)
        synchronized(u) {
            when (c.op) {
                "get_category_list" -> Baas.ok(u.pid, "items" to st.categories.mapIndexed { i, (id, name) ->
                    mapOf("hierarchy" to 1, "parent_category_id" to id, "category_id" to id, "category_name" to name, "sort_no" to i + 1, "alias" to "cat$id") })
                // coupons
                "get_common_coupon_list", "get_private_coupon_list", "get_favorite_shop_coupon_list", "get_prize_coupon_list" ->
                    Baas.ok(u.pid, "items" to page(c, coupons(st, u, c)).map { couponJson(u, it.first, it.second) })
                "get_common_coupon_count", "get_private_coupon_count", "get_favorite_shop_coupon_count", "get_prize_coupon_count" ->
                    Baas.ok(u.pid, "count" to coupons(st, u, c).count { (cp, ex) -> newer(cp.start, c) && !usedUp(u, cp, ex) })
                "publish_prize_coupon" -> {
                    val timing = c.i("n_publish_timing_type") ?: err("n_publish_timing_type")
                    val code = c.s("a_publish_code")
                    if (timing == 4 && st.coupons.none { it.publishCode == code }) err("unknown publish code")
                    val ids = c.ints("arn_coupon_id_list")
                    val targets = st.coupons.filter { it.type == 4 && it.trigger == timing && (timing != 4 || it.publishCode == code) && (ids.isEmpty() || it.id in ids) }
                        .filter { cp -> u.prizeCoupons.none { it.first == cp.id } || timing == 5 }
                    Baas.ok(u.pid, "items" to targets.map { cp -> publishPrize(st, u, cp.id).let { couponJson(u, cp, it) } })
                }
                "get_favorite_coupon_list" -> Baas.ok(u.pid, "coupon_id_list" to u.favouriteCoupons.mapNotNull { id ->
                    st.coupons.firstOrNull { it.id == id }?.let { mapOf("coupon_id" to id, "coupon_type" to it.type) } })
                "set_favorite_coupon" -> {
                    fun ids(k: String) = c.arr(k).map { it.get("coupon_id").asInt }
                    (ids("add_coupon_id_list") + ids("del_coupon_id_list")).forEach { id -> if (st.coupons.none { it.id == id }) err("unknown coupon $id") }
                    u.favouriteCoupons += ids("add_coupon_id_list"); u.favouriteCoupons -= ids("del_coupon_id_list").toSet(); Baas.ok(u.pid)
                }
                "use_coupon" -> { use(st, u, c.i("n_coupon_id") ?: err("n_coupon_id"), c.i("n_coupon_type") ?: 1, c.i("n_exchange_id")); Baas.ok(u.pid) }
                "use_coupon_multi" -> {
                    val targets = c.arr("target_id_list").ifEmpty { err("target_id_list") }
                    targets.forEach { t -> check(st, u, t.get("n_coupon_id").asInt, t.get("n_coupon_type").asInt, t.opt("n_exchange_id")) }
                    targets.forEach { t -> use(st, u, t.get("n_coupon_id").asInt, t.get("n_coupon_type").asInt, t.opt("n_exchange_id")) }
                    Baas.ok(u.pid)
                }
                "set_coupon_view_log" -> { u.viewLogs += c.arr("coupon_view_log_list").map { "coupon:$it" }; Baas.ok(u.pid) }
                // stamps
                "get_stamp_card_list", "get_stamp_rally_list" -> {
                    val rally = c.op == "get_stamp_rally_list"; val ids = c.ints("arn_stamp_id")
                    Baas.ok(u.pid, "items" to st.stampCards.filter { it.rally == rally && (ids.isEmpty() || it.id in ids) }.map { stampJson(u, it) })
                }
                "get_stamp_card_count", "get_stamp_rally_count" -> Baas.ok(u.pid, "count" to st.stampCards.count { it.rally == (c.op == "get_stamp_rally_count") })
                "checkin_stamp" -> {
                    val id = c.s("a_checkin_id") ?: err("a_checkin_id")
                    val cards = st.stampCards.filter { id in it.checkinIds && (c.i("n_stamp_id") == null || it.id == c.i("n_stamp_id")) }.ifEmpty { err("unknown checkin id") }
                    Baas.ok(u.pid, "add_stamp_results" to cards.mapNotNull { card -> checkIn(st, u, card, card.checkinIds.getValue(id)) })
                }
                "exchange_prize" -> {
                    val card = st.stampCards.firstOrNull { it.id == c.i("n_stamp_id") } ?: err("unknown stamp")
                    Baas.ok(u.pid, "prize_list" to c.arr("target_id_list").map { t -> exchange(st, u, card, t.get("prize_id").asInt) })
                }
                "migrate_stamp" -> {
                    val from = st.users[c.s("a_migrate_id")] ?: err("unknown migrate id")
                    from.stamps.forEach { (k, v) -> u.stamps.merge(k, v, Int::plus) }; from.stamps.clear(); Baas.ok(u.pid)
                }
                // lotteries
                "get_lottery_list" -> Baas.ok(u.pid, "items" to st.lotteries.filter { c.i("n_lottery_id") == null || it.id == c.i("n_lottery_id") }.map { l ->
                    mapOf("lottery_id" to l.id, "lottery_title" to l.title, "alias" to "lottery${l.id}", "publish_start_datetime" to "2024-01-01T00:00:00+09:00",
                        "lottery_type" to 1, "flg_repeat" to true, "flg_lottery_completed" to !canDraw(u, l)) })
                "get_lottery_count" -> Baas.ok(u.pid, "count" to st.lotteries.count { c.i("n_flg_ignore_missed") != 1 || canDraw(u, it) })
                "check_interval" -> { val l = lottery(st, c); val last = u.lotteryResults[l.id]
                    Baas.ok(u.pid, "check_result" to canDraw(u, l), "rank" to last?.first, "prize_data" to last?.second) }
                "execute_lottery" -> {
                    val l = lottery(st, c)
                    if (!canDraw(u, l)) err("lottery interval not reached")
                    u.lotteryRuns[l.id] = Dates.now()
                    val (rank, couponId) = l.prizes[st.seq.incrementAndGet() % l.prizes.size]
                    val prize = if (couponId > 0) mapOf("prize_id" to couponId, "prize_type" to 1, "coupon_data" to mapOf("exchange_id" to publishPrize(st, u, couponId))) else null
                    u.lotteryResults[l.id] = rank to prize
                    Baas.ok(u.pid, "rank" to rank, "prize_data" to prize)
                }
                // collection card: one image per spot checked in (stamp rally spots)
                "get_collection_card_list" -> Baas.ok(u.pid, "meta" to mapOf("update_date_time" to mapOf("area" to Dates.iso(), "premium" to Dates.iso())),
                    "contents" to mapOf("area_list" to st.shops.map { s -> mapOf("area_name" to s.name, "area_id" to s.id, "area_alias" to s.clientCd,
                        "image_list" to listOf(s.id).filter { it in u.collectionImages }.map { imageJson(st, it) }) }, "premium_image_list" to emptyList<Any>()))
                "get_member_setting_collection_card" -> Baas.ok(u.pid, "contents" to mapOf("selected_image_data" to u.selectedCollectionImage?.let { imageJson(st, it) }))
                "set_member_setting_collection_card" -> {
                    val id = c.i("n_selected_image_id"); if (id != null && id !in u.collectionImages) err("image not granted"); u.selectedCollectionImage = id; Baas.ok(u.pid)
                }
                "publish_collection_card" -> {
                    val shop = st.shops.firstOrNull { it.clientCd == c.s("a_check_point_id") } ?: err("unknown check point")
                    val granted = u.collectionImages.add(shop.id)
                    Baas.ok(u.pid, "contents" to mapOf<String, Any?>("has_granted" to granted, "checkin_benefits" to mapOf<String, Any?>("area_name" to shop.name, "area_id" to shop.id,
                        "checkin_target_type" to c.i("n_checkin_target_type"), "granted_date_time" to Dates.iso(),
                        "granted_images_list" to if (granted) listOf(mapOf<String, Any?>("image_id" to shop.id, "title" to shop.name, "update_date_time" to Dates.iso())) else emptyList())))
                }
                // contents
                else -> content(st, u, c)
            }
        }
    }

    private fun JsonObject.opt(k: String): Int? = get(k)?.takeUnless { it.isJsonNull }?.asInt

    private fun coupons(st: StandInState, u: User, c: Call): List<Pair<Coupon, Int?>> {
        val ids = c.ints("arn_coupon_id"); val cats = c.ints("arn_category_id"); val kw = c.s("zh_keyword")
        val base: List<Pair<Coupon, Int?>> = when {
            c.op.contains("prize") -> {
                val wanted = c.arr("prize_coupon_id_list").map { it.get("coupon_id").asInt to it.opt("exchange_id") }
                u.prizeCoupons.filter { p -> wanted.isEmpty() || wanted.any { it.first == p.first && (it.second == null || it.second == p.second) } }
                    .mapNotNull { (id, ex) -> st.coupons.firstOrNull { it.id == id }?.let { it to ex } }
            }
            c.op.contains("private") -> if (!u.loggedIn) throw BaasError(907, "login required") else st.coupons.filter { it.type == 2 }.map { it to null }
            c.op.contains("favorite_shop") -> st.coupons.filter { it.type == 1 && it.shopId != null && it.shopId in u.favouriteShops }.map { it to null }
            else -> st.coupons.filter { it.type == 1 }.map { it to null }
        }
        return base.filter { (cp, _) -> (ids.isEmpty() || cp.id in ids) && (cats.isEmpty() || cp.categories.any { it in cats }) &&
            (kw.isNullOrEmpty() || cp.title.contains(kw) || cp.text.contains(kw)) }
    }

    private fun key(cp: Coupon, ex: Int?) = if (cp.type == 4) -(ex ?: 0) else cp.id
    private fun usedUp(u: User, cp: Coupon, ex: Int?) = cp.useLimit != null && (u.couponUses[key(cp, ex)] ?: 0) >= cp.useLimit

    private fun couponJson(u: User, cp: Coupon, ex: Int?) = linkedMapOf("coupon_id" to cp.id, "coupon_manage_title" to cp.title, "coupon_title" to cp.title,
        "coupon_text" to cp.text, "publish_start_datetime" to cp.start, "publish_end_datetime" to cp.end, "coupon_code" to cp.code,
        "use_start_datetime" to cp.start, "use_end_datetime" to cp.end,
        // use_limit: the hour of its use day a used coupon stays valid to, as the app reads it (null: the app's default); cp.useLimit counts uses here
        "use_type" to cp.useType, "use_limit" to cp.useLimitHour, "category_ids" to cp.categories, "sort_no" to cp.id,
        "coupon_image_list" to listOf(mapOf("image_path" to "https://www.fashion-store.example/img/coupon/${cp.id}.png", "aspect_ratio" to 1.5f, "sort_no" to 1)),
        "use_datetime" to u.couponUseDate[key(cp, ex)], "coupon_type" to cp.type, "flg_favorite" to (cp.id in u.favouriteCoupons),
        "use_count" to (u.couponUses[key(cp, ex)] ?: 0), "alias" to "coupon${cp.id}", "exchange_id" to ex)

    private fun check(st: StandInState, u: User, id: Int, type: Int, ex: Int?): Coupon {
        val cp = st.coupons.firstOrNull { it.id == id } ?: err("unknown coupon $id")
        if (cp.type == 4 && u.prizeCoupons.none { it.first == id && it.second == ex }) err("prize coupon not held")
        if (cp.type == 2 && !u.loggedIn) throw BaasError(907, "login required")
        if (usedUp(u, cp, ex)) err("coupon already used")
        return cp
    }

    private fun use(st: StandInState, u: User, id: Int, type: Int, ex: Int?) {
        val cp = check(st, u, id, type, ex)
        u.couponUses.merge(key(cp, ex), 1, Int::plus); u.couponUseDate[key(cp, ex)] = Dates.iso()
    }

    private fun publishPrize(st: StandInState, u: User, couponId: Int): Int =
        st.seq.incrementAndGet().also { u.prizeCoupons += couponId to it }

    private fun stampJson(u: User, s: StampCard) = linkedMapOf("stamp_id" to s.id, "stamp_title" to s.title, "publish_start_datetime" to "2024-01-01T00:00:00+09:00",
        "publish_end_datetime" to s.end, "stamp_text" to s.title, "stamp_num" to s.stampNum, "stamp_header_image_path" to "https://www.fashion-store.example/img/stamp/${s.id}.png",
        "stamp_header_image_aspect_ratio" to 2.0, "alias" to "stamp${s.id}", "flg_repeat" to false, "flg_repeat_limit" to false, "current_lap" to 1,
        "current_stamp_num" to (u.stamps[s.id] ?: 0), "expired_stamp_num" to 0,
        "stamp_prize_list" to s.prizes.map { (pid, need, couponId) -> mapOf("prize_id" to pid, "prize_type" to if (couponId > 0) 1 else 2,
            "require_stamp_num" to need, "exchange_type" to if (pid in s.autoPrizes) 1 else 2, "title" to "${need}個達成特典", "remaining_exchange_count" to (if ((u.exchanged[s.id]?.get(pid) ?: 0) > 0 || (u.stamps[s.id] ?: 0) < need) 0 else 1)) },
        "check_point_list" to if (s.rally) s.checkinIds.map { (code, spot) -> mapOf("spot_id" to spot, "name" to code, "image_list" to emptyList<Any>(),
            "position" to spot, "checkin_result" to (spot in (u.checkedIn[s.id] ?: emptySet()))) } else null)

    private fun checkIn(st: StandInState, u: User, card: StampCard, spot: Int): Map<String, Any?>? {
        val spots = u.checkedIn.getOrPut(card.id) { mutableSetOf() }
        if (card.rally && spot in spots) err("already checked in")
        if ((u.stamps[card.id] ?: 0) >= card.stampNum) err("stamp card complete")
        spots += spot; val now = u.stamps.merge(card.id, 1, Int::plus)
        val reached = card.prizes.filter { (pid, need, _) -> pid in card.autoPrizes && need == now }
        return mapOf("stamp_id" to card.id, "add_stamp_num" to 1, "prize_list" to reached.map { exchange(st, u, card, it.first) })
    }

    private fun exchange(st: StandInState, u: User, card: StampCard, prizeId: Int): Map<String, Any?> {
        val (_, need, couponId) = card.prizes.firstOrNull { it.first == prizeId } ?: err("unknown prize")
        if ((u.stamps[card.id] ?: 0) < need) err("not enough stamps")
        val done = u.exchanged.getOrPut(card.id) { mutableMapOf() }
        if ((done[prizeId] ?: 0) > 0) err("prize already exchanged")
        done[prizeId] = 1
        return mapOf("prize_id" to prizeId, "prize_type" to if (couponId > 0) 1 else 2, "title" to "${need}個達成特典",
            "coupon_data" to if (couponId > 0) mapOf("exchange_id" to publishPrize(st, u, couponId)) else null,
            "point_data" to if (couponId > 0) null else mapOf("add_point" to 100))
    }

    private fun lottery(st: StandInState, c: Call) = st.lotteries.firstOrNull { it.id == c.i("n_lottery_id") } ?: err("unknown lottery")
    private fun canDraw(u: User, l: Lottery) = u.lotteryRuns[l.id]?.let { Duration.between(it, Dates.now()).toMinutes() >= l.intervalMinutes } ?: true

    private fun imageJson(st: StandInState, id: Int) = mapOf("image_id" to id, "url" to "https://www.fashion-store.example/img/card/$id.png",
        "title" to st.shops.first { it.id == id }.name, "update_date_time" to Dates.iso(), "granted_date_time" to Dates.iso())

    private fun content(st: StandInState, u: User, c: Call): Any {
        val ids = c.ints("arn_content_id"); val cats = c.ints("arn_category_id"); val kw = c.s("zh_keyword")
        fun list(): List<Content> = when {
            c.op.contains("private") -> if (!u.loggedIn) throw BaasError(907, "login required") else st.contents.filter { it.type == 2 }
            c.op.contains("favorite_shop") -> st.contents.filter { it.shopId != null && it.shopId in u.favouriteShops }
            else -> st.contents.filter { it.type == 1 }
        }.filter { (ids.isEmpty() || it.id in ids) && (cats.isEmpty() || it.categories.any { k -> k in cats }) && (kw.isNullOrEmpty() || it.title.contains(kw) || it.text.contains(kw)) }
        fun json(ct: Content) = mapOf("content_id" to ct.id, "content_manage_title" to ct.title, "content_title" to ct.title, "content_text" to ct.text,
            "publish_start_datetime" to ct.start, "category_ids" to ct.categories, "sort_no" to ct.id, "content_type" to ct.type,
            "content_image_list" to listOf(mapOf("image_path" to "https://www.fashion-store.example/img/content/${ct.id}.png", "aspect_ratio" to 1.5f, "sort_no" to 1)),
            "flg_favorite" to (ct.id in u.favouriteContents), "alias" to "content${ct.id}")
        return when (c.op) {
            "get_common_content_list", "get_private_content_list", "get_favorite_shop_content_list" -> Baas.ok(u.pid, "items" to page(c, list()).map(::json))
            "get_common_content_count", "get_private_content_count", "get_favorite_shop_content_count" -> Baas.ok(u.pid, "count" to list().count { newer(it.start, c) })
            "set_content_view_log" -> { u.viewLogs += c.arr("content_view_log_list").map { "content:$it" }; Baas.ok(u.pid) }
            "get_favorite_content_list" -> Baas.ok(u.pid, "content_id_list" to u.favouriteContents.mapNotNull { id -> st.contents.firstOrNull { it.id == id }?.let { mapOf("content_id" to id, "content_type" to it.type) } })
            "set_favorite_content" -> {
                val add = c.ints("arn_add_content_id_list"); val del = c.ints("arn_del_content_id_list")
                (add + del).forEach { id -> if (st.contents.none { it.id == id }) err("unknown content $id") }
                u.favouriteContents += add; u.favouriteContents -= del.toSet(); Baas.ok(u.pid)
            }
            else -> throw BaasError(903, "unknown api ${c.op}", 404)
        }
    }

    fun banner(st: StandInState, c: Call): MockResponse = Baas.run(c) {
        val u = st.user(c.pid)
        when (c.op) {
            "get_category_list" -> Baas.ok(u.pid, "items" to st.bannerCategories.map { (id, name) ->
                mapOf("hierarchy" to 1, "parent_category_id" to 0, "category_id" to id, "category_name" to name, "sort_no" to id, "alias" to "banner$id") })
            "get_banner_list" -> Baas.ok(u.pid, "items" to st.banners.filter { it.category == c.i("n_category_id") }.map { b ->
                mapOf("banner_id" to b.id, "banner_manage_title" to b.title, "publish_start_datetime" to "2024-01-01T00:00:00+09:00",
                    "publish_end_datetime" to "2099-12-31T23:59:59+09:00", "image_path" to "https://www.fashion-store.example/img/banner/${b.id}.png",
                    "category_id" to b.category, "sort_no" to b.id, "link_type" to b.linkType, "web_param" to mapOf("link_url" to b.url, "flg_use_cid" to false), "alias" to "banner${b.id}") })
            "set_banner_action_log" -> {
                val logs = c.arr("banner_view_log_list")
                logs.forEach { l -> if (st.banners.none { it.id == l.get("n_banner_id").asInt }) err("unknown banner") }
                synchronized(st) { st.bannerLogs += logs.map { "${u.pid}:$it" } }; Baas.ok(u.pid)
            }
            else -> throw BaasError(903, "unknown api ${c.op}", 404)
        }
    }

    fun shop(st: StandInState, c: Call): MockResponse = Baas.run(c) {
        val u = st.user(c.pid)
        fun dist(s: Shop, lat: String?, lon: String?): Double? {
            val la = lat?.toDoubleOrNull() ?: return null; val lo = lon?.toDoubleOrNull() ?: return null
            val dy = (s.lat - la) * 111_000; val dx = (s.lon - lo) * 111_000 * cos(Math.toRadians(la)); return sqrt(dx * dx + dy * dy)
        }
        fun json(s: Shop) = linkedMapOf("shop_id" to s.id, "shop_type" to 1, "shop_name" to s.name, "open_time" to "10:00-20:00",
            "publish_start_datetime" to "2024-01-01T00:00:00+09:00", "address" to s.address, "tel" to "03-0000-000${s.id}",
            "shop_gps_lat" to s.lat.toString(), "shop_gps_lon" to s.lon.toString(), "client_shop_cd" to s.clientCd,
            "shop_image_list" to listOf(mapOf("image_path" to "https://www.fashion-store.example/img/shop/${s.id}.png", "sort_no" to 1)),
            "distance" to dist(s, c.s("a_current_lat"), c.s("a_current_lon")), "shop_search_tags" to s.tags, "flg_favorite" to (s.id in u.favouriteShops))
        synchronized(u) {
            when (c.op) {
                "get_shop_list" -> { val r = c.i("n_range") ?: err("n_range")
                    Baas.ok(u.pid, "items" to page(c, st.shops.filter { (dist(it, c.s("a_lat"), c.s("a_lon")) ?: err("a_lat/a_lon")) <= r }).map(::json)) }
                "get_shop_detail" -> { val s = st.shops.firstOrNull { it.id == c.i("n_shop_id") || it.clientCd == c.s("a_client_shop_cd") } ?: err("unknown shop")
                    Baas.ok(u.pid).apply { putAll(json(s)) } }
                "get_shop_search_tag_list" -> Baas.ok(u.pid, "items" to st.shopTags.map { (id, parent, name) -> mapOf("hierarchy" to if (id == parent) 1 else 2, "parent_tag_id" to parent, "tag_id" to id, "tag_name" to name, "sort_no" to id, "alias" to "tag$id", "image_path" to "https://www.fashion-store.example/img/tag/$id.png") })
                "get_favorite_shop_list" -> Baas.ok(u.pid, "shop_id_list" to u.favouriteShops.map { id -> mapOf("shop_id" to id, "shop_type" to "1", "client_shop_cd" to st.shops.first { it.id == id }.clientCd) })
                "set_favorite_shop" -> {
                    val add = c.ints("arn_add_shop_id_list"); val del = c.ints("arn_del_shop_id_list")
                    (add + del).forEach { id -> if (st.shops.none { it.id == id }) err("unknown shop $id"); if (id in st.withdrawnShops) err("withdrawn shop $id") }
                    u.favouriteShops += add; u.favouriteShops -= del.toSet(); Baas.ok(u.pid)
                }
                "migrate_favorite_shop" -> {
                    val from = st.users[c.s("a_install_id")] ?: err("unknown install id")
                    u.favouriteShops += from.favouriteShops; from.favouriteShops.clear(); Baas.ok(u.pid)
                }
                "find_shop" -> {
                    val prefs = c.ints("arn_pref_id_list"); val munis = c.ints("arn_municipality_id_list"); val ids = c.ints("arn_shop_id_list")
                    val tagGroups = c.json.get("arn_shop_search_tag_id_list")?.takeIf { it.isJsonArray }?.asJsonArray?.map { g -> g.asJsonArray.map { it.asInt } } ?: emptyList()
                    val codes = c.json.get("ara_client_shop_cd_list")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString } ?: emptyList()
                    val name = c.s("zh_shop_name"); val range = c.i("n_range")
                    Baas.ok(u.pid, "items" to page(c, st.shops.filter { s -> (prefs.isEmpty() || s.prefId in prefs) && (munis.isEmpty() || s.municipalityId in munis) &&
                        (ids.isEmpty() || s.id in ids) && (codes.isEmpty() || s.clientCd in codes) && (name.isNullOrEmpty() || s.name.contains(name)) &&
                        tagGroups.all { g -> g.any { it in s.tags } } && (range == null || (dist(s, c.s("a_lat"), c.s("a_lon")) ?: 0.0) <= range) }).map(::json))
                }
                else -> throw BaasError(903, "unknown api ${c.op}", 404)
            }
        }
    }
}
