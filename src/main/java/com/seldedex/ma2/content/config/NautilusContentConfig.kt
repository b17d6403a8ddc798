/*
 * Exposes the content feature's settings as typed read-only properties over one shared
 * NautilusConfig: timeouts, favorite toggles, list sorting and paging, screen titles, date
 * patterns and error dialog texts. Each getter looks up one name from the private Key enum through
 * config.getValueForKey. It passes a literal of the property's own type as the second argument and
 * unwraps the matching typed accessor with !!. Nothing is stored here, so every read goes back to
 * config. The only ordering need is that a config instance is supplied at construction.
 */
package com.seldedex.ma2.content.config

import com.seldedex.ma2.config.NautilusConfig

/**
 * The constructor is internal, so only code in the same Kotlin module can build one. The single
 * field config is the only state and is never reassigned.
 */
class NautilusContentConfig internal constructor(private val config: NautilusConfig) {

    /**
     * Computed on every access, like every property below, because there is no backing field. Two
     * reads can differ if what getValueForKey returns changes between them. The number comes back
     * with no range check, so zero or a negative value reaches the caller unchanged.
     */
    internal val networkTimeoutTime: Int
        get() {
            // An Int literal here pairs with reading intValue. If intValue is null, the !! throws
            // a NullPointerException at the reader instead of yielding a number. The same holds
            // for booleanValue and stringValue in the getters below.
            return config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!
        }

    /**
     * Boolean getters return the flag exactly as read, and nothing in this class combines flags.
     * For example, listShowFavoriteListButton is read independently of this one.
     */
    internal val useFavorite: Boolean
        get() {
            return config.getValueForKey(Key.USE_FAVORITE.configValueName, true).booleanValue!!
        }

    internal val listScreenTitle: String
        get() {
            return config.getValueForKey(Key.LIST_SCREEN_TITLE.configValueName, "お知らせ").stringValue!!
        }

    internal val listContentSortKeyName: String
        get() {
            // The field name is handed back as unchecked text. This class does not verify that it
            // names a real field, so a misspelling passes through unchanged.
            return config.getValueForKey(Key.LIST_CONTENT_SORT_KEY_NAME.configValueName, "publish_start_datetime").stringValue!!
        }

    /**
     * The property is named KeyOrder while its Key entry is LIST_CONTENT_SORT_ORDER. Renaming
     * either side does not change the looked-up string, which comes only from configValueName. The
     * result is not checked against any set of known orders.
     */
    internal val listContentSortKeyOrder: String
        get() {
            return config.getValueForKey(Key.LIST_CONTENT_SORT_ORDER.configValueName, "descending").stringValue!!
        }

    /**
     * Read from a different key than favoriteListNumberOfCouponsPerLoad. The two share the literal
     * 30, but changing one leaves the other untouched.
     */
    internal val listNumberOfCouponsPerLoad: Int
        get() {
            return config.getValueForKey(Key.LIST_NUMBER_OF_COUPONS_PER_LOAD.configValueName, 30).intValue!!
        }

    internal val listShowFavoriteListButton: Boolean
        get() {
            return config.getValueForKey(Key.LIST_SHOW_FAVORITE_LIST_BUTTON.configValueName, true).booleanValue!!
        }

    internal val listOverallContentCategoryName: String
        get() {
            return config.getValueForKey(Key.LIST_OVERALL_CONTENT_CATEGORY_NAME.configValueName, "すべて").stringValue!!
        }

    internal val listShowOverallContentCategoryTab: Boolean
        get() {
            return config.getValueForKey(Key.LIST_SHOW_OVERALL_CONTENT_CATEGORY_TAB.configValueName, true).booleanValue!!
        }

    internal val listLoadingText: String
        get() {
            return config.getValueForKey(Key.LIST_LOADING_TEXT.configValueName, "").stringValue!!
        }

    internal val listEmptyStateTitle: String
        get() {
            return config.getValueForKey(Key.LIST_EMPTY_STATE_TITLE.configValueName, "コンテンツがありませんでした").stringValue!!
        }

