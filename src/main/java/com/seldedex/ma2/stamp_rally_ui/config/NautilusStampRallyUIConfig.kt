/*
 * Exposes the stamp rally screens' texts, date and number formats, flags, styles and map settings
 * as read-only properties over the wrapped NautilusConfig. Most properties look up their own key
 * from the private Key enum on every read, passing a built-in default, so nothing is cached and a
 * changed stored value shows up at the next access. The String, Int, Boolean and Double getters
 * unwrap the typed accessor with !!, so a null from stringValue, intValue, booleanValue or
 * doubleValue surfaces as a NullPointerException where the property is read. A few properties only
 * forward to others, so two names share one key, and detailPrizeListStyle is the only one that
 * turns its string into an enum.
 */
package com.seldedex.ma2.stamp_rally_ui.config

import com.seldedex.ma2.config.NautilusConfig
import com.seldedex.ma2.stamp_rally_ui.view.PrizeListStyle

/**
 * The only state is the NautilusConfig reference. The internal constructor keeps creation inside
 * this module, and every getter reads through that reference instead of holding its own value.
 */
class NautilusStampRallyUIConfig internal constructor(private val config: NautilusConfig) {

  // Keys
  private enum class Key(val configValueName: String) {
    /**
     * Each constant pairs with the exact string key passed to getValueForKey. The getters use only
     * configValueName, so renaming a constant stays local, while editing a string changes which
     * stored entry is looked up for that property.
     */
    STAMP_CHECK_IN_METHOD("ma_stamprally_stamp_check_in_method"),
    LIST_SCREEN_TITLE("ma_stamprally_list_screen_title"),
    LIST_LOADING_TEXT("ma_stamprally_list_loading_text"),
    /**
     * Spelled STAMPRALLY as one word, matching its property listCellStamprallyNewThreshold.
     */
    LIST_CELL_STAMPRALLY_NEW_THRESHOLD("ma_stamprally_list_cell_stamprally_new_threshold"),
    LIST_RELOAD_BUTTON_TEXT("ma_stamprally_list_reload_button_text"),
    LIST_EMPTY_STATE_TITLE("ma_stamprally_list_empty_state_title"),
    LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON("ma_stamprally_list_empty_state_show_reload_button"),
    LIST_EMPTY_STATE_MESSAGE("ma_stamprally_list_empty_state_message"),
    LIST_LOAD_ERROR_TITLE("ma_stamprally_list_load_error_title"),
    LIST_LOAD_ERROR_MESSAGE("ma_stamprally_list_load_error_message"),
    LIST_CELL_PUBLISH_START_DATETIME_FORMAT("ma_stamprally_list_cell_publish_start_datetime_format"),
    LIST_CELL_PUBLISH_END_DATETIME_FORMAT("ma_stamprally_list_cell_publish_end_datetime_format"),
    LIST_CELL_PUBLISH_PERIOD_PREFIX("ma_stamprally_list_cell_publish_period_prefix"),
    LIST_CELL_PUBLISH_PERIOD_INFIX("ma_stamprally_list_cell_publish_period_infix"),
    LIST_CELL_PRIZE_EXCHANGE_ENABLE_TEXT("ma_stamprally_list_cell_prize_exchange_enable_text"),
    LIST_CELL_PRIZE_EXCHANGE_LIMIT_DATETIME_FORMAT("ma_stamprally_list_cell_prize_exchange_limit_datetime_format"),
    DETAIL_SCREEN_TITLE("ma_stamprally_detail_screen_title"),
    DETAIL_LOADING_TEXT("ma_stamprally_detail_loading_text"),
    DETAIL_PUBLISH_START_DATETIME_FORMAT("ma_stamprally_detail_publish_start_datetime_format"),
    DETAIL_PUBLISH_END_DATETIME_FORMAT("ma_stamprally_detail_publish_end_datetime_format"),
    DETAIL_PUBLISH_PERIOD_INFIX("ma_stamprally_detail_publish_period_infix"),
    DETAIL_PUBLISH_PERIOD_PREFIX("ma_stamprally_detail_publish_period_prefix"),
    DETAIL_ERROR_DIALOG_TITLE("ma_stamprally_detail_error_dialog_title"),
    DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE("ma_stamprally_detail_error_dialog_no_content_message"),
    DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE("ma_stamprally_detail_error_dialog_load_error_message"),
    DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_stamprally_detail_error_dialog_close_button_text"),
    DETAIL_QR_CODE_READER_TITLE("ma_stamprally_detail_qr_code_reader_title"),
    DETAIL_QR_CODE_READER_DESCRIPTION("ma_stamprally_detail_qr_code_reader_description"),
    DETAIL_PRIZE_LIST_HEADER_TEXT("ma_stamprally_detail_prize_list_header_text"),
    DETAIL_PRIZE_REMAINING_COUNT_FORMAT("ma_stamprally_detail_prize_remaining_count_format"),
    DETAIL_PRIZE_EXCHANGE_ENABLE_TEXT("ma_stamprally_detail_prize_exchange_enable_text"),
    DETAIL_PRIZE_EXCHANGE_LIMIT_DATETIME_FORMAT("ma_stamprally_detail_prize_exchange_limit_datetime_format"),
    /**
     * Read by detailPrizeStampAutoExchangedDialogTitle, whose word order differs from this
     * constant's, so searching by either name alone misses the other.
     */
    DETAIL_STAMP_PRIZE_AUTO_EXCHANGED_DIALOG_TITLE("ma_stamprally_detail_stamp_prize_auto_exchanged_dialog_title"),
    DETAIL_EXCHANGE_PRIZE_BUTTON_TEXT("ma_stamprally_detail_exchange_prize_button_text"),
    DETAIL_SPOTS_BUTTON_TEXT("ma_stamprally_detail_spots_button_text"),
    DETAIL_CHECKED_STAMPS_TEXT("ma_stamprally_detail_checked_stamps_text"),
    QR_CODE_READER_READ_ERROR_DIALOG_TITLE("ma_stamprally_qr_code_reader_read_error_dialog_title"),
    QR_CODE_READER_READ_ERROR_DIALOG_MESSAGE("ma_stamprally_qr_code_reader_read_error_dialog_message"),
    QR_CODE_READER_READ_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_stamprally_qr_code_reader_read_error_dialog_close_button_text"),
    /**
     * The one QR reader key read as a Boolean rather than a String.
     */
    QR_CODE_READER_ENABLE_CONTINUOUS_READ_IF_READ_ERROR("ma_stamprally_qr_code_reader_enable_continuous_read_if_read_error"),
    CHECK_IN_GET_LOCATION_INFO_ERROR_DIALOG_TITLE("ma_stamprally_check_in_get_location_info_error_dialog_title"),
    CHECK_IN_GET_LOCATION_INFO_ERROR_DIALOG_MESSAGE("ma_stamprally_check_in_get_location_info_error_dialog_message"),
    CHECK_IN_GET_LOCATION_INFO_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_stamprally_check_in_get_location_info_error_dialog_close_button_text"),
    CHECK_IN_ERROR_DIALOG_TITLE("ma_stamprally_check_in_error_dialog_title"),
    CHECK_IN_ERROR_DIALOG_MESSAGE("ma_stamprally_check_in_error_dialog_message"),
    CHECK_IN_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_stamprally_check_in_error_dialog_close_button_text"),
    CHECK_IN_FAILURE_ERROR_DIALOG_TITLE("ma_stamprally_check_in_failure_error_dialog_title"),
    CHECK_IN_FAILURE_ERROR_DIALOG_MESSAGE("ma_stamprally_check_in_failure_error_dialog_message"),
    CHECK_IN_FAILURE_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_stamprally_check_in_failure_error_dialog_close_button_text"),
    SPOT_LIST_SCREEN_TITLE("ma_stamprally_spot_list_screen_title"),
    /**
     * Read as a Double, together with the initial latitude and longitude keys declared further
     * down.
     */
    SPOT_LIST_MAP_INITIAL_RADIUS("ma_stamprally_spot_list_map_initial_radius"),
    /**
     * Read by spotListShowResultListButtonText even though this constant ends in TITLE.
     */
    SPOT_LIST_SHOW_RESULT_LIST_BUTTON_TITLE("ma_stamprally_spot_list_show_result_list_button_title"),
    SPOT_LIST_CHECKED_STAMPS_TEXT("ma_stamprally_spot_list_checked_stamps_text"),
    SPOT_LIST_STYLE("ma_stamprally_spot_list_style"),
    EXCHANGE_PRIZE_CONFIRM_DIALOG_TITLE("ma_stamprally_exchange_prize_confirm_dialog_title"),
    EXCHANGE_PRIZE_CONFIRM_DIALOG_MESSAGE("ma_stamprally_exchange_prize_confirm_dialog_message"),
    EXCHANGE_PRIZE_CONFIRM_DIALOG_EXCHANGE_BUTTON_TEXT("ma_stamprally_exchange_prize_confirm_dialog_exchange_button_text"),
    EXCHANGE_PRIZE_CONFIRM_DIALOG_CANCEL_BUTTON_TEXT("ma_stamprally_exchange_prize_confirm_dialog_cancel_button_text"),
    EXCHANGE_PRIZE_SUCCESS_DIALOG_TITLE("ma_stamprally_exchange_prize_success_dialog_title"),
    EXCHANGE_PRIZE_SUCCESS_DIALOG_MESSAGE("ma_stamprally_exchange_prize_success_dialog_message"),
    EXCHANGE_PRIZE_SUCCESS_DIALOG_CLOSE_BUTTON_TEXT("ma_stamprally_exchange_prize_success_dialog_close_button_text"),
    EXCHANGE_PRIZE_ERROR_DIALOG_TITLE("ma_stamprally_exchange_prize_error_dialog_title"),
    EXCHANGE_PRIZE_ERROR_DIALOG_MESSAGE("ma_stamprally_exchange_prize_error_dialog_message"),
    EXCHANGE_PRIZE_ERROR_DIALOG_CLOSE_BUTTON_TEXT("ma_stamprally_exchange_prize_error_dialog_close_button_text"),
    SPOT_ROUTE_DIALOG_TITLE("ma_stamprally_spot_route_dialog_title"),
    SPOT_ROUTE_DIALOG_MESSAGE("ma_stamprally_spot_route_dialog_message"),
    SPOT_ROUTE_DIALOG_CANCEL_BUTTON_TEXT("ma_stamprally_spot_route_dialog_cancel_button_text"),
    SPOT_ROUTE_DIALOG_MOVE_BUTTON_TEXT("ma_stamprally_spot_route_dialog_move_button_text"),
    /**
     * Latitude and longitude keys come after the dialog keys. Constant order is not used by any
     * getter, so they can be moved freely.
     */
    SPOT_LIST_MAP_INITIAL_LATITUDE("ma_stamprally_spot_list_map_initial_latitude"),
    SPOT_LIST_MAP_INITIAL_LONGITUDE("ma_stamprally_spot_list_map_initial_longitude"),
    DETAIL_TOTAL_STAMPS_FORMAT("ma_stamprally_detail_total_stamps_format"),
    DETAIL_CHECK_IN_BUTTON_TEXT("ma_stamprally_detail_check_in_button_text"),
    /**
     * Feeds buttonCheckInRemainsText, which does not carry the detail prefix its key has.
     */
    DETAIL_CHECK_IN_REMAINS_BUTTON_TEXT("ma_stamprally_detail_check_in_remains_button_text"),
    /**
     * The only key whose stored string is mapped to an enum instead of returned as it is.
     */
    DETAIL_PRIZE_LIST_STYLE("ma_stamprally_detail_prize_list_style"),
    SPOT_LIST_TOTAL_STAMPS_FORMAT("ma_stamprally_spot_list_total_stamps_format"),
  }

