/*
 * Exposes the lottery screens' settings as typed properties read from a NautilusConfig. These
 * cover scratch-card numbers, list and detail texts, date patterns and colours. Each property
 * pairs a raw key string from the private Key enum with an inline default and passes both to
 * getValueForKey. It then takes the int, string or boolean view of the result. Nothing is cached,
 * so every getter does a fresh lookup and a value changed in the config is seen on the next read;
 * no call order is needed beyond constructing this class with the config.
 */
package com.seldedex.ma2.lottery_ui.config

import com.seldedex.ma2.config.NautilusConfig

/**
 * Holds only the injected config and no state of its own, and internal visibility keeps these
 * settings within this module.
 */
internal class NautilusLotteryUIConfig(private val config: NautilusConfig) {

    /**
     * Maps each setting to its raw config key, so renaming a key means changing one string here.
     * The list and detail variants of the title, date formats, infix, reload text and error text
     * use separate keys even where their defaults match, so each screen can be configured on its
     * own.
     */
    private enum class Key(val configValueName: String) {
        SCRATCH_CARD_SCRATCHING_AREA_RADIUS("ma_lottery_scratch_card_scratching_area_radius"),
        SCRATCH_CARD_APPLY_THRESHOLD("ma_lottery_scratch_card_apply_threshold"),
        LIST_SCREEN_TITLE("ma_lottery_list_screen_title"),
        LIST_CELL_PUBLISH_START_DATETIME_FORMAT("ma_lottery_list_cell_publish_start_datetime_format"),
        LIST_CELL_PUBLISH_END_DATETIME_FORMAT("ma_lottery_list_cell_publish_end_datetime_format"),
        LIST_CELL_PUBLISH_PERIOD_INFIX("ma_lottery_list_cell_publish_period_infix"),
        LIST_LOADING_TEXT("ma_lottery_list_loading_text"),
        LIST_EMPTY_STATE_TITLE("ma_lottery_list_empty_state_title"),
        LIST_EMPTY_STATE_MESSAGE("ma_lottery_list_empty_state_message"),
        LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_lottery_list_empty_state_show_reload_button"),
        LIST_LOAD_ERROR_TITLE("ma_lottery_list_load_error_title"),
        LIST_LOAD_ERROR_MESSAGE("ma_lottery_list_load_error_message"),
        LIST_RELOAD_BUTTON_TEXT("ma_lottery_list_reload_button_text"),
        DETAIL_SCREEN_TITLE("ma_lottery_detail_screen_title"),
        DETAIL_PUBLISH_START_DATETIME_FORMAT("ma_lottery_detail_publish_start_datetime_format"),
        DETAIL_PUBLISH_END_DATETIME_FORMAT("ma_lottery_detail_publish_end_datetime_format"),
        DETAIL_PUBLISH_PERIOD_INFIX("ma_lottery_detail_publish_period_infix"),
        DETAIL_WINNING_RESULT_COUPON_TEXT("ma_lottery_detail_winning_result_coupon_text"),
        DETAIL_WINNING_RESULT_POINT_TEXT("ma_lottery_detail_winning_result_point_text"),
        DETAIL_WINNING_RESULT_CHECK_COUPON_BUTTON_TEXT("ma_lottery_detail_winning_result_check_coupon_button_text"),
        DETAIL_WINNING_RESULT_CHECK_POINT_BUTTON_TEXT("ma_lottery_detail_winning_result_check_point_button_text"),
        DETAIL_LOADING_TEXT("ma_lottery_detail_loading_text"),
        DETAIL_LOSING_RESULT_TEXT("ma_lottery_detail_losing_result_text"),
        DETAIL_LOSING_RESULT_CLOSE_BUTTON_TEXT("ma_lottery_detail_losing_result_close_button_text"),
        DETAIL_LOAD_ERROR_TEXT("ma_lottery_detail_load_error_text"),
        DETAIL_RELOAD_BUTTON_TEXT("ma_lottery_detail_reload_button_text"),
        DETAIL_SCREEN_BACKGROUND_COLOR("ma_lottery_detail_screen_background_color"),
        DETAIL_LOTTERY_TITLE_TEXT_COLOR("ma_lottery_detail_lottery_title_text_color"),
        DETAIL_AVAILABLE_PERIOD_TEXT_COLOR("ma_lottery_detail_available_period_text_color")
    }

    /**
     * Looked up on every access, with 20 passed as the default alongside the key. The !! on
     * intValue means a lookup whose int view is null throws NullPointerException rather than
     * yielding a fallback.
     */
    internal val scratchCardScratchingAreaRadius: Int get() =
        config.getValueForKey(Key.SCRATCH_CARD_SCRATCHING_AREA_RADIUS.configValueName, 20).intValue!!

    /**
     * Follows the same pattern as the radius: the default 70 goes to getValueForKey, and a null
     * intValue ends in NullPointerException from !!.
     */
    internal val scratchCardApplyThreshold: Int get() =
        config.getValueForKey(Key.SCRATCH_CARD_APPLY_THRESHOLD.configValueName, 70).intValue!!

    internal val listScreenTitle: String get() =
        config.getValueForKey(Key.LIST_SCREEN_TITLE.configValueName, "抽選").stringValue!!

    /**
     * Returned as a plain string and not checked as a date pattern here, so a malformed pattern
     * supplied through the config is not caught by this class.
     */
    internal val listCellPublishStartDatetimeFormat: String get() =
        config.getValueForKey(Key.LIST_CELL_PUBLISH_START_DATETIME_FORMAT.configValueName, "yyyy年M月d日(E)").stringValue!!

