/*
 * Gathers the app's fixed strings in one singleton: page addresses built on a base address read
 * from string resources, JavaScript snippets run inside web pages that call back through an object
 * named AndroidInterface, header and cookie names, deep-link paths, and maps from category display
 * names to drawable ids. Most addresses are computed in property initializers, so they are fixed,
 * in declaration order, the first time any non-constant member is touched. That first touch reads
 * resources through MAApplication.self(). The create functions join stored addresses with item,
 * color or takeout values at call time.
 */
package com.seldedex.ma2.utils

import com.seldedex.ma2.R
import com.seldedex.ma2.app.MAApplication
import com.seldedex.ma2.ext.addParamUrl

/**
 * Kotlin initializes this object on the first access to a member that is not const. A const val is
 * inlined where it is used and does not trigger that initialization, so only the val and var
 * properties need MAApplication.self() to already return the application.
 */
object Constrans {
    const val TITLE_CHAT_KARAKURI = "SHOPチャットサポート"
    const val DOMAIN_CHAT_KARAKURI = "https://chat.shop.example"
    /**
     * Clicks the first element that has both button classes. The if guard keeps the script from
     * throwing when the page has no such button; in that case it does nothing. Raw-string
     * indentation and newlines reach the script unchanged and do not affect it.
     */
    const val SCRIP_CLICK_BUTTON = """
                                var sendButton = document.querySelector("button.btn.btn-success");
                                if (sendButton) {
                                    sendButton.click();
                                }
                                """
    /**
     * Each statement carries a javascript: prefix, which in script text parses as a statement
     * label, so all four lines run as plain assignments. They run in order. If a selector matches
     * nothing, querySelector returns null, the property access throws, and the lines after it are
     * skipped.
     */
    const val SCRIPT_REMOVE_STYLE_DIALOG = """
         javascript:document.querySelector('.modal-footer').style.justifyContent = 'center';
         javascript:document.querySelector('.modal-dialog').style.width = '100%';
         javascript:document.querySelector('.modal-dialog').style.margin = '0px';
         javascript:document.querySelector('.modal-content').style.border = '0px';
     """
    /**
     * Attaches a click listener to the first element with both classes; the listener calls
     * handleClickButtonShowDialog on the injected AndroidInterface object, so the page must have
     * that interface registered under exactly that name. Each run adds a new anonymous function,
     * so running the script twice on one page makes a single click call the handler twice.
     */
    const val ADD_CLICKED_BUTTON = """
          javascript:document.querySelector('.btn.p-setsale__btn').addEventListener('click', function() {
               AndroidInterface.handleClickButtonShowDialog();
          });
       """
    /**
     * Follows the same pattern as ADD_CLICKED_BUTTON for the modal's button. Its click calls
     * AndroidInterface.closeDialog, and repeated runs stack extra listeners.
     */
    const val SCRIPT_CLOSE_BUTTON = """
          javascript:document.querySelector('.btn.p-setsale__modal-btn').addEventListener('click', function() {
               AndroidInterface.closeDialog();
      }); """

    /**
     * Shows the element with id exampleModalLong by setting its display to block and adding the
     * show class. It looks the element up twice and throws at the first line if the id is absent.
     */
    const val SCRIPT_ADD_STYLE_BLOCK = """
        document.getElementById('exampleModalLong').style.display = 'block';
        document.getElementById('exampleModalLong').classList.add('show');
    """

    const val FIND_LIST = "FIND-LIST"
    const val GA_TEXT_SPACE = " "
    /**
     * Sends the full markup of exampleModalLong, including the element's own tag, to
     * AndroidInterface.getHTMLDialog as one string.
     */
    const val SCRIPT_GET_HTML_BANNER = """
         AndroidInterface.getHTMLDialog(document.getElementById('exampleModalLong').outerHTML);
      """
    /**
     * Read from string resources when the object is first initialized, so the application instance
     * from MAApplication.self() must exist by then. As a val it is read once and never reread.
     */
    val BASE_KEY = MAApplication.self().getString(R.string.base_key)
    /**
     * A single expression with no trailing semicolon. It removes the data-target attribute from
     * the first matching button only and leaves any other matches untouched.
     */
    const val SCRIPT_REMOVE_DATA_TARGET_BUTTON =
        "document.querySelector('.btn.p-setsale__btn').removeAttribute('data-target')"

    /**
     * Reads the href of the first anchor inside the button. The DOM href property yields the
     * address resolved against the page rather than the raw attribute text, and the script throws
     * if no anchor matches.
     */
    const val SCRIPT_GET_HREF_COUPONS = """
         AndroidInterface.getHrefClickedCoupons(document.querySelector('.btn.p-setsale__btn a').href);
      """

    /**
     * scrollHeight is the element's full content height in CSS pixels, including any part scrolled
     * out of view, so it can exceed the visible height of the dialog.
     */
    const val SCRIPT_GET_HEIGHT_DIALOG = """
         javascript:AndroidInterface.getHeightBanner(document.getElementById('exampleModalLong').scrollHeight)
      """

    /**
     * Base address for most pages below. It is a var, but each property built from it copies the
     * string once during object initialization. Assigning a new value later changes only the
     * functions that read it directly (createScanItem, createUrlFromItemScanHistoryAdapter,
     * createUrlScanItem), not the stored addresses.
     */
    var URL_AOKI_WEB = MAApplication.self().getString(R.string.base_url)
    /**
     * Properties initialize top to bottom, so each address built from URL_AOKI_WEB must stay below
     * it. The appended paths start without a slash, so the joined result has exactly one slash
     * only when the base value ends with one.
     */
    var URL_AOKI_WEB_FEATURE: String = URL_AOKI_WEB+"feature/?utm_source=apuri&utm_medium=home&utm_campaign=app_home_special-feature"