  /**
   * Returned as the raw stored string with no check against known methods. Any value under the
   * key, not just the default qr_code_plus_gps, passes through unchanged.
   */
  internal val stampCheckInMethod: String
    get() = this.config.getValueForKey(
      key = Key.STAMP_CHECK_IN_METHOD.configValueName,
      defaultValue = "qr_code_plus_gps"
    ).stringValue!!

  // Stamp List Screen
  internal val listScreenTitle: String
    get() = this.config.getValueForKey(
      key = Key.LIST_SCREEN_TITLE.configValueName,
      defaultValue = "開催中スタンプラリー"
    ).stringValue!!

  /**
   * The loading texts for the list and detail screens use separate keys, so each screen can be
   * changed alone.
   */
  internal val listLoadingText: String
    get() = this.config.getValueForKey(
      key = Key.LIST_LOADING_TEXT.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * Unwrapped from intValue with !!, so a null there throws on read. The default is an Int
   * literal, and this class attaches no unit to it.
   */
  internal val listCellStamprallyNewThreshold: Int
    get() = this.config.getValueForKey(
      key = Key.LIST_CELL_STAMPRALLY_NEW_THRESHOLD.configValueName,
      defaultValue = 604800
    ).intValue!!

  /**
   * The reload button text is read independently of listEmptyStateShowReloadButton. The flag does
   * not change what this getter returns.
   */
  internal val listReloadButtonText: String
    get() = this.config.getValueForKey(
      key = Key.LIST_RELOAD_BUTTON_TEXT.configValueName,
      defaultValue = "再読み込み"
    ).stringValue!!

  internal val listEmptyStateTitle: String
    get() = this.config.getValueForKey(
      key = Key.LIST_EMPTY_STATE_TITLE.configValueName,
      defaultValue = "現在、スタンプラリーが掲載されていません"
    ).stringValue!!

  /**
   * booleanValue is unwrapped with !!, and the default true applies through getValueForKey when
   * nothing else is supplied.
   */
  internal val listEmptyStateShowReloadButton: Boolean
    get() = this.config.getValueForKey(
      key = Key.LIST_EMPTY_STATE_SHOW_RELOAD_BUTTON.configValueName,
      defaultValue = true
    ).booleanValue!!

  internal val listEmptyStateMessage: String
    get() = this.config.getValueForKey(
      key = Key.LIST_EMPTY_STATE_MESSAGE.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * Title and message for a failed list load use separate keys, so either can change without the
   * other.
   */
  internal val listLoadErrorTitle: String
    get() = this.config.getValueForKey(
      key = Key.LIST_LOAD_ERROR_TITLE.configValueName,
      defaultValue = "通信エラー"
    ).stringValue!!

  internal val listLoadErrorMessage: String
    get() = this.config.getValueForKey(
      key = Key.LIST_LOAD_ERROR_MESSAGE.configValueName,
      defaultValue = "読み込み中にエラーが発生しました"
    ).stringValue!!

  /**
   * SimpleDateFormat-style pattern: yyyy year, MM month, dd day, E short weekday name, with
   * slashes, space and parentheses kept as literal text. The start and end of the list cell period
   * have separate keys and can diverge.
   */
  internal val listCellPublishStartDatetimeFormat: String
    get() = this.config.getValueForKey(
      key = Key.LIST_CELL_PUBLISH_START_DATETIME_FORMAT.configValueName,
      defaultValue = "yyyy/MM/dd (E)"
    ).stringValue!!

  /**
   * Same default as the start format, but a separate key, so editing one leaves the other
   * unchanged.
   */
  internal val listCellPublishEndDatetimeFormat: String
    get() = this.config.getValueForKey(
      key = Key.LIST_CELL_PUBLISH_END_DATETIME_FORMAT.configValueName,
      defaultValue = "yyyy/MM/dd (E)"
    ).stringValue!!

  /**
   * Prefix and infix are plain strings kept apart from the date patterns, so the wording around
   * the dates can change without touching the formats.
   */
  internal val listCellPublishPeriodPrefix: String
    get() = this.config.getValueForKey(
      key = Key.LIST_CELL_PUBLISH_PERIOD_PREFIX.configValueName,
      defaultValue = "開催期間："
    ).stringValue!!

  /**
   * The list cell and the detail screen each have their own infix key with the same default.
   */
  internal val listCellPublishPeriodInfix: String
    get() = this.config.getValueForKey(
      key = Key.LIST_CELL_PUBLISH_PERIOD_INFIX.configValueName,
      defaultValue = "〜"
    ).stringValue!!

  /**
   * The list cell's exchange-available text is separate from detailPrizeExchangeEnableText, and
   * the defaults differ.
   */
  internal val listCellPrizeExchangeEnableText: String
    get() = this.config.getValueForKey(
      key = Key.LIST_CELL_PRIZE_EXCHANGE_ENABLE_TEXT.configValueName,
      defaultValue = "交換できる特典があります"
    ).stringValue!!

  /**
   * In a SimpleDateFormat-style pattern only ASCII letters are pattern letters, so the Japanese
   * characters around MM/dd pass through as literal text. Adding Latin words to this pattern would
   * need single quotes, or their letters would be read as fields.
   */
  internal val listCellPrizeExchangeLimitDatetimeFormat: String
    get() = this.config.getValueForKey(
      key = Key.LIST_CELL_PRIZE_EXCHANGE_LIMIT_DATETIME_FORMAT.configValueName,
      defaultValue = "交換はMM/ddまで"
    ).stringValue!!

  // Stamp Rally Detail Screen
  internal val detailScreenTitle: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_SCREEN_TITLE.configValueName,
      defaultValue = "スタンプラリー"
    ).stringValue!!

  /**
   * Like its list counterpart, returned as stored with no fallback beyond the default passed here.
   */
  internal val detailLoadingText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_LOADING_TEXT.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * The detail start pattern stops at the day, while the end pattern below adds HH:mm (24-hour
   * hour and minutes), so the period's two ends can show different precision by default.
   */
  internal val detailPublishStartDatetimeFormat: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_PUBLISH_START_DATETIME_FORMAT.configValueName,
      defaultValue = "yyyy/MM/dd"
    ).stringValue!!

