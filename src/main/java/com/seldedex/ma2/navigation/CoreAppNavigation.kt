/*
 * Defines the route path templates the app answers to, one per screen. Each ${name} segment stays
 * in the string literally, because the dollar is escaped, and names the parameter that a handler
 * reads under that key.
 */
package com.seldedex.ma2.navigation

enum class CoreAppNavigation(val path: String) {
    /**
     * URL's path is a placeholder alone, so the whole route is the url parameter.
     */
    URL("\${url}"),
    /**
     * Redirector paths are "web:" followed by the redirect_key parameter.
     */
    REDIRECTOR("web:\${redirect_key}"),
    // クーポン系
    COUPON_LIST("common_coupon"),
    /**
     * Detail paths are the list path plus a colon and an id placeholder, e.g.
     * common_coupon:${coupon_id}.
     */
    COUPON_DETAIL("common_coupon:\${coupon_id}"),
    PERSONALIZED_COUPON_DETAIL("individual_coupon:\${coupon_id}"),
    SHOP_COUPON_DETAIL("coupon_store:\${coupon_id}"),
    PRIZE_COUPON_DETAIL("individual_active_coupon:\${coupon_id}"),
    FAVORITE_COUPON_LIST("favorite_coupon"),
    // 店舗系
    SHOP_SEARCH("shop_search"),
    SHOP_DETAIL("shop_detail:\${shop_id}"),
    FAVORITE_SHOP("shop_favorite"),
    SHOP_LIST("shop_list"),
    // コンテンツ一覧系
    CONTENT_LIST("content"),
    COMMON_CONTENT_DETAIL("content:\${content_id}"),
    PERSONALIZED_CONTENT_DETAIL("private_content:\${content_id}"),
    SHOP_CONTENT_DETAIL("favorite_shop_content:\${content_id}"),
    FAVORITE_CONTENT_LIST("favorite_content"),
    // プッシュメッセージ系
    NOTIFICATION_LIST("pushbox"),
    // 抽選系
    LOTTERY_LIST("lottery"),
    LOTTERY_DETAIL("lottery:\${lottery_id}"),
    HAMBERGER_MENU("hamberger_menu"),
    FIND_PRODUCT_SCREEN("find_product_screen"),
    // スタンプ系
    STAMP_LIST("stamp"),
    STAMP_DETAIL("stamp:\${stamp_id}"),
    // その他
    OSS_LICENSES("oss_licenses"),
    // スタンプラリー系
    STAMP_RALLY_LIST("stamp_rally"),
    STAMP_RALLY_DETAIL("stamp_rally:\${stamp_rally_id}")
}