    /**
     * Ends in an open url= parameter, and the document address is appended after it. As a query
     * value it should be percent-encoded first so its own ? and & do not split the viewer's query.
     */
    const val DOC_GOOGLE_PDF_URL = "https://docs.google.com/gview?embedded=true&url="
    /**
     * A full address on a separate support host that does not follow URL_AOKI_WEB.
     */
    var URL_CONTACT_US_FIND_MEMBER: String = "https://support.shop.example/contact?company=shop"
    /**
     * The two staff-snap lists differ only in coordinate_gender, 1 here and 2 in
     * URL_AOKI_STAFF_WOMEN. Both are sorted by time.
     */
    var URL_AOKI_STAFF_MEN: String =
        URL_AOKI_WEB + "staffSnap/?coordinate_gender=1&sort=time&utm_source=apuri&utm_medium=home&utm_campaign=app_home_men_staffsnap"
    var URL_AOKI_STAFF_WOMEN: String =
        URL_AOKI_WEB + "staffSnap/?coordinate_gender=2&sort=time&utm_source=apuri&utm_medium=home&utm_campaign=app_home_women_staffsnap"
    /**
     * Ends in a slash so a detail id can be appended directly; id 123 gives the base plus
     * staffSnap/detail/123.
     */
    var URL_AOKI_STAFF_DETAIL: String =
        URL_AOKI_WEB + "staffSnap/detail/"
    /**
     * Holds the same path as BASE_URL_CSS. The two are separate vars, so updating one leaves the
     * other unchanged.
     */
    var UR_BASE_CSS_AOKI = URL_AOKI_WEB + "assets/includes/itemList/banner_areatop/_app/ParentHTML.html"
    /**
     * Article lists are filtered by user_gender, 1 for this one and 2 for URL_AOKI_ARTICLE_WOMEN.
     */
    var URL_AOKI_ARTICLE_MEN: String = URL_AOKI_WEB + "staffBlog/?user_gender=1"
    var URL_AOKI_ARTICLE_WOMEN: String = URL_AOKI_WEB + "staffBlog/?user_gender=2"
    var URL_AOKI_MY_PAGE_ORDER_LIST: String = URL_AOKI_WEB +"shop/mypage/orderList"
    /**
     * Written in full rather than built from URL_AOKI_WEB, so it keeps its host whatever the
     * base_url resource holds.
     */
    var URL_AOKI_MY_PAGE_VISIT_PLAN: String = "https://www.shop.example/shop/mypage/visitPlan?utm_source=apuri&utm_medium=memberID&utm_campaign=app_memberID_reservelist"
    /**
     * Appends a path that begins with a slash, unlike the other paths here, so the joined result
     * depends on whether the base value ends in a slash.
     */
    var BASE_URL_REGISTER_NOTIFICATION: String = URL_AOKI_WEB +"/shop/item/"

    //menu favorite
    //Cordinate
    var URL_AOKI_FAVORITE_COORDINATE: String = URL_AOKI_WEB +"staffSnap/staff/"

    //Staff
    var URL_AOKI_FAVORITE_STAFF: String = URL_AOKI_WEB +"staffSnap/favorite-staff/"

    var URL_AOKI_RESTOCK_NOTICE: String = URL_AOKI_WEB +"shop/mypage/restockNotices"
    var URL_AOKI_CHAT: String = URL_AOKI_WEB +"special/chat/"
    var URL_AOKI_APP_CHAT: String = URL_AOKI_WEB +"special/app/chat/"

    //menu shopping
    var URL_AOKI_APP_CART: String = URL_AOKI_WEB +"shop/cart?utm_source=apuri&utm_medium=home&utm_campaign=app_home_cart"
    var URL_AOKI_DELIVERY_UPDATE: String = URL_AOKI_WEB +"shop/mypage/deliveryUpdate"
    var URL_AOKI_MY_PAGE_PAYMENT_SETTING: String = URL_AOKI_WEB +"shop/mypage/paymentSettings"

    //menu support
    var URL_AOKI_FEATURE_FAQ: String = URL_AOKI_WEB +"feature/faq/"
    var URL_AOKI_SPECIAL_SUPPORT: String = URL_AOKI_WEB +"special/support/"
    var URL_AOKI_TERM_OF_SERVICE: String = URL_AOKI_WEB + "special/app/terms-of-service/"

    //menu term of services
    var URL_AOKI_TERM: String = URL_AOKI_WEB + "feature/corporate/terms.php?utm_source=apuri&utm_medium=menu&utm_campaign=app_menu_membership-agreement"
    var URL_AOKI_POLICY: String = URL_AOKI_WEB + "feature/corporate/privacypolicy.php"
    var URL_AOKI_SMP: String = URL_AOKI_WEB + "feature/corporate/smp.php"
    var URL_AOKI_CUSTOMER_HARASSMENT_PRIVACY_POLICY: String = URL_AOKI_WEB + "feature/corporate/customerharassment_privacypolicy/"
    var URL_AOKI_LAW: String = URL_AOKI_WEB + "feature/corporate/law/"
    /**
     * The fragment after # sits at the very end, after the query, which is the position a fragment
     * must take for the query parameters to reach the server.
     */
    var URL_AOKI_LAW_PRICE: String = URL_AOKI_WEB + "feature/corporate/law/?utm_source=apuri&utm_medium=menu&utm_campaign=app_menu_tokusyou_anc#displayed-prices"
    var URL_AOKI_THANK: String = URL_AOKI_WEB + "shop/mypage/thanks"
    var URL_AOKI_STAFF: String =URL_AOKI_WEB + "staffSnap/favorite-coordinate/"
    /**
     * Holds the same path as URL_AOKI_FAVORITE_STAFF. Each is a separate copy.
     */
    var URL_AOKI_FAVORITE_STAFF_WEB: String = URL_AOKI_WEB + "staffSnap/favorite-staff/"

    /**
     * Base for createProductItem. It ends in a slash so the item code is appended directly.
     */
    var URL_AOKI_FAVORITE_PRODUCT_ITEM: String = URL_AOKI_WEB + "shop/item/"
    /**
     * Uses a fixed host rather than URL_AOKI_WEB, so createProductAddCart keeps this host even
     * when the base_url resource differs.
     */
    var URL_ADD_TO_CART: String = "https://www.shop.example/shop/item/"
    var URL_AOKI_FAVORITE_SHOP: String = URL_AOKI_WEB + "shop/store/"

