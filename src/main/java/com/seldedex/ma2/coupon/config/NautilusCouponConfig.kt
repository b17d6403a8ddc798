/*
 * Exposes the coupon feature's settings as typed internal properties read from the NautilusConfig
 * passed in at construction. Each getter looks up its key string in the private Key enum and
 * passes it to getValueForKey together with a fallback default. It then unwraps the typed accessor
 * (intValue, booleanValue, stringValue or doubleValue) with !!. Nothing is cached: every property
 * read queries config again, so the class keeps no state beyond that one reference, and properties
 * may be read in any order. Five properties go one step further and turn the string they read into
 * an enum through a fromTypeValue function; the rest return the raw value unchanged.
 */
package com.seldedex.ma2.coupon.config

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.config.WebPresentationType

/**
 * クーポン機能の設定値
 * @suppress
 */
class NautilusCouponConfig(
    private val config: NautilusConfig
) {

    /**
     * Maps each setting to the key string given to getValueForKey. Only configValueName ever
     * reaches the config, so a constant can be renamed without effect on stored data. Editing its
     * string, though, makes the matching property read a different stored entry. Every constant
     * here is read by exactly one property below, so adding a key also needs a getter to be
     * reachable.
     */
    private enum class Key(val configValueName: String) {
        /**
         * Read by networkTimeoutTime as an Int with default 60. This class does not fix a unit for
         * it; the consumer of the property decides how the number is applied.
         */
        NETWORK_TIMEOUT_TIME("ma_coupon_network_timeout_time"),
        /**
         * Read by useFavorite with default true. The favorite-button, favorite-column and other
         * favorite-list keys are separate entries, and this class does not make them depend on
         * this flag.
         */
        USE_FAVORITE("ma_coupon_use_favorite"),
        /**
         * This key and FAVORITE_LIST_NUMBER_OF_COLUMNS are read independently, both defaulting to
         * 1, so the normal list and the favorite list can use different column counts. Neither
         * getter checks the range of the returned Int.
         */
        LIST_NUMBER_OF_COLUMNS("ma_coupon_list_number_of_columns"),
        FAVORITE_LIST_NUMBER_OF_COLUMNS("ma_coupon_favorite_list_number_of_columns"),
        /**
         * Read as a string with default "fullscreen", then converted through
         * DetailStyle.fromTypeValue. The set of values that make sense here is whatever that
         * function recognises. DetailStyle is not imported, so it resolves from this same package.
         */
        LIST_DETAIL_SCREEN_STYLE("ma_coupon_list_detail_screen_style"),
        FAVORITE_LIST_DETAIL_SCREEN_STYLE("ma_coupon_favorite_list_detail_screen_style"),
        /**
         * Read by defaultUseLimit with default 24. It is exposed regardless of what
         * defaultUseLimitType returns, just like DEFAULT_FIXED_PERIOD_USE_LIMIT. Any choice
         * between the two values is made by callers, not here.
         */
        DEFAULT_USE_LIMIT("ma_coupon_default_use_limit"),
        /**
         * Read as a string with default "external" and converted by WebPresentationType from the
         * shared config package. The other converted settings use enums local to this coupon
         * package instead.
         */
        DEFAULT_WEB_BROWSER_TYPE("ma_coupon_default_web_browser_type"),
        /**
         * Its default is not a literal but UseLimitType.FIXED_HOUR.typeValue, so the fallback
         * always matches a string that the enum itself defines. Renaming that enum's type value
         * therefore moves the default along with it.
         */
        DEFAULT_USE_LIMIT_TYPE("ma_coupon_default_use_limit_type"),
        /**
         * Read by defaultFixedPeriodUseLimit with default 1800. This value is returned whatever
         * defaultUseLimitType says; the getter does not consult the type.
         */
        DEFAULT_FIXED_PERIOD_USE_LIMIT("ma_coupon_default_fixed_period_use_limit"),

        /**
         * Confirm-dialog keys. Each of the four has its own property, so the title, the message
         * and both button labels can be overridden one at a time without touching the others.
         */
        USE_COUPON_CONFIRM_DIALOG_TITLE("ma_coupon_use_coupon_confirm_dialog_title"),
        USE_COUPON_CONFIRM_DIALOG_MESSAGE("ma_coupon_use_coupon_confirm_dialog_message"),
        USE_COUPON_CONFIRM_DIALOG_USE_BUTTON_TEXT("ma_coupon_use_coupon_confirm_dialog_use_button_text"),
        USE_COUPON_CONFIRM_DIALOG_CANCEL_BUTTON_TEXT("ma_coupon_use_coupon_confirm_dialog_cancel_button_text"),

        /**
         * From here the keys follow the property sections of the class: list screen, detail
         * screen, favorite list, use-condition dialog and error dialogs. The three barcode heights
         * and the button color come at the end.
         */
        LIST_SCREEN_TITLE("ma_coupon_list_screen_title"),
        /**
         * Returned as a plain string with default "publish_start_datetime". No check is made here
         * that it names a real field; the value is handed on exactly as stored.
         */
        LIST_COUPON_SORT_KEY_NAME("ma_coupon_list_coupon_sort_key_name"),
        /**
         * Read by listCouponSortKeyOrder, default "descending". The property name and this
         * constant name differ, so search by the constant when tracing where it is used. The
         * string is not validated against any set of orders.
         */
        LIST_COUPON_SORT_ORDER("ma_coupon_list_coupon_sort_order"),
        /**
         * Read as an Int with default 30, the same default as
         * FAVORITE_LIST_NUMBER_OF_COUPONS_PER_LOAD. The two keys are independent, so changing one
         * leaves the other list's page size as it was.
         */
        LIST_NUMBER_OF_COUPONS_PER_LOAD("ma_coupon_list_number_of_coupons_per_load"),
        /**
         * Read by listShowOpenFavoriteButtonOnTopBar with default true. It is looked up
         * independently of USE_FAVORITE, so each flag has to be set on its own.
         */
        LIST_SHOW_OPEN_FAVORITE_BUTTON_ON_TOP_BAR("ma_coupon_list_show_open_favorite_button_on_top_bar"),
        LIST_OVERALL_COUPON_CATEGORY_NAME("ma_coupon_list_overall_coupon_category_name"),
        /**
         * Boolean with default true. Together with LIST_OVERALL_COUPON_CATEGORY_NAME (default
         * "すべて") it describes the all-category tab. The name is still returned when this flag is
         * false.
         */
        LIST_SHOW_OVERALL_COUPON_CATEGORY_TAB("ma_coupon_list_show_overall_coupon_category_tab"),
        LIST_AVAILABLE_COUPONS_HEADER_TEXT("ma_coupon_list_available_coupons_header_text"),
        LIST_BEFORE_AVAILABLE_COUPONS_HEADER_TEXT("ma_coupon_list_before_available_coupons_header_text"),
        LIST_EXPIRED_COUPONS_HEADER_TEXT("ma_coupon_list_expired_coupons_header_text"),
        /**
         * Cell date-format keys such as this one return the pattern string unchanged. The default
         * mixes literal Japanese text with letters like yyyy and HH, and how it is interpreted is
         * up to the caller.
         */
        LIST_CELL_AVAILABLE_PERIOD_TEXT_FORMAT("ma_coupon_list_cell_available_period_text_format"),
        LIST_CELL_SHOW_USE_CONDITION_BUTTON_TEXT("ma_coupon_list_cell_show_use_condition_button_text"),
        LIST_CELL_UNLIMIT_USE_BUTTON_TEXT("ma_coupon_list_cell_unlimit_use_button_text"),
        LIST_CELL_USE_BUTTON_TEXT("ma_coupon_list_cell_use_button_text"),
        LIST_CELL_CLOSE_BUTTON_TEXT("ma_coupon_list_cell_close_button_text"),
        LIST_CELL_SHOW_COUPON_USAGE_TEXT("ma_coupon_list_cell_show_coupon_usage_text"),
        /**
         * Shares its default with DETAIL_COUPON_USE_LIMIT_TEXT_FORMAT and the favorite-list
         * variant. Each screen reads its own key, though, so changing one leaves the others at
         * their own values.
         */
        LIST_CELL_COUPON_USE_LIMIT_TEXT_FORMAT("ma_coupon_list_cell_coupon_use_limit_text_format"),
        LIST_CELL_COUPON_USABLE_TEXT("ma_coupon_list_cell_coupon_usable_text"),
        LIST_CELL_COUPON_USE_EXPIRED_TEXT("ma_coupon_list_cell_coupon_use_expired_text"),
        /**
         * Read by listLoadingText as a string. The favorite list has its own loading-text key
         * further down, so the two screens can show different text.
         */
        LIST_LOADING_TEXT("ma_coupon_list_loading_text"),
        LIST_EMPTY_STATE_TITLE("ma_coupon_list_empty_state_title"),
        LIST_EMPTY_STATE_MESSAGE("ma_coupon_list_empty_state_message"),
        /**
         * Boolean with default true. The favorite list reads
         * FAVORITE_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON instead, so both keys must be set to hide
         * the reload button on both empty states.
         */
        LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_coupon_list_empty_state_show_reload_button"),
        LIST_LOAD_ERROR_TITLE("ma_coupon_list_load_error_title"),
        LIST_LOAD_ERROR_MESSAGE("ma_coupon_list_load_error_message"),
        /**
         * The invalid-category title and message have no FAVORITE_LIST_ counterpart in this enum.
         * Each is read by its own list-screen property.
         */
        LIST_INVALID_CATEGORY_ERROR_TITLE("ma_coupon_list_invalid_category_error_title"),
        LIST_INVALID_CATEGORY_ERROR_MESSAGE("ma_coupon_list_invalid_category_error_message"),
        LIST_RELOAD_BUTTON_TEXT("ma_coupon_list_reload_button_text"),
        /**
         * Detail-screen keys start here. Several of them mirror list-cell keys with identical
         * defaults, such as the use-button and expired texts, but they are looked up under
         * separate strings.
         */
        DETAIL_SCREEN_TITLE("ma_coupon_detail_screen_title"),
        /**
         * Read as a string with default "disabled" and converted by
         * AutoBrightnessIncrease.fromTypeValue. That enum is not imported, so it comes from this
         * package.
         */
        DETAIL_AUTO_BRIGHTNESS_INCREASE("ma_coupon_detail_auto_brightness_increase"),
        /**
         * Boolean with default false; it is the only Boolean setting in this class whose default
         * is false. DETAIL_COUPON_CODE_ACTION_BUTTON_TITLE is still returned when this flag is
         * off.
         */
        DETAIL_SHOW_COUPON_CODE_ACTION_BUTTON("ma_coupon_detail_show_coupon_code_action_button"),
        DETAIL_COUPON_CODE_ACTION_BUTTON_TITLE("ma_coupon_detail_coupon_code_action_button_title"),
        /**
         * The detail screen has its own expiry format key, separate from the list and favorite
         * cell formats even though all three share the same default pattern.
         */
        DETAIL_AVAILABLE_PERIOD_TEXT_FORMAT("ma_coupon_detail_available_period_text_format"),
        DETAIL_USE_CONDITION_HEADER_TEXT("ma_coupon_detail_use_condition_header_text"),
        DETAIL_UNLIMIT_USE_BUTTON_TEXT("ma_coupon_detail_unlimit_use_button_text"),
        DETAIL_USE_BUTTON_TEXT("ma_coupon_detail_use_button_text"),
        DETAIL_CLOSE_BUTTON_TEXT("ma_coupon_detail_close_button_text"),
        DETAIL_SHOW_COUPON_USAGE_TEXT("ma_coupon_detail_show_coupon_usage_text"),
        DETAIL_COUPON_USE_LIMIT_TEXT_FORMAT("ma_coupon_detail_coupon_use_limit_text_format"),
        DETAIL_COUPON_USABLE_TEXT("ma_coupon_detail_coupon_usable_text"),
        DETAIL_COUPON_USE_EXPIRED_TEXT("ma_coupon_detail_coupon_use_expired_text"),
        /**
         * Favorite-list keys start here and largely repeat the list-screen set under a
         * FAVORITE_LIST_ prefix. There is no favorite sort key or category key in this enum, so
         * those settings exist only for the list screen.
         */
        FAVORITE_LIST_SCREEN_TITLE("ma_coupon_favorite_list_screen_title"),
        /**
         * Read by favoriteListNumberOfCouponsPerLoad as an Int with default 30. No bound is
         * applied to the value here.
         */
        FAVORITE_LIST_NUMBER_OF_COUPONS_PER_LOAD("ma_coupon_favorite_list_number_of_coupons_per_load"),
        FAVORITE_LIST_CELL_AVAILABLE_PERIOD_TEXT_FORMAT("ma_coupon_favorite_list_cell_available_period_text_format"),
        FAVORITE_LIST_CELL_SHOW_USE_CONDITION_BUTTON_TEXT("ma_coupon_favorite_list_cell_show_use_condition_button_text"),
        FAVORITE_LIST_CELL_UNLIMIT_USE_BUTTON_TEXT("ma_coupon_favorite_list_cell_unlimit_use_button_text"),
        FAVORITE_LIST_CELL_USE_BUTTON_TEXT("ma_coupon_favorite_list_cell_use_button_text"),
        FAVORITE_LIST_CELL_CLOSE_BUTTON_TEXT("ma_coupon_favorite_list_cell_close_button_text"),
        FAVORITE_LIST_CELL_SHOW_COUPON_USAGE_TEXT("ma_coupon_favorite_list_cell_show_coupon_usage_text"),
        FAVORITE_LIST_CELL_COUPON_USE_LIMIT_TEXT_FORMAT("ma_coupon_favorite_list_cell_coupon_use_limit_text_format"),
        FAVORITE_LIST_CELL_COUPON_USABLE_TEXT("ma_coupon_favorite_list_cell_coupon_usable_text"),
        FAVORITE_LIST_CELL_COUPON_USE_EXPIRED_TEXT("ma_coupon_favorite_list_cell_coupon_use_expired_text"),
        FAVORITE_LIST_LOADING_TEXT("ma_coupon_favorite_list_loading_text"),
        FAVORITE_LIST_EMPTY_STATE_TITLE("ma_coupon_favorite_list_empty_state_title"),
        FAVORITE_LIST_EMPTY_STATE_MESSAGE("ma_coupon_favorite_list_empty_state_message"),
        FAVORITE_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_coupon_favorite_list_empty_state_show_reload_button"),
        FAVORITE_LIST_LOAD_ERROR_TITLE("ma_coupon_favorite_list_load_error_title"),
        FAVORITE_LIST_LOAD_ERROR_MESSAGE("ma_coupon_favorite_list_load_error_message"),
        FAVORITE_LIST_RELOAD_BUTTON_TEXT("ma_coupon_favorite_list_reload_button_text"),
        /**
         * The single key for the use-condition dialog title. Its default "利用条件" is the same text
         * as the list and favorite cell condition-button defaults, but it is stored separately.
         */
        USE_CONDITION_DIALOG_TITLE("ma_coupon_use_condition_dialog_title"),
        /**
         * Detail error dialog keys: a shared title and close-button text, plus separate messages
         * for the no-content case and the load-failure case, each read by its own property.
         */
        DETAIL_ERROR_DIALOG_TITLE("ma_coupon_detail_error_dialog_title"),
        DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE("ma_coupon_detail_error_dialog_no_content_message"),
        DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE("ma_coupon_detail_error_dialog_load_error_message"),
        DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_coupon_detail_error_dialog_close_button_text"),
        /**
         * Keys for the dialog shown when using a coupon fails. The title and close text default to
         * the same strings as the detail error dialog but are looked up under their own keys.
         */
        ERROR_DIALOG_USE_COUPON_GENERAL_TITLE("ma_coupon_error_dialog_use_coupon_general_title"),
        ERROR_DIALOG_USE_COUPON_GENERAL_MESSAGE("ma_coupon_error_dialog_use_coupon_general_message"),
        /**
         * The constant name ends in BUTTON_TEXT while its key string ends in close_button_text.
         * The stored entry has to use the key string, not a name derived from the constant.
         */
        ERROR_DIALOG_USE_COUPON_GENERAL_BUTTON_TEXT("ma_coupon_error_dialog_use_coupon_general_close_button_text"),
        /**
         * Title and message for the favorite list when it has nothing to show. The defaults are
         * "構成エラー" and a message saying no content is registered; each is read by its own property.
         */
        FAVORITE_LIST_UNAVAILABLE_ERROR_TITLE("ma_coupon_favorite_list_unavailable_error_title"),
        FAVORITE_LIST_UNAVAILABLE_ERROR_MESSAGE("ma_coupon_favorite_list_unavailable_error_message"),
        /**
         * The three barcode heights are read with doubleValue and default 100.0 each. This class
         * does not fix their unit, and each screen reads its own key.
         */
        DETAIL_COUPON_BARCODE_HEIGHT("ma_coupon_detail_coupon_barcode_height"),
        LIST_CELL_COUPON_BARCODE_HEIGHT("ma_coupon_list_cell_coupon_barcode_height"),
        FAVORITE_LIST_CELL_COUPON_BARCODE_HEIGHT("ma_coupon_favorite_list_cell_coupon_barcode_height"),
        /**
         * Read as a string with default "#1A73E8" and returned without parsing. Any conversion
         * into a color value happens in the caller.
         */
        CODE_BUTTON_COLOR("ma_coupon_code_button_color"),
    }

    /**
     * 通信タイムアウト時間
     */
    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!

    /**
     * お気に入り機能を提供するかどうか
     */
    internal val useFavorite: Boolean
        get() = config.getValueForKey(Key.USE_FAVORITE.configValueName, true).booleanValue!!

    /**
     * クーポン一覧画面でのカラム数
     */
    internal val listNumberOfColumns: Int
        get() = config.getValueForKey(Key.LIST_NUMBER_OF_COLUMNS.configValueName, 1).intValue!!

    /**
     * クーポンお気に入り一覧画面でのカラム数
     */
    internal val favoriteListNumberOfColumns: Int
        get() = config.getValueForKey(Key.FAVORITE_LIST_NUMBER_OF_COLUMNS.configValueName, 1).intValue!!

    /**
     * クーポン一覧からの詳細遷移方法
     */
    internal val listDetailScreenStyle: DetailStyle
        get() = run {
            // Each read fetches the string afresh and unwraps it with !!, which throws
            // NullPointerException if stringValue comes back null.
            val v = config.getValueForKey(Key.LIST_DETAIL_SCREEN_STYLE.configValueName, "fullscreen").stringValue!!
            // For example, when getValueForKey yields its default, "fullscreen" is passed here and
            // the result is whatever DetailStyle that string maps to.
            DetailStyle.fromTypeValue(v)
        }

    /**
     * クーポンお気に入り一覧からの詳細遷移方法
     */
    internal val favoriteListDetailScreenStyle: DetailStyle
        get() = run {
            // Same steps as listDetailScreenStyle but under its own key, so the favorite list can
            // open details in a different style from the main list.
            val v = config.getValueForKey(Key.FAVORITE_LIST_DETAIL_SCREEN_STYLE.configValueName, "fullscreen").stringValue!!
            DetailStyle.fromTypeValue(v)
        }

    /**
     * デフォルトのクーポン使用制限
     */
    internal val defaultUseLimit: Int
        get() = config.getValueForKey(Key.DEFAULT_USE_LIMIT.configValueName, 24).intValue!!

    /**
     * クーポン使用確認ダイアログのタイトル
     */
    internal val useCouponConfirmDialogTitle: String
        get() = config.getValueForKey(Key.USE_COUPON_CONFIRM_DIALOG_TITLE.configValueName, "").stringValue!!

    /**
     * クーポン使用確認ダイアログのメッセージ
     */
    internal val useCouponConfirmDialogMessage: String
        get() = config.getValueForKey(Key.USE_COUPON_CONFIRM_DIALOG_MESSAGE.configValueName, "このクーポンを使用しますか？\nクーポンの使用を取り消すことはできませんので、利用条件をご確認の上、クーポンの使用をしてください。").stringValue!!

    /**
     * クーポン使用確認ダイアログの使用ボタン文言
     */
    internal val useCouponConfirmDialogUseButtonText: String
        get() = config.getValueForKey(Key.USE_COUPON_CONFIRM_DIALOG_USE_BUTTON_TEXT.configValueName, "使用する").stringValue!!

    /**
     * クーポン使用確認ダイアログのキャンセルボタン文言
     */
    internal val useCouponConfirmDialogCancelButtonText: String
        get() = config.getValueForKey(Key.USE_COUPON_CONFIRM_DIALOG_CANCEL_BUTTON_TEXT.configValueName, "キャンセル").stringValue!!

    /**
     * デフォルトのブラウザを開く方針
     */
    internal val defaultWebBrowserType: WebPresentationType
        get() = run {
            // WebPresentationType is defined in com.seldedex.ma2.config, outside this coupon
            // package, so the accepted type strings are set there. The default string here is
            // "external".
            val v = config.getValueForKey(Key.DEFAULT_WEB_BROWSER_TYPE.configValueName, "external").stringValue!!
            // The conversion runs on every read and no result is stored, so a changed config value
            // takes effect at the next access of this property.
            WebPresentationType.fromTypeValue(v)
        }

    /**
     * デフォルトのクーポン使用制限の種別
     */
    internal val defaultUseLimitType: UseLimitType
        get() = run {
            // The default comes from UseLimitType.FIXED_HOUR.typeValue, so on fallback the enum's
            // own string is fed back through fromTypeValue on the next line.
            val v = config.getValueForKey(Key.DEFAULT_USE_LIMIT_TYPE.configValueName, UseLimitType.FIXED_HOUR.typeValue).stringValue!!
            // fromTypeValue receives the raw stored string, so the result for an unfamiliar string
            // depends entirely on that function.
            UseLimitType.fromTypeValue(v)
        }

    /**
     * 期間内使用回数計算方法が固定期間の場合のクーポン使用可能時間
     */
    internal val defaultFixedPeriodUseLimit: Int
        get() = config.getValueForKey(Key.DEFAULT_FIXED_PERIOD_USE_LIMIT.configValueName, 1800).intValue!!

    /*************************************************************************/
    /** クーポン一覧画面＋フラグメント                                          **/
    /*************************************************************************/

    /**
     * クーポン一覧画面タイトル
     */
    internal val listScreenTitle: String
        get() = config.getValueForKey(Key.LIST_SCREEN_TITLE.configValueName, "クーポン").stringValue!!

    /**
     * クーポン一覧画面クーポンのソートキー名
     */
    internal val listCouponSortKeyName: String
        get() = config.getValueForKey(Key.LIST_COUPON_SORT_KEY_NAME.configValueName, "publish_start_datetime").stringValue!!

    /**
     * クーポン一覧画面クーポンのソートキー順序
     */
    internal val listCouponSortKeyOrder: String
        get() = config.getValueForKey(Key.LIST_COUPON_SORT_ORDER.configValueName, "descending").stringValue!!

    /**
     * クーポン一覧画面クーポンの読み込み数
     */
    internal val listNumberOfCouponsPerLoad: Int
        get() = config.getValueForKey(Key.LIST_NUMBER_OF_COUPONS_PER_LOAD.configValueName, 30).intValue!!

    /**
     * クーポン一覧画面ナビバーにお気に入りボタンを表示するかどうか
     */
    internal val listShowOpenFavoriteButtonOnTopBar: Boolean
        get() = config.getValueForKey(Key.LIST_SHOW_OPEN_FAVORITE_BUTTON_ON_TOP_BAR.configValueName, true).booleanValue!!

    /**
     * クーポン一覧画面表示対象の「すべて」カテゴリに表示する名称
     */
    internal val listOverallCouponCategoryName: String
        get() = config.getValueForKey(Key.LIST_OVERALL_COUPON_CATEGORY_NAME.configValueName, "すべて").stringValue!!

    /**
     * クーポン一覧画面に「すべて」タブを表示するかどうか
     */
    internal val listShowOverallCouponCategoryTab: Boolean
        get() = config.getValueForKey(Key.LIST_SHOW_OVERALL_COUPON_CATEGORY_TAB.configValueName, true).booleanValue!!

    /**
     * クーポン一覧画面「利用可能」セクションのヘッダー文言
     */
    internal val listAvailableCouponsHeaderText: String
        get() = config.getValueForKey(Key.LIST_AVAILABLE_COUPONS_HEADER_TEXT.configValueName, "利用可能クーポン").stringValue!!

    /**
     * クーポン一覧画面「利用開始前」セクションのヘッダー文言
     */
    internal val listBeforeAvailableCouponsHeaderText: String
        get() = config.getValueForKey(Key.LIST_BEFORE_AVAILABLE_COUPONS_HEADER_TEXT.configValueName, "利用開始前").stringValue!!

    /**
     * クーポン一覧画面「利用期間終了」セクションのヘッダー文言
     */
    internal val listExpiredCouponsHeaderText: String
        get() = config.getValueForKey(Key.LIST_EXPIRED_COUPONS_HEADER_TEXT.configValueName, "利用期間終了").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」有効期限の表示フォーマット
     */
    internal val listCellAvailablePeriodTextFormat: String
        get() = config.getValueForKey(Key.LIST_CELL_AVAILABLE_PERIOD_TEXT_FORMAT.configValueName, "有効期限：yyyy年M月d日(E) HH:mm").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」利用条件ボタンのボタン文言
     */
    internal val listCellShowUseConditionButtonText: String
        get() = config.getValueForKey(Key.LIST_CELL_SHOW_USE_CONDITION_BUTTON_TEXT.configValueName, "利用条件").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」無制限使用ボタンの制限あり時のボタン文言
     */
    internal val listCellUnlimitUseButtonText: String
        get() = config.getValueForKey(Key.LIST_CELL_UNLIMIT_USE_BUTTON_TEXT.configValueName, "使用する（期間中何度でも）").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」クーポン使用ボタンの制限あり時のボタン文言
     */
    internal val listCellUseButtonText: String
        get() = config.getValueForKey(Key.LIST_CELL_USE_BUTTON_TEXT.configValueName, "使用する").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」クーポン使用画面を閉じるボタンの制限あり時のボタン文言
     */
    internal val listCellCloseButtonText: String
        get() = config.getValueForKey(Key.LIST_CELL_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」使用証明の文言
     */
    internal val listCellShowCouponUsageText: String
        get() = config.getValueForKey(Key.LIST_CELL_SHOW_COUPON_USAGE_TEXT.configValueName, "お会計時にスタッフにご提示ください").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」クーポン利用可能時間の表示フォーマット
     */
    internal val listCellCouponUseLimitTextFormat: String
        get() = config.getValueForKey(Key.LIST_CELL_COUPON_USE_LIMIT_TEXT_FORMAT.configValueName, "yyyy/MM/dd HH:mmまで").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」クーポン利用可能時の表示文言
     */
    internal val listCellCouponUsableText: String
        get() = config.getValueForKey(Key.LIST_CELL_COUPON_USABLE_TEXT.configValueName, "利用可能").stringValue!!

    /**
     * クーポン一覧画面「クーポンセル」クーポン利用期限終了時の表示文言
     */
    internal val listCellCouponUseExpiredText: String
        get() = config.getValueForKey(Key.LIST_CELL_COUPON_USE_EXPIRED_TEXT.configValueName, "クーポンの利用期限が過ぎました").stringValue!!

    /**
     * クーポン一覧画面読み込み時の文言
     */
    internal val listLoadingText: String
        get() = config.getValueForKey(Key.LIST_LOADING_TEXT.configValueName, "").stringValue!!

    /**
     * クーポン一覧画面クーポンが存在しない場合のタイトル文言
     */
    internal val listEmptyStateTitle: String
        get() = config.getValueForKey(Key.LIST_EMPTY_STATE_TITLE.configValueName, "該当するクーポンはありません").stringValue!!

    /**
     * クーポン一覧画面クーポンが存在しない場合のメッセージ文言
     */
    internal val listEmptyStateMessage: String
        get() = config.getValueForKey(Key.LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!

    /**
     * クーポン一覧画面クーポンが存在しない場合の再読み込みボタンを表示するかどうか
     */
    internal val listEmptyStateShowReloadButton: Boolean
        get() = config.getValueForKey(Key.LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName, true).booleanValue!!

    /**
     * クーポン一覧画面クーポン読み込みエラー時のタイトル文言
     */
    internal val listLoadErrorTitle: String
        get() = config.getValueForKey(Key.LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!

    /**
     * クーポン一覧画面クーポン読み込みエラー時のメッセージ文言
     */
    internal val listLoadErrorMessage: String
        get() = config.getValueForKey(Key.LIST_LOAD_ERROR_MESSAGE.configValueName, "エラーが発生しました").stringValue!!

    /**
     * クーポン一覧画面クーポン不正カテゴリーエラー時のタイトル文言
     */
    internal val listInvalidCategoryErrorTitle: String
        get() = config.getValueForKey(Key.LIST_INVALID_CATEGORY_ERROR_TITLE.configValueName, "").stringValue!!

    /**
     * クーポン一覧画面クーポン不正カテゴリーエラー時のメッセージ文言
     */
    internal val listInvalidCategoryErrorMessage: String
        get() = config.getValueForKey(Key.LIST_INVALID_CATEGORY_ERROR_MESSAGE.configValueName, "該当するカテゴリーが存在しませんでした").stringValue!!

    /**
     * クーポン一覧画面再読み込みボタンのタイトル文言
     */
    internal val listReloadButtonText: String
        get() = config.getValueForKey(Key.LIST_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!

    /*************************************************************************/
    /** クーポン詳細画面                                                       **/
    /*************************************************************************/

    /**
     * クーポン詳細画面タイトル
     */
    internal val detailScreenTitle: String
        get() = config.getValueForKey(Key.DETAIL_SCREEN_TITLE.configValueName, "クーポン詳細").stringValue!!

    /**
     * クーポン詳細画面輝度の自動上昇方針
     */
    internal val detailAutoBrightnessIncrease: AutoBrightnessIncrease
        get() = run {
            // Default "disabled". As with the other converted settings, the string is unwrapped
            // with stringValue!! before conversion, so a null here throws.
            val v = config.getValueForKey(Key.DETAIL_AUTO_BRIGHTNESS_INCREASE.configValueName, "disabled").stringValue!!
            // No result is cached, so each read of detailAutoBrightnessIncrease converts the
            // current stored string again.
            AutoBrightnessIncrease.fromTypeValue(v)
        }

    /**
     * クーポン詳細画面特典コードアクションボタンを表示するかどうか
     */
    internal val detailShowCouponCodeActionButton: Boolean
        get() = config.getValueForKey(Key.DETAIL_SHOW_COUPON_CODE_ACTION_BUTTON.configValueName, false).booleanValue!!

    /**
     * クーポン詳細画面特典コードアクションボタンタイトル
     */
    internal val detailCouponCodeActionButtonTitle: String
        get() = config.getValueForKey(Key.DETAIL_COUPON_CODE_ACTION_BUTTON_TITLE.configValueName, "特典コードはこちら").stringValue!!

    /**
     * クーポン詳細画面有効期限の表示フォーマット
     */
    internal val detailAvailablePeriodTextFormat: String
        get() = config.getValueForKey(Key.DETAIL_AVAILABLE_PERIOD_TEXT_FORMAT.configValueName, "有効期限：yyyy年M月d日(E) HH:mm").stringValue!!

    /**
     * クーポン詳細画面「利用条件」セクションのヘッダー文言
     */
    internal val detailUseConditionHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_USE_CONDITION_HEADER_TEXT.configValueName, "利用条件").stringValue!!

    /**
     * クーポン詳細画面無制限使用ボタンの制限あり時のボタン文言
     */
    internal val detailUnlimitUseButtonText: String
        get() = config.getValueForKey(Key.DETAIL_UNLIMIT_USE_BUTTON_TEXT.configValueName, "使用する（期間中何度でも）").stringValue!!

    /**
     * クーポン詳細画面クーポン使用ボタンの制限あり時のボタン文言
     */
    internal val detailUseButtonText: String
        get() = config.getValueForKey(Key.DETAIL_USE_BUTTON_TEXT.configValueName, "使用する").stringValue!!

    /**
     * クーポン詳細画面クーポン使用画面を閉じるボタンの制限あり時のボタン文言
     */
    internal val detailCloseButtonText: String
        get() = config.getValueForKey(Key.DETAIL_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /**
     * クーポン詳細画面使用証明の文言
     */
    internal val detailShowCouponUsageText: String
        get() = config.getValueForKey(Key.DETAIL_SHOW_COUPON_USAGE_TEXT.configValueName, "お会計時にスタッフにご提示ください").stringValue!!

    /**
     * クーポン詳細画面クーポン利用可能時間の表示フォーマット
     */
    internal val detailCouponUseLimitTextFormat: String
        get() = config.getValueForKey(Key.DETAIL_COUPON_USE_LIMIT_TEXT_FORMAT.configValueName, "yyyy/MM/dd HH:mmまで").stringValue!!

    /**
     * クーポン詳細画面クーポン利用可能時の表示文言
     */
    internal val detailCouponUsableText: String
        get() = config.getValueForKey(Key.DETAIL_COUPON_USABLE_TEXT.configValueName, "利用可能").stringValue!!

    /**
     * クーポン詳細画面クーポン利用期限終了時の表示文言
     */
    internal val detailCouponUseExpiredText: String
        get() = config.getValueForKey(Key.DETAIL_COUPON_USE_EXPIRED_TEXT.configValueName, "クーポンの利用期限が過ぎました").stringValue!!

    /*************************************************************************/
    /** クーポンお気に入り一覧画面                                              **/
    /*************************************************************************/

    /**
     * クーポンお気に入り画面タイトル
     */
    internal val favoriteListScreenTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_SCREEN_TITLE.configValueName, "お気に入り").stringValue!!

    /**
     * クーポンお気に入り画面クーポンの読み込み数
     */
    internal val favoriteListNumberOfCouponsPerLoad: Int
        get() = config.getValueForKey(Key.FAVORITE_LIST_NUMBER_OF_COUPONS_PER_LOAD.configValueName, 30).intValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」有効期限の表示フォーマット
     */
    internal val favoriteListCellAvailablePeriodTextFormat: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_AVAILABLE_PERIOD_TEXT_FORMAT.configValueName, "有効期限：yyyy年M月d日(E) HH:mm").stringValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」利用条件ボタンのボタン文言
     */
    internal val favoriteListCellShowUseConditionButtonText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_SHOW_USE_CONDITION_BUTTON_TEXT.configValueName, "利用条件").stringValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」無制限使用ボタンの制限あり時のボタン文言
     */
    internal val favoriteListCellUnlimitUseButtonText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_UNLIMIT_USE_BUTTON_TEXT.configValueName, "使用する（期間中何度でも）").stringValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」クーポン使用ボタンの制限あり時のボタン文言
     */
    internal val favoriteListCellUseButtonText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_USE_BUTTON_TEXT.configValueName, "使用する").stringValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」クーポン使用画面を閉じるボタンの制限あり時のボタン文言
     */
    internal val favoriteListCellCloseButtonText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」使用証明の文言
     */
    internal val favoriteListCellShowCouponUsageText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_SHOW_COUPON_USAGE_TEXT.configValueName, "お会計時にスタッフにご提示ください").stringValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」クーポン利用可能時間の表示フォーマット
     */
    internal val favoriteListCellCouponUseLimitTextFormat: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_COUPON_USE_LIMIT_TEXT_FORMAT.configValueName, "yyyy/MM/dd HH:mmまで").stringValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」クーポン利用可能時の表示文言
     */
    internal val favoriteListCellCouponUsableText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_COUPON_USABLE_TEXT.configValueName, "利用可能").stringValue!!

    /**
     * クーポンお気に入り一覧画面「クーポンセル」クーポン利用期限終了時の表示文言
     */
    internal val favoriteListCellCouponUseExpiredText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_COUPON_USE_EXPIRED_TEXT.configValueName, "クーポンの利用期限が過ぎました").stringValue!!

    /**
     * クーポンお気に入り一覧画面読み込み時の文言
     */
    internal val favoriteListLoadingText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOADING_TEXT.configValueName, "").stringValue!!

    /**
     * クーポンお気に入り一覧画面クーポンが存在しない場合のタイトル文言
     */
    internal val favoriteListEmptyStateTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_TITLE.configValueName, "該当するクーポンはありません").stringValue!!

    /**
     * クーポンお気に入り一覧画面クーポンが存在しない場合のメッセージ文言
     */
    internal val favoriteListEmptyStateMessage: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!

    /**
     * クーポンお気に入り一覧画面クーポンが存在しない場合の再読み込みボタンを表示するかどうか
     */
    internal val favoriteListEmptyStateShowReloadButton: Boolean
        get() = config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName, true).booleanValue!!

    /**
     * クーポンお気に入り一覧画面クーポン読み込みエラー時のタイトル文言
     */
    internal val favoriteListLoadErrorTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!

    /**
     * クーポンお気に入り一覧画面クーポン読み込みエラー時のメッセージ文言
     */
    internal val favoriteListLoadErrorMessage: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOAD_ERROR_MESSAGE.configValueName, "エラーが発生しました").stringValue!!

    /**
     * クーポンお気に入り一覧画面再読み込みボタンのタイトル文言
     */
    internal val favoriteListReloadButtonText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!

    /*************************************************************************/
    /** クーポン利用条件モーダル                                                 **/
    /*************************************************************************/

    /**
     * クーポン利用条件モーダルのタイトル文言
     */
    internal val useConditionDialogTitle: String
        get() = config.getValueForKey(Key.USE_CONDITION_DIALOG_TITLE.configValueName, "利用条件").stringValue!!

    /*************************************************************************/
    /** クーポン詳細画面エラーダイアログ                                        **/
    /*************************************************************************/

    /**
     * クーポン詳細画面エラーダイアログのタイトル文言
     */
    internal val detailErrorDialogTitle: String
        get() = config.getValueForKey(Key.DETAIL_ERROR_DIALOG_TITLE.configValueName, "エラー").stringValue!!

    /**
     * クーポン詳細画面エラーダイアログのクーポンが存在しない場合のメッセージ文言
     */
    internal val detailErrorDialogNoContentMessage: String
        get() = config.getValueForKey(Key.DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE.configValueName, "該当するクーポンは、現在、配信されていません").stringValue!!

    /**
     * クーポン詳細画面エラーダイアログのクーポン取得エラー時のメッセージ文言
     */
    internal val detailErrorDialogLoadErrorMessage: String
        get() = config.getValueForKey(Key.DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE.configValueName, "クーポンが取得できませんでした。お手数ですが、電波環境をご確認いただき、再表示をしてください。").stringValue!!

    /**
     * クーポン詳細画面エラーダイアログの閉じるボタンのボタン文言
     */
    internal val detailErrorDialogCloseButtonText: String
        get() = config.getValueForKey(Key.DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /*************************************************************************/
    /** 使用時エラーダイアログ                                                  **/
    /*************************************************************************/

    /**
     * クーポン使用時エラーダイアログのタイトル文言
     */
    internal val errorDialogUseCouponGeneralTitle: String
        get() = config.getValueForKey(Key.ERROR_DIALOG_USE_COUPON_GENERAL_TITLE.configValueName, "エラー").stringValue!!

    /**
     * クーポン使用時エラーダイアログのエラー時のメッセージ文言
     */
    internal val errorDialogUseCouponGeneralMessage: String
        get() = config.getValueForKey(Key.ERROR_DIALOG_USE_COUPON_GENERAL_MESSAGE.configValueName, "クーポンの使用時にエラーが発生しました。お手数ですが、電波環境をご確認いただき、クーポンを使用してください。").stringValue!!

    /**
     * クーポン使用時エラーダイアログの閉じるボタンのボタン文言
     */
    internal val errorDialogUseCouponGeneralButtonText: String
        get() = config.getValueForKey(Key.ERROR_DIALOG_USE_COUPON_GENERAL_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /**
     * クーポンお気に入り画面エラーダイアログのタイトル文言
     */
    internal val favoriteListUnavailableErrorTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_UNAVAILABLE_ERROR_TITLE.configValueName, "構成エラー").stringValue!!

    /**
     * クーポンお気に入り画面エラーダイアログのメッセージ文言
     */
    internal val favoriteListUnavailableErrorMessage: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_UNAVAILABLE_ERROR_MESSAGE.configValueName, "表示対象となるコンテンツが登録されていません").stringValue!!

    /**
     * クーポン詳細画面、クーポンホルダー表示用Barcode画像の高さ
     */
    internal val detailCouponBarcodeHeight: Double
        get() = config.getValueForKey(Key.DETAIL_COUPON_BARCODE_HEIGHT.configValueName, 100.0).doubleValue!!

    /**
     * クーポン一覧画面、クーポンセル表示用Barcode画像の高さ
     */
    internal val listCellCouponBarcodeHeight: Double
        get() = config.getValueForKey(Key.LIST_CELL_COUPON_BARCODE_HEIGHT.configValueName, 100.0).doubleValue!!

    /**
     * クーポンお気に入り一覧画面、クーポンセル表示用Barcode画像の高さ
     */
    internal val favoriteListCellCouponBarcodeHeight: Double
        get() = config.getValueForKey(Key.FAVORITE_LIST_CELL_COUPON_BARCODE_HEIGHT.configValueName, 100.0).doubleValue!!

    /**
     * Button Color
     */
    internal val codeButtonColor: String
        get() = config.getValueForKey(Key.CODE_BUTTON_COLOR.configValueName, "#1A73E8").stringValue!!

}