    internal val listCellPublishEndDatetimeFormat: String get() =
        config.getValueForKey(Key.LIST_CELL_PUBLISH_END_DATETIME_FORMAT.configValueName, "yyyy年M月d日(E)").stringValue!!

    internal val listCellPublishPeriodInfix: String get() =
        config.getValueForKey(Key.LIST_CELL_PUBLISH_PERIOD_INFIX.configValueName, "〜").stringValue!!

    internal val listLoadingText: String get() =
        config.getValueForKey(Key.LIST_LOADING_TEXT.configValueName, "").stringValue!!

    internal val listEmptyStateTitle: String get() =
        config.getValueForKey(Key.LIST_EMPTY_STATE_TITLE.configValueName, "現在掲載されている抽選はありません").stringValue!!

    internal val listEmptyStateMessage: String get() =
        config.getValueForKey(Key.LIST_EMPTY_STATE_MESSAGE.configValueName, "").stringValue!!

    /**
     * This is the only Boolean setting. Its default true is passed to getValueForKey, and the
     * result's booleanValue must be non-null or !! throws.
     */
    internal val listEmptyStateShowReloadButton: Boolean get() =
        config.getValueForKey(Key.LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName, true).booleanValue!!

    internal val listLoadErrorTitle: String get() =
        config.getValueForKey(Key.LIST_LOAD_ERROR_TITLE.configValueName, "通信エラー").stringValue!!

    internal val listLoadErrorMessage: String get() =
        config.getValueForKey(Key.LIST_LOAD_ERROR_MESSAGE.configValueName, "読み込み中にエラーが発生しました").stringValue!!

    internal val listReloadButtonText: String get() =
        config.getValueForKey(Key.LIST_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!

    internal val detailScreenTitle: String get() =
        config.getValueForKey(Key.DETAIL_SCREEN_TITLE.configValueName, "抽選").stringValue!!

    internal val detailPublishStartDatetimeFormat: String get() =
        config.getValueForKey(Key.DETAIL_PUBLISH_START_DATETIME_FORMAT.configValueName, "yyyy年M月d日(E)").stringValue!!

    internal val detailPublishEndDatetimeFormat: String get() =
        config.getValueForKey(Key.DETAIL_PUBLISH_END_DATETIME_FORMAT.configValueName, "yyyy年M月d日(E)").stringValue!!

    internal val detailPublishPeriodInfix: String get() =
        config.getValueForKey(Key.DETAIL_PUBLISH_PERIOD_INFIX.configValueName, "〜").stringValue!!

    internal val detailWinningResultCouponText: String get() =
        config.getValueForKey(Key.DETAIL_WINNING_RESULT_COUPON_TEXT.configValueName, "クーポン獲得！").stringValue!!

    internal val detailWinningResultPointText: String get() =
        config.getValueForKey(Key.DETAIL_WINNING_RESULT_POINT_TEXT.configValueName, "ポイント獲得！").stringValue!!

    /**
     * Coupon and point results read separate keys for both the result text and the button label,
     * so the two wordings are configured independently.
     */
    internal val detailWinningResultCheckCouponButtonText: String get() =
        config.getValueForKey(Key.DETAIL_WINNING_RESULT_CHECK_COUPON_BUTTON_TEXT.configValueName,"クーポンを確認する").stringValue!!

    internal val detailWinningResultCheckPointButtonText: String get() =
        config.getValueForKey(Key.DETAIL_WINNING_RESULT_CHECK_POINT_BUTTON_TEXT.configValueName,"ポイントを確認する").stringValue!!

    internal val detailLosingResultText: String get() =
        config.getValueForKey(Key.DETAIL_LOSING_RESULT_TEXT.configValueName,"またチャレンジしてね！").stringValue!!

    internal val detailLosingResultCloseButtonText: String get() =
        config.getValueForKey(Key.DETAIL_LOSING_RESULT_CLOSE_BUTTON_TEXT.configValueName,"閉じる").stringValue!!

    internal val detailLoadingText: String get() =
        config.getValueForKey(Key.DETAIL_LOADING_TEXT.configValueName, "").stringValue!!

    /**
     * Has the same default wording as the list's load error message but reads a detail-specific
     * key, so changing one leaves the other as it was.
     */
    internal val detailLoadErrorText: String get() =
        config.getValueForKey(Key.DETAIL_LOAD_ERROR_TEXT.configValueName, "読み込み中にエラーが発生しました").stringValue!!

    internal val detailReloadButtonText: String get() =
        config.getValueForKey(Key.DETAIL_RELOAD_BUTTON_TEXT.configValueName, "再読み込み").stringValue!!

    /**
     * Colours come back as strings and are not parsed here, so turning them into a colour value,
     * and handling a string that does not parse, happens outside this class.
     */
    internal val detailScreenBackgroundColor: String get() =
        config.getValueForKey(Key.DETAIL_SCREEN_BACKGROUND_COLOR.configValueName, "#FF57B3E6").stringValue!!

    internal val detailLotteryTitleTextColor: String get() =
        config.getValueForKey(Key.DETAIL_LOTTERY_TITLE_TEXT_COLOR.configValueName, "#FFFFFFFF").stringValue!!

    /**
     * Shares its default with the title text colour but reads its own key, so the two colours can
     * be set apart.
     */
    internal val detailAvailablePeriodTextColor: String get() =
        config.getValueForKey(Key.DETAIL_AVAILABLE_PERIOD_TEXT_COLOR.configValueName, "#FFFFFFFF").stringValue!!

}