    var URL_AOKI_ARTICLE_DETAIL: String = URL_AOKI_WEB + "staffBlog/detail/"

    var LIST_BASE_URL_LINE = listOf("https://lin.ee", "https://page.line.me", "https://liff.line.me")
    var HEADER_AUTHORIZATION = "Authorization"
    var USERNAME_AUTHENTICATION = "YOUR_USERNAME"
    var PASSWORD_AUTHENTICATION = "YOUR_PASSWORD"
    var HEADER_X_CSRF_TOKEN = "X-Csrf-Token"
    var HEADER_COOKIE = "Cookie"
    /**
     * Ends with = so it forms the name half of a cookie pair. Appending the token value gives
     * name=value as it would appear inside a Cookie header value.
     */
    var CSRF_AJAX_TOKEN = "csrfAjaxToken="
    /**
     * Compared as text. Kotlin string equality is case-sensitive unless the caller asks to ignore
     * case.
     */
    const val RESULT_CHECK = "TRUE"
    var AO_MENS = "AO-MENS"
    var AO_LADIES = "AO-LADIES"
    var SMX_MENS = "SMX-MENS"
    var SMX_LADIES = "SMX-LADIES"

    /**
     * Holds the same path as URL_AOKI_FAVORITE_PRODUCT_ITEM. createScanItem and its siblings below
     * rebuild the path from URL_AOKI_WEB instead of reading this.
     */
    var URL_AOKI_SCAN_HISTORY  = URL_AOKI_WEB + "shop/item/"
    var URL_AOKI_TAKEOUT_ITEM = URL_AOKI_WEB + "shop/takeout"
    /**
     * Registration variant of URL_AOKI_TERM_OF_SERVICE: the same path with campaign parameters
     * appended. URL_AOKI_PRIVACY_POLICY does the same for URL_AOKI_POLICY.
     */
    var URL_AOKI_TERM_SERVICES = URL_AOKI_WEB+
            "special/app/terms-of-service/?utm_source=apuri&utm_medium=registration&utm_campaign=app_registration_terms-of-service"
    var URL_AOKI_PRIVACY_POLICY = URL_AOKI_WEB +
            "feature/corporate/privacypolicy.php?utm_source=apuri&utm_medium=registration&utm_campaign=app_registration_privacy"

    /**
     * Identical text to URL_AOKI_TERM, kept as its own variable.
     */
    var URL_AOKI_MEMBERSHIP_AGREEMENT = URL_AOKI_WEB+ "feature/corporate/terms.php?utm_source=apuri&utm_medium=menu&utm_campaign=app_menu_membership-agreement"
    var URL_AOKI_MORE_INFO ="https://www.shop.example/feature/info/point?utm_source=apuri&utm_medium=memberID&utm_campaign=app_memberID_rankdetail"
    var URL_CHANGE_CARD = URL_AOKI_WEB + "shop/logout"

    /**
     * Builds the favorite-item page address. It appends the item code to the item path, then adds
     * colorCode and three campaign parameters in this order through addParamUrl. It reads
     * URL_AOKI_FAVORITE_PRODUCT_ITEM at call time, but that value was fixed at object
     * initialization.
     */
    fun createProductItem(itemCode: String, colorCode: String): String {
        return (URL_AOKI_FAVORITE_PRODUCT_ITEM + itemCode)
            .addParamUrl("colorCode", colorCode)
            .addParamUrl("utm_source", "apuri")
            .addParamUrl("utm_medium", "favorite")
            .addParamUrl("utm_campaign", "app_favorite_item")
    }

    //favorite save
    fun createProductAddCart(itemCode: String, colorCode: String): String {
        // Adds the same four parameters as createProductItem but starts from URL_ADD_TO_CART, so
        // only the host part differs. For item A1 and color 05, both addresses contain
        // shop/item/A1 before the parameters are added.
        return (URL_ADD_TO_CART + itemCode)
            .addParamUrl("colorCode", colorCode)
            .addParamUrl("utm_source", "apuri")
            .addParamUrl("utm_medium", "favorite")
            .addParamUrl("utm_campaign", "app_favorite_item")
    }

    /**
     * Plain concatenation with no encoding: item A1 and color 05 give URL_AOKI_WEB followed by
     * shop/item/A1?colorCode=05. Both values go in as given, so they must already be valid in a
     * path and a query. An empty colorCode still leaves colorCode= in the address.
     */
    fun createScanItem(itemCode: String, colorCode: String): String {
        return URL_AOKI_WEB + "shop/item/" + itemCode + "?colorCode=" + colorCode
    }
    /**
     * Matches createScanItem plus campaign parameters, with utm_medium set to app_scanlist.
     * createUrlScanItem differs only in using scan for that value.
     */
    fun createUrlFromItemScanHistoryAdapter(itemCode: String, colorCode: String): String {
        return URL_AOKI_WEB + "shop/item/" + itemCode + "?colorCode=" + colorCode+"&utm_source=apuri&utm_medium=app_scanlist&utm_campaign=app_productcode"
    }
    fun createUrlScanItem(itemCode: String, colorCode: String): String {
        return URL_AOKI_WEB + "shop/item/" + itemCode + "?colorCode=" + colorCode + "&utm_source=apuri&utm_medium=scan&utm_campaign=app_productcode"
    }

    /**
     * Starts from the takeout path, which has no query, and adds takeoutId, accessKey and three
     * campaign parameters in that order through addParamUrl.
     */
    fun createTakeoutItem(takeoutId: String, accessKey: String): String {
        return URL_AOKI_TAKEOUT_ITEM
            .addParamUrl("takeoutId", takeoutId)
            .addParamUrl("accessKey", accessKey)
            .addParamUrl("utm_source", "apuri")
            .addParamUrl("utm_medium", "app_takeoutlist")
            .addParamUrl("utm_campaign", "app_ews_takeout")
    }

    /**
     * Uses a fixed host, independent of URL_AOKI_WEB. BASE_URL_TOPIC is the same host without a
     * path.
     */
    const val URL_GET_TOPIC = "https://www.shop.example/shop/topics"
    const val BASE_URL_TOPIC = "https://www.shop.example"
    const val TYPE_RED = 1
    const val TYPE_UN_RED = 0