    internal val listEmptyStateMessage: String
        get() {
            return config.getValueForKey(Key.LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!
        }

    internal val listEmptyStateShowReloadButton: Boolean
        get() {
            return config.getValueForKey(Key.LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName, true).booleanValue!!
        }

    internal val listLoadErrorTitle: String
        get() {
            return config.getValueForKey(Key.LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!
        }

    internal val listLoadErrorMessage: String
        get() {
            return config.getValueForKey(Key.LIST_LOAD_ERROR_MESSAGE.configValueName, "読み込み中にエラーが発生しました").stringValue!!
        }

    internal val listInvalidCategoryErrorTitle: String
        get() {
            return config.getValueForKey(Key.LIST_INVALID_CATEGORY_ERROR_TITLE.configValueName, "").stringValue!!
        }

    internal val listInvalidCategoryErrorMessage: String
        get() {
            return config.getValueForKey(Key.LIST_INVALID_CATEGORY_ERROR_MESSAGE.configValueName, "該当するカテゴリーが存在しませんでした").stringValue!!
        }

    internal val listReloadButtonText: String
        get() {
            return config.getValueForKey(Key.LIST_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!
        }

    /**
     * List cell, favorite list cell and detail date patterns are three separate keys with
     * identical literals. Keeping all screens consistent therefore means changing all three keys.
     * The pattern is returned as text and is neither parsed nor validated here, so any error from
     * a bad pattern surfaces in the code that applies it.
     */
    internal val listCellPublishDatetimeFormat: String
        get() {
            return config.getValueForKey(Key.LIST_CELL_PUBLISH_DATETIME_FORMAT.configValueName, "yyyy年M月d日(E) HH:mm").stringValue!!
        }

    /**
     * The favorite list getters mirror the main list ones. They have no counterpart for sort key,
     * sort order, the favorite list button, the overall category name and tab, or the invalid
     * category errors.
     */
    internal val favoriteListScreenTitle: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_SCREEN_TITLE.configValueName, "クリップしたお知らせ").stringValue!!
        }

    internal val favoriteListNumberOfCouponsPerLoad: Int
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_NUMBER_OF_COUPONS_PER_LOAD.configValueName, 30).intValue!!
        }

    internal val favoriteListCellPublishDatetimeFormat: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_CELL_PUBLISH_DATETIME_FORMAT.configValueName, "yyyy年M月d日(E) HH:mm").stringValue!!
        }

    internal val favoriteListLoadingText: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_LOADING_TEXT.configValueName, "").stringValue!!
        }

    internal val favoriteListEmptyStateTitle: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_TITLE.configValueName, "コンテンツがありませんでした").stringValue!!
        }

    internal val favoriteListEmptyStateMessage: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!
        }

    internal val favoriteListEmptyStateShowReloadButton: Boolean
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName, true).booleanValue!!
        }

    internal val favoriteListLoadErrorTitle: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!
        }

    internal val favoriteListLoadErrorMessage: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_LOAD_ERROR_MESSAGE.configValueName, "読み込み中にエラーが発生しました").stringValue!!
        }

    internal val favoriteListReloadButtonText: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!
        }

    internal val detailScreenTitle: String
        get() {
            return config.getValueForKey(Key.DETAIL_SCREEN_TITLE.configValueName, "お知らせ").stringValue!!
        }

    internal val detailPublishDatetimeFormat: String
        get() {
            return config.getValueForKey(Key.DETAIL_PUBLISH_DATETIME_FORMAT.configValueName, "yyyy年M月d日(E) HH:mm").stringValue!!
        }

    /**
     * Add and remove failures use separate title keys even though their literals match, so each
     * dialog title can be configured on its own.
     */
    internal val addFavoriteFailErrorDialogTitle: String
        get() {
            return config.getValueForKey(Key.ADD_FAVORITE_FAIL_ERROR_DIALOG_TITLE.configValueName, "クリップエラー").stringValue!!
        }

    internal val addFavoriteFailErrorDialogMessage: String
        get() {
            return config.getValueForKey(Key.ADD_FAVORITE_FAIL_ERROR_DIALOG_MESSAGE.configValueName, "コンテンツをクリップできませんでした").stringValue!!
        }

    internal val removeFavoriteFailErrorDialogTitle: String
        get() {
            return config.getValueForKey(Key.REMOVE_FAVORITE_FAIL_ERROR_DIALOG_TITLE.configValueName, "クリップエラー").stringValue!!
        }

    internal val removeFavoriteFailErrorDialogMessage: String
        get() {
            return config.getValueForKey(Key.REMOVE_FAVORITE_FAIL_ERROR_DIALOG_MESSAGE.configValueName, "コンテンツをクリップから削除できませんでした").stringValue!!
        }

    /**
     * The detail error dialog shares one title and one close button text between two messages, the
     * no-content one and the load-error one. Changing the title therefore affects both cases.
     */
    internal val detailErrorDialogTitle: String
        get() {
            return config.getValueForKey(Key.DETAIL_ERROR_DIALOG_TITLE.configValueName, "エラー").stringValue!!
        }

    internal val detailErrorDialogNoContentMessage: String
        get() {
            return config.getValueForKey(Key.DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE.configValueName, "該当するコンテンツは、現在、配信されていません").stringValue!!
        }

    internal val detailErrorDialogLoadErrorMessage: String
        get() {
            return config.getValueForKey(Key.DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE.configValueName, "コンテンツが取得できませんでした。お手数ですが、電波環境をご確認いただき、再表示をしてください。").stringValue!!
        }

    internal val detailErrorDialogCloseButtonText: String
        get() {
            return config.getValueForKey(Key.DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!
        }

    internal val favoriteListUnavailableErrorTitle: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_UNAVAILABLE_ERROR_TITLE.configValueName, "構成エラー").stringValue!!
        }

    internal val favoriteListUnavailableErrorMessage: String
        get() {
            return config.getValueForKey(Key.FAVORITE_LIST_UNAVAILABLE_ERROR_MESSAGE.configValueName, "表示対象となるコンテンツが登録されていません").stringValue!!
        }

    /**
     * Private, so key names cannot be used outside this class and every lookup must go through a
     * getter. Each of the 41 entries is used by exactly one getter above.
     */
    private enum class Key(val configValueName: String) {
        /**
         * configValueName is the exact string passed to getValueForKey, and every name shares the
         * ma_contents_ prefix. Editing the string changes which stored setting its getter reads,
         * while renaming the constant does not.
         */
        NETWORK_TIMEOUT_TIME("ma_contents_network_timeout_time"),
        USE_FAVORITE("ma_contents_use_favorite"),
        LIST_SCREEN_TITLE("ma_contents_list_screen_title"),
        LIST_CONTENT_SORT_KEY_NAME("ma_contents_list_content_sort_key_name"),
        LIST_CONTENT_SORT_ORDER("ma_contents_list_content_sort_order"),
        LIST_NUMBER_OF_COUPONS_PER_LOAD("ma_contents_list_number_of_coupons_per_load"),
        LIST_SHOW_FAVORITE_LIST_BUTTON("ma_contents_list_show_favorite_list_button"),
        LIST_OVERALL_CONTENT_CATEGORY_NAME("ma_contents_list_overall_content_category_name"),
        LIST_SHOW_OVERALL_CONTENT_CATEGORY_TAB("ma_contents_list_show_overall_content_category_tab"),
        LIST_LOADING_TEXT("ma_contents_list_loading_text"),
        LIST_EMPTY_STATE_TITLE("ma_contents_list_empty_state_title"),
        LIST_EMPTY_STATE_MESSAGE("ma_contents_list_empty_state_message"),
        LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_contents_list_empty_state_show_reload_button"),
        LIST_LOAD_ERROR_TITLE("ma_contents_list_load_error_title"),
        LIST_LOAD_ERROR_MESSAGE("ma_contents_list_load_error_message"),
        LIST_INVALID_CATEGORY_ERROR_TITLE("ma_contents_list_invalid_category_error_title"),
        LIST_INVALID_CATEGORY_ERROR_MESSAGE("ma_contents_list_invalid_category_error_message"),
        LIST_RELOAD_BUTTON_TEXT("ma_contents_list_reload_button_text"),
        LIST_CELL_PUBLISH_DATETIME_FORMAT("ma_contents_list_cell_publish_datetime_format"),
        FAVORITE_LIST_SCREEN_TITLE("ma_contents_favorite_list_screen_title"),
        FAVORITE_LIST_NUMBER_OF_COUPONS_PER_LOAD("ma_contents_favorite_list_number_of_coupons_per_load"),
        FAVORITE_LIST_CELL_PUBLISH_DATETIME_FORMAT("ma_contents_favorite_list_cell_publish_datetime_format"),
        FAVORITE_LIST_LOADING_TEXT("ma_contents_favorite_list_loading_text"),
        FAVORITE_LIST_EMPTY_STATE_TITLE("ma_contents_favorite_list_empty_state_title"),
        FAVORITE_LIST_EMPTY_STATE_MESSAGE("ma_contents_favorite_list_empty_state_message"),
        FAVORITE_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_contents_favorite_list_empty_state_show_reload_button"),
        FAVORITE_LIST_LOAD_ERROR_TITLE("ma_contents_favorite_list_load_error_title"),
        FAVORITE_LIST_LOAD_ERROR_MESSAGE("ma_contents_favorite_list_load_error_message"),
        FAVORITE_LIST_RELOAD_BUTTON_TEXT("ma_contents_favorite_list_reload_button_text"),
        DETAIL_SCREEN_TITLE("ma_contents_detail_screen_title"),
        DETAIL_PUBLISH_DATETIME_FORMAT("ma_contents_detail_publish_datetime_format"),
        ADD_FAVORITE_FAIL_ERROR_DIALOG_TITLE("ma_contents_add_favorite_fail_error_dialog_title"),
        ADD_FAVORITE_FAIL_ERROR_DIALOG_MESSAGE("ma_contents_add_favorite_fail_error_dialog_message"),
        REMOVE_FAVORITE_FAIL_ERROR_DIALOG_TITLE("ma_contents_remove_favorite_fail_error_dialog_title"),
        REMOVE_FAVORITE_FAIL_ERROR_DIALOG_MESSAGE("ma_contents_remove_favorite_fail_error_dialog_message"),
        DETAIL_ERROR_DIALOG_TITLE("ma_contents_detail_error_dialog_title"),
        DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE("ma_contents_detail_error_dialog_no_content_message"),
        DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE("ma_contents_detail_error_dialog_load_error_message"),
        DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_contents_detail_error_dialog_close_button_text"),
        FAVORITE_LIST_UNAVAILABLE_ERROR_TITLE("ma_contents_favorite_list_unavailable_error_title"),
        /**
         * The semicolon ends the entry list, and the enum declares no further members.
         */
        FAVORITE_LIST_UNAVAILABLE_ERROR_MESSAGE("ma_contents_favorite_list_unavailable_error_message");
    }
}
