// Stand-in server: the in-memory state every handler reads and changes, and the small
// seed it starts from (two members, a few coupons, stamp cards, lotteries, shops, contents,
// banners, products, push and in-app messages). Tests may change it through StandInServer.state.
package com.seldedex.ma2.stubserver

import java.io.File
import java.security.MessageDigest
import java.time.ZonedDateTime
import java.util.concurrent.atomic.AtomicInteger

fun sha1(s: String): String = MessageDigest.getInstance("SHA-1").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

/** A card member of the app server; [fields] holds the gsme_japi_card_* form fields (names, address, DM flags, sizes). */
class Member(
    var cardNo: Long, var email: String, var passwordHash: String, var pin: String,
    val fields: MutableMap<String, String>, var points: Int = 0, var rank: String = "1",
    var withdrawn: Boolean = false,
) {
    val favouriteItems = mutableListOf<Int>()          // itemSkuId
    val receipts = mutableListOf<Receipt>()
    var cartCount = 0
    val tel get() = listOf("telNo1_1", "telNo1_2", "telNo1_3").joinToString("") { fields[it] ?: "" }
    val brtYmd get() = fields["brtYmd"] ?: ""
}
class Receipt(val logNo: Int, val buyYmd: Int, val store: String, val items: List<Pair<Product, Int>>)
class Product(val sku: Int, val itemCode: String, val jan: String, val name: String, val color: Pair<String, String>,
              val size: Pair<String, String>, val price: Int, val category: String, val stock: Map<String, Int>, val gender: String = "MENS") { // category: largeCategoryCode
    val itemColorCode get() = "${itemCode}_${color.first}" // the app's item_code and image file name stem
}
class Store(val code: String, val name: String, val pref: String, val lat: String, val lon: String)

/** A BaaS user (pid) of the identify server, with the per-user marketing state. */
class User(val pid: String, var cid: String?) {
    var manageCode: String? = null
    var loggedIn = false
    val appAttributes = mutableMapOf<String, String>()
    val couponUses = mutableMapOf<Int, Int>()              // coupon_id -> use count
    val couponUseDate = mutableMapOf<Int, String>()
    val favouriteCoupons = linkedSetOf<Int>()
    val prizeCoupons = mutableListOf<Pair<Int, Int>>()     // coupon_id, exchange_id
    val stamps = mutableMapOf<Int, Int>()                  // stamp_id -> current stamps
    val checkedIn = mutableMapOf<Int, MutableSet<Int>>()   // stamp_id -> spot ids (rallies)
    val exchanged = mutableMapOf<Int, MutableMap<Int, Int>>() // stamp_id -> prize_id -> count
    val lotteryRuns = mutableMapOf<Int, ZonedDateTime>()
    val lotteryResults = mutableMapOf<Int, Pair<Int, Map<String, Any>?>>() // lottery_id -> rank, prize_data of the last draw
    val favouriteShops = linkedSetOf<Int>()
    val favouriteContents = linkedSetOf<Int>()
    val viewLogs = mutableListOf<String>()
    val openedPushes = mutableSetOf<Int>()
    val appMsgLogs = mutableListOf<String>()
    val enqueteAnswers = mutableMapOf<Int, Any>()
    var selectedCollectionImage: Int? = null
    val collectionImages = linkedSetOf<Int>()
    var gender: Int? = null; var birthday: String? = null; var prefId: Int? = null
}

class Coupon(val id: Int, val type: Int, val title: String, val text: String, val categories: List<Int>, val useLimit: Int?,
             val shopId: Int? = null, val start: String = "2024-01-01T00:00:00+09:00", val end: String? = null, val code: String? = null,
             val trigger: Int? = null, val publishCode: String? = null, val useType: Int = 0,   // type: 1 common, 2 private, 4 prize; trigger: CouponPublishTriggerType; useType 1: used by its button
             val useLimitHour: Int? = null) // use_limit as the app reads it (ma_coupon_default_use_limit_type fixed_hour): the hour from its use day's midnight a used coupon stays usable to; null: the app's default