    //deeplink
    var OPEN_HOME_DEEP_LINK = "/app"
    /**
     * Each /app path here begins with the /app value of OPEN_HOME_DEEP_LINK, so a prefix test for
     * that value also succeeds on all of them. A matcher that uses prefixes must try the longer
     * paths first. COUPONS_LINK is the only path without /app.
     */
    var HOME_DEEP_LINK = "/app/home"
    var COUPON_DEEP_LINK = "/app/coupon"
    var COUPONS_LINK = "/coupons"
    var WEBVIEW_DEEP_LINK = "/app/webview"
    var MYPAGE_DEEP_LINK = "/app/mypage"
    var NEW_DEEP_LINK = "/app/news"
    var RESET_PASS_DEEP_LINK = "/app/password"
    var FAVORITE_ITEM_DEEP_LINK = "/app/favoriteItem"
    var FAVORITE_COORDINATION_DEEP_LINK = "/app/favoriteCoordination"
    var FAVORITE_STAFF_DEEP_LINK = "/app/favoriteStaff"
    var FAVORITE_STORE_DEEP_LINK = "/app/favoriteStore"
    /**
     * Same text as URL_AOKI_MORE_INFO, but the two are separate vars.
     */
    var URL_TROUBLESHOOTING ="https://www.shop.example/feature/info/point?utm_source=apuri&utm_medium=memberID&utm_campaign=app_memberID_rankdetail"

    /**
     * Full-address form of the /app prefix, with a fixed host.
     */
    var URL_PREFIX_DEEP_LINK="https://www.shop.example/app"
    /**
     * Ends in a slash so an image file name can be appended directly.
     */
    var URL_GET_BANNER = URL_AOKI_WEB+"assets/images/banner/"
    /**
     * A val that createUrlSetDiscountId reads on every call.
     */
    val URL_SET_DISCOUNT_ID = URL_AOKI_WEB + "assets/includes/itemList/banner/setdiscount_image/"

    /**
     * LIST_CARD_NO_OLD and MAP_CARD_NO_OLD_TO_MESSAGE both hold the single key 25. Keep them in
     * step so each listed value has a message. The map values are string resource ids rather than
     * text, and getString must resolve them.
     */
    val LIST_CARD_NO_OLD = listOf("25")
    val MAP_CARD_NO_OLD_TO_MESSAGE = mapOf(
        "25" to R.string.text_card_no_old_date_content
    )

    /**
     * Appends the id in decimal followed by .gif: id 12 gives URL_SET_DISCOUNT_ID plus 12.gif. A
     * negative id keeps its minus sign, as in -3.gif.
     */
    fun createUrlSetDiscountId(setDiscountId:Int) :String = "${URL_SET_DISCOUNT_ID}${setDiscountId}.gif"

    var URL_RESET_PASS_WORD = URL_AOKI_WEB + "shop/member/passwordReminder"
    var URL_LOGIN_WEB = URL_AOKI_WEB + "shop/login"

    /**
     * Holds the same path as UR_BASE_CSS_AOKI.
     */
    var BASE_URL_CSS = URL_AOKI_WEB + "assets/includes/itemList/banner_areatop/_app/ParentHTML.html"
    var PDF = "pdf"
    /**
     * Matches the query parameter name that the create functions above put in their addresses.
     */
    val COLOR_CODE = "colorCode"

    /**
     * The value of the final expression is the paragraph's textContent, which includes the text of
     * nested elements with their markup removed. If no element matches, reading textContent on
     * null throws.
     */
    const val SCRIPT_RESPONSE = "document.querySelector('.member--common-leadtext p').textContent;"
    /**
     * An ordered List of 32 strings laid out in adjacent pairs. Unlike a Set it keeps repeated
     * values, such as entries that appear twice in a row, as separate positions, so removing one
     * shifts every later pair.
     */
    val arrayNameNeedConversion = listOf(
        "エイトストップ",
        "すべり止め",
        "ハートシック２",
        "補強裏地 Mサイズ",
        "ハートシックＬ",
        "補強裏地 Lサイズ",
        "ハートシックＭＡＸ用",
        "補強裏地 LLサイズ",
        "ＳＰＣ",
        "スーパークリース加工",
        "プリーツ加工",
        "形態安定スラックス加工",
        "ジャストフィット",
        "ジャストフィット感",
        "抗菌加工",
        "ナノクリーン",
        "ドライパッド",
        "ドライパット",
        "紙袋",
        "お買い物袋（紙）",
        "ポリ袋",
        "お買い物袋（ポリ）",
        "消臭加工",
        "消臭加工",
        "配送料",
        "配送料",
        "手数料",
        "手数料",
        "補正代",
        "補正代",
        "宅配代",
        "配送料"
    )

    /**
     * Keys are display names and values are drawable ids. mapOf keeps declaration order when
     * iterated, so any listing built from it follows this order. Lookups need the exact key,
     * including full-width brackets and middle dots. Three of the four top-level maps end with an
     * outlet entry mapped to R.drawable.ic_outlet; smxLadiesCategoryImageMapper has none.
     */
    val mensCategoryImageMapper = mapOf(
        "スーツ" to R.drawable.ic_mens_category_suit,
        "ワイシャツ" to R.drawable.ic_mens_category_shirt,
        "ネクタイ" to R.drawable.ic_mens_category_tie,
        "ベルト" to R.drawable.ic_mens_category_belt,
        "ジャケット" to R.drawable.ic_mens_category_jacket,
        "パンツ・スラックス" to R.drawable.ic_mens_category_pants_slacks,
        "フォーマル（礼服・喪服）" to R.drawable.ic_mens_category_formal_wear,
        "ジレ・ベスト" to R.drawable.ic_mens_category_gilet_vest,
        "コート" to R.drawable.ic_mens_category_coat,
        "シューズ" to R.drawable.ic_mens_category_shoes,
        "バッグ" to R.drawable.ic_mens_category_bags,
        "カジュアル" to R.drawable.ic_mens_category_casual,
        "肌着・靴下" to R.drawable.ic_mens_category_socks,
        "ビジネス小物" to R.drawable.ic_mens_category_business_accessories,
        "フォーマル小物" to R.drawable.ic_mens_category_formal_accessories,
        "アウトレット" to R.drawable.ic_outlet
    )

