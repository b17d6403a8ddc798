// Stand-in server: the app's member/EC server (https://app-server.example/AokiAppReceive/*,
// ApiService: multipart/form-data in, Gson JSON out) — login with the salted SHA-1 password,
// face tokens, card member registration/certification/search/modification, mail and password
// flows, rank and points, products, stock, favourites, cart count, purchase history. Codes are
// the ones the app compares: I0000 / AO0000I success, AO0006E card or PIN mismatch, AO0001I card
// already linked or (card check) replaced by a new card, AO0003E withdrawn, EA000738 token expired,
// EA000737 unknown one-time URL or (token check) the token's card replaced.
package com.seldedex.ma2.stubserver

import okhttp3.mockwebserver.MockResponse

object AppServer {
    private const val OK = "I0000"; private const val OK_MRC = "AO0000I"
    private const val EXPIRED = "EA000738"; private const val BAD_CARD = "AO0006E"

    private fun base(code: String, comment: String = "", vararg more: Pair<String, Any?>) =
        linkedMapOf("result" to if (code == OK) 0 else 1, "errCode" to code, "comment" to comment, *more)
    private fun card(code: String, vararg more: Pair<String, Any?>) =
        linkedMapOf("kensu" to if (code == OK_MRC) 1 else 0, "syrResult" to if (code == OK_MRC) 0 else 1, "errCd" to code, *more)