class StampCard(val id: Int, val rally: Boolean, val title: String, val stampNum: Int, val checkinIds: Map<String, Int>,
                val prizes: List<Triple<Int, Int, Int>>,      // prize_id, required stamps, coupon_id (0 = points)
                val autoPrizes: Set<Int> = emptySet(), val end: String? = null) // prizes exchanged at the check-in that reaches them
class Lottery(val id: Int, val title: String, val intervalMinutes: Long, val prizes: List<Pair<Int, Int>>) // rank, coupon_id
class Shop(val id: Int, val name: String, val lat: Double, val lon: Double, val address: String, val prefId: Int,
           val municipalityId: Int, val tags: List<Int>, val clientCd: String)
class Content(val id: Int, val type: Int, val title: String, val text: String, val categories: List<Int>, val shopId: Int? = null,
              val start: String = Dates.iso(Dates.now().minusDays(id.toLong())))
class Banner(val id: Int, val category: Int, val title: String, val url: String, val linkType: String = "internal") // link_type: internal (the app's web view), ext (outside the app), func
class Push(val id: Int, val title: String, val message: String, val sendDate: String, val external: Boolean = false, val url: String? = null)
class AppMsg(val id: Int, val message: String, val trigger: String, val viewType: Int = 1, val transParam: String? = null) // viewType 1 toast, 2 modal

class StandInState {
    val seq = AtomicInteger(1000)
    /** Salt the app appends before SHA-1 (assets abcd.json "aValue", read when the file is there). */
    var salt: String = runCatching {
        Regex("\"aValue\"\\s*:\\s*\"([^\"]*)\"").find(File("src/main/assets/abcd.json").readText())!!.groupValues[1]
    }.getOrDefault("")
    /** The app's AES-256 key for face tokens (abcd.json "cValue"). */
    var aesKey: String = runCatching {
        Regex("\"cValue\"\\s*:\\s*\"([^\"]*)\"").find(File("src/main/assets/abcd.json").readText())!!.groupValues[1]
    }.getOrDefault("0".repeat(32))
    val members = mutableListOf<Member>()
    val sessions = mutableMapOf<String, Long>()           // faceToken256 -> cardNo
    val replacedCards = mutableMapOf<Long, Long>()        // card -> the card a store issued in its place
    val onetimeUrls = mutableMapOf<String, String>()      // one-time key -> mail address
    val users = mutableMapOf<String, User>()              // pid -> user
    val devices = mutableMapOf<String, Pair<String, String?>>() // device_id -> (pid, push token)
    val products = mutableListOf<Product>(); val stores = mutableListOf<Store>()
    val coupons = mutableListOf<Coupon>(); val stampCards = mutableListOf<StampCard>(); val lotteries = mutableListOf<Lottery>()
    val shops = mutableListOf<Shop>(); val shopTags = mutableListOf<Triple<Int, Int, String>>() // tag_id, parent_tag_id (itself for a category), name
    val withdrawnShops = mutableSetOf<Int>()              // shop ids whose follow/unfollow the server refuses (a withdrawn shop)
    val contents = mutableListOf<Content>(); val banners = mutableListOf<Banner>(); val bannerCategories = mutableListOf<Pair<Int, String>>(); val bannerLogs = mutableListOf<String>()
    val categories = listOf(1 to "おすすめ", 2 to "スーツ", 3 to "シャツ")
    val municipalities = mapOf(13 to listOf(13101 to "千代田区", 13104 to "新宿区"), 14 to listOf(14100 to "横浜市"))
    val pushes = mutableListOf<Push>(); val appMsgs = mutableListOf<AppMsg>()
    val restockRequests = mutableSetOf<Pair<Long, Int>>()    // (cardNo, itemSkuId) restock notifications
    val recommendClicks = mutableListOf<String>()
    var maintenance: String? = null                       // system maintenance message (/maintenance.json), else null
    val appMaintenance = mutableMapOf<String, String>()   // shop_account_app_id -> message (/{id}/maintenance.json)
    var newestAppVersion = "1.0.0"; var forcedBelow = "0.0.0"