    /**
     * Some names differ from the SMX ladies map for the same kind of item: this map's ブラウス・カットソー
     * appears there as カットソー・ブラウス. A name found in one map can therefore miss in the other.
     */
    val ladiesCategoryImageMapper = mapOf(
        "セットアップスーツ（ジャケット・スカート・パンツ）" to R.drawable.ic_ladies_categoty_setup,
        "ブラウス・カットソー" to R.drawable.ic_ladies_categoty_cut_sew,
        "ニット・セーター" to R.drawable.ic_ladies_categoty_knit_sweater,
        "シャツ" to R.drawable.ic_ladies_categoty_shirt,
        "レディースフォーマル" to R.drawable.ic_ladies_category_formal,
        "ワンピース" to R.drawable.ic_ladies_categoty_dress,
        "コート" to R.drawable.ic_ladies_categoty_coat,
        "パンプス・シューズ" to R.drawable.ic_ladies_categoty_shoes,
        "バッグ" to R.drawable.ic_ladies_categoty_bags,
        "ベルト" to R.drawable.ic_ladies_categoty_belt,
        "アクセサリー・その他" to R.drawable.ic_ladies_categoty_other,
        "アウトレット" to R.drawable.ic_outlet
    )

    /**
     * Holds every key of mensCategoryImageMapper except ジレ・ベスト, in a different order. Each entry
     * points at an SMX drawable except outlet, which shares ic_outlet.
     */
    val smxMensCategoryImageMapper = mapOf(
        "ワイシャツ" to R.drawable.ic_smx_mens_category_dress_shirt,
        "ネクタイ" to R.drawable.ic_smx_mens_category_tie,
        "スーツ" to R.drawable.ic_smx_mens_category_suit,
        "コート" to R.drawable.ic_smx_mens_category_coat,
        "ジャケット" to R.drawable.ic_smx_mens_category_jacket,
        "フォーマル（礼服・喪服）" to R.drawable.ic_smx_mens_category_formal,
        "パンツ・スラックス" to R.drawable.ic_smx_mens_category_slacks,
        "シューズ" to R.drawable.ic_smx_mens_category_shoes,
        "バッグ" to R.drawable.ic_smx_mens_category_bags,
        "ベルト" to R.drawable.ic_smx_mens_category_belt,
        "ビジネス小物" to R.drawable.ic_smx_mens_category_business_accessories,
        "フォーマル小物" to R.drawable.ic_smx_mens_formal_accessories,
        "カジュアル" to R.drawable.ic_smx_mens_category_casual,
        "肌着・靴下" to R.drawable.ic_smx_mens_category_socks,
        "アウトレット" to R.drawable.ic_outlet
    )

    /**
     * The only top-level map with an アンダーウェア entry and without an outlet entry. The trailing comma
     * after the last pair is allowed in Kotlin and adds nothing.
     */
    val smxLadiesCategoryImageMapper = mapOf(
        "セットアップスーツ（ジャケット・スカート・パンツ）" to R.drawable.ic_smx_ladies_category_setup,
        "レディースフォーマル" to R.drawable.ic_smx_ladies_category_formal,
        "コート" to R.drawable.ic_smx_ladies_category_coat,
        "カットソー・ブラウス" to R.drawable.ic_smx_ladies_category_cut_sew,
        "シャツ" to R.drawable.ic_smx_ladies_category_shirt,
        "パンプス" to R.drawable.ic_smx_ladies_category_shoes,
        "バッグ" to R.drawable.ic_smx_ladies_category_bags,
        "ベルト" to R.drawable.ic_smx_ladies_category_belt,
        "アクセサリー・その他" to R.drawable.ic_smx_ladies_category_others,
        "アンダーウェア" to R.drawable.ic_smx_ladies_category_underwear,
    )

    /**
     * Every sub-category map opens with a 全て… entry mapped to the shared R.drawable.ic_all, so the
     * first item when iterating is always that catch-all. The remaining entries keep declaration
     * order.
     */
    val menSubCategorySuitImageMapper = mapOf(
        "全てのスーツ" to R.drawable.ic_all,
        "ツーパンツスーツ（パンツ2本）" to R.drawable.ic_mens_suit_two_pants,
        "スリーピーススーツ（スーツ+ベスト）" to R.drawable.ic_mens_suit_three_piece,
        "洗えるスーツ" to R.drawable.ic_mens_suit_washable,
        "オールシーズンスーツ" to R.drawable.ic_mens_suit_all_season,
        "ビジネス・就活おすすめスーツ" to R.drawable.ic_mens_suit_recommend,
        "パジャマスーツ（セットアップ）" to R.drawable.ic_mens_suit_pajama,
        "JUNKO SHIMADA JS homme" to R.drawable.ic_mens_suit_junko,
        "MAJI" to R.drawable.ic_mens_suit_maji
    )

    val menSubCategoryShirtImageMapper = mapOf(
        "全てのワイシャツ" to R.drawable.ic_all,
        "ノンアイロン" to R.drawable.ic_mens_shirt_non_iron,
        "スーパーストレッチ" to R.drawable.ic_mens_shirt_supper,
        "綿100％" to R.drawable.ic_mens_shirt_cotton,
        "ビズポロ" to R.drawable.ic_mens_shirt_polo,
        "フォーマルシャツ" to R.drawable.ic_mens_shirt_formal,
        "レギュラーカラー" to R.drawable.ic_mens_shirt_regular_color,
        "ボタンダウン" to R.drawable.ic_mens_shirt_button_down,
        "ワイドカラー" to R.drawable.ic_mens_shirt_wide_color,
        "長袖" to R.drawable.ic_mens_shirt_long,
        "半袖" to R.drawable.ic_mens_shirt_short
    )

