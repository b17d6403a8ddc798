/*
 * Gathers event-name strings as compile-time constants in one object, so every use site refers to
 * the same spelling instead of repeating a literal. Each value is lowercase snake_case, and apart
 * from screen_view every name ends in _tapped or _viewed. A const val is inlined wherever it is
 * used, so a changed value only takes effect in code that is recompiled. A renamed string is also
 * a different name to anything that compares or groups by it.
 */
package com.seldedex.ma2.ga

object GAEventNameConstant{
    const val EVENT_NAME_SCREEN_VIEW = "screen_view"
    /**
     * The home_ prefix groups these values, and each value repeats the words of its constant name
     * in lowercase.
     */
    const val EVENT_NAME_HOME_MAIN_BANNER_TAPPED = "home_main_banner_tapped"
    const val EVENT_NAME_HOME_SUB_BANNER_TAPPED = "home_sub_banner_tapped"
    const val EVENT_NAME_HOME_RECOMMEND_TAPPED = "home_recommend_tapped"
    const val EVENT_NAME_HOME_NEW_ARRIVAL_TAPPED = "home_new_arrival_tapped"
    const val EVENT_NAME_HOME_RANKING_TAPPED = "home_ranking_tapped"
    const val EVENT_NAME_HOME_STAFF_COORDINATE_TAPPED = "home_staff_coordinate_tapped"
    const val EVENT_NAME_HOME_STAFF_BLOG_TAPPED = "home_staff_blog_tapped"
    const val EVENT_NAME_HOME_SERVICES_TAPPED = "home_services_tapped"
    const val EVENT_NAME_HOME_CATEGORY_TAPPED = "home_category_tapped"
    const val EVENT_NAME_HOME_FEATURE_TAPPED = "home_feature_tapped"
    const val EVENT_NAME_HOME_NEWS_TAPPED = "home_news_tapped"
    /**
     * This value starts with item_search_ rather than home_, even though it sits in the home
     * block.
     */
    const val EVENT_NAME_ITEM_SEARCH_CATEGORY_TAPPED = "item_search_category_tapped"

    /**
     * The blank lines only group the constants for layout and have no effect on any value.
     */
    const val EVENT_NAME_BRIGHTEN_SCREEN_TAPPED    = "brighten_screen_tapped"
    const val EVENT_NAME_VIEW_CART_TAPPED          = "view_cart_tapped"
    const val EVENT_NAME_USE_COUPON_TAPPED         = "use_coupon_tapped"
    /**
     * The value moves to the next line only for width; it is still a single literal with no
     * concatenation.
     */
    const val EVENT_NAME_BACK_IN_STOCK_NOTIFICATION_TAPPED =
                                                     "back_in_stock_notification_tapped"
    const val EVENT_NAME_LAYAWAY_SERVICE_TAPPED    = "layaway_service_tapped"
    /**
     * The value writes mysize as one word while the name splits MY_SIZE, so callers should use the
     * constant rather than rebuild the string from the name.
     */
    const val EVENT_NAME_EDIT_MY_SIZE_DETAIL_TAPPED = "edit_mysize_detail_tapped"
    /**
     * This value differs from bookmarked_staff_tapped further down only by the ed, so the two are
     * easy to swap.
     */
    const val EVENT_NAME_BOOKMARK_STAFF_TAPPED     = "bookmark_staff_tapped"

    const val EVENT_NAME_SHOP_SEARCH_TAPPED        = "shop_search_tapped"
    const val EVENT_NAME_VIEW_DETAIL_TAPPED        = "view_detail_tapped"
    const val EVENT_NAME_BOOKMARK_COUPON_TAPPED    = "bookmark_coupon_tapped"
    const val EVENT_NAME_COUPON_TAPPED             = "coupon_tapped"

    /**
     * This is the only value in the object that ends in _viewed.
     */
    const val EVENT_NAME_SHOP_DETAIL_VIEWED        = "shop_detail_viewed"

    const val EVENT_NAME_ONLINE_ORDER_HISTORY_TAPPED = "online_order_history_tapped"

    const val EVENT_NAME_BOOKMARKED_COORDINATE_TAPPED = "bookmarked_coordinate_tapped"
    const val EVENT_NAME_VIEW_COORDINATE_TAPPED    = "view_coordinate_tapped"
    const val EVENT_NAME_BOOKMARKED_STAFF_TAPPED   = "bookmarked_staff_tapped"

    const val EVENT_NAME_SCAN_TAKEOUT_HISTORY_TAPPED = "scan_takeout_history_tapped"
    /**
     * online_order_history_tapped ends with this value, so a suffix or substring match on
     * order_history_tapped would catch both.
     */
    const val EVENT_NAME_ORDER_HISTORY_TAPPED      = "order_history_tapped"

    /**
     * This value is distinct from edit_mysize_detail_tapped, which adds _detail before the suffix.
     */
    const val EVENT_NAME_EDIT_MY_SIZE_TAPPED       = "edit_mysize_tapped"
    const val EVENT_NAME_EDIT_PASSWORD_TAPPED      = "edit_password_tapped"
    const val EVENT_NAME_EDIT_PROFILE_TAPPED       = "edit_profile_tapped"
    const val EVENT_NAME_EDIT_PAYMENT_TAPPED       = "edit_payment_tapped"
    const val EVENT_NAME_EDIT_SHIPPING_ADDRESS_TAPPED =
                                                     "edit_shipping_address_tapped"
    const val EVENT_NAME_EDIT_SUBSCRIPTION_TAPPED = "edit_subscription_tapped"
    const val EVENT_NAME_INQUIRY_TAPPED            = "inquiry_tapped"
    const val EVENT_NAME_CHAT_SUPPORT_TAPPED       = "chat_support_tapped"
    const val EVENT_NAME_FAQ_TAPPED                = "faq_tapped"
    const val EVENT_NAME_TERMS_AND_CONDITIONS_TAPPED =
                                                     "terms_and_conditions_tapped"
    const val EVENT_NAME_SOCIAL_MEDIA_POLICY_TAPPED = "social_media_policy_tapped"
    const val EVENT_NAME_MEMBERSHIP_AGREEMENT_TAPPED =
                                                     "membership_agreement_tapped"
    const val EVENT_NAME_CUSTOMER_HARASSMENT_POLICY_TAPPED =
                                                     "customer_harassment_policy_tapped"
    const val EVENT_NAME_PRIVACY_POLICY_TAPPED     = "privacy_policy_tapped"
    const val EVENT_NAME_SPECIFIED_COMMERCIAL_TRANS_ACT_TAPPED =
                                                     "specified_commercial_trans_act_tapped"
    const val EVENT_NAME_WITHDRAWAL_TAPPED         = "withdrawal_tapped"
}