  /**
   * Uses HH, so the default formats hours on a 0–23 clock rather than with an AM/PM marker.
   */
  internal val detailPublishEndDatetimeFormat: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_PUBLISH_END_DATETIME_FORMAT.configValueName,
      defaultValue = "yyyy/MM/dd HH:mm"
    ).stringValue!!

  /**
   * Declared before the prefix here, the reverse of the list getters. Order is irrelevant because
   * each property reads its own key.
   */
  internal val detailPublishPeriodInfix: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_PUBLISH_PERIOD_INFIX.configValueName,
      defaultValue = "〜"
    ).stringValue!!

  internal val detailPublishPeriodPrefix: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_PUBLISH_PERIOD_PREFIX.configValueName,
      defaultValue = "開催期間："
    ).stringValue!!

  /**
   * Shared title for both detail error cases, the no-content and the load-error message.
   * stampRallyNotFoundDialogTitle also forwards here.
   */
  internal val detailErrorDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_ERROR_DIALOG_TITLE.configValueName,
      defaultValue = "エラー"
    ).stringValue!!

  /**
   * Forwarded by stampRallyNotFoundDialogMessage, so a change to this key also changes that
   * dialog.
   */
  internal val detailErrorDialogNoContentMessage: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_ERROR_DIALOG_NO_CONTENT_MESSAGE.configValueName,
      defaultValue = "該当するスタンプラリーは、現在、配信されていません"
    ).stringValue!!

  /**
   * Differs from the no-content message above only in wording. Both share this screen's title and
   * close button keys.
   */
  internal val detailErrorDialogLoadErrorMessage: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_ERROR_DIALOG_LOAD_ERROR_MESSAGE.configValueName,
      defaultValue = "スタンプラリーが取得できませんでした。お手数ですが、電波環境をご確認いただき、再表示をしてください。"
    ).stringValue!!

  /**
   * Also forwarded by stampRallyNotFoundDialogCloseButtonText.
   */
  internal val detailErrorDialogCloseButtonText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
      defaultValue = "閉じる"
    ).stringValue!!

  /**
   * Title and description for the QR reader launched from the detail screen. They are independent
   * of the check-in button texts, even where defaults match.
   */
  internal val detailQrCodeReaderTitle: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_QR_CODE_READER_TITLE.configValueName,
      defaultValue = "QRを読み取る"
    ).stringValue!!

  internal val detailQrCodeReaderDescription: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_QR_CODE_READER_DESCRIPTION.configValueName,
      defaultValue = "QRコードを読み取ってください"
    ).stringValue!!

  /**
   * The header is a plain label, unlike the remaining-count text below, which is a format string.
   */
  internal val detailPrizeListHeaderText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_PRIZE_LIST_HEADER_TEXT.configValueName,
      defaultValue = "景品"
    ).stringValue!!

  /**
   * Holds one %d placeholder. Formatted String.format-style with 2, it reads あと2箇所で下記の景品を獲得できます. A
   * replacement must keep exactly one integer specifier, since a second %d with one argument
   * throws MissingFormatArgumentException and %s or %f changes or rejects the conversion.
   */
  internal val detailPrizeRemainingCountFormat: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_PRIZE_REMAINING_COUNT_FORMAT.configValueName,
      defaultValue = "あと%d箇所で下記の景品を獲得できます"
    ).stringValue!!

  /**
   * Separate from the list cell's exchange-enable text. The two keys and defaults are independent.
   */
  internal val detailPrizeExchangeEnableText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_PRIZE_EXCHANGE_ENABLE_TEXT.configValueName,
      defaultValue = "特典と交換できます"
    ).stringValue!!

  /**
   * A literal label followed by yyyy/MM/dd(E) HH:mm. The label and full-width colon are not ASCII
   * letters, so a SimpleDateFormat-style formatter prints them as they are, and only the date
   * fields are substituted.
   */
  internal val detailPrizeExchangeLimitDatetimeFormat: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_PRIZE_EXCHANGE_LIMIT_DATETIME_FORMAT.configValueName,
      defaultValue = "交換可能期限：yyyy/MM/dd(E) HH:mm"
    ).stringValue!!

  /**
   * Property name puts Prize before Stamp, while its key constant puts Stamp first.
   */
  internal val detailPrizeStampAutoExchangedDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_STAMP_PRIZE_AUTO_EXCHANGED_DIALOG_TITLE.configValueName,
      defaultValue = "獲得クーポン"
    ).stringValue!!

  internal val detailExchangePrizeButtonText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_EXCHANGE_PRIZE_BUTTON_TEXT.configValueName,
      defaultValue = "景品交換"
    ).stringValue!!

  /**
   * Same default text as spotListScreenTitle, but a separate key, so the button and the screen
   * title can differ.
   */
  internal val detailSpotsButtonText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_SPOTS_BUTTON_TEXT.configValueName,
      defaultValue = "スポット一覧"
    ).stringValue!!

  /**
   * Same default as spotListCheckedStampsText, yet read from its own key. Changing one screen's
   * label leaves the other unchanged.
   */
  internal val detailCheckedStampsText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_CHECKED_STAMPS_TEXT.configValueName,
      defaultValue = "取得スタンプ数"
    ).stringValue!!

  // QR Code Reader Screen
  internal val qrCodeReaderReadErrorDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.QR_CODE_READER_READ_ERROR_DIALOG_TITLE.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * The QR read error dialog has its own title, message and close keys, apart from the check-in
   * dialogs.
   */
  internal val qrCodeReaderReadErrorDialogMessage: String
    get() = this.config.getValueForKey(
      key = Key.QR_CODE_READER_READ_ERROR_DIALOG_MESSAGE.configValueName,
      defaultValue = "QRコードの読み取りが行えませんでした"
    ).stringValue!!

  internal val qrCodeReaderReadErrorDialogCloseButtonText: String
    get() = this.config.getValueForKey(
      key = Key.QR_CODE_READER_READ_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
      defaultValue = "閉じる"
    ).stringValue!!

  /**
   * Defaults to false when no other value is supplied. Unwrapped with !! like the other Boolean.
   */
  internal val qrCodeReaderEnableContinuousReadIfReadError: Boolean
    get() = this.config.getValueForKey(
      key = Key.QR_CODE_READER_ENABLE_CONTINUOUS_READ_IF_READ_ERROR.configValueName,
      defaultValue = false
    ).booleanValue!!

  // Stamp Check-In
  internal val checkInGetLocationInfoErrorDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_GET_LOCATION_INFO_ERROR_DIALOG_TITLE.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * Location failure has its own dialog keys, separate from the general check-in error below, so
   * each case can carry its own text.
   */
  internal val checkInGetLocationInfoErrorDialogMessage: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_GET_LOCATION_INFO_ERROR_DIALOG_MESSAGE.configValueName,
      defaultValue = "位置情報の取得が行えませんでした"
    ).stringValue!!

  internal val checkInGetLocationInfoErrorDialogCloseButtonText: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_GET_LOCATION_INFO_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
      defaultValue = "閉じる"
    ).stringValue!!

  /**
   * General check-in error dialog. Unlike the location and failure dialogs, its default title is
   * non-empty.
   */
  internal val checkInErrorDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_ERROR_DIALOG_TITLE.configValueName,
      defaultValue = "チェックインエラー"
    ).stringValue!!

  internal val checkInErrorDialogMessage: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_ERROR_DIALOG_MESSAGE.configValueName,
      defaultValue = "スタンプラリーのチェックインができませんでした"
    ).stringValue!!

  internal val checkInErrorDialogCloseButtonText: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
      defaultValue = "閉じる"
    ).stringValue!!

  /**
   * Third check-in dialog group. Its default message covers a spot that was already checked in,
   * distinct from the general check-in error.
   */
  internal val checkInFailureErrorDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_FAILURE_ERROR_DIALOG_TITLE.configValueName,
      defaultValue = ""
    ).stringValue!!

  internal val checkInFailureErrorDialogMessage: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_FAILURE_ERROR_DIALOG_MESSAGE.configValueName,
      defaultValue = "既にチェックイン済のスポットのため、スタンプラリーのチェックインができませんでした"
    ).stringValue!!

  internal val checkInFailureErrorDialogCloseButtonText: String
    get() = this.config.getValueForKey(
      key = Key.CHECK_IN_FAILURE_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
      defaultValue = "閉じる"
    ).stringValue!!

  // Stamp Spot List Screen
  internal val spotListScreenTitle: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_LIST_SCREEN_TITLE.configValueName,
      defaultValue = "スポット一覧"
    ).stringValue!!

  /**
   * Unwrapped from doubleValue with !!. No unit or range is applied here; the value is returned as
   * stored or as the default 5.0.
   */
  internal val spotListMapInitialRadius: Double
    get() = this.config.getValueForKey(
      key = Key.SPOT_LIST_MAP_INITIAL_RADIUS.configValueName,
      defaultValue = 5.0
    ).doubleValue!!

  /**
   * Read through the key constant ending in TITLE, although this property is named ...ButtonText.
   */
  internal val spotListShowResultListButtonText: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_LIST_SHOW_RESULT_LIST_BUTTON_TITLE.configValueName,
      defaultValue = "リストを表示"
    ).stringValue!!

  internal val spotListCheckedStampsText: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_LIST_CHECKED_STAMPS_TEXT.configValueName,
      defaultValue = "取得スタンプ数"
    ).stringValue!!

  /**
   * Returned as a raw string, default list_plus_map. Unlike detailPrizeListStyle it is not mapped
   * to an enum, so an unknown value reaches callers unchanged.
   */
  internal val spotListStyle: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_LIST_STYLE.configValueName,
      defaultValue = "list_plus_map"
    ).stringValue!!

  // Prize Exchange Confirm Dialog
  internal val exchangePrizeConfirmDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_CONFIRM_DIALOG_TITLE.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * The confirm dialog has both an exchange and a cancel button text; the success and error
   * dialogs below have only a close text.
   */
  internal val exchangePrizeConfirmDialogMessage: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_CONFIRM_DIALOG_MESSAGE.configValueName,
      defaultValue = "スタンプ景品の交換をしますか？"
    ).stringValue!!

  internal val exchangePrizeConfirmDialogExchangeButtonText: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_CONFIRM_DIALOG_EXCHANGE_BUTTON_TEXT.configValueName,
      defaultValue = "交換する"
    ).stringValue!!

  internal val exchangePrizeConfirmDialogCancelButtonText: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_CONFIRM_DIALOG_CANCEL_BUTTON_TEXT.configValueName,
      defaultValue = "キャンセル"
    ).stringValue!!

  // Prize Exchange Success Dialog
  internal val exchangePrizeSuccessDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_SUCCESS_DIALOG_TITLE.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * Success and error dialogs each read their own title, message and close keys, so their wording
   * can be set independently.
   */
  internal val exchangePrizeSuccessDialogMessage: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_SUCCESS_DIALOG_MESSAGE.configValueName,
      defaultValue = "スタンプ景品の交換をしました"
    ).stringValue!!

  internal val exchangePrizeSuccessDialogCloseButtonText: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_SUCCESS_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
      defaultValue = "閉じる"
    ).stringValue!!

  // Prize Exchange Error Dialog
  internal val exchangePrizeErrorDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_ERROR_DIALOG_TITLE.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * Separate from exchangePrizeSuccessDialogMessage. Both dialogs default to the same close text
   * but use different keys.
   */
  internal val exchangePrizeErrorDialogMessage: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_ERROR_DIALOG_MESSAGE.configValueName,
      defaultValue = "スタンプ景品の交換に失敗しました"
    ).stringValue!!

  internal val exchangePrizeErrorDialogCloseButtonText: String
    get() = this.config.getValueForKey(
      key = Key.EXCHANGE_PRIZE_ERROR_DIALOG_CLOSE_BUTTON_TEXT.configValueName,
      defaultValue = "閉じる"
    ).stringValue!!

  // Spot Route Dialog
  internal val spotRouteDialogTitle: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_ROUTE_DIALOG_TITLE.configValueName,
      defaultValue = ""
    ).stringValue!!

  /**
   * The route dialog's two buttons, cancel and move, each read their own key below.
   */
  internal val spotRouteDialogMessage: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_ROUTE_DIALOG_MESSAGE.configValueName,
      defaultValue = "経路選択画面へ移動します。よろしいですか？"
    ).stringValue!!

  internal val spotRouteDialogCancelButtonText: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_ROUTE_DIALOG_CANCEL_BUTTON_TEXT.configValueName,
      defaultValue = "キャンセル"
    ).stringValue!!

  internal val spotRouteDialogMoveButtonText: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_ROUTE_DIALOG_MOVE_BUTTON_TEXT.configValueName,
      defaultValue = "移動"
    ).stringValue!!

  /**
   * A plain Double with no range check here, so a latitude outside -90..90 passes through
   * unchanged. It pairs with the longitude and radius getters for the spot list map.
   */
  internal val spotListMapInitialLatitude: Double
    get() = this.config.getValueForKey(
      key = Key.SPOT_LIST_MAP_INITIAL_LATITUDE.configValueName,
      defaultValue = 35.681167
    ).doubleValue!!

  /**
   * Likewise unchecked; a longitude outside -180..180 would be returned as it is.
   */
  internal val spotListMapInitialLongitude: Double
    get() = this.config.getValueForKey(
      key = Key.SPOT_LIST_MAP_INITIAL_LONGITUDE.configValueName,
      defaultValue = 139.767052
    ).doubleValue!!

  /**
   * Holds one %d after a slash. Formatted String.format-style with 10 it gives /10, ready to
   * follow a collected count. spotListTotalStampsFormat has the same default under its own key.
   */
  internal val detailTotalStampsFormat: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_TOTAL_STAMPS_FORMAT.configValueName,
      defaultValue = "/%d"
    ).stringValue!!

  /**
   * The default matches detailQrCodeReaderTitle's text, but the key is separate, so the button and
   * the reader title can differ.
   */
  internal val detailCheckInButtonText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_CHECK_IN_BUTTON_TEXT.configValueName,
      defaultValue = "QRを読み取る"
    ).stringValue!!

  /**
   * Alias with no key of its own. It returns whatever detailCheckInButtonText reads, so both names
   * always show the same text.
   */
  internal val buttonCheckInText: String get() = detailCheckInButtonText

  /**
   * The check-in button text once at least one stamp is collected.
   */
  internal val buttonCheckInRemainsText: String
    get() = this.config.getValueForKey(
      key = Key.DETAIL_CHECK_IN_REMAINS_BUTTON_TEXT.configValueName,
      defaultValue = "QRを読み取って続ける"
    ).stringValue!!

  /**
   * "two_column" shows the detail's prizes two to a screen width; any other value one.
   */
  internal val detailPrizeListStyle: PrizeListStyle
    get() = if (this.config.getValueForKey(
      key = Key.DETAIL_PRIZE_LIST_STYLE.configValueName,
      defaultValue = "one_column"
    ).stringValue == "two_column") PrizeListStyle.TWO_COLUMN else PrizeListStyle.ONE_COLUMN

  /**
   * These three forward to the detail error dialog getters, so the not-found dialog has no keys of
   * its own and changes with the detail error dialog configuration.
   */
  internal val stampRallyNotFoundDialogTitle: String get() = detailErrorDialogTitle
  /**
   * Uses the no-content message, not the load-error one, from the detail error dialog.
   */
  internal val stampRallyNotFoundDialogMessage: String get() = detailErrorDialogNoContentMessage
  /**
   * Shares the close text of the detail error dialog.
   */
  internal val stampRallyNotFoundDialogCloseButtonText: String get() = detailErrorDialogCloseButtonText

  /**
   * Separate key from detailTotalStampsFormat despite the identical /%d default. Formatted with 8
   * it yields /8.
   */
  internal val spotListTotalStampsFormat: String
    get() = this.config.getValueForKey(
      key = Key.SPOT_LIST_TOTAL_STAMPS_FORMAT.configValueName,
      defaultValue = "/%d"
    ).stringValue!!

}