    val menSubCategoryTieImageMapper = mapOf(
        "全てのネクタイ" to R.drawable.ic_all,
        "ストライプ" to R.drawable.ic_mens_tie_stripe,
        "チェック" to R.drawable.ic_mens_tie_check,
        "ドット・小紋" to R.drawable.ic_mens_tie_dot,
        "無地" to R.drawable.ic_mens_tie_plain,
        "スリムタイ" to R.drawable.ic_mens_tie_slim,
        "蝶ネクタイ（ボウタイ）" to R.drawable.ic_mens_tie_bow,
        "フォーマル用（慶事）ネクタイ" to R.drawable.ic_mens_tie_formal_celebratory,
        "フォーマル用（弔事）ネクタイ" to R.drawable.ic_mens_tie_formal,
        "就活おすすめネクタイ" to R.drawable.ic_mens_tie_recommend
    )

    /**
     * A map with one pair holds only the catch-all entry, so looking up any other name in it
     * returns null.
     */
    val menSubCategoryBeltImageMapper = mapOf(
        "全てのベルト" to R.drawable.ic_all
    )

    /**
     * パジャマスーツ（セットアップ） also appears in menSubCategorySuitImageMapper with a different drawable. The
     * two maps are looked up separately, so the same name yields different images.
     */
    val menSubCategoryJacketImageMapper = mapOf(
        "全てのジャケット" to R.drawable.ic_all,
        "セットアップジャケット" to R.drawable.ic_mens_jacket_setup,
        "ブレザー" to R.drawable.ic_mens_jacket_blazer,
        "パジャマスーツ（セットアップ）" to R.drawable.ic_mens_sub_category_jacket_pajama,
        "洗えるジャケット" to R.drawable.ic_mens_jacket_washable,
        "スーパーストレッチジャケット" to R.drawable.ic_mens_jacket_super_stretch,
        "日本製生地使用" to R.drawable.ic_mens_jacket_japanese
    )

    /**
     * カジュアルパンツ appears both here and in menSubCategoryCasualImageMapper, each time with its own
     * drawable id.
     */
    val menSubCategoryPantAndSlacksImageMapper = mapOf(
        "全てのパンツ・スラックス" to R.drawable.ic_all,
        "ノンアイロンパンツ" to R.drawable.ic_mens_pant_slack_non_iron,
        "カジュアルパンツ" to R.drawable.ic_mens_sub_category_pant_casual,
        "ウエストらくらくパンツ" to R.drawable.ic_mens_pand_slack_waist,
        "裾上げ済みパンツ" to R.drawable.ic_mens_pant_slacks_hemmed
    )

    val menSubCategoryFormalImageMapper = mapOf(
        "全てのフォーマル" to R.drawable.ic_all,
        "シングルフォーマル" to R.drawable.ic_mens_formal_single,
        "ダブルフォーマル" to R.drawable.ic_mens_formal_double
    )

    val menSubCategoryGiletVestImageMapper = mapOf(
        "全てのジレ・ベスト" to R.drawable.ic_all
    )

    val menSubCategoryCoatImageMapper = mapOf(
        "全てのコート" to R.drawable.ic_all,
        "ビジネスコート" to R.drawable.ic_mens_coat_business,
        "カジュアルアウター" to R.drawable.ic_mens_coat_outerwear
    )

    val menSubCategoryShoesImageMapper = mapOf(
        "全てのシューズ" to R.drawable.ic_all,
        "超軽量シューズ" to R.drawable.ic_mens_shoes_ultralight,
        "幅広(3E)" to R.drawable.ic_mens_shoes_wide
    )

    val menSubCategoryBagsImageMapper = mapOf(
        "全てのバッグ" to R.drawable.ic_all,
        "ブリーフバッグ" to R.drawable.ic_mens_bag_brief,
        "バックパック(リュック)" to R.drawable.ic_mens_bags_back_pack,
        "トートバッグ" to R.drawable.ic_mens_bags_business_tote,
        "ガーメントバッグ" to R.drawable.ic_mens_bags_garment,
        "2WAYバッグ" to R.drawable.ic_mens_bags_two_way,
        "3WAYバッグ" to R.drawable.ic_mens_bags_three_way,
    )

    val menSubCategoryCasualImageMapper = mapOf(
        "全てのカジュアル" to R.drawable.ic_all,
        "カジュアルシャツ" to R.drawable.ic_mens_casual_shirt,
        "カジュアルトップス" to R.drawable.ic_mens_casual_tops,
        "カジュアルパンツ" to R.drawable.ic_mens_casual_pants,
        "カジュアルアウター" to R.drawable.ic_mens_casual_outerwaer
    )

    /**
     * その他 is also a key in menSubCategoryBusinessAccessoriesImageMapper, so the value depends on
     * which map is consulted.
     */
    val menSubCategoryUnderwearImageMapper = mapOf(
        "全ての肌着・靴下" to R.drawable.ic_all,
        "肌着" to R.drawable.ic_mens_underwaer,
        "トランクス・ボクサーパンツ" to R.drawable.ic_mens_underwaer_boxer_short,
        "靴下" to R.drawable.ic_mens_underwaer_socks,
        "その他" to R.drawable.ic_mens_underwaer_other
    )

    val menSubCategoryBusinessAccessoriesImageMapper = mapOf(
        "全てのビジネス小物" to R.drawable.ic_all,
        "革小物" to R.drawable.ic_mens_business_accessories_leather,
        "ストール・マフラー" to R.drawable.ic_mens_business_accessories_stall_muffler,
        "グローブ（手袋）" to R.drawable.ic_mens_business_accessories_gloves,
        "カフリンクス（カフス）" to R.drawable.ic_mens_business_accessories_cufflinks,
        "タイバー（タイピン）" to R.drawable.ic_mens_business_accessories_tie_bar,
        "ラペルピン" to R.drawable.ic_mens_business_accessories_lapel_pin,
        "ポケットチーフ" to R.drawable.ic_mens_business_accessories_pocket_square,
        "その他" to R.drawable.ic_mens_business_accessories_other
    )

