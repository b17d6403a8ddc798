/*
 * Exposes the stamp-card screens' settings as internal read-only properties backed by
 * NautilusConfig: a check-in method, titles, messages, button labels, date and count format
 * patterns, one integer threshold and two on/off switches. Each property pairs a private Key
 * constant, whose configValueName is the name looked up, with an inline default. It passes both to
 * config.getValueForKey and unwraps the typed result with !!. Every property is a custom getter
 * with no backing field, so each read queries the config again and nothing is cached here.
 */
package com.seldedex.ma2.stamp_ui.config

import com.seldedex.ma2.config.NautilusConfig

/**
 * [com.seldedex.ma2.config.NautilusConfig]経由でConfig変数を取得するクラス.
 *
 * 値が設定されていない場合は各項目の既定値を返します.
 *
 * @property[config] Config変数を取得するために必要な依存性
 */
class NautilusStampUIConfig constructor(
    private val config: NautilusConfig
) {
    /** スタンプカードチェックイン方式 */
    internal val stampCheckInMethod
            get() =
                config.getValueForKey(
                    Key.STAMP_CHECK_IN_METHOD.configValueName,
                    "qr_code_plus_gps"
                ).stringValue!!

    /** スタンプカード一覧 */
    internal val listScreenTitle
            get() =
                config.getValueForKey(
                    Key.LIST_SCREEN_TITLE.configValueName,
                    "スタンプカード"
                ).stringValue!!
    /**
     * Defaults to an empty string rather than null, so an unset key yields text of length zero
     * instead of failing the stringValue!! unwrap.
     */
    internal val listLoadingText
            get() =
                config.getValueForKey(
                    Key.LIST_LOADING_TEXT.configValueName,
                    ""
                ).stringValue!!
    /**
     * The only integer setting, read through intValue!!, so a stored value that exposes no int
     * makes the unwrap throw NullPointerException. The default expression 60 * 60 * 24 * 7 is a
     * compile-time constant equal to 604800.
     */
    internal val listCellStampcardNewThreshold
            get() =
                config.getValueForKey(
                    Key.LIST_CELL_STAMPCARD_NEW_THRESHOLD.configValueName,
                    60 * 60 * 24 * 7
                ).intValue!!
    /**
     * The default yyyy/MM/dd (E) ends with the day-of-week field in parentheses, whereas the
     * detail screen's start pattern omits it. The two screens' patterns are separate keys and
     * never share a value.
     */
    internal val listCellPublishStartDatetimeFormat
            get() =
                config.getValueForKey(
                    Key.LIST_CELL_PUBLISH_START_DATETIME_FORMAT.configValueName,
                    "yyyy/MM/dd (E)"
                ).stringValue!!
    /**
     * Same default as the start pattern, so by default both ends of a list cell's period use one
     * format. Each end has its own key, so either can be overridden alone.
     */
    internal val listCellPublishEndDatetimeFormat
            get() =
                config.getValueForKey(
                    Key.LIST_CELL_PUBLISH_END_DATETIME_FORMAT.configValueName,
                    "yyyy/MM/dd (E)"
                ).stringValue!!
    /**
     * Separate key from detailPublishPeriodPrefix even though both default to 期間：, so rewording
     * one screen leaves the other unchanged.
     */
    internal val listCellPublishPeriodPrefix
            get() =
                config.getValueForKey(
                    Key.LIST_CELL_PUBLISH_PERIOD_PREFIX.configValueName,
                    "期間："
                ).stringValue!!
    /**
     * The default ' 〜 ' includes a space on each side; those spaces are part of the value, so a
     * replacement must supply its own spacing.
     */
    internal val listCellPublishPeriodInfix
            get() =
                config.getValueForKey(
                    Key.LIST_CELL_PUBLISH_PERIOD_INFIX.configValueName,
                    " 〜 "
                ).stringValue!!
    /**
     * Fixed text with no placeholder, distinct from the detail screen's exchange-enable text,
     * which has a different default.
     */
    internal val listCellPrizeExchangeEnableText
            get() =
                config.getValueForKey(
                    Key.LIST_CELL_PRIZE_EXCHANGE_ENABLE_TEXT.configValueName,
                    "交換できる特典があります"
                ).stringValue!!
    /**
     * Unlike the other datetime defaults, this one mixes fixed wording with only the MM/dd fields.
     * The whole sentence is therefore one pattern, and a replacement must carry any surrounding
     * wording itself.
     */
    internal val listCellPrizeExchangeLimitDatetimeFormat
            get() =
                config.getValueForKey(
                    Key.LIST_CELL_PRIZE_EXCHANGE_LIMIT_DATETIME_FORMAT.configValueName,
                    "交換はMM/ddまで"
                ).stringValue!!
    /**
     * Title for the list's empty state; its message below defaults to empty, so by default only
     * this title has text.
     */
    internal val listEmptyStateTitle
            get() =
                config.getValueForKey(
                    Key.LIST_EMPTY_STATE_TITLE.configValueName,
                    "現在、スタンプカードが掲載されていません"
                ).stringValue!!
    /**
     * Empty default, like the loading texts, so this message has no content unless the setting is
     * supplied.
     */
    internal val listEmptyStateMessage
            get() =
                config.getValueForKey(
                    Key.LIST_EMPTY_STATE_MESSAGE.configValueName,
                    ""
                ).stringValue!!
    /**
     * Label text only; whether the empty state offers this button is governed by
     * listEmptyStateShowReloadButton below.
     */
    internal val listReloadButtonText
            get() =
                config.getValueForKey(
                    Key.LIST_RELOAD_BUTTON_TEXT.configValueName,
                    "再読み込み"
                ).stringValue!!
    /**
     * First boolean setting, unwrapped with booleanValue!!, so the stored value must be
     * boolean-typed. The default true keeps the switch on unless it is turned off.
     */
    internal val listEmptyStateShowReloadButton
            get() =
                config.getValueForKey(
                    Key.LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName,
                    true
                ).booleanValue!!
    /**
     * Title for a failed list load, kept apart from the empty-state title so the two cases can be
     * worded differently.
     */
    internal val listLoadErrorTitle
            get() =
                config.getValueForKey(
                    Key.LIST_LOAD_ERROR_TITLE.configValueName,
                    "通信エラー"
                ).stringValue!!
    /**
     * Message paired with listLoadErrorTitle; changing either key affects only the failure case.
     */
    internal val listLoadErrorMessage
            get() =
                config.getValueForKey(
                    Key.LIST_LOAD_ERROR_MESSAGE.configValueName,
                    "読み込み中にエラーが発生しました"
                ).stringValue!!

    /** スタンプカード詳細 */
    internal val detailScreenTitle
            get() =
                config.getValueForKey(
                    Key.DETAIL_SCREEN_TITLE.configValueName,
                    "スタンプカード"
                ).stringValue!!
    /**
     * Empty default, mirroring listLoadingText, but read from its own key so the two screens can
     * differ.
     */
    internal val detailLoadingText
            get() =
                config.getValueForKey(
                    Key.DETAIL_LOADING_TEXT.configValueName,
                    ""
                ).stringValue!!
    /**
     * The default yyyy/MM/dd has no weekday and no time, while the end pattern below adds HH:mm. A
     * detail period is therefore asymmetric by default.
     */
    internal val detailPublishStartDatetimeFormat
            get() =
                config.getValueForKey(
                    Key.DETAIL_PUBLISH_START_DATETIME_FORMAT.configValueName,
                    "yyyy/MM/dd"
                ).stringValue!!
    /**
     * HH:mm is the 24-hour clock field, so a default end time reads like 23:59 rather than
     * carrying an AM/PM marker.
     */
    internal val detailPublishEndDatetimeFormat
            get() =
                config.getValueForKey(
                    Key.DETAIL_PUBLISH_END_DATETIME_FORMAT.configValueName,
                    "yyyy/MM/dd HH:mm"
                ).stringValue!!
    /**
     * Declared before the prefix, the reverse of the list block, but order has no effect; each
     * getter reads only its own key.
     */
    internal val detailPublishPeriodInfix
            get() =
                config.getValueForKey(
                    Key.DETAIL_PUBLISH_PERIOD_INFIX.configValueName,
                    " 〜 "
                ).stringValue!!
    /**
     * Same default as the list prefix, read under a separate name.
     */
    internal val detailPublishPeriodPrefix
            get() =
                config.getValueForKey(
                    Key.DETAIL_PUBLISH_PERIOD_PREFIX.configValueName,
                    "期間："
                ).stringValue!!
    /**
     * Detail-screen counterpart of listCellPrizeExchangeEnableText, with different default
     * wording.
     */
    internal val detailPrizeExchangeEnableText
            get() =
                config.getValueForKey(
                    Key.DETAIL_PRIZE_EXCHANGE_ENABLE_TEXT.configValueName,
                    "特典と交換できます"
                ).stringValue!!
    /**
     * Fixed header text with no placeholder.
     */
    internal val detailPrizeListHeaderText
            get() =
                config.getValueForKey(
                    Key.DETAIL_PRIZE_LIST_HEADER_TEXT.configValueName,
                    "特典クーポン"
                ).stringValue!!
    /**
     * The default holds one %d placeholder. Formatted with 10 through String.format, it becomes
     * スタンプ累計10個で. A replacement without exactly one integer specifier changes what such formatting
     * produces or makes it throw.
     */
    internal val detailStampsRequiredToExchangePrizeFormat
            get() =
                config.getValueForKey(
                    Key.DETAIL_STAMPS_REQUIRED_TO_EXCHANGE_PRIZE_FORMAT.configValueName,
                    "スタンプ累計%d個で"
                ).stringValue!!
    /**
     * Also a single %d template: a count of 3 fills it as あと3枚で交換. Keep one integer specifier when
     * overriding.
     */
    internal val detailPrizeRemainingCountFormat
            get() =
                config.getValueForKey(
                    Key.DETAIL_PRIZE_REMAINING_COUNT_FORMAT.configValueName,
                    "あと%d枚で交換"
                ).stringValue!!
    /**
     * Plain text with no placeholder, unlike the count formats on either side of it.
     */
    internal val detailExchangeLimitText
            get() =
                config.getValueForKey(
                    Key.DETAIL_EXCHANGE_LIMIT_TEXT.configValueName,
                    "交換済"
                ).stringValue!!
    /**
     * Single-%d template: a count of 2 yields 2回利用可.
     */
    internal val detailPrizeExchangeableCountFormat
            get() =
                config.getValueForKey(
                    Key.DETAIL_PRIZE_EXCHANGEABLE_COUNT_FORMAT.configValueName,
                    "%d回利用可"
                ).stringValue!!
    /**
     * Button label; the confirm dialog's exchange button has its own key with the same default
     * 交換する.
     */
    internal val detailExchangePrizeButtonText
            get() =
                config.getValueForKey(
                    Key.DETAIL_EXCHANGE_PRIZE_BUTTON_TEXT.configValueName,
                    "交換する"
                ).stringValue!!
    /**
     * The default combines a fixed label, a date with the weekday field E, and HH:mm. It is the
     * only detail pattern holding all three, so a replacement must keep its own label text.
     */
    internal val detailPrizeExchangeLimitDatetimeFormat
            get() =
                config.getValueForKey(
                    Key.DETAIL_PRIZE_EXCHANGE_LIMIT_DATETIME_FORMAT.configValueName,
                    "交換可能期限：yyyy/MM/dd(E) HH:mm"
                ).stringValue!!
    /**
     * Empty default, so the notice has no text unless configured.
     */
    internal val detailPrizeExchangeNoticeText
            get() =
                config.getValueForKey(
                    Key.DETAIL_PRIZE_EXCHANGE_NOTICE_TEXT.configValueName,
                    ""
                ).stringValue!!
    /**
     * Generic title shared by the two detail error messages below; each message has its own key.
     */
    internal val detailErrorDialogTitle
            get() =
                config.getValueForKey(
                    Key.DETAIL_ERROR_DIALOG_TITLE.configValueName,
                    "エラー"
                ).stringValue!!
    /**
     * Message for the no-content case, kept apart from the load-error message so each cause keeps
     * its own wording.
     */
    internal val detailErrorDialogNoContentMessage
            get() =
                config.getValueForKey(
                    Key.DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE.configValueName,
                    "該当するスタンプカードは、現在、配信されていません"
                ).stringValue!!
    /**
     * The default is split over two literals joined with +, which Kotlin folds into one constant
     * string before it is passed as the default.
     */
    internal val detailErrorDialogLoadErrorMessage
            get() =
                config.getValueForKey(
                    Key.DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE.configValueName,
                    "スタンプカードが取得できませんでした。お手数ですが、電波環境をご確認いただき、" +
                            "再表示をしてください。"
                ).stringValue!!
    /**
     * Close label for the detail error dialog; the other dialogs' close labels are separate keys,
     * although all default to 閉じる.
     */
    internal val detailErrorDialogCloseButtonText
            get() =
                config.getValueForKey(
                    Key.DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
                    "閉じる"
                ).stringValue!!
    /**
     * Title only; no message key exists for this dialog in this class.
     */
    internal val detailDescriptionDialogTitle
            get() =
                config.getValueForKey(
                    Key.DETAIL_DESCRIPTION_DIALOG_TITLE.configValueName,
                    "注意事項"
                ).stringValue!!
    /**
     * Title only, like the description dialog above.
     */
    internal val detailStampPrizeAutoExchangedDialogTitle
            get() =
                config.getValueForKey(
                    Key.DETAIL_STAMP_PRIZE_AUTO_EXCHANGED_DIALOG_TITLE.configValueName,
                    "獲得クーポン"
                ).stringValue!!
    /**
     * Title for the QR reader opened from the detail screen; its key includes the detail_ segment.
     */
    internal val detailQrCodeReaderTitle
            get() =
                config.getValueForKey(
                    Key.DETAIL_QR_CODE_READER_TITLE.configValueName,
                    "QRコードスキャン"
                ).stringValue!!
    /**
     * Instruction text paired with detailQrCodeReaderTitle under the same detail_ naming.
     */
    internal val detailQrCodeReaderDescription
            get() =
                config.getValueForKey(
                    Key.DETAIL_QR_CODE_READER_DESCRIPTION.configValueName,
                    "QRコードを読み取ってください"
                ).stringValue!!
    /**
     * The reader's error-dialog keys drop the detail_ segment, so their setting names start with
     * ma_stampcard_qr_code_reader_. The title defaults to empty.
     */
    internal val qrCodeReaderReadErrorDialogTitle
            get() =
                config.getValueForKey(
                    Key.QR_CODE_READER_READ_ERROR_DIALOG_TITLE.configValueName,
                    ""
                ).stringValue!!
    /**
     * Message for a failed QR read, paired with the empty-default title above.
     */
    internal val qrCodeReaderReadErrorDialogMessage
            get() =
                config.getValueForKey(
                    Key.QR_CODE_READER_READ_ERROR_DIALOG_MESSAGE.configValueName,
                    "QRコードの読み取りが行えませんでした"
                ).stringValue!!
    /**
     * Close label for the QR read-error dialog, independent of the other close labels.
     */
    internal val qrCodeReaderReadErrorDialogCloseButtonText
            get() =
                config.getValueForKey(
                    Key.QR_CODE_READER_READ_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
                    "閉じる"
                ).stringValue!!
    /**
     * Second boolean, unwrapped with booleanValue!!; the default false leaves this behaviour off
     * unless the setting turns it on.
     */
    internal val qrCodeReaderEnableContinuousReadIfReadError
            get() =
                config.getValueForKey(
                    Key.QR_CODE_READER_ENABLE_CONTINUOUS_READ_IF_READ_ERROR.configValueName,
                    false
                ).booleanValue!!
    /**
     * Empty default title for the location-failure dialog during check-in.
     */
    internal val checkinGetLocationInfoErrorDialogTitle
            get() =
                config.getValueForKey(
                    Key.CHECKIN_GET_LOCATION_INFO_ERROR_DIALOG_TITLE.configValueName,
                    ""
                ).stringValue!!
    /**
     * Message for the location-failure dialog during check-in.
     */
    internal val checkinGetLocationInfoErrorDialogMessage
            get() =
                config.getValueForKey(
                    Key.CHECKIN_GET_LOCATION_INFO_ERROR_DIALOG_MESSAGE.configValueName,
                    "位置情報の取得が行えませんでした"
                ).stringValue!!
    /**
     * Close label for the location-failure dialog, with its own key.
     */
    internal val checkinGetLocationInfoErrorDialogCloseButtonText
            get() =
                config.getValueForKey(
                    Key.CHECKIN_GET_LOCATION_INFO_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
                    "閉じる"
                ).stringValue!!
    /**
     * Unlike the other check-in dialog titles, this one has a non-empty default.
     */
    internal val checkinErrorDialogTitle
            get() =
                config.getValueForKey(
                    Key.CHECKIN_ERROR_DIALOG_TITLE.configValueName,
                    "チェックインエラー"
                ).stringValue!!
    /**
     * Message shown with checkinErrorDialogTitle; separate from the interval-failure message
     * below.
     */
    internal val checkinErrorDialogMessage
            get() =
                config.getValueForKey(
                    Key.CHECKIN_ERROR_DIALOG_MESSAGE.configValueName,
                    "スタンプカードのチェックインができませんでした"
                ).stringValue!!
    /**
     * Close label for the general check-in error dialog.
     */
    internal val checkinErrorDialogCloseButtonText
            get() =
                config.getValueForKey(
                    Key.CHECKIN_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
                    "閉じる"
                ).stringValue!!
    /**
     * Empty default title for the interval-failure dialog, which keeps its own message and
     * close-button keys.
     */
    internal val checkinIntervalFailureErrorDialogTitle
            get() =
                config.getValueForKey(
                    Key.CHECKIN_INTERVAL_FAILURE_ERROR_DIALOG_TITLE.configValueName,
                    ""
                ).stringValue!!
    /**
     * Default wording for the interval case, distinct from the general check-in failure message.
     */
    internal val checkinIntervalFailureErrorDialogMessage
            get() =
                config.getValueForKey(
                    Key.CHECKIN_INTERVAL_FAILURE_ERROR_DIALOG_MESSAGE.configValueName,
                    "指定された時間が経過していないため、スタンプカードのチェックインができませんでした"
                ).stringValue!!
    /**
     * Close label for the interval-failure dialog.
     */
    internal val checkinIntervalFailureErrorDialogCloseButtonText
            get() =
                config.getValueForKey(
                    Key.CHECKIN_INTERVAL_FAILURE_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
                    "閉じる"
                ).stringValue!!
    /**
     * The exchange flow's confirm, success and error dialogs each have their own title key, and
     * all three default to empty.
     */
    internal val exchangePrizeConfirmDialogTitle
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_CONFIRM_DIALOG_TITLE.configValueName,
                    ""
                ).stringValue!!
    /**
     * Confirmation message shown before an exchange.
     */
    internal val exchangePrizeConfirmDialogMessage
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_CONFIRM_DIALOG_MESSAGE.configValueName,
                    "スタンプ景品の交換をしますか"
                ).stringValue!!
    /**
     * Same default as detailExchangePrizeButtonText but a different key, so overriding one does
     * not change the other.
     */
    internal val exchangePrizeConfirmDialogExchangeButtonText
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_CONFIRM_DIALOG_EXCHANGE_BUTTON_TEXT.configValueName,
                    "交換する"
                ).stringValue!!
    /**
     * Only cancel label in this class; every other dialog has just a close or action button.
     */
    internal val exchangePrizeConfirmDialogCancelButtonText
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_CONFIRM_DIALOG_CANCEL_BUTTON_TEXT.configValueName,
                    "キャンセル"
                ).stringValue!!
    /**
     * Empty default title for the exchange-success dialog.
     */
    internal val exchangePrizeSuccessDialogTitle
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_SUCCESS_DIALOG_TITLE.configValueName,
                    ""
                ).stringValue!!
    /**
     * Message reporting a completed exchange.
     */
    internal val exchangePrizeSuccessDialogMessage
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_SUCCESS_DIALOG_MESSAGE.configValueName,
                    "スタンプ景品の交換をしました"
                ).stringValue!!
    /**
     * Close label for the success dialog.
     */
    internal val exchangePrizeSuccessDialogCloseButtonText
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_SUCCESS_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
                    "閉じる"
                ).stringValue!!
    /**
     * Empty default title for the exchange-failure dialog.
     */
    internal val exchangePrizeErrorDialogTitle
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_ERROR_DIALOG_TITLE.configValueName,
                    ""
                ).stringValue!!
    /**
     * Message reporting a failed exchange.
     */
    internal val exchangePrizeErrorDialogMessage
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_ERROR_DIALOG_MESSAGE.configValueName,
                    "スタンプ景品の交換に失敗しました"
                ).stringValue!!
    /**
     * Last property; its key is the final Key constant.
     */
    internal val exchangePrizeErrorDialogCloseButtonText
            get() =
                config.getValueForKey(
                    Key.EXCHANGE_PRIZE_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
                    "閉じる"
                ).stringValue!!

    /** Config変数の指定に使用する列挙型. */
    private enum class Key(val configValueName: String) {
        /** スタンプカードチェックイン方式 */
        STAMP_CHECK_IN_METHOD("ma_stampcard_stamp_check_in_method"),
        /** スタンプカード一覧 */
        LIST_SCREEN_TITLE("ma_stampcard_list_screen_title"),
        /**
         * Each constant's string is the exact setting name read from NautilusConfig. Renaming a
         * constant stays inside this class, but editing its string makes the matching property
         * read a different setting, falling back to its default until that name is set.
         */
        LIST_LOADING_TEXT("ma_stampcard_list_loading_text"),
        /**
         * Read only through intValue in listCellStampcardNewThreshold, so the setting stored under
         * this name must be an integer.
         */
        LIST_CELL_STAMPCARD_NEW_THRESHOLD("ma_stampcard_list_cell_stampcard_new_threshold"),
        /**
         * Long names are wrapped onto their own line; the line break has no effect on the string.
         */
        LIST_CELL_PUBLISH_START_DATETIME_FORMAT(
            "ma_stampcard_list_cell_publish_start_datetime_format"
        ),
        LIST_CELL_PUBLISH_END_DATETIME_FORMAT(
            "ma_stampcard_list_cell_publish_end_datetime_format"
        ),
        LIST_CELL_PUBLISH_PERIOD_PREFIX("ma_stampcard_list_cell_publish_period_prefix"),
        LIST_CELL_PUBLISH_PERIOD_INFIX("ma_stampcard_list_cell_publish_period_infix"),
        LIST_CELL_PRIZE_EXCHANGE_ENABLE_TEXT(
            "ma_stampcard_list_cell_prize_exchange_enable_text"
        ),
        LIST_CELL_PRIZE_EXCHANGE_LIMIT_DATETIME_FORMAT(
            "ma_stampcard_list_cell_prize_exchange_limit_datetime_format"
        ),
        LIST_EMPTY_STATE_TITLE("ma_stampcard_list_empty_state_title"),
        LIST_EMPTY_STATE_MESSAGE("ma_stampcard_list_empty_state_message"),
        LIST_RELOAD_BUTTON_TEXT("ma_stampcard_list_reload_button_text"),
        /**
         * Read through booleanValue, so the stored setting must be boolean-typed.
         */
        LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_stampcard_list_empty_state_show_reload_button"),
        LIST_LOAD_ERROR_TITLE("ma_stampcard_list_load_error_title"),
        LIST_LOAD_ERROR_MESSAGE("ma_stampcard_list_load_error_message"),
        /** スタンプカード詳細 */
        DETAIL_SCREEN_TITLE("ma_stampcard_detail_screen_title"),
        /**
         * Every name in the detail group starts with ma_stampcard_detail_ except the QR reader
         * error, check-in and exchange names below.
         */
        DETAIL_LOADING_TEXT("ma_stampcard_detail_loading_text"),
        DETAIL_PUBLISH_START_DATETIME_FORMAT(
            "ma_stampcard_detail_publish_start_datetime_format"
        ),
        DETAIL_PUBLISH_END_DATETIME_FORMAT(
            "ma_stampcard_detail_publish_end_datetime_format"
        ),
        /**
         * Declared before DETAIL_PUBLISH_PERIOD_PREFIX; constant order does not affect lookup,
         * which uses only configValueName.
         */
        DETAIL_PUBLISH_PERIOD_INFIX("ma_stampcard_detail_publish_period_infix"),
        DETAIL_PUBLISH_PERIOD_PREFIX("ma_stampcard_detail_publish_period_prefix"),
        DETAIL_PRIZE_EXCHANGE_ENABLE_TEXT(
            "ma_stampcard_detail_prize_exchange_enable_text"
        ),
        DETAIL_PRIZE_LIST_HEADER_TEXT("ma_stampcard_detail_prize_list_header_text"),
        /**
         * Names the template whose default holds a %d placeholder.
         */
        DETAIL_STAMPS_REQUIRED_TO_EXCHANGE_PRIZE_FORMAT(
            "ma_stampcard_detail_stamps_required_to_exchange_prize_format"
        ),
        DETAIL_PRIZE_REMAINING_COUNT_FORMAT(
            "ma_stampcard_detail_prize_remaining_count_format"
        ),
        DETAIL_EXCHANGE_LIMIT_TEXT("ma_stampcard_detail_exchange_limit_text"),
        DETAIL_PRIZE_EXCHANGEABLE_COUNT_FORMAT(
            "ma_stampcard_detail_prize_exchangeable_count_format"
        ),
        DETAIL_EXCHANGE_PRIZE_BUTTON_TEXT(
            "ma_stampcard_detail_exchange_prize_button_text"
        ),
        DETAIL_PRIZE_EXCHANGE_LIMIT_DATETIME_FORMAT(
            "ma_stampcard_detail_prize_exchange_limit_datetime_format"
        ),
        DETAIL_PRIZE_EXCHANGE_NOTICE_TEXT("ma_stampcard_detail_prize_exchange_notice_text"),
        DETAIL_ERROR_DIALOG_TITLE("ma_stampcard_detail_error_dialog_title"),
        DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE(
            "ma_stampcard_detail_error_dialog_no_content_message"
        ),
        DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE(
            "ma_stampcard_detail_error_dialog_load_error_message"
        ),
        DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT(
            "ma_stampcard_detail_error_dialog_close_button_text"
        ),
        DETAIL_DESCRIPTION_DIALOG_TITLE("ma_stampcard_detail_description_dialog_title"),
        DETAIL_STAMP_PRIZE_AUTO_EXCHANGED_DIALOG_TITLE(
            "ma_stampcard_detail_stamp_prize_auto_exchanged_dialog_title"
        ),
        DETAIL_QR_CODE_READER_TITLE("ma_stampcard_detail_qr_code_reader_title"),
        DETAIL_QR_CODE_READER_DESCRIPTION("ma_stampcard_detail_qr_code_reader_description"),
        /**
         * No detail_ segment here, unlike the two reader constants above it.
         */
        QR_CODE_READER_READ_ERROR_DIALOG_TITLE(
            "ma_stampcard_qr_code_reader_read_error_dialog_title"
        ),
        QR_CODE_READER_READ_ERROR_DIALOG_MESSAGE(
            "ma_stampcard_qr_code_reader_read_error_dialog_message"
        ),
        QR_CODE_READER_READ_ERROR_DIALOG_CLOSE_BUTTON_TEXT(
            "ma_stampcard_qr_code_reader_read_error_dialog_close_button_text"
        ),
        /**
         * Boolean setting, read with booleanValue in qrCodeReaderEnableContinuousReadIfReadError.
         */
        QR_CODE_READER_ENABLE_CONTINUOUS_READ_IF_READ_ERROR(
            "ma_stampcard_qr_code_reader_enable_continuous_read_if_read_error"
        ),
        CHECKIN_GET_LOCATION_INFO_ERROR_DIALOG_TITLE(
            "ma_stampcard_checkin_get_location_info_error_dialog_title"
        ),
        CHECKIN_GET_LOCATION_INFO_ERROR_DIALOG_MESSAGE(
            "ma_stampcard_checkin_get_location_info_error_dialog_message"
        ),
        CHECKIN_GET_LOCATION_INFO_ERROR_DIALOG_CLOSE_BUTTON_TEXT(
            "ma_stampcard_checkin_get_location_info_error_dialog_close_button_text"
        ),
        /**
         * The check-in names use the checkin_ segment with no underscore inside it.
         */
        CHECKIN_ERROR_DIALOG_TITLE("ma_stampcard_checkin_error_dialog_title"),
        CHECKIN_ERROR_DIALOG_MESSAGE("ma_stampcard_checkin_error_dialog_message"),
        CHECKIN_ERROR_DIALOG_CLOSE_BUTTON_TEXT(
            "ma_stampcard_checkin_error_dialog_close_button_text"
        ),
        CHECKIN_INTERVAL_FAILURE_ERROR_DIALOG_TITLE(
            "ma_stampcard_checkin_interval_failure_error_dialog_title"
        ),
        CHECKIN_INTERVAL_FAILURE_ERROR_DIALOG_MESSAGE(
            "ma_stampcard_checkin_interval_failure_error_dialog_message"
        ),
        CHECKIN_INTERVAL_FAILURE_ERROR_DIALOG_CLOSE_BUTTON_TEXT(
            "ma_stampcard_checkin_interval_failure_error_dialog_close_button_text"
        ),
        /**
         * Names for the exchange flow start with ma_stampcard_exchange_prize_.
         */
        EXCHANGE_PRIZE_CONFIRM_DIALOG_TITLE(
            "ma_stampcard_exchange_prize_confirm_dialog_title"
        ),
        EXCHANGE_PRIZE_CONFIRM_DIALOG_MESSAGE(
            "ma_stampcard_exchange_prize_confirm_dialog_message"
        ),
        EXCHANGE_PRIZE_CONFIRM_DIALOG_EXCHANGE_BUTTON_TEXT(
            "ma_stampcard_exchange_prize_confirm_dialog_exchange_button_text"
        ),
        EXCHANGE_PRIZE_CONFIRM_DIALOG_CANCEL_BUTTON_TEXT(
            "ma_stampcard_exchange_prize_confirm_dialog_cancel_button_text"
        ),
        EXCHANGE_PRIZE_SUCCESS_DIALOG_TITLE(
            "ma_stampcard_exchange_prize_success_dialog_title"
        ),
        EXCHANGE_PRIZE_SUCCESS_DIALOG_MESSAGE(
            "ma_stampcard_exchange_prize_success_dialog_message"
        ),
        EXCHANGE_PRIZE_SUCCESS_DIALOG_CLOSE_BUTTON_TEXT(
            "ma_stampcard_exchange_prize_success_dialog_close_button_text"
        ),
        EXCHANGE_PRIZE_ERROR_DIALOG_TITLE(
            "ma_stampcard_exchange_prize_error_dialog_title"
        ),
        EXCHANGE_PRIZE_ERROR_DIALOG_MESSAGE(
            "ma_stampcard_exchange_prize_error_dialog_message"
        ),
        /**
         * Final constant with no trailing comma, so a constant added after it needs a comma here.
         */
        EXCHANGE_PRIZE_ERROR_DIALOG_CLOSE_BUTTON_TEXT(
            "ma_stampcard_exchange_prize_error_dialog_close_button_text"
        )
    }
}