    /** The face token, and the same token AES-256-CBC encrypted under the app's key (abcd.json cValue) for the EC site's SSO. */
    private fun tokens(st: StandInState, m: Member): Array<Pair<String, Any?>> {
        val token = st.newToken(m); val iv = sha1("iv:${m.cardNo}").take(16)
        val aes = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
            init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.spec.SecretKeySpec(st.aesKey.toByteArray(), "AES"), javax.crypto.spec.IvParameterSpec(iv.toByteArray())) }
        return arrayOf("faceToken256" to token, "faceTokenA256" to java.util.Base64.getEncoder().encodeToString(aes.doFinal(token.toByteArray())), "faceTokenAiv" to iv)
    }
    fun certifyId(m: Member) = sha1("certify:${m.cardNo}").take(16)
    /** The access key of a member's hold page (GetTakeoutAccessInfo). */
    fun takeoutKey(m: Member, r: Receipt) = sha1("takeout:${m.cardNo}:${r.logNo}").take(12)

    /** Member info as gsme_japi_card_getv3/certifyv3 answer it. */
    fun memberJson(m: Member): Map<String, Any?> = LinkedHashMap<String, Any?>(m.fields).apply {
        listOf("knjSei", "knjMei", "knaSei", "knaMei").forEach { remove(it) }
        put("knjSmei", "${m.fields["knjSei"]} ${m.fields["knjMei"]}"); put("knaSmei", "${m.fields["knaSei"]} ${m.fields["knaMei"]}")
        put("cardNo", m.cardNo); put("pnt", m.points); put("yukoKign", 20271231); put("certifyId", certifyId(m)); put("kiFlag", 1)
        put("rankR", m.rank.toIntOrNull()); put("lastbuyYmd", m.receipts.maxOfOrNull { it.buyYmd }); put("sumbuyCnt", m.receipts.size)
        put("lastbuystoreName", m.receipts.lastOrNull()?.store); put("oldCardFlg", 0)
    }

    fun handle(st: StandInState, c: Call): MockResponse = synchronized(st) {
        val op = c.path.removePrefix("/AokiAppReceive/").removePrefix("/")
        val m = st.member(c.f("faceToken256") ?: c.f("faceToken"))
        val cardNo = c.f("cardNo")?.toLongOrNull() ?: c.f("CARD_NO")?.toLongOrNull() ?: c.f("KAIIN_NO")?.toLongOrNull()
        val byCard = st.members.firstOrNull { it.cardNo == cardNo }
        Reply.json(when (op) {
            "AuthUser" -> {
                val u = st.members.firstOrNull { it.email.equals(c.f("mailAddress"), true) && it.email.isNotEmpty() }
                when {
                    u == null || u.passwordHash != c.f("password") -> base("EA000001", "メールアドレスまたはパスワードが正しくありません")
                    u.withdrawn -> base("AO0003E", "退会済みです")
                    else -> base(OK, "", *tokens(st, u), "adnewflg" to "0", "reserve1" to u.cardNo.toString(), "reserve5" to certifyId(u))
                }
            }
            "Logout" -> { st.sessions.remove(c.f("faceToken256")); base(OK, "", "faceToken256" to "", "faceTokenA256" to "", "faceTokenAiv" to "") }
            "TokenEnableCheck" -> when { m == null -> base(EXPIRED, "token expired")
                st.sessions[c.f("faceToken256")] != m.cardNo -> base("EA000737", "card replaced") // the app asks gsme_japi_card_chk
                else -> base(OK) }
            "CheckMailAddress" -> { val used = st.members.any { it.email.equals(c.f("mailAddress"), true) && it.cardNo != cardNo }
                mapOf("result" to 0, "errCode" to OK, "checkResult" to if (used) "FALSE" else "TRUE") }
            "UpdateUserPassword" -> when {
                m == null -> base(EXPIRED)
                m.passwordHash != c.f("currentPassword") -> base("EA999998", "現在のパスワードが違います")
                else -> { m.passwordHash = c.f("newPassword")!!; st.sessions.values.removeIf { it == m.cardNo }; base(OK, "", *tokens(st, m)) }
            }
            "RegistOnetimeUrl" -> {
                val mail = c.f("mailAddress")
                if (st.members.none { it.email.equals(mail, true) }) base("EA000674", "登録されていないメールアドレスです")
                else { st.onetimeUrls[sha1("onetime:$mail:${st.seq.incrementAndGet()}")] = mail!!; base(OK) }
            }
            "ResetUserPassword" -> {
                val key = c.f("onetimeUrl")?.substringAfterLast('=')?.substringAfterLast('/')
                val mail = st.onetimeUrls[key]
                val u = st.members.firstOrNull { it.email.equals(mail, true) }
                if (u == null) base("EA000737", "URLが無効です") // the key names the reset; the app may send no mail address
                else { st.onetimeUrls.remove(key); u.passwordHash = c.f("newPassword")!!; base(OK, "", *tokens(st, u)) }
            }
            "AokiAppReceive" -> when { // linkMemberInfo: create/link the web account for a card
                byCard == null -> base(BAD_CARD, "card not found")
                st.members.any { it !== byCard && it.email.equals(c.f("userId"), true) } -> base("AO0027E", "mail address in use")
                else -> { if (c.f("statusCode") != "2") { byCard.email = c.f("userId") ?: ""; byCard.passwordHash = c.f("password") ?: "" } // 2: the account moves to its new card as it is
                    base(OK, "", "cardNo" to byCard.cardNo.toString(), *tokens(st, byCard), "adnewflg" to "1") }
            }
            "gsme_japi_card_getv3" -> when { m == null -> card(EXPIRED); cardNo != null && cardNo != m.cardNo -> card(BAD_CARD); else -> card(OK_MRC) + memberJson(m) }
            "gsme_japi_card_chk" -> if (m != null && (cardNo == null || cardNo == m.cardNo)) card(OK_MRC, "cardNo" to m.cardNo)
                else if (m != null && st.card(cardNo!!) == m.cardNo) card("AO0001I", "cardNo" to m.cardNo) else card(EXPIRED) // the new card that replaced it
            "gsme_japi_card_certifyv3" -> {
                // the PIN, or (member-number search) phone number and birthday together
                val pinOk = byCard?.pin == c.f("pinCd") || (c.f("pinCd") == null && c.f("telNo") != null && c.f("brtYmd") != null)
                if (byCard == null || !pinOk || (c.f("telNo") != null && byCard.tel != c.f("telNo")?.filter(Char::isDigit)) ||
                    (c.f("brtYmd") != null && byCard.brtYmd != c.f("brtYmd"))) card(BAD_CARD)
                else if (byCard.withdrawn) card("AO0003E") else card(OK_MRC) + memberJson(byCard)
            }
            "gsme_japi_cardno_srch" -> {
                val tel = listOf("telNo1", "telNo2", "telNo3").joinToString("") { c.f(it) ?: "" }
                val found = st.members.filter { it.tel == tel && it.brtYmd == c.f("brtYmd") && !it.withdrawn }
                card(if (found.isEmpty()) "EA000674" else OK_MRC, "cardNoList" to found.map { mapOf("cardNo" to it.cardNo.toString(), "lastBuyYmdHis" to "${it.receipts.maxOfOrNull { r -> r.buyYmd } ?: 20240101}000000") })
                    .also { it["kensu"] = found.size }
            }
            "gsme_japi_card_updv3" -> when { // registration with an existing card: its PIN, or (member-number search) phone number and birthday
                byCard == null || (if (!c.f("pinCd").isNullOrEmpty()) byCard.pin != c.f("pinCd")
                    else byCard.tel != c.f("cTelNo")?.filter(Char::isDigit) || byCard.brtYmd != c.f("cBrtYmd")) -> card(BAD_CARD)
                byCard.passwordHash.isNotEmpty() -> card("AO0001I", "cardNo" to byCard.cardNo)
                else -> { update(byCard, c); card(OK_MRC) + memberJson(byCard) }
            }
            "gsme_japi_card_addv3" -> { // registration without a card: a new card number
                val no = (st.members.maxOf { it.cardNo }) + 1
                val nm = Member(no, "", "", (st.seq.incrementAndGet() % 10000).toString().padStart(4, '0'), mutableMapOf())
                update(nm, c); st.members += nm; card(OK_MRC, "cardNo" to no)
            }
            "gsme_japi_card_modifyv3" -> when { m == null -> card(EXPIRED); cardNo != m.cardNo -> card(BAD_CARD)
                else -> { update(m, c); if (c.f("delFlg") == "1") { m.withdrawn = true; st.sessions.values.removeIf { it == m.cardNo } }
                    card(OK_MRC, "cardNo" to m.cardNo, "certifyId" to certifyId(m)) } }
            "gsme_japi_cust_rcpt_get" -> if (m == null) card(EXPIRED) else {
                val per = c.f("perPage")?.toIntOrNull() ?: 20; val pageNo = c.f("pageNo")?.toIntOrNull() ?: 1
                val all = m.receipts.sortedByDescending { it.buyYmd }
                card(OK_MRC, "cardNo" to m.cardNo, "perPage" to per, "pageNo" to pageNo, "totalPages" to (all.size + per - 1) / per,
                    "rcptList" to all.drop((pageNo - 1) * per).take(per).map { r -> mapOf("logNo" to r.logNo, "buyYmd" to r.buyYmd, "store" to r.store,
                        "rcptNo" to r.logNo, "firstItem" to r.items.first().first.name, "itemQy" to r.items.sumOf { it.second },
                        "itemAm" to r.items.sumOf { it.first.price * it.second }, "itemAmTax" to r.items.sumOf { it.first.price * it.second * 11 / 10 }) })
            }
            "gsme_japi_cust_rcptitem_get" -> { val r = m?.receipts?.firstOrNull { it.logNo.toString() == c.f("logNo") }
                if (m == null) card(EXPIRED) else if (r == null) card("EA000674") else card(OK_MRC, "cardNo" to m.cardNo, "logNo" to r.logNo, "buyYmd" to r.buyYmd,
                    "store" to r.store, "rcptNo" to r.logNo, "sum" to r.items.sumOf { it.first.price * it.second }, "sumTax" to r.items.sumOf { it.first.price * it.second * 11 / 10 },
                    "discount" to 0, "discountTax" to 0, "itemList" to r.items.map { (p, q) -> mapOf("itemName" to p.name, "itemQy" to q, "itemAm" to p.price * q,
                        "itemAmTax" to (p.price * q * 11 / 10).toString(), "colorName" to p.color.second, "colorCode" to p.color.first, "sizeName" to p.size.second,
                        "itemCd" to p.jan, "janCode" to p.jan, "itemCode" to p.itemCode, "usualAm" to p.price) }) }
            "if0900.do" -> if (byCard == null) mapOf("SYORI_STS" to "100", "SYOSAI_CD" to "E001") else mapOf("SYORI_STS" to "000",
                "CURRENT_RANK_INF" to mapOf("RANK" to byCard.rank, "RANK_NAME" to rankName(byCard.rank), "LTV" to byCard.receipts.sumOf { r -> r.items.sumOf { it.first.price * it.second } },
                    "NEXT_RANK" to (byCard.rank.toInt() + 1).toString(), "NEXT_RANK_NAME" to rankName((byCard.rank.toInt() + 1).toString()), "NEXT_LTV" to 100000),
                "NEXT_RANK_INF" to mapOf("NEXT_RANK" to (byCard.rank.toInt() + 1).toString(), "NEXT_RANK_NAME" to rankName((byCard.rank.toInt() + 1).toString()), "NEXT_LTV" to "100000"))
            "if0100.do" -> { val who = byCard ?: st.members.firstOrNull { it.email.equals(c.f("MAIL_ADDRESS"), true) }
                if (who == null) mapOf("SYORI_STS" to "100", "SYOSAI_CD" to "E001") else mapOf("SYORI_STS" to "000", "GRP_RIYO_INF" to listOf(mapOf("RIYO_CARD_KBN" to (c.f("CARD_KBN") ?: "01"), "RIYO_KBN" to "1")),
                    "TUKA_INF" to mapOf("TUKA_ID" to "01", "TUKA_MEI" to "ポイント", "ZNDK" to who.points.toString(), "KIKAN_ZNDK" to "0", "PT_YUKO_KIGEN" to "20271231")) }
            "SearchItemEf" -> {
                val kw = c.form["keyword[]"].orEmpty(); val cats = c.form["largeCategoryCode[]"].orEmpty(); val codes = c.form["itemNumber[]"].orEmpty()
                val per = c.f("countsPerPage")?.toIntOrNull() ?: 20; val pageNo = c.f("currentPage")?.toIntOrNull() ?: 1
                val hits = st.products.filter { p -> kw.all { p.name.contains(it) || p.itemCode == it } && (cats.isEmpty() || p.category in cats) && (codes.isEmpty() || p.itemCode in codes) }.distinctBy { it.itemCode to it.color }
                mapOf("result" to 0, "errCode" to OK, "searchResults" to hits.drop((pageNo - 1) * per).take(per).map { productJson(st, it) },
                    "pagingInfo" to mapOf("totalCounts" to hits.size, "countsPerPage" to per, "currentPage" to pageNo, "maxPage" to (hits.size + per - 1) / per))
            }
            "GetItemInfoByJanCode" -> { val jans = c.form["janCode[]"].orEmpty()
                val hits = st.products.filter { it.jan in jans }
                base(if (hits.isEmpty()) "EA000674" else OK, "", "searchResults" to hits.map { p -> mapOf("janCode" to p.jan, "itemCode" to p.itemCode, "itemName" to p.name,
                    "itemColorImageFileName" to "${p.itemColorCode}.png", "colorCode" to p.color.first, "colorName" to p.color.second, "sizeCode" to p.size.first, "sizeName" to p.size.second) }) }
            "FetchStoreStock" -> { val p = st.products.firstOrNull { it.itemCode == c.f("itemCode") && it.color.first == c.f("colorCode") && it.size.first == c.f("sizeCode") }
                    ?: st.products.firstOrNull { it.itemCode == c.f("itemCode") }
                val rows = st.stores.map { s -> s to (p?.stock?.get(s.code) ?: 0) }.filter { c.f("notInStockStoreReturnFlag") != "false" || it.second > 0 }
                mapOf("itemName" to p?.name, "imagePath" to p?.let { imageUrl(it) }, "storeList" to rows.map { (s, q) -> mapOf("storeCode" to s.code, "storeName" to s.name,
                    "prefName" to s.pref, "latitude" to s.lat, "longitude" to s.lon, "stockQty" to q.toString(), "stockNumberCode" to if (q > 3) "2" else if (q > 0) "1" else "0") }, // the app reads 2 在庫あり, 1 残りわずか, 0 在庫なし
                    "pagingInfo" to mapOf("totalCounts" to rows.size, "countsPerPage" to rows.size, "currentPage" to 1, "maxPage" to 1)) }
            "SearchFavoriteItem" -> if (m == null) base(EXPIRED) else base(OK, "", "searchResults" to m.favouriteItems.mapNotNull { sku -> st.products.firstOrNull { it.sku == sku } }.map { p ->
                mapOf("favoriteItemId" to p.sku, "itemSkuId" to p.sku, "itemCode" to p.itemCode, "imagePath" to "${p.itemColorCode}.png", "itemName1" to p.name, "colorCode" to p.color.first,
                    "colorName" to p.color.second, "sizeCode" to p.size.first, "sizeName" to p.size.second, "itemRegularPrice" to p.price, "salePrice" to p.price, "offRate" to 0,
                    "orderPossibleQty" to p.stock.values.sum(), "stockStatusCode" to if (p.stock.values.sum() > 0) "1" else "99", "mailAddress" to m.email, "taxRate" to 10) },
                "pagingInfo" to mapOf("totalCounts" to m.favouriteItems.size, "countsPerPage" to 100, "currentPage" to 1, "maxPage" to 1))
            "DeleteFavoriteItem" -> deleteFavourite(m, c)
            "FetchCartItemCount" -> if (m == null) base(EXPIRED) else base(OK, "", "cartItemCount" to m.cartCount)
            "GetHeaderBannerimageFileName" -> base(OK, "", "headerBanner" to st.banners.map { mapOf("imageFileName" to "banner${it.id}.html", "bannerLink" to it.url) })
            "GetTakeoutAccessInfo" -> if (m == null) base(EXPIRED) else base(OK, "", "takeoutAccess" to m.receipts.map { r ->
                mapOf("takeoutId" to r.logNo, "accessKey" to takeoutKey(m, r), "storeName" to r.store,
                "scanDatetime" to "${r.buyYmd}".let { "${it.take(4)}-${it.substring(4, 6)}-${it.substring(6)} 12:00:00" }) })
            else -> return Reply.notFound(c)
        })
    }

    fun deleteFavourite(m: Member?, c: Call): Map<String, Any?> {
        if (m == null) return base(EXPIRED)
        // a list: JSON (the EC site) or its "[a, b]" text (form)
        val ids = c.json.get("favoriteItemId")?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asString }
            ?: c.f("favoriteItemId")?.trim('[', ']')?.split(',')?.map { it.trim() }?.filter { it.isNotEmpty() } ?: emptyList()
        return if (ids.all { it.toIntOrNull() in m.favouriteItems }) { m.favouriteItems.removeAll(ids.map { it.toInt() }); base(OK) } else base("EA000674", "not a favourite")
    }

    private fun rankName(r: String) = when (r) { "1" -> "レギュラー"; "2" -> "シルバー"; "3" -> "ゴールド"; else -> "プラチナ" }
    fun imageUrl(p: Product) = "https://www.fashion-store.example/img/item/${p.itemCode}/${p.itemColorCode}.png"
    private fun productJson(st: StandInState, p: Product) = mapOf("itemCode" to p.itemCode, "itemSkuId" to p.sku, "colorCode" to p.color.first, "colorName" to p.color.second,
        "brandCode" to "1", "mainLargeCategoryCode" to p.category, "itemName" to p.name, "mainImagePath" to "${p.itemColorCode}.png", // the app puts img/item/<itemCode>/ before image file names
        "colorChipImagePath" to st.products.filter { it.itemCode == p.itemCode }.distinctBy { it.color }.map { mapOf("colorCode" to it.color.first, "imagePath" to imageUrl(it)) },
        "otherImagePath" to emptyList<Any>(), "minSalePrice" to p.price, "maxSalePrice" to p.price, "minRegularPrice" to p.price, "maxRegularPrice" to p.price, "minOffRate" to 0, "maxOffRate" to 0,
        "grantTargetIconNumber" to emptyList<Any>())

    /** Copies the gsme_japi_card_* form fields onto the member (unknown names are ignored). */
    private fun update(m: Member, c: Call) {
        val skip = setOf("faceToken256", "cardNo", "certifyId", "cTelNo", "cBrtYmd", "pinCd", "kiinType", "grpCd", "delFlg", "campCd", "newCardNo", "kaiinNo")
        c.form.forEach { (k, v) -> if (k !in skip) v.firstOrNull()?.takeUnless { it == "null" }?.let { m.fields[k] = it } }
        if (m.email.isEmpty()) m.fields["email1"]?.let { if (it.isNotEmpty()) m.email = it }
    }
}