    val menSubCategoryFormalAccessoriesImageMapper = mapOf("全てのフォーマル小物" to R.drawable.ic_all)

    val menSubCategoryOutletImageMapper = mapOf("全てのアウトレット商品" to R.drawable.ic_all)

    /**
     * This map shares its first five keys with smxLadiesSubCategorySetupImageMapper and adds three
     * more.
     */
    val ladiesSubCategorySetupImageMapper = mapOf(
        "全てのセットアップスーツ" to R.drawable.ic_all,
        "スーツ（セットアップ）" to R.drawable.ic_ladies_setup_suit,
        "ジャケット" to R.drawable.ic_ladies_setup_jacket,
        "パンツ" to R.drawable.ic_ladies_setup_pants,
        "スカート" to R.drawable.ic_ladies_setup_skirt,
        "洗える セットアップスーツ" to R.drawable.ic_ladies_setup_washable,
        "SUITS by JUNKO SHIMADA" to R.drawable.ic_ladies_setup_junko,
        "就活おすすめスーツ" to R.drawable.ic_ladies_setup_recommend,
    )

    /**
     * Sleeve-length keys such as 長袖 and 半袖 recur in other ladies maps. Keys are unique only within
     * one map.
     */
    val ladiesSubCategoryCutAndSewImageMapper = mapOf(
        "全てのブラウス・カットソー" to R.drawable.ic_all,
        "長袖" to R.drawable.ic_ladies_cut_sew_long,
        "七分袖" to R.drawable.ic_ladies_cut_sew_sleeve,
        "半袖" to R.drawable.ic_ladies_cut_sew_short,
    )

    val ladiesSubCategoryKnitSweaterImageMapper = mapOf(
        "全てのニット・セーター" to R.drawable.ic_all,
        "長袖・七分袖" to R.drawable.ic_ladies_knit_long,
        "半袖" to R.drawable.ic_ladies_knit_short,
        "カーディガン" to R.drawable.ic_ladies_knit_cardigan
    )

    val ladiesSubCategoryShirtImageMapper = mapOf(
        "全てのシャツ" to R.drawable.ic_all,
        "長袖" to R.drawable.ic_ladies_shirt_long,
        "半袖・七分袖" to R.drawable.ic_ladies_shirt_short,
        "スキッパーカラー" to R.drawable.ic_ladies_shirt_skipper_color,
        "シャツカラー" to R.drawable.ic_ladies_shirt_collar,
        "バンドカラー" to R.drawable.ic_ladies_shirt_band_color,
        "ノンアイロン" to R.drawable.ic_ladies_shirt_non_iron,
        "形態安定" to R.drawable.ic_ladies_shirt_formally_stable,
        "就活おすすめ" to R.drawable.ic_ladies_shirt_recommend,
    )

    val ladiesSubCategoryFormalImageMapper = mapOf(
        "全てのフォーマル" to R.drawable.ic_all,
        "アンサンブル" to R.drawable.ic_ladies_formal_esemble,
        "前開きファスナー" to R.drawable.ic_ladies_formal_zipper,
        "セットアップ" to R.drawable.ic_ladies_formal_setup,
    )

    val ladiesSubCategoryOnePieceImageMapper = mapOf(
        "全てのワンピース" to R.drawable.ic_all
    )

    val ladiesSubCategoryCoatImageMapper = mapOf(
        "全てのコート" to R.drawable.ic_all,
        "トレンチコート" to R.drawable.ic_ladies_coat_trench,
        "ウール混コート" to R.drawable.ic_ladies_coat_wool_blend
    )

    val ladiesSubCategoryShoesImageMapper = mapOf(
        "全てのパンプス・シューズ" to R.drawable.ic_all
    )

    val ladiesSubCategoryBagsImageMapper = mapOf(
        "全てのバッグ" to R.drawable.ic_all,
        "就活おすすめバッグ" to R.drawable.ic_ladies_bags_recommend,
        "A4サイズ対応バッグ" to R.drawable.ic_ladies_bags_compatible,
        "PC対応バッグ" to R.drawable.ic_ladies_bags_pc_comatible,
    )

    val ladiesSubCategoryBeltImageMapper = mapOf(
        "全てのベルト" to R.drawable.ic_all
    )

    val ladiesSubCategoryOtherImageMapper = mapOf(
        "全てのアクセサリー・その他" to R.drawable.ic_all,
        "ビジネス小物" to R.drawable.ic_ladies_other_business_accessories,
        "フォーマル小物" to R.drawable.ic_ladies_other_formal_accessories
    )

    val ladiesSubCategoryOutletImageMapper = mapOf(
        "全てのアウトレット商品" to R.drawable.ic_all
    )

    /**
     * Several names differ from the non-SMX shirt map, for example ノンアイロンシャツ here against ノンアイロン
     * there. Names cannot be moved between the two maps without checking.
     */
    val smxMenSubCategoryShirtImageMapper = mapOf(
        "全てのワイシャツ" to R.drawable.ic_all,
        "ノンアイロンシャツ" to R.drawable.ic_smx_mens_shirt_non_iron,
        "ボタンダウン" to R.drawable.ic_smx_men_shirt_button_down,
        "ワイドカラー" to R.drawable.ic_smx_mens_shirt_wide_color,
        "レギュラーカラー" to R.drawable.ic_smx_mens_shirt_regular_color,
        "長袖シャツ" to R.drawable.ic_smx_mens_shirt_long,
        "半袖シャツ" to R.drawable.ic_smx_mens_shirt_short,
        "ニット生地" to R.drawable.ic_smx_mens_shirt_knit,
        "綿100％" to R.drawable.ic_smx_mens_shirt_cotton,
    )

    val smxMenSubCategoryTieImageMapper = mapOf(
        "全てのネクタイ" to R.drawable.ic_all,
        "ストライプ" to R.drawable.ic_smx_mens_tie_stripe,
        "チェック" to R.drawable.ic_smx_mens_tie_check,
        "小紋" to R.drawable.ic_smx_mens_tie_komon,
        "無地" to R.drawable.ic_smx_mens_tie_plain,
    )

