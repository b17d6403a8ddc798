/*
 * Exposes the shop feature's settings as typed, read-only properties, each backed by a
 * NautilusConfig lookup under a fixed key string with a hard-coded default. Every property is a
 * custom getter, so the lookup runs again on each access and nothing is cached here; a value
 * changed in NautilusConfig shows up on the next read. The private Key enum holds the key strings,
 * and each getter reads the typed accessor matching its default (intValue, booleanValue,
 * doubleValue, stringValue or an array variant) and forces it non-null with !!, so a null from
 * that accessor throws. Five getters go on to turn the string into an enum: three fall back to a
 * fixed constant, two do not.
 */
package com.seldedex.ma2.shop.config

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.shop.NautilusFavoriteShopSortOrder

/**
 * Keeps only the NautilusConfig it is given and has no other state; all properties are internal,
 * so code outside this module cannot read these settings.
 */
class NautilusShopConfig(
    private val config: NautilusConfig
) {
    /**
     * Private table of key strings. In every entry the string is the entry name in lower case with
     * "ma_shop_" in front, e.g. DETAIL_MAP_RADIUS gives "ma_shop_detail_map_radius". Adding a
     * setting means adding an entry here and a getter below; editing a string changes which stored
     * value is read, and the old stored value is then ignored.
     */
    private enum class Key(val configValueName: String) {
        /**
         * The first entries cover the search map screen; getters below appear in a different order
         * from this enum, which has no effect because each getter names its entry directly.
         */
        NETWORK_TIMEOUT_TIME("ma_shop_network_timeout_time"),
        USE_FAVORITE("ma_shop_use_favorite"),
        SEARCH_MAP_INITIAL_LATITUDE("ma_shop_search_map_initial_latitude"),
        SEARCH_MAP_INITIAL_LONGITUDE("ma_shop_search_map_initial_longitude"),
        SEARCH_MAP_INITIAL_RADIUS("ma_shop_search_map_initial_radius"),
        SEARCH_MAP_NUMBER_OF_SHOPS_PER_SEARCH("ma_shop_search_map_number_of_shops_per_search"),
        SEARCH_MAP_USE_CURRENT_LOCATION_FOR_INITIAL("ma_shop_search_map_use_current_location_for_initial"),
        SEARCH_MAP_KEYWORD_TEXTFIELD_PLACEHOLDER_TEXT("ma_shop_search_map_keyword_textfield_placeholder_text"),
        SEARCH_MAP_FILTERING_VIEW_HEADER_TEXT("ma_shop_search_map_filtering_view_header_text"),
        SEARCH_MAP_FILTERING_CLEAR_BUTTON_TITLE("ma_shop_search_map_filtering_clear_button_title"),
        SEARCH_MAP_ERROR_DIALOG_TITLE("ma_shop_search_map_error_dialog_title"),
        SEARCH_MAP_ERROR_DIALOG_LOAD_ERROR_MESSAGE("ma_shop_search_map_error_dialog_load_error_message"),
        SEARCH_MAP_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_shop_search_map_error_dialog_close_button_text"),
        NUMBER_OF_SEARCH_HISTORY("ma_shop_number_of_search_history"),
        SEARCH_KEYWORD_TEXTFIELD_PLACEHOLDER_TEXT("ma_shop_search_keyword_textfield_placeholder_text"),
        SEARCH_KEYWORD_CANCEL_BUTTON_TITLE("ma_shop_search_keyword_cancel_button_title"),
        SEARCH_KEYWORD_TABLE_HEADER_TEXT("ma_shop_search_keyword_table_header_text"),
        TAG_FILTERING_SHOW_SHOP_SEARCH_TAG_NAME("ma_shop_tag_filtering_show_shop_search_tag_name"),
        TAG_FILTERING_NUMBER_OF_TAG_COLUMNS("ma_shop_tag_filtering_number_of_tag_columns"),
        TAG_FILTERING_SCREEN_TITLE("ma_shop_tag_filtering_screen_title"),
        TAG_FILTERING_CLEAR_BUTTON_TITLE("ma_shop_tag_filtering_clear_button_title"),
        TAG_FILTERING_SECTIONS("ma_shop_tag_filtering_sections"),
        TAG_FILTERING_BUSINESS_SECTION_HEADER_TEXT("ma_shop_tag_filtering_business_section_header_text"),
        TAG_FILTERING_PREFECTURE_SECTION_HEADER_TEXT("ma_shop_tag_filtering_prefecture_section_header_text"),
        TAG_FILTERING_PREFECTURE_SECTION_NO_SELECTION_TEXT("ma_shop_tag_filtering_prefecture_section_no_selection_text"),
        TAG_FILTERING_TAG_SECTION_HEADER_FORMAT("ma_shop_tag_filtering_tag_section_header_format"),
        TAG_FILTERING_SEARCH_BUTTON_TITLE("ma_shop_tag_filtering_search_button_title"),
        TAG_FILTERING_SAME_CATEGORY_SEARCH_OPERATION("ma_shop_tag_filtering_same_category_search_operation"),
        TAG_FILTERING_DIFFERENT_CATEGORY_SEARCH_OPERATION("ma_shop_tag_filtering_different_category_search_operation"),
        TAG_FILTERING_ERROR_DIALOG_TITLE("ma_shop_tag_filtering_error_dialog_title"),
        TAG_FILTERING_ERROR_DIALOG_LOAD_ERROR_MESSAGE("ma_shop_tag_filtering_error_dialog_load_error_message"),
        TAG_FILTERING_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_shop_tag_filtering_error_dialog_close_button_text"),
        PREFECTURE_SELECTION_NO_SELECTION_ITEM_TEXT("ma_shop_prefecture_selection_no_selection_item_text"),
        PREFECTURE_SELECTION_USE_SELECTABLE_PREFECTURE_LIST("ma_shop_prefecture_selection_use_selectable_prefecture_list"),
        PREFECTURE_SELECTION_SELECTABLE_PREFECTURE_LIST("ma_shop_prefecture_selection_selectable_prefecture_list"),
        SEARCH_LIST_INITIAL_STATE("ma_shop_search_list_initial_state"),
        SEARCH_LIST_SHOW_RESULT_LIST_BUTTON_TITLE("ma_shop_search_list_show_result_list_button_title"),
        SEARCH_LIST_EMPTY_STATE_TEXT("ma_shop_search_list_empty_state_text"),
        SEARCH_LIST_RESULT_ITEM_TITLE_ELEMENT("ma_shop_search_list_result_item_title_element"),
        SEARCH_LIST_RESULT_ITEM_BODY1_ELEMENT("ma_shop_search_list_result_item_body1_element"),
        SEARCH_LIST_RESULT_ITEM_BODY2_ELEMENT("ma_shop_search_list_result_item_body2_element"),
        /**
         * Every screen with distance text has the same nine keys: group separator, decimal
         * separator, fractional length and unit for a near form, the same four for a far form, and
         * one threshold.
         */
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR("ma_shop_search_list_result_distance_text_format_near_group_separator"),
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR("ma_shop_search_list_result_distance_text_format_near_decimal_separator"),
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH("ma_shop_search_list_result_distance_text_format_near_fractional_length"),
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_UNIT("ma_shop_search_list_result_distance_text_format_near_unit"),
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR("ma_shop_search_list_result_distance_text_format_far_group_separator"),
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR("ma_shop_search_list_result_distance_text_format_far_decimal_separator"),
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH("ma_shop_search_list_result_distance_text_format_far_fractional_length"),
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_UNIT("ma_shop_search_list_result_distance_text_format_far_unit"),
        SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_THRESHOLD("ma_shop_search_list_result_distance_text_format_threshold"),
        SEARCH_MAP_ANNOTATION_ITEM_TITLE_ELEMENT("ma_shop_search_map_annotation_item_title_element"),
        SEARCH_MAP_ANNOTATION_ITEM_BODY_ELEMENT("ma_shop_search_map_annotation_item_body_element"),
        SEARCH_MAP_ANNOTATION_SHOW_SHOP_SEARCH_TAGS("ma_shop_search_map_annotation_show_shop_search_tags"),
        DETAIL_SCREEN_TITLE("ma_shop_detail_screen_title"),
        DETAIL_MAP_RADIUS("ma_shop_detail_map_radius"),
        DETAIL_MAP_OPEN_MAP_APP_BUTTON_TITLE("ma_shop_detail_map_open_map_app_button_title"),
        DETAIL_VISIBLE_ITEMS("ma_shop_detail_visible_items"),
        DETAIL_BUSINESS_HOUR_HEADER_TEXT("ma_shop_detail_business_hour_header_text"),
        DETAIL_HOLIDAY_HEADER_TEXT("ma_shop_detail_holiday_header_text"),
        DETAIL_AVERAGE_BUDGET_FOR_DAYTIME_HEADER_TEXT("ma_shop_detail_average_budget_for_daytime_header_text"),
        DETAIL_AVERAGE_BUDGET_FOR_NIGHTTIME_HEADER_TEXT("ma_shop_detail_average_budget_for_nighttime_header_text"),
        DETAIL_AVERAGE_BUDGET_HEADER_TEXT("ma_shop_detail_average_budget_header_text"),
        DETAIL_SHOP_APPEAL_HEADER_TEXT("ma_shop_detail_shop_appeal_header_text"),
        DETAIL_SHOP_ADS_MESSAGE_HEADER_TEXT("ma_shop_detail_shop_ads_message_header_text"),
        DETAIL_SHOP_ADDRESS_HEADER_TEXT("ma_shop_detail_shop_address_header_text"),
        DETAIL_SHOP_TELEPHONE_HEADER_TEXT("ma_shop_detail_shop_telephone_header_text"),
        DETAIL_SHOP_BUSINESS_HEADER_TEXT("ma_shop_detail_shop_business_header_text"),
        DETAIL_SHOP_ACCESS_HEADER_TEXT("ma_shop_detail_shop_access_header_text"),
        DETAIL_SHOP_EMERGENCY_NOTIFICATION_HEADER_TEXT("ma_shop_detail_shop_emergency_notification_header_text"),
        DETAIL_SHOP_DISTANCE_HEADER_TEXT("ma_shop_detail_shop_distance_header_text"),
        DETAIL_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR("ma_shop_detail_distance_text_format_near_group_separator"),
        DETAIL_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR("ma_shop_detail_distance_text_format_near_decimal_separator"),
        DETAIL_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH("ma_shop_detail_distance_text_format_near_fractional_length"),
        DETAIL_DISTANCE_TEXT_FORMAT_NEAR_UNIT("ma_shop_detail_distance_text_format_near_unit"),
        DETAIL_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR("ma_shop_detail_distance_text_format_far_group_separator"),
        DETAIL_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR("ma_shop_detail_distance_text_format_far_decimal_separator"),
        DETAIL_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH("ma_shop_detail_distance_text_format_far_fractional_length"),
        DETAIL_DISTANCE_TEXT_FORMAT_FAR_UNIT("ma_shop_detail_distance_text_format_far_unit"),
        DETAIL_DISTANCE_TEXT_FORMAT_THRESHOLD("ma_shop_detail_distance_text_format_threshold"),
        DETAIL_SHOW_SHOP_SEARCH_TAG_NAME("ma_shop_detail_show_shop_search_tag_name"),
        FAVORITE_LIST_SCREEN_TITLE("ma_shop_favorite_list_screen_title"),
        FAVORITE_LIST_SORT_ORDER("ma_shop_favorite_list_sort_order"),
        FAVORITE_LIST_NUMBER_OF_SHOPS_PER_LOAD("ma_shop_favorite_list_number_of_shops_per_load"),
        FAVORITE_LIST_ITEM_TITLE_ELEMENT("ma_shop_favorite_list_item_title_element"),
        FAVORITE_LIST_ITEM_BODY1_ELEMENT("ma_shop_favorite_list_item_body1_element"),
        FAVORITE_LIST_ITEM_BODY2_ELEMENT("ma_shop_favorite_list_item_body2_element"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_THRESHOLD("ma_shop_favorite_list_distance_text_format_threshold"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR("ma_shop_favorite_list_distance_text_format_near_group_separator"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR("ma_shop_favorite_list_distance_text_format_near_decimal_separator"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH("ma_shop_favorite_list_distance_text_format_near_fractional_length"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_NEAR_UNIT("ma_shop_favorite_list_distance_text_format_near_unit"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR("ma_shop_favorite_list_distance_text_format_far_group_separator"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR("ma_shop_favorite_list_distance_text_format_far_decimal_separator"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH("ma_shop_favorite_list_distance_text_format_far_fractional_length"),
        FAVORITE_LIST_DISTANCE_TEXT_FORMAT_FAR_UNIT("ma_shop_favorite_list_distance_text_format_far_unit"),
        FAVORITE_LIST_EMPTY_STATE_TITLE("ma_shop_favorite_list_empty_state_title"),
        FAVORITE_LIST_EMPTY_STATE_MESSAGE("ma_shop_favorite_list_empty_state_message"),
        FAVORITE_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_shop_favorite_list_empty_state_show_reload_button"),
        FAVORITE_LIST_LOAD_ERROR_TITLE("ma_shop_favorite_list_load_error_title"),
        FAVORITE_LIST_LOAD_ERROR_MESSAGE("ma_shop_favorite_list_load_error_message"),
        FAVORITE_LIST_RELOAD_BUTTON_TEXT("ma_shop_favorite_list_reload_button_text"),
        FAVORITE_LIST_LOAD_MORE_ERROR_DIALOG_TITLE("ma_shop_favorite_list_load_more_error_dialog_title"),
        FAVORITE_LIST_LOAD_MORE_ERROR_DIALOG_MESSAGE("ma_shop_favorite_list_load_more_error_dialog_message"),
        FAVORITE_LIST_LOAD_MORE_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_shop_favorite_list_load_more_error_dialog_close_button_text"),
        FAVORITE_LIST_LOADING_TEXT("ma_shop_favorite_list_loading_text"),
        DETAIL_ERROR_DIALOG_TITLE("ma_shop_detail_error_dialog_title"),
        DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE("ma_shop_detail_error_dialog_no_content_message"),
        DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE("ma_shop_detail_error_dialog_load_error_message"),
        DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_shop_detail_error_dialog_close_button_text"),
        LIST_SCREEN_TITLE("ma_shop_list_screen_title"),
        LIST_ITEM_TITLE_ELEMENT("ma_shop_list_item_title_element"),
        LIST_ITEM_BODY1_ELEMENT("ma_shop_list_item_body1_element"),
        LIST_ITEM_BODY2_ELEMENT("ma_shop_list_item_body2_element"),
        LIST_DISTANCE_TEXT_FORMAT_THRESHOLD("ma_shop_list_distance_text_format_threshold"),
        LIST_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR("ma_shop_list_distance_text_format_near_group_separator"),
        LIST_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR("ma_shop_list_distance_text_format_near_decimal_separator"),
        LIST_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH("ma_shop_list_distance_text_format_near_fractional_length"),
        LIST_DISTANCE_TEXT_FORMAT_NEAR_UNIT("ma_shop_list_distance_text_format_near_unit"),
        LIST_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR("ma_shop_list_distance_text_format_far_group_separator"),
        LIST_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR("ma_shop_list_distance_text_format_far_decimal_separator"),
        LIST_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH("ma_shop_list_distance_text_format_far_fractional_length"),
        LIST_DISTANCE_TEXT_FORMAT_FAR_UNIT("ma_shop_list_distance_text_format_far_unit"),
        LIST_LOADING_TEXT("ma_shop_list_loading_text"),
        LIST_EMPTY_STATE_TITLE("ma_shop_list_empty_state_title"),
        LIST_EMPTY_STATE_MESSAGE("ma_shop_list_empty_state_message"),
        LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_shop_list_empty_state_show_reload_button"),
        LIST_LOAD_ERROR_TITLE("ma_shop_list_load_error_title"),
        LIST_LOAD_ERROR_MESSAGE("ma_shop_list_load_error_message"),
        LIST_RELOAD_BUTTON_TEXT("ma_shop_list_reload_button_text"),
        FAVORITE_LIST_UNAVAILABLE_ERROR_TITLE("ma_shop_favorite_list_unavailable_error_title"),
        FAVORITE_LIST_UNAVAILABLE_ERROR_MESSAGE("ma_shop_favorite_list_unavailable_error_message"),
        SEARCH_LIST_NUMBER_OF_SHOPS_PER_LOAD("ma_shop_search_list_number_of_shops_per_load"),
        SEARCH_LIST_KEYWORD_TEXTFIELD_PLACEHOLDER_TEXT("ma_shop_search_list_keyword_textfield_placeholder_text"),
        SEARCH_LIST_ITEM_TITLE_ELEMENT("ma_shop_search_list_item_title_element"),
        SEARCH_LIST_ITEM_BODY1_ELEMENT("ma_shop_search_list_item_body1_element"),
        SEARCH_LIST_ITEM_BODY2_ELEMENT("ma_shop_search_list_item_body2_element"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_THRESHOLD("ma_shop_search_list_distance_text_format_threshold"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR("ma_shop_search_list_distance_text_format_near_group_separator"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR("ma_shop_search_list_distance_text_format_near_decimal_separator"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH("ma_shop_search_list_distance_text_format_near_fractional_length"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_NEAR_UNIT("ma_shop_search_list_distance_text_format_near_unit"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR("ma_shop_search_list_distance_text_format_far_group_separator"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR("ma_shop_search_list_distance_text_format_far_decimal_separator"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH("ma_shop_search_list_distance_text_format_far_fractional_length"),
        SEARCH_LIST_DISTANCE_TEXT_FORMAT_FAR_UNIT("ma_shop_search_list_distance_text_format_far_unit"),
        SEARCH_LIST_FILTERING_VIEW_HEADER_TEXT("ma_shop_search_list_filtering_view_header_text"),
        SEARCH_LIST_FILTERING_CLEAR_BUTTON_TITLE("ma_shop_search_list_filtering_clear_button_title"),
        SEARCH_LIST_LOADING_TEXT("ma_shop_search_list_loading_text"),
        SEARCH_LIST_EMPTY_STATE_TITLE("ma_shop_search_list_empty_state_title"),
        SEARCH_LIST_EMPTY_STATE_MESSAGE("ma_shop_search_list_empty_state_message"),
        SEARCH_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_shop_search_list_empty_state_show_reload_button"),
        SEARCH_LIST_LOAD_ERROR_TITLE("ma_shop_search_list_load_error_title"),
        SEARCH_LIST_LOAD_ERROR_MESSAGE("ma_shop_search_list_load_error_message"),
        SEARCH_LIST_RELOAD_BUTTON_TEXT("ma_shop_search_list_reload_button_text"),
        /**
         * Widemap keys form a separate set parallel to the SEARCH_MAP and search-result ones, so
         * the two map screens can be configured apart; SEARCH_WIDEMAP_AUTO_FOCUS_AFTER_SEARCH has
         * no counterpart under any other prefix.
         */
        SEARCH_WIDEMAP_MAP_INITIAL_LATITUDE("ma_shop_search_widemap_map_initial_latitude"),
        SEARCH_WIDEMAP_MAP_INITIAL_LONGITUDE("ma_shop_search_widemap_map_initial_longitude"),
        SEARCH_WIDEMAP_MAP_INITIAL_RADIUS("ma_shop_search_widemap_map_initial_radius"),
        SEARCH_WIDEMAP_MAP_USE_CURRENT_LOCATION_FOR_INITIAL("ma_shop_search_widemap_map_use_current_location_for_initial"),
        SEARCH_WIDEMAP_MAP_NUMBER_OF_SHOPS_PER_SEARCH("ma_shop_search_widemap_map_number_of_shops_per_search"),
        SEARCH_WIDEMAP_MAP_KEYWORD_TEXTFIELD_PLACEHOLDER_TEXT("ma_shop_search_widemap_map_keyword_textfield_placeholder_text"),
        SEARCH_WIDEMAP_MAP_FILTERING_VIEW_HEADER_TEXT("ma_shop_search_widemap_map_filtering_view_header_text"),
        SEARCH_WIDEMAP_MAP_FILTERING_CLEAR_BUTTON_TITLE("ma_shop_search_widemap_map_filtering_clear_button_title"),
        SEARCH_WIDEMAP_LIST_INITIAL_STATE("ma_shop_search_widemap_list_initial_state"),
        SEARCH_WIDEMAP_MAP_ERROR_DIALOG_TITLE("ma_shop_search_widemap_map_error_dialog_title"),
        SEARCH_WIDEMAP_MAP_ERROR_DIALOG_LOAD_ERROR_MESSAGE("ma_shop_search_widemap_map_error_dialog_load_error_message"),
        SEARCH_WIDEMAP_MAP_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_shop_search_widemap_map_error_dialog_close_button_text"),
        SEARCH_WIDEMAP_ANNOTATION_ITEM_TITLE_ELEMENT("ma_shop_search_widemap_annotation_item_title_element"),
        SEARCH_WIDEMAP_ANNOTATION_ITEM_BODY_ELEMENT("ma_shop_search_widemap_annotation_item_body_element"),
        SEARCH_WIDEMAP_ANNOTATION_SHOW_SHOP_SEARCH_TAGS("ma_shop_search_widemap_annotation_show_shop_search_tags"),
        SEARCH_WIDEMAP_LIST_SHOW_RESULT_LIST_BUTTON_TITLE("ma_shop_search_widemap_list_show_result_list_button_title"),
        SEARCH_WIDEMAP_LIST_RESULT_ITEM_TITLE_ELEMENT("ma_shop_search_widemap_list_result_item_title_element"),
        SEARCH_WIDEMAP_LIST_RESULT_ITEM_BODY1_ELEMENT("ma_shop_search_widemap_list_result_item_body1_element"),
        SEARCH_WIDEMAP_LIST_RESULT_ITEM_BODY2_ELEMENT("ma_shop_search_widemap_list_result_item_body2_element"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR("ma_shop_search_widemap_list_result_distance_text_format_near_group_separator"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR("ma_shop_search_widemap_list_result_distance_text_format_near_decimal_separator"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH("ma_shop_search_widemap_list_result_distance_text_format_near_fractional_length"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_UNIT("ma_shop_search_widemap_list_result_distance_text_format_near_unit"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR("ma_shop_search_widemap_list_result_distance_text_format_far_group_separator"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR("ma_shop_search_widemap_list_result_distance_text_format_far_decimal_separator"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH("ma_shop_search_widemap_list_result_distance_text_format_far_fractional_length"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_UNIT("ma_shop_search_widemap_list_result_distance_text_format_far_unit"),
        SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_THRESHOLD("ma_shop_search_widemap_list_result_distance_text_format_threshold"),
        SEARCH_WIDEMAP_LIST_LOADING_TEXT("ma_shop_search_widemap_list_loading_text"),
        SEARCH_WIDEMAP_LIST_EMPTY_STATE_TITLE("ma_shop_search_widemap_list_empty_state_title"),
        SEARCH_WIDEMAP_LIST_EMPTY_STATE_MESSAGE("ma_shop_search_widemap_list_empty_state_message"),
        SEARCH_WIDEMAP_LIST_LOAD_ERROR_TITLE("ma_shop_search_widemap_list_load_error_title"),
        SEARCH_WIDEMAP_LIST_LOAD_ERROR_MESSAGE("ma_shop_search_widemap_list_load_error_message"),
        SEARCH_WIDEMAP_AUTO_FOCUS_AFTER_SEARCH("ma_shop_search_widemap_auto_focus_after_search")
    }

    /**
     * Default 60 is passed to getValueForKey and the Int accessor is forced non-null; this class
     * attaches no unit to the number.
     */
    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!

    /**
     * Default true. Like every Boolean getter here it has no third state: the !! turns a null
     * accessor result into an exception rather than false.
     */
    internal val useFavorite: Boolean
        get() = config.getValueForKey(Key.USE_FAVORITE.configValueName, true).booleanValue!!

    /**
     * The default latitude and longitude pair is repeated exactly by
     * searchWidemapMapInitialLatitude and searchWidemapMapInitialLongitude, so both maps start
     * from the same coordinates unless their keys are set differently.
     */
    internal val searchMapInitialLatitude: Double
        get() = config.getValueForKey(Key.SEARCH_MAP_INITIAL_LATITUDE.configValueName, 35.681111).doubleValue!!

    internal val searchMapInitialLongitude: Double
        get() = config.getValueForKey(Key.SEARCH_MAP_INITIAL_LONGITUDE.configValueName, 139.766667).doubleValue!!

    /**
     * Default 30.0, also the widemap default; detailMapRadius reads its own key with the much
     * smaller default 1.5. No unit is fixed in this class.
     */
    internal val searchMapInitialRadius: Double
        get() = config.getValueForKey(Key.SEARCH_MAP_INITIAL_RADIUS.configValueName, 30.0).doubleValue!!

    /**
     * Default 30 here, while searchWidemapMapNumberOfShopsPerSearch defaults to 0, so an
     * unconfigured widemap screen receives 0 where this one receives 30.
     */
    internal val searchMapNumberOfShopsPerSearch: Int
        get() = config.getValueForKey(Key.SEARCH_MAP_NUMBER_OF_SHOPS_PER_SEARCH.configValueName, 30).intValue!!

    /**
     * Default true, the same as the widemap counterpart; the getter only returns the flag.
     */
    internal val searchMapUseCurrentLocationForInitial: Boolean
        get() = config.getValueForKey(Key.SEARCH_MAP_USE_CURRENT_LOCATION_FOR_INITIAL.configValueName, true).booleanValue!!

    /**
     * The default placeholder text is the same string as in searchKeywordTextfieldPlaceholderText,
     * searchListKeywordTextfieldPlaceholderText and
     * searchWidemapMapKeywordTextfieldPlaceholderText, but each reads its own key, so changing one
     * stored value leaves the others as they are.
     */
    internal val searchMapKeywordTextfieldPlaceholderText: String
        get() = config.getValueForKey(Key.SEARCH_MAP_KEYWORD_TEXTFIELD_PLACEHOLDER_TEXT.configValueName, "店舗を検索").stringValue!!

    /**
     * Header and clear-button defaults here match the search list and widemap filtering getters
     * word for word; tagFilteringClearButtonTitle uses a different default for its clear button.
     */
    internal val searchMapFilteringViewHeaderText: String
        get() = config.getValueForKey(Key.SEARCH_MAP_FILTERING_VIEW_HEADER_TEXT.configValueName, "検索条件").stringValue!!

    internal val searchMapFilteringClearButtonTitle: String
        get() = config.getValueForKey(Key.SEARCH_MAP_FILTERING_CLEAR_BUTTON_TITLE.configValueName, "リセット").stringValue!!

    /**
     * Title, load-error message and close text of the search map error dialog; the three widemap
     * error dialog getters repeat these defaults exactly under their own keys.
     */
    internal val searchMapErrorDialogTitle: String
        get() = config.getValueForKey(Key.SEARCH_MAP_ERROR_DIALOG_TITLE.configValueName, "エラー").stringValue!!

    internal val searchMapErrorDialogLoadErrorMessage: String
        get() = config.getValueForKey(Key.SEARCH_MAP_ERROR_DIALOG_LOAD_ERROR_MESSAGE.configValueName, "店舗の検索が行えませんでした。お手数ですが、電波環境をご確認いただき、再表示をしてください。").stringValue!!

    internal val searchMapErrorDialogCloseButtonText: String
        get() = config.getValueForKey(Key.SEARCH_MAP_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /**
     * Default 5; the getter applies no lower or upper bound. As a worked case, handing 5 to
     * NautilusShopSearchWordDao.limitRecords keeps the rows holding the five newest timestamps.
     */
    internal val numberOfSearchHistory: Int
        get() = config.getValueForKey(Key.NUMBER_OF_SEARCH_HISTORY.configValueName, 5).intValue!!

    /**
     * Keyword search screen placeholder; its cancel title and history header follow, each with a
     * key of its own.
     */
    internal val searchKeywordTextfieldPlaceholderText: String
        get() = config.getValueForKey(Key.SEARCH_KEYWORD_TEXTFIELD_PLACEHOLDER_TEXT.configValueName, "店舗を検索").stringValue!!

    internal val searchKeywordCancelButtonTitle: String
        get() = config.getValueForKey(Key.SEARCH_KEYWORD_CANCEL_BUTTON_TITLE.configValueName, "キャンセル").stringValue!!

    internal val searchKeywordTableHeaderText: String
        get() = config.getValueForKey(Key.SEARCH_KEYWORD_TABLE_HEADER_TEXT.configValueName, "履歴").stringValue!!

    /**
     * Default true; detailShowShopSearchTagName reads a separate key with the same default, so tag
     * names can be on in one screen and off in the other.
     */
    internal val tagFilteringShowShopSearchTagName: Boolean
        get() = config.getValueForKey(Key.TAG_FILTERING_SHOW_SHOP_SEARCH_TAG_NAME.configValueName, true).booleanValue!!

    /**
     * Default 3; the Int is returned as stored with no range check, so a stored 0 or negative
     * count reaches callers unchanged.
     */
    internal val tagFilteringNumberOfTagColumns: Int
        get() = config.getValueForKey(Key.TAG_FILTERING_NUMBER_OF_TAG_COLUMNS.configValueName, 3).intValue!!

    internal val tagFilteringScreenTitle: String
        get() = config.getValueForKey(Key.TAG_FILTERING_SCREEN_TITLE.configValueName, "詳細検索").stringValue!!

    /**
     * Default differs from the clear-button text used by the search map, search list and widemap
     * filtering views.
     */
    internal val tagFilteringClearButtonTitle: String
        get() = config.getValueForKey(Key.TAG_FILTERING_CLEAR_BUTTON_TITLE.configValueName, "クリア").stringValue!!

    /**
     * Read through getStringArrayValueForKey; the default names three sections in the order
     * business, prefecture, tags, and this getter neither reorders nor filters the list it gets
     * back.
     */
    internal val tagFilteringSections: List<String>
        get() = config.getStringArrayValueForKey(Key.TAG_FILTERING_SECTIONS.configValueName, listOf("business", "prefecture", "tags")).stringArrayValue!!

    /**
     * Fixed section headers for the business and prefecture sections; the tag section header below
     * is a format string instead.
     */
    internal val tagFilteringBusinessSectionHeaderText: String
        get() = config.getValueForKey(Key.TAG_FILTERING_BUSINESS_SECTION_HEADER_TEXT.configValueName, "ブランドを選択").stringValue!!

    internal val tagFilteringPrefectureSectionHeaderText: String
        get() = config.getValueForKey(Key.TAG_FILTERING_PREFECTURE_SECTION_HEADER_TEXT.configValueName, "エリアを選択").stringValue!!

    /**
     * No-selection text for the prefecture section itself, separate from
     * prefectureSelectionNoSelectionItemText, which has a different default.
     */
    internal val tagFilteringPrefectureSectionNoSelectionText: String
        get() = config.getValueForKey(Key.TAG_FILTERING_PREFECTURE_SECTION_NO_SELECTION_TEXT.configValueName, "選択されていません").stringValue!!

    /**
     * Format string with one %s slot: String.format(format, "X") yields "X" followed by the fixed
     * suffix of the default. A stored value without %s ignores the argument, and one with two
     * slots makes String.format throw MissingFormatArgumentException when given one argument.
     */
    internal val tagFilteringTagSectionHeaderFormat: String
        get() = config.getValueForKey(Key.TAG_FILTERING_TAG_SECTION_HEADER_FORMAT.configValueName, "%sを選択").stringValue!!

    /**
     * Tag filtering error dialog title; its close text default matches the other error dialogs,
     * while the load-error message default differs from the search map's.
     */
    internal val tagFilteringErrorDialogTitle: String
        get() = config.getValueForKey(Key.TAG_FILTERING_ERROR_DIALOG_TITLE.configValueName, "エラー").stringValue!!

    internal val tagFilteringErrorDialogLoadErrorMessage: String
        get() = config.getValueForKey(
            Key.TAG_FILTERING_ERROR_DIALOG_LOAD_ERROR_MESSAGE.configValueName,
            "検索条件が取得できませんでした。お手数ですが、電波環境をご確認いただき、再表示をしてください。"
        ).stringValue!!

    internal val tagFilteringErrorDialogCloseButtonText: String
        get() = config.getValueForKey(Key.TAG_FILTERING_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /**
     * Text of the no-selection entry in the prefecture picker; it has its own key and a different
     * default from tagFilteringPrefectureSectionNoSelectionText.
     */
    internal val prefectureSelectionNoSelectionItemText: String
        get() = config.getValueForKey(Key.PREFECTURE_SELECTION_NO_SELECTION_ITEM_TEXT.configValueName, "設定なし").stringValue!!

    /**
     * Default false; read together with the list below, with neither key set the two getters
     * return false and an empty list.
     */
    internal val prefectureSelectionUseSelectablePrefectureList: Boolean
        get() = config.getValueForKey(Key.PREFECTURE_SELECTION_USE_SELECTABLE_PREFECTURE_LIST.configValueName, false).booleanValue!!

    /**
     * Read through getIntArrayValueForKey with an empty default; entries are returned without any
     * check on their values or on duplicates.
     */
    internal val prefectureSelectionSelectablePrefectureList: List<Int>
        get() = config.getIntArrayValueForKey(Key.PREFECTURE_SELECTION_SELECTABLE_PREFECTURE_LIST.configValueName, listOf()).intArrayValue!!

    /**
     * Search button title on the tag filtering screen.
     */
    internal val tagFilteringSearchButtonTitle: String
        get() = config.getValueForKey(Key.TAG_FILTERING_SEARCH_BUTTON_TITLE.configValueName, "検索する").stringValue!!

    /**
     * Converts the stored string through toShopSearchTagFilteringCondition, which matches only the
     * exact lower-case "or" and "and". Default "or" gives OR. A stored "OR" or "xor" gives null
     * and the !! throws NullPointerException; unlike searchListInitialState there is no fallback.
     */
    internal val tagFilteringSameCategorySearchOperation: ShopSearchTagFilteringCondition
        get() {
            val configValue = config.getValueForKey(Key.TAG_FILTERING_SAME_CATEGORY_SEARCH_OPERATION.configValueName, "or").stringValue!!
            return configValue.toShopSearchTagFilteringCondition()!!
        }

    /**
     * Same conversion and same no-fallback rule with default "and". The two condition settings are
     * read independently, so both may hold the same value.
     */
    internal val tagFilteringDifferentCategorySearchOperation: ShopSearchTagFilteringCondition
        get() {
            val configValue = config.getValueForKey(Key.TAG_FILTERING_DIFFERENT_CATEGORY_SEARCH_OPERATION.configValueName, "and").stringValue!!
            return configValue.toShopSearchTagFilteringCondition()!!
        }

    /**
     * Looks the stored string up with ShopSearchListInitialState.fromConfigValue; an unmatched
     * string such as "open" falls back to COLLAPSED instead of throwing, the same result the
     * default "collapsed" gives.
     */
    internal val searchListInitialState: ShopSearchListInitialState
        get() {
            val configValue = config.getValueForKey(Key.SEARCH_LIST_INITIAL_STATE.configValueName, "collapsed").stringValue!!
            return ShopSearchListInitialState.fromConfigValue(configValue) ?: ShopSearchListInitialState.COLLAPSED
        }

    /**
     * Same default as searchWidemapListShowResultListButtonTitle, each under its own key.
     */
    internal val searchListShowResultListButtonTitle: String
        get() = config.getValueForKey(Key.SEARCH_LIST_SHOW_RESULT_LIST_BUTTON_TITLE.configValueName, "リストを表示").stringValue!!

    /**
     * A single empty-state text for the search map's result list; the search list screen instead
     * has separate title and message getters under other keys.
     */
    internal val searchListEmptyStateText: String
        get() = config.getValueForKey(Key.SEARCH_LIST_EMPTY_STATE_TEXT.configValueName, "このエリアに該当する店舗はありません").stringValue!!

    /**
     * Element names are plain strings returned unchecked. Defaults shop_name, open_time and
     * distance for title, body1 and body2 recur for the favorite list, search list and widemap
     * results, while listItemBody2Element defaults to address.
     */
    internal val searchListResultItemTitleElement: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_ITEM_TITLE_ELEMENT.configValueName, "shop_name").stringValue!!

    internal val searchListResultItemBody1Element: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_ITEM_BODY1_ELEMENT.configValueName, "open_time").stringValue!!

    internal val searchListResultItemBody2Element: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_ITEM_BODY2_ELEMENT.configValueName, "distance").stringValue!!

    /**
     * Near/far distance set for the search map results: near defaults are ",", ".", 0 fraction
     * digits and "m"; far defaults are ",", ".", 1 digit and "km". The far fraction default varies
     * by screen: 1 here, for the favorite list and for widemap results, 2 for detail, list and
     * search list.
     */
    internal val searchListResultDistanceTextFormatNearGroupSeparator: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val searchListResultDistanceTextFormatNearDecimalSeparator: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    /**
     * Fraction digit count returned without a range check, so a negative stored value reaches
     * callers unchanged.
     */
    internal val searchListResultDistanceTextFormatNearFractionalLength: Int
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH.configValueName, 0).intValue!!

    internal val searchListResultDistanceTextFormatNearUnit: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_UNIT.configValueName, "m").stringValue!!

    internal val searchListResultDistanceTextFormatFarGroupSeparator: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val searchListResultDistanceTextFormatFarDecimalSeparator: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val searchListResultDistanceTextFormatFarFractionalLength: Int
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH.configValueName, 1).intValue!!

    internal val searchListResultDistanceTextFormatFarUnit: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_UNIT.configValueName, "km").stringValue!!

    /**
     * Default 10000, the same in all six threshold getters; this class sets no unit for it and
     * does no comparison itself.
     */
    internal val searchListResultDistanceTextFormatThreshold: Int
        get() = config.getValueForKey(Key.SEARCH_LIST_RESULT_DISTANCE_TEXT_FORMAT_THRESHOLD.configValueName, 10000).intValue!!

    /**
     * Annotation title and body default to shop_name and address, the same pair as the widemap
     * annotation getters.
     */
    internal val searchMapAnnotationItemTitleElement: String
        get() = config.getValueForKey(Key.SEARCH_MAP_ANNOTATION_ITEM_TITLE_ELEMENT.configValueName, "shop_name").stringValue!!

    internal val searchMapAnnotationItemBodyElement: String
        get() = config.getValueForKey(Key.SEARCH_MAP_ANNOTATION_ITEM_BODY_ELEMENT.configValueName, "address").stringValue!!

    /**
     * Default true, matching searchWidemapAnnotationShowShopSearchTags.
     */
    internal val searchMapAnnotationShowShopSearchTags: Boolean
        get() = config.getValueForKey(Key.SEARCH_MAP_ANNOTATION_SHOW_SHOP_SEARCH_TAGS.configValueName, true).booleanValue!!

    /**
     * Title of the shop detail screen.
     */
    internal val detailScreenTitle: String
        get() = config.getValueForKey(Key.DETAIL_SCREEN_TITLE.configValueName, "店舗情報").stringValue!!

    /**
     * Default 1.5, far below the 30.0 initial radius of both search maps; no unit is fixed here.
     */
    internal val detailMapRadius: Double
        get() = config.getValueForKey(Key.DETAIL_MAP_RADIUS.configValueName, 1.5).doubleValue!!

    /**
     * Title of the detail screen button that uses the open-map-app key.
     */
    internal val detailMapOpenMapAppButtonTitle: String
        get() = config.getValueForKey(Key.DETAIL_MAP_OPEN_MAP_APP_BUTTON_TITLE.configValueName, "経路検索").stringValue!!

    /**
     * The default lists eight item names in order: map, name, images, links, telephone,
     * business_hour, holiday, shop_tags. The getter returns the stored list as is, so an unknown
     * name or a changed order passes straight through.
     */
    internal val detailVisibleItems: List<String>
        get() = config.getStringArrayValueForKey(
            Key.DETAIL_VISIBLE_ITEMS.configValueName,
            listOf("map", "name", "images", "links", "telephone", "business_hour", "holiday", "shop_tags")
        ).stringArrayValue!!

    /**
     * Detail section headers; each reads its own DETAIL_ key, so none of these texts is shared
     * with another screen.
     */
    internal val detailBusinessHourHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_BUSINESS_HOUR_HEADER_TEXT.configValueName, "営業時間").stringValue!!

    internal val detailHolidayHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_HOLIDAY_HEADER_TEXT.configValueName, "定休日").stringValue!!

    /**
     * Three budget headers exist side by side, daytime, nighttime and a combined one, each with
     * its own key and default.
     */
    internal val detailAverageBudgetForDaytimeHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_AVERAGE_BUDGET_FOR_DAYTIME_HEADER_TEXT.configValueName, "平均予算（昼）").stringValue!!

    internal val detailAverageBudgetForNighttimeHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_AVERAGE_BUDGET_FOR_NIGHTTIME_HEADER_TEXT.configValueName, "平均予算（夜）").stringValue!!

    internal val detailAverageBudgetHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_AVERAGE_BUDGET_HEADER_TEXT.configValueName, "平均予算").stringValue!!

    internal val detailShopAppealHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_SHOP_APPEAL_HEADER_TEXT.configValueName, "アピール").stringValue!!

    /**
     * Header for the ads-message key; the following getters cover address, telephone, business,
     * access, emergency notification and distance headers.
     */
    internal val detailShopAdsMessageHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_SHOP_ADS_MESSAGE_HEADER_TEXT.configValueName, "キャッチコピー").stringValue!!

    internal val detailShopAddressHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_SHOP_ADDRESS_HEADER_TEXT.configValueName, "住所").stringValue!!

    internal val detailShopTelephoneHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_SHOP_TELEPHONE_HEADER_TEXT.configValueName, "電話番号").stringValue!!

    internal val detailShopBusinessHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_SHOP_BUSINESS_HEADER_TEXT.configValueName, "業態").stringValue!!

    internal val detailShopAccessHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_SHOP_ACCESS_HEADER_TEXT.configValueName, "アクセス").stringValue!!

    internal val detailShopEmergencyNotificationHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_SHOP_EMERGENCY_NOTIFICATION_HEADER_TEXT.configValueName, "緊急告知").stringValue!!

    internal val detailShopDistanceHeaderText: String
        get() = config.getValueForKey(Key.DETAIL_SHOP_DISTANCE_HEADER_TEXT.configValueName, "距離").stringValue!!

    /**
     * Detail distance set: near defaults match the other screens (",", ".", 0 digits, "m"), and
     * the far default has 2 fraction digits.
     */
    internal val detailDistanceTextFormatNearGroupSeparator: String
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val detailDistanceTextFormatNearDecimalSeparator: String
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val detailDistanceTextFormatNearFractionalLength: Int
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH.configValueName, 0).intValue!!

    internal val detailDistanceTextFormatNearUnit: String
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_NEAR_UNIT.configValueName, "m").stringValue!!

    internal val detailDistanceTextFormatFarGroupSeparator: String
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val detailDistanceTextFormatFarDecimalSeparator: String
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    /**
     * Default 2 here, against 1 for the search map results, favorite list and widemap results.
     */
    internal val detailDistanceTextFormatFarFractionalLength: Int
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH.configValueName, 2).intValue!!

    internal val detailDistanceTextFormatFarUnit: String
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_FAR_UNIT.configValueName, "km").stringValue!!

    /**
     * Placed between the distance getters but unrelated to them; default true.
     */
    internal val detailShowShopSearchTagName: Boolean
        get() = config.getValueForKey(Key.DETAIL_SHOW_SHOP_SEARCH_TAG_NAME.configValueName, true).booleanValue!!

    /**
     * Threshold default 10000, as on every other screen.
     */
    internal val detailDistanceTextFormatThreshold: Int
        get() = config.getValueForKey(Key.DETAIL_DISTANCE_TEXT_FORMAT_THRESHOLD.configValueName, 10000).intValue!!

    /**
     * Title of the favorite shop list screen.
     */
    internal val favoriteListScreenTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_SCREEN_TITLE.configValueName, "お気に入り店舗").stringValue!!

    /**
     * Converts through NautilusFavoriteShopSortOrder.fromOrderConfigName; a null result becomes
     * DESCENDING, so an unknown stored string does not throw here, though the !! on stringValue
     * still applies to the raw lookup.
     */
    internal val favoriteListSortOrder: NautilusFavoriteShopSortOrder
        get() {
            val sortOrderConfigValue = config.getValueForKey(Key.FAVORITE_LIST_SORT_ORDER.configValueName, "descending").stringValue!!
            return NautilusFavoriteShopSortOrder.fromOrderConfigName(sortOrderConfigValue) ?: NautilusFavoriteShopSortOrder.DESCENDING
        }

    /**
     * Favorite list empty-state title; the message getter after it reads its own key.
     */
    internal val favoriteListEmptyStateTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_TITLE.configValueName, "お気に入りに登録されている店舗はありません").stringValue!!

    internal val favoriteListEmptyStateMessage: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!

    /**
     * Default true, as for listEmptyStateShowReloadButton; searchListEmptyStateShowReloadButton
     * defaults to false instead.
     */
    internal val favoriteListEmptyStateShowReloadButton: Boolean
        get() = config.getValueForKey(Key.FAVORITE_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName, true).booleanValue!!

    /**
     * Load-error title and message defaults are the same strings used by the list, search list and
     * widemap list error getters.
     */
    internal val favoriteListLoadErrorTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!

    internal val favoriteListLoadErrorMessage: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOAD_ERROR_MESSAGE.configValueName, "読み込み中にエラーが発生しました").stringValue!!

    /**
     * Reload button text; its default string is reused as the default close text of the load-more
     * dialog below.
     */
    internal val favoriteListReloadButtonText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!

    /**
     * Default 30, equal to searchListNumberOfShopsPerLoad and to the search map's per-search
     * default.
     */
    internal val favoriteListNumberOfShopsPerLoad: Int
        get() = config.getValueForKey(Key.FAVORITE_LIST_NUMBER_OF_SHOPS_PER_LOAD.configValueName, 30).intValue!!

    /**
     * Load-more error dialog for the favorite list; its title and message defaults differ from the
     * full-list load error pair above.
     */
    internal val favoriteListLoadMoreErrorDialogTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOAD_MORE_ERROR_DIALOG_TITLE.configValueName, "読み込みエラー").stringValue!!

    internal val favoriteListLoadMoreErrorDialogMessage: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOAD_MORE_ERROR_DIALOG_MESSAGE.configValueName, "エラーが発生しました").stringValue!!

    /**
     * The close text defaults to the same string as favoriteListReloadButtonText, not to the close
     * text used by the error dialogs elsewhere.
     */
    internal val favoriteListLoadMoreErrorDialogCloseButtonText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOAD_MORE_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!

    internal val favoriteListLoadingText: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_LOADING_TEXT.configValueName, "").stringValue!!

    /**
     * Favorite list distance set: near defaults as elsewhere, far default 1 fraction digit.
     */
    internal val favoriteListDistanceTextFormatNearGroupSeparator: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val favoriteListDistanceTextFormatNearDecimalSeparator: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val favoriteListDistanceTextFormatNearFractionalLength: Int
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH.configValueName, 0).intValue!!

    internal val favoriteListDistanceTextFormatNearUnit: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_NEAR_UNIT.configValueName, "m").stringValue!!

    internal val favoriteListDistanceTextFormatFarGroupSeparator: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val favoriteListDistanceTextFormatFarDecimalSeparator: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val favoriteListDistanceTextFormatFarFractionalLength: Int
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH.configValueName, 1).intValue!!

    internal val favoriteListDistanceTextFormatFarUnit: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_FAR_UNIT.configValueName, "km").stringValue!!

    /**
     * Threshold default 10000.
     */
    internal val favoriteListDistanceTextFormatThreshold: Int
        get() = config.getValueForKey(Key.FAVORITE_LIST_DISTANCE_TEXT_FORMAT_THRESHOLD.configValueName, 10000).intValue!!

    /**
     * Title, body1 and body2 default to shop_name, open_time and distance.
     */
    internal val favoriteListItemTitleElement: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_ITEM_TITLE_ELEMENT.configValueName, "shop_name").stringValue!!

    internal val favoriteListItemBody1Element: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_ITEM_BODY1_ELEMENT.configValueName, "open_time").stringValue!!

    internal val favoriteListItemBody2Element: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_ITEM_BODY2_ELEMENT.configValueName, "distance").stringValue!!

    /**
     * The detail error dialog has one title and close text shared by two messages: a no-content
     * one and a load-error one, each with its own key.
     */
    internal val detailErrorDialogTitle: String
        get() = config.getValueForKey(Key.DETAIL_ERROR_DIALOG_TITLE.configValueName, "エラー").stringValue!!

    internal val detailErrorDialogNoContentMessage: String
        get() = config.getValueForKey(Key.DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE.configValueName, "該当する店舗の情報は、現在、掲載されていません").stringValue!!

    internal val detailErrorDialogLoadErrorMessage: String
        get() = config.getValueForKey(Key.DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE.configValueName, "店舗の情報が取得できませんでした。お手数ですが、電波環境をご確認いただき、再表示をしてください。").stringValue!!

    internal val detailErrorDialogCloseButtonText: String
        get() = config.getValueForKey(Key.DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /**
     * Title of the plain shop list screen.
     */
    internal val listScreenTitle: String
        get() = config.getValueForKey(Key.LIST_SCREEN_TITLE.configValueName, "店舗一覧").stringValue!!

    /**
     * Body2 default here is address, whereas the favorite list, search list and widemap results
     * default to distance.
     */
    internal val listItemTitleElement: String
        get() = config.getValueForKey(Key.LIST_ITEM_TITLE_ELEMENT.configValueName, "shop_name").stringValue!!

    internal val listItemBody1Element: String
        get() = config.getValueForKey(Key.LIST_ITEM_BODY1_ELEMENT.configValueName, "open_time").stringValue!!

    internal val listItemBody2Element: String
        get() = config.getValueForKey(Key.LIST_ITEM_BODY2_ELEMENT.configValueName, "address").stringValue!!

    /**
     * Plain list distance set: threshold 10000, near defaults as elsewhere, far default 2 fraction
     * digits.
     */
    internal val listDistanceTextFormatThreshold: Int
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_THRESHOLD.configValueName, 10000).intValue!!

    internal val listDistanceTextFormatNearGroupSeparator: String
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val listDistanceTextFormatNearDecimalSeparator: String
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val listDistanceTextFormatNearFractionalLength: Int
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH.configValueName, 0).intValue!!

    internal val listDistanceTextFormatNearUnit: String
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_NEAR_UNIT.configValueName, "m").stringValue!!

    internal val listDistanceTextFormatFarGroupSeparator: String
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val listDistanceTextFormatFarDecimalSeparator: String
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val listDistanceTextFormatFarFractionalLength: Int
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH.configValueName, 2).intValue!!

    internal val listDistanceTextFormatFarUnit: String
        get() = config.getValueForKey(Key.LIST_DISTANCE_TEXT_FORMAT_FAR_UNIT.configValueName, "km").stringValue!!

    internal val listLoadingText: String
        get() = config.getValueForKey(Key.LIST_LOADING_TEXT.configValueName, "").stringValue!!

    /**
     * Empty-state title default is worded differently from searchListEmptyStateTitle and is the
     * same as searchWidemapListEmptyStateTitle.
     */
    internal val listEmptyStateTitle: String
        get() = config.getValueForKey(Key.LIST_EMPTY_STATE_TITLE.configValueName, "該当する店舗情報はありません").stringValue!!

    internal val listEmptyStateMessage: String
        get() = config.getValueForKey(Key.LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!

    /**
     * Default true; the search list equivalent defaults to false.
     */
    internal val listEmptyStateShowReloadButton: Boolean
        get() = config.getValueForKey(Key.LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName, true).booleanValue!!

    /**
     * List load-error title, message and reload text, sharing their defaults with the favorite
     * list.
     */
    internal val listLoadErrorTitle: String
        get() = config.getValueForKey(Key.LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!

    internal val listLoadErrorMessage: String
        get() = config.getValueForKey(Key.LIST_LOAD_ERROR_MESSAGE.configValueName, "読み込み中にエラーが発生しました").stringValue!!

    internal val listReloadButtonText: String
        get() = config.getValueForKey(Key.LIST_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!

    /**
     * A second title/message pair for the favorite list under FAVORITE_LIST_UNAVAILABLE_ keys,
     * separate from its load-error pair and with different defaults.
     */
    internal val favoriteListUnavailableErrorTitle: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_UNAVAILABLE_ERROR_TITLE.configValueName, "構成エラー").stringValue!!

    internal val favoriteListUnavailableErrorMessage: String
        get() = config.getValueForKey(Key.FAVORITE_LIST_UNAVAILABLE_ERROR_MESSAGE.configValueName, "表示対象となるコンテンツが登録されていません").stringValue!!

    /**
     * Default 30, matching favoriteListNumberOfShopsPerLoad.
     */
    internal val searchListNumberOfShopsPerLoad: Int
        get() = config.getValueForKey(Key.SEARCH_LIST_NUMBER_OF_SHOPS_PER_LOAD.configValueName, 30).intValue!!

    /**
     * Search list placeholder, then title, body1 and body2 elements with defaults shop_name,
     * open_time and distance.
     */
    internal val searchListKeywordTextfieldPlaceholderText: String
        get() = config.getValueForKey(Key.SEARCH_LIST_KEYWORD_TEXTFIELD_PLACEHOLDER_TEXT.configValueName, "店舗を検索").stringValue!!

    internal val searchListItemTitleElement: String
        get() = config.getValueForKey(Key.SEARCH_LIST_ITEM_TITLE_ELEMENT.configValueName, "shop_name").stringValue!!

    internal val searchListItemBody1Element: String
        get() = config.getValueForKey(Key.SEARCH_LIST_ITEM_BODY1_ELEMENT.configValueName, "open_time").stringValue!!

    internal val searchListItemBody2Element: String
        get() = config.getValueForKey(Key.SEARCH_LIST_ITEM_BODY2_ELEMENT.configValueName, "distance").stringValue!!

    /**
     * Search list distance set: threshold 10000, near defaults as elsewhere, far default 2
     * fraction digits.
     */
    internal val searchListDistanceTextFormatThreshold: Int
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_THRESHOLD.configValueName, 10000).intValue!!

    internal val searchListDistanceTextFormatNearGroupSeparator: String
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val searchListDistanceTextFormatNearDecimalSeparator: String
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val searchListDistanceTextFormatNearFractionalLength: Int
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH.configValueName, 0).intValue!!

    internal val searchListDistanceTextFormatNearUnit: String
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_NEAR_UNIT.configValueName, "m").stringValue!!

    internal val searchListDistanceTextFormatFarGroupSeparator: String
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val searchListDistanceTextFormatFarDecimalSeparator: String
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val searchListDistanceTextFormatFarFractionalLength: Int
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH.configValueName, 2).intValue!!

    internal val searchListDistanceTextFormatFarUnit: String
        get() = config.getValueForKey(Key.SEARCH_LIST_DISTANCE_TEXT_FORMAT_FAR_UNIT.configValueName, "km").stringValue!!

    /**
     * Filtering header and clear title, with the same defaults as the search map and widemap.
     */
    internal val searchListFilteringViewHeaderText: String
        get() = config.getValueForKey(Key.SEARCH_LIST_FILTERING_VIEW_HEADER_TEXT.configValueName, "検索条件").stringValue!!

    internal val searchListFilteringClearButtonTitle: String
        get() = config.getValueForKey(Key.SEARCH_LIST_FILTERING_CLEAR_BUTTON_TITLE.configValueName, "リセット").stringValue!!

    internal val searchListLoadingText: String
        get() = config.getValueForKey(Key.SEARCH_LIST_LOADING_TEXT.configValueName, "").stringValue!!

    /**
     * Empty-state title for the search list; its default differs in wording from
     * listEmptyStateTitle.
     */
    internal val searchListEmptyStateTitle: String
        get() = config.getValueForKey(Key.SEARCH_LIST_EMPTY_STATE_TITLE.configValueName, "該当する店舗はありません").stringValue!!

    internal val searchListEmptyStateMessage: String
        get() = config.getValueForKey(Key.SEARCH_LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!

    /**
     * Default false, while the list and favorite list flags default to true, so an unconfigured
     * search list reports false.
     */
    internal val searchListEmptyStateShowReloadButton: Boolean
        get() = config.getValueForKey(Key.SEARCH_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName, false).booleanValue!!

    /**
     * Search list load-error title, message and reload text, with the same defaults as the list.
     */
    internal val searchListLoadErrorTitle: String
        get() = config.getValueForKey(Key.SEARCH_LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!

    internal val searchListLoadErrorMessage: String
        get() = config.getValueForKey(Key.SEARCH_LIST_LOAD_ERROR_MESSAGE.configValueName, "読み込み中にエラーが発生しました").stringValue!!

    internal val searchListReloadButtonText: String
        get() = config.getValueForKey(Key.SEARCH_LIST_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!

    /**
     * Widemap start coordinates and radius, using the same defaults as the search map.
     */
    internal val searchWidemapMapInitialLatitude: Double
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_INITIAL_LATITUDE.configValueName, 35.681111).doubleValue!!

    internal val searchWidemapMapInitialLongitude: Double
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_INITIAL_LONGITUDE.configValueName, 139.766667).doubleValue!!

    internal val searchWidemapMapInitialRadius: Double
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_INITIAL_RADIUS.configValueName, 30.0).doubleValue!!

    /**
     * Default true.
     */
    internal val searchWidemapMapUseCurrentLocationForInitial: Boolean
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_USE_CURRENT_LOCATION_FOR_INITIAL.configValueName, true).booleanValue!!

    /**
     * Default 0, unlike the 30 of searchMapNumberOfShopsPerSearch; nothing here turns 0 into
     * another value.
     */
    internal val searchWidemapMapNumberOfShopsPerSearch: Int
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_NUMBER_OF_SHOPS_PER_SEARCH.configValueName, 0).intValue!!

    /**
     * Widemap placeholder, filtering header and clear title, all with the same defaults as the
     * search map.
     */
    internal val searchWidemapMapKeywordTextfieldPlaceholderText: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_KEYWORD_TEXTFIELD_PLACEHOLDER_TEXT.configValueName, "店舗を検索").stringValue!!

    internal val searchWidemapMapFilteringViewHeaderText: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_FILTERING_VIEW_HEADER_TEXT.configValueName, "検索条件").stringValue!!

    internal val searchWidemapMapFilteringClearButtonTitle: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_FILTERING_CLEAR_BUTTON_TITLE.configValueName, "リセット").stringValue!!

    /**
     * Same lookup and COLLAPSED fallback as searchListInitialState, but under the widemap key.
     */
    internal val searchWidemapListInitialState: ShopSearchListInitialState
        get() {
            val configValue = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_INITIAL_STATE.configValueName, "collapsed").stringValue!!
            return ShopSearchListInitialState.fromConfigValue(configValue) ?: ShopSearchListInitialState.COLLAPSED
        }

    /**
     * Widemap error dialog with the search map's three defaults.
     */
    internal val searchWidemapMapErrorDialogTitle: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_ERROR_DIALOG_TITLE.configValueName, "エラー").stringValue!!

    internal val searchWidemapMapErrorDialogLoadErrorMessage: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_ERROR_DIALOG_LOAD_ERROR_MESSAGE.configValueName, "店舗の検索が行えませんでした。お手数ですが、電波環境をご確認いただき、再表示をしてください。").stringValue!!

    internal val searchWidemapMapErrorDialogCloseButtonText: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_MAP_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName, "閉じる").stringValue!!

    /**
     * Widemap annotation title and body default to shop_name and address; the tag flag defaults to
     * true.
     */
    internal val searchWidemapAnnotationItemTitleElement: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_ANNOTATION_ITEM_TITLE_ELEMENT.configValueName, "shop_name").stringValue!!

    internal val searchWidemapAnnotationItemBodyElement: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_ANNOTATION_ITEM_BODY_ELEMENT.configValueName, "address").stringValue!!

    internal val searchWidemapAnnotationShowShopSearchTags: Boolean
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_ANNOTATION_SHOW_SHOP_SEARCH_TAGS.configValueName, true).booleanValue!!

    /**
     * Widemap result list button title and item elements, with defaults shop_name, open_time and
     * distance.
     */
    internal val searchWidemapListShowResultListButtonTitle: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_SHOW_RESULT_LIST_BUTTON_TITLE.configValueName, "リストを表示").stringValue!!

    internal val searchWidemapListResultItemTitleElement: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_ITEM_TITLE_ELEMENT.configValueName, "shop_name").stringValue!!

    internal val searchWidemapListResultItemBody1Element: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_ITEM_BODY1_ELEMENT.configValueName, "open_time").stringValue!!

    internal val searchWidemapListResultItemBody2Element: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_ITEM_BODY2_ELEMENT.configValueName, "distance").stringValue!!

    /**
     * Widemap result distance set: near defaults as elsewhere, far default 1 fraction digit,
     * threshold 10000.
     */
    internal val searchWidemapListResultDistanceTextFormatNearGroupSeparator: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val searchWidemapListResultDistanceTextFormatNearDecimalSeparator: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val searchWidemapListResultDistanceTextFormatNearFractionalLength: Int
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_FRACTIONAL_LENGTH.configValueName, 0).intValue!!

    internal val searchWidemapListResultDistanceTextFormatNearUnit: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_NEAR_UNIT.configValueName, "m").stringValue!!

    internal val searchWidemapListResultDistanceTextFormatFarGroupSeparator: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_GROUP_SEPARATOR.configValueName, ",").stringValue!!

    internal val searchWidemapListResultDistanceTextFormatFarDecimalSeparator: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_DECIMAL_SEPARATOR.configValueName, ".").stringValue!!

    internal val searchWidemapListResultDistanceTextFormatFarFractionalLength: Int
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_FRACTIONAL_LENGTH.configValueName, 1).intValue!!

    internal val searchWidemapListResultDistanceTextFormatFarUnit: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_FAR_UNIT.configValueName, "km").stringValue!!

    internal val searchWidemapListResultDistanceTextFormatThreshold: Int
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_RESULT_DISTANCE_TEXT_FORMAT_THRESHOLD.configValueName, 10000).intValue!!

    internal val searchWidemapListLoadingText: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_LOADING_TEXT.configValueName, "").stringValue!!

    /**
     * The widemap list has title and message getters for its empty and error states, but no
     * reload-button flag or reload text key.
     */
    internal val searchWidemapListEmptyStateTitle: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_EMPTY_STATE_TITLE.configValueName, "該当する店舗情報はありません").stringValue!!

    internal val searchWidemapListEmptyStateMessage: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!

    internal val searchWidemapListLoadErrorTitle: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!

    internal val searchWidemapListLoadErrorMessage: String
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_LIST_LOAD_ERROR_MESSAGE.configValueName, "読み込み中にエラーが発生しました").stringValue!!

    /**
     * Default false; no other key set has an equivalent flag.
     */
    internal val searchWidemapAutoFocusAfterSearch: Boolean
        get() = config.getValueForKey(Key.SEARCH_WIDEMAP_AUTO_FOCUS_AFTER_SEARCH.configValueName, false).booleanValue!!
}