    @Synchronized fun user(pid: String?): User = users[pid] ?: throw BaasError(905, "invalid pid")
    fun member(token: String?): Member? = sessions[token]?.let { c -> members.firstOrNull { it.cardNo == card(c) } }
    /** The card that stands for card [no] now (a replaced card's newest successor). */
    fun card(no: Long): Long = replacedCards[no]?.let(::card) ?: no
    /** A store issues [m] a new card with [pin] in place of its card; gives the new card's number. */
    @Synchronized fun reissueCard(m: Member, pin: String): Long {
        val no = members.maxOf { it.cardNo } + 1
        replacedCards[m.cardNo] = no; m.cardNo = no; m.pin = pin
        return no
    }
    fun newToken(m: Member): String = sha1("${m.cardNo}:${seq.incrementAndGet()}:${System.nanoTime()}").also { sessions[it] = m.cardNo }

    companion object {
        fun seeded(): StandInState = StandInState().apply {
            fun person(kana: String, kanji: String, tel: String, brt: String, mail: String, sex: String) = mutableMapOf(
                "knjSei" to kanji.substringBefore(' '), "knjMei" to kanji.substringAfter(' '),
                "knaSei" to kana.substringBefore(' '), "knaMei" to kana.substringAfter(' '), "postNo" to "1600022",
                "jysy1" to "東京都", "jysy2" to "新宿区新宿1-1", "jysy3" to "", "telNo1_1" to tel.substring(0, 3),
                "telNo1_2" to tel.substring(3, 7), "telNo1_3" to tel.substring(7), "email1" to mail, "email2" to "",
                "brtYmd" to brt, "seibt" to sex, "dmpostFlg" to "1", "email1SndFlg" to "1", "email2SndFlg" to "0",
                "mbKiinFlg" to "1", "ecKiinFlg" to "1", "myStoreCd1" to "S001")
            members += Member(1000000000001, "taro@example.com", sha1("pass1234$salt"), "1234",
                person("ヤマダ タロウ", "山田 太郎", "09012345678", "19800101", "taro@example.com", "1"), points = 1200, rank = "2")
            members += Member(1000000000002, "hanako@example.com", sha1("pass5678$salt"), "5678",
                person("サトウ ハナコ", "佐藤 花子", "08011112222", "19900515", "hanako@example.com", "2"), points = 300)
            // a store card with no web account yet (registration with a card: gsme_japi_card_updv3, then link)
            members += Member(1000000000003, "", "", "4321", person("スズキ イチロウ", "鈴木 一郎", "07033334444", "19750320", "", "1").apply { put("ecKiinFlg", "0") }, points = 50)
            stores += Store("S001", "新宿店", "東京都", "35.6909", "139.7003"); stores += Store("S002", "横浜店", "神奈川県", "35.4658", "139.6223")
            products += Product(5001, "A1001", "4900000000011", "ウールスーツ", "01" to "ネイビー", "M" to "M", 39800, "01", mapOf("S001" to 3, "S002" to 0))
            products += Product(5002, "A1001", "4900000000028", "ウールスーツ", "02" to "グレー", "L" to "L", 39800, "01", mapOf("S001" to 1, "S002" to 2))
            products += Product(5003, "B2001", "4900000000035", "ノンアイロンシャツ", "10" to "ホワイト", "M" to "M", 4900, "04", mapOf("S001" to 10))
            products += Product(5004, "C3001", "4900000000042", "レディースパンツスーツ", "20" to "ブラック", "9" to "9号", 29800, "11", mapOf("S001" to 2), "LADIES")
            products += Product(5005, "B2001", "4900000000059", "ノンアイロンシャツ", "10" to "ホワイト", "L" to "L", 4900, "04", mapOf("S001" to 0)) // its L, sold out
            members[0].receipts += Receipt(1, Dates.fmt("yyyyMMdd", Dates.now().minusDays(30)).toInt(), "新宿店", listOf(products[0] to 1, products[2] to 2))
            members[0].favouriteItems += 5003; members[0].cartCount = 1
            coupons += Coupon(1, 1, "全品10%OFF", "お会計から10%OFF", listOf(1), useLimit = 1, code = "CP0001", useType = 1, useLimitHour = 24)
            coupons += Coupon(2, 1, "シャツ500円引き", "シャツ1点につき500円引き", listOf(3), useLimit = null, shopId = 1)
            coupons += Coupon(3, 2, "会員限定 スーツ20%OFF", "会員さま限定", listOf(2), useLimit = 1)
            coupons += Coupon(4, 4, "スタンプ特典 1000円引き", "スタンプ達成特典", listOf(1), useLimit = 1, trigger = 5)
            coupons += Coupon(5, 4, "抽選 1等 3000円引き", "抽選特典", listOf(1), useLimit = 1, trigger = 5)
            coupons += Coupon(6, 4, "ようこそクーポン", "コード入力特典", listOf(1), useLimit = 1, trigger = 4, publishCode = "NEWMEMBER") // the app's code_text_new_prize_coupon
            coupons += Coupon(7, 4, "アプリダウンロード特典", "ダウンロード特典", listOf(1), useLimit = 1, trigger = 2)
            stampCards += StampCard(1, false, "来店スタンプ", 5, mapOf("CHECKIN-S001" to 1, "CHECKIN-S002" to 2), listOf(Triple(3, 1, 0), Triple(1, 2, 4)), autoPrizes = setOf(3))
            stampCards += StampCard(2, true, "店舗めぐりラリー", 2, mapOf("RALLY-S001" to 11, "RALLY-S002" to 12), listOf(Triple(2, 2, 4)), end = "2099-12-31T23:59:59+09:00")
            lotteries += Lottery(1, "毎日くじ", 24 * 60, listOf(1 to 5, 2 to 0))
            shopTags += Triple(10, 10, "設備・サービス"); shopTags += Triple(1, 10, "駐車場あり"); shopTags += Triple(2, 10, "オーダースーツ")
            shops += Shop(1, "新宿店", 35.6909, 139.7003, "東京都新宿区新宿1-1", 13, 13104, listOf(1, 2), "S001")
            shops += Shop(2, "横浜店", 35.4658, 139.6223, "神奈川県横浜市西区1-1", 14, 14100, listOf(2), "S002")
            contents += Content(1, 1, "新作入荷のお知らせ", "秋冬の新作が入荷しました", listOf(1))
            contents += Content(2, 2, "会員様向け情報", "会員様限定のご案内", listOf(1))
            contents += Content(3, 1, "新宿店イベント", "新宿店で試着会", listOf(2), shopId = 1)
            bannerCategories += 1 to "メインバナー メンズ"; bannerCategories += 2 to "販促バナー メンズ"; bannerCategories += 3 to "メインバナー レディース"
            banners += Banner(1, 1, "トップバナー", "https://www.shop.example/shop/topics")
            banners += Banner(2, 2, "セールバナー", "https://www.shop.example/shop/sale")
            banners += Banner(3, 3, "提携キャンペーン", "https://www.partner.example/campaign", linkType = "ext")
            pushes += Push(1, "お知らせ", "セール開始", Dates.iso(Dates.now().minusDays(1)), external = true, url = "https://www.shop.example/shop/sale")
            appMsgs += AppMsg(1, "クーポン配信中", "show coupon list category")
            appMsgs += AppMsg(2, "毎日くじを引こう", "show lottery list", viewType = 2, transParam = "lottery:1")
        }
    }
}