    val smxMenSubCategorySuitImageMapper = mapOf(
        "全てのスーツ" to R.drawable.ic_all,
        "ツーパンツスーツ（パンツ2本）" to R.drawable.ic_smx_mens_suit_pants,
        "洗えるスーツ" to R.drawable.ic_smx_mens_suit_washable,
        "オールシーズンスーツ" to R.drawable.ic_smx_mens_suit_season,
        "パジャマスーツ（セットアップ）" to R.drawable.ic_smx_mens_suit_pajama,
    )

    val smxMenSubCategoryCoatImageMapper = mapOf(
        "全てのコート" to R.drawable.ic_all
    )

    val smxMenSubCategoryJacketImageMapper = mapOf(
        "全てのジャケット" to R.drawable.ic_all,
        "セットアップジャケット" to R.drawable.ic_smx_mens_jacket_setup,
        "パジャマスーツ（セットアップ）" to R.drawable.ic_smx_mens_jacket_pajama,
    )

    val smxMenSubCategoryFormalImageMapper = mapOf(
        "全てのフォーマル" to R.drawable.ic_all,
        "シングルフォーマル" to R.drawable.ic_smx_mens_formal_single,
        "ダブルフォーマル" to R.drawable.ic_smx_mens_formal_double,
    )

    val smxMenSubCategoryPantsAndSlacksImageMapper = mapOf(
        "全てのパンツ・スラックス" to R.drawable.ic_all,
        "裾上げ済みパンツ" to R.drawable.ic_smx_mens_pant_hemmed,
    )

    val smxMenSubCategoryShoesImageMapper = mapOf(
        "全てのシューズ" to R.drawable.ic_all,
    )

    val smxMenSubCategoryBagImageMapper = mapOf(
        "全てのバッグ" to R.drawable.ic_all,
    )

    val smxMenSubCategoryBeltImageMapper = mapOf(
        "全てのベルト" to R.drawable.ic_all,
    )

    val smxMenSubCategoryBusinessAccessoriesImageMapper = mapOf(
        "全てのビジネス小物" to R.drawable.ic_all,
        "革小物" to R.drawable.ic_smx_mens_business_accessories_leather,
        "カフリンクス（カフス）" to R.drawable.ic_smx_mens_business_accessories_cufflinks,
        "タイバー（タイピン）" to R.drawable.ic_smx_mens_business_accessories_tie_bar,
        "ラペルピン" to R.drawable.ic_smx_mens_business_accessories_lapel_pin,
        "ポケットチーフ" to R.drawable.ic_smx_mens_business_accessories_pocket_square,
        "その他" to R.drawable.ic_smx_mens_business_accessories_other,
    )

    val smxMenSubCategoryFormalAccessoriesImageMapper = mapOf(
        "全てのフォーマル小物" to R.drawable.ic_all,
    )

    val smxMenSubCategoryCasualImageMapper = mapOf(
        "全てのカジュアル" to R.drawable.ic_all,
        "カジュアルトップス" to R.drawable.ic_smx_mens_casual_tops,
        "カットソー（Tシャツ）" to R.drawable.ic_smx_mens_casual_cut_and_sew,
        "カジュアルパンツ" to R.drawable.ic_smx_mens_casual_pant,
        "ジャージ" to R.drawable.ic_smx_mens_casual_jersey,
        "カジュアルアウター" to R.drawable.ic_smx_mens_casual_outerwear,
    )

    val smxMenSubCategoryUnderwearImageMapper = mapOf(
        "全ての肌着・靴下" to R.drawable.ic_all,
    )

    val smxMenSubCategoryOutletImageMapper = mapOf(
        "全てのアウトレット商品" to R.drawable.ic_all,
    )

    val smxLadiesSubCategorySetupImageMapper = mapOf(
        "全てのセットアップスーツ" to R.drawable.ic_all,
        "スーツ（セットアップ）" to R.drawable.ic_smx_ladies_setup_suit,
        "ジャケット" to R.drawable.ic_smx_ladies_setup_jacket,
        "パンツ" to R.drawable.ic_smx_ladies_setup_pant,
        "スカート" to R.drawable.ic_smx_ladies_setup_skirt,
    )

    /**
     * The catch-all key here is 全てのレディースフォーマル, while ladiesSubCategoryFormalImageMapper uses
     * 全てのフォーマル.
     */
    val smxLadiesSubCategoryFormalImageMapper = mapOf(
        "全てのレディースフォーマル" to R.drawable.ic_all,
    )

    val smxLadiesSubCategoryCoatImageMapper = mapOf(
        "全てのコート" to R.drawable.ic_all,
    )

    val smxLadiesSubCategoryCutAndSewImageMapper = mapOf(
        "全てのカットソー・ブラウス" to R.drawable.ic_all,
    )

    val smxLadiesSubCategoryShirtImageMapper = mapOf(
        "全てのシャツ" to R.drawable.ic_all,
    )

    /**
     * The catch-all key 全てのパンプス matches this brand's top-level name パンプス, not the パンプス・シューズ used
     * in the ladies maps.
     */
    val smxLadiesSubCategoryShoesImageMapper = mapOf(
        "全てのパンプス" to R.drawable.ic_all,
    )

    val smxLadiesSubCategoryBagsImageMapper = mapOf(
        "全てのバッグ" to R.drawable.ic_all,
    )

    val smxLadiesSubCategoryBeltImageMapper = mapOf(
        "全てのベルト" to R.drawable.ic_all,
    )

    val smxLadiesSubCategoryOtherImageMapper = mapOf(
        "全てのアクセサリー・その他" to R.drawable.ic_all,
        "ビジネス小物" to R.drawable.ic_smx_ladies_other_business_accessories,
        "フォーマル小物" to R.drawable.ic_smx_ladies_other_formal_accessories,
    )

    /**
     * Only the SMX ladies maps have an アンダーウェア entry. Like most SMX ladies sub-maps, this one
     * holds just the catch-all entry.
     */
    val smxLadiesSubCategoryUnderwearImageMapper = mapOf(
        "全てのアンダーウェア" to R.drawable.ic_all,
    )
}
