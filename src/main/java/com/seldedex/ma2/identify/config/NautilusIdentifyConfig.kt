/*
 * Exposes the identify module's settings as typed properties read from a NautilusConfig, each
 * looked up by a key name with a hardcoded fallback passed as the default. The properties are
 * computed getters, so each read queries the config again rather than caching. Each getter applies
 * `!!` to the typed accessor, so a read throws NullPointerException whenever that accessor yields
 * null.
 */
package com.seldedex.ma2.identify.config

import com.seldedex.ma2.config.NautilusConfig

class NautilusIdentifyConfig(private val config: NautilusConfig) {
    /**
     * Holds the config key name for each setting; it is private, so callers only reach settings
     * through the typed properties below.
     */
    private enum class Key(val configValueName: String) {
        NETWORK_TIMEOUT_TIME("ma_identify_network_timeout_time"),
        PID_RETRY_TIME_INTERVAL("ma_identify_pid_retry_time_interval"),
        USER_INFO_VIEW_CURRENT_TIME_FORMAT("ma_identify_user_info_view_current_time_date_format"),
        USER_INFO_VIEW_ENABLE_BRIGHTNESS_ADJUST("ma_identify_user_info_view_enable_brightness_adjust"),
        USER_INFO_VIEW_BRIGHTNESS_ADJUST_TEXT("ma_identify_user_info_view_brightness_adjust_text"),
        USER_INFO_VIEW_HEADER_TEXT("ma_identify_user_info_view_header_text")
    }

    /**
     * Both this and the retry interval pass 60 as the default; the unit is up to whoever consumes
     * the value.
     */
    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!

    internal val pIdRetryTimeInterval: Int
        get() = config.getValueForKey(Key.PID_RETRY_TIME_INTERVAL.configValueName, 60).intValue!!

    /**
     * The default is a date-time pattern string, not a formatted time.
     */
    internal val userInfoViewCurrentTimeFormat: String
        get() = config.getValueForKey(Key.USER_INFO_VIEW_CURRENT_TIME_FORMAT.configValueName,
                "yyyy/MM/dd HH:mm:ss").stringValue!!

    internal val enableUserInfoViewBrightnessAdjust: Boolean
        get() = config.getValueForKey(Key.USER_INFO_VIEW_ENABLE_BRIGHTNESS_ADJUST.configValueName,
                true).booleanValue!!

    /**
     * The defaults for this text and the header text are Japanese UI strings.
     */
    internal val userInfoViewBrightnessAdjustText: String
        get() = config.getValueForKey(Key.USER_INFO_VIEW_BRIGHTNESS_ADJUST_TEXT.configValueName,
                "バーコードをタップすると画面が明るくなります").stringValue!!

    internal val userInfoViewHeaderText: String
        get() = config.getValueForKey(Key.USER_INFO_VIEW_HEADER_TEXT.configValueName,
                "会員バーコード").stringValue!!
}
