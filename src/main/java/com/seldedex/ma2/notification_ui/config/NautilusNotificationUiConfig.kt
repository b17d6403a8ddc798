/*
 * Exposes typed settings for the notification history list screen, each read from the shared
 * config object under a fixed key name with a built-in default. Every property is a getter, so the
 * config is queried on each access rather than cached here. The private Key enum holds the key
 * strings, and each getter pairs one Key with one default of matching type. Each getter ends with
 * !!, so a null from the typed accessor throws NullPointerException instead of returning a
 * default.
 */
package com.seldedex.ma2.notification_ui.config

import com.seldedex.ma2.config.NautilusConfig

class NautilusNotificationUiConfig(private val config: NautilusConfig) {
    /**
     * Config for notification history list
     */
    internal val historyListScreenTitle:String
        get() = config.getValueForKey(
            Key.HISTORY_LIST_SCREEN_TITLE.configValueName,
            "プッシュ通知履歴"
        ).stringValue!!

    /**
     * The repository uses this both as the page size and as the step between paging keys, so it
     * sets how many rows each load requests and how far prev and next keys move.
     */
    internal val historyListNumberOfMessagesPerLoad: Int
        get() = config.getValueForKey(
            Key.HISTORY_LIST_NUMBER_OF_MESSAGES_PER_LOAD.configValueName,
            30
        ).intValue!!

    /**
     * Passed by the repository as outputFormat when reformatting each message's send date; the
     * default pattern includes E, the day-of-week field.
     */
    internal val historyListCellSendDatetimeFormat: String
        get() = config.getValueForKey(
            Key.HISTORY_LIST_CELL_SEND_DATETIME_FORMAT.configValueName,
            "yyyy年M月d日(E)"
        ).stringValue!!

    internal val historyListLoadingText:String
        get() = config.getValueForKey(
            Key.HISTORY_LIST_LOADING_TEXT.configValueName,
            ""
        ).stringValue!!

    internal val historyListEmptyStateTitle:String
        get() = config.getValueForKey(
            Key.HISTORY_LIST_EMPTY_STATE_TITLE.configValueName,
            "コンテンツがありませんでした"
        ).stringValue!!

    internal val historyListEmptyStateMessage:String
        get() = config.getValueForKey(
            Key.HISTORY_LIST_EMPTY_STATE_MESSAGE.configValueName,
            ""
        ).stringValue!!

    /**
     * Read through booleanValue, so the stored value must be a Boolean for !! to pass.
     */
    internal val historyListEmptyStateShowReloadButton:Boolean
        get() = config.getValueForKey(
            Key.HISTORY_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName,
            true
        ).booleanValue!!

    internal val historyListLoadErrorTitle:String
        get() = config.getValueForKey(
            Key.HISTORY_LIST_LOAD_ERROR_TITLE.configValueName,
            "通信エラー"
        ).stringValue!!

    internal val historyListLoadErrorMessage:String
        get() = config.getValueForKey(
            Key.HISTORY_LIST_LOAD_ERROR_MESSAGE.configValueName,
            "読み込み中にエラーが発生しました"
        ).stringValue!!

    internal val historyListReloadButtonText:String
        get() = config.getValueForKey(
            Key.HISTORY_LIST_RELOAD_BUTTON_TEXT.configValueName,
            "再読み込み"
        ).stringValue!!

    /**
     * Key names are the strings looked up in the config; changing one makes the matching getter
     * fall back to its default until the config uses the new name.
     */
    private enum class Key(val configValueName:String) {
        /**
         * Config for notification history list
         */
        HISTORY_LIST_SCREEN_TITLE("ma_notification_history_list_screen_title"),
        HISTORY_LIST_NUMBER_OF_MESSAGES_PER_LOAD("ma_notification_history_list_number_of_messages_per_load"),
        HISTORY_LIST_CELL_SEND_DATETIME_FORMAT("ma_notification_history_list_cell_send_datetime_format"),
        HISTORY_LIST_LOADING_TEXT("ma_notification_history_list_loading_text"),
        HISTORY_LIST_EMPTY_STATE_TITLE("ma_notification_history_list_empty_state_title"),
        HISTORY_LIST_EMPTY_STATE_MESSAGE("ma_notification_history_list_empty_state_message"),
        HISTORY_LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_notification_history_list_empty_state_show_reload_button"),
        HISTORY_LIST_LOAD_ERROR_TITLE("ma_notification_history_list_load_error_title"),
        HISTORY_LIST_LOAD_ERROR_MESSAGE("ma_notification_history_list_load_error_message"),
        HISTORY_LIST_RELOAD_BUTTON_TEXT("ma_notification_history_list_reload_button_text"),
    }
}
