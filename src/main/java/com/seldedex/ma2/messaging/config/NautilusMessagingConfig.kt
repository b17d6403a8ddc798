/*
 * Exposes in-app message settings read from NautilusConfig. Each getter looks up its key with a
 * built-in default and unwraps the typed value.
 */
package com.seldedex.ma2.messaging.config

import com.seldedex.ma2.config.NautilusConfig

class NautilusMessagingConfig(private val config: NautilusConfig) {

    /**
     * Maps each setting to its config key name; because the enum is private, only these getters
     * use it.
     */
    private enum class Key(val configValueName: String) {
        NETWORK_TIMEOUT_TIME("ma_inappmessage_network_timeout_time"),
        TOAST_DISPLAY_DURATION("ma_inappmessage_toast_display_duration"),
        MODAL_DISPLAY_DURATION("ma_inappmessage_modal_display_duration"),
        MODAL_ACTION_BUTTON_TEXT("ma_inappmessage_modal_action_button_text"),
        TOAST_COLOR("ma_inappmessage_toast_color"),
        ON_TOAST_COLOR("ma_inappmessage_on_toast_color")
    }

    /**
     * Every access calls getValueForKey again, so nothing is cached in this class.
     */
    internal val networkTimeoutTime: Int
        get() = config.getValueForKey(Key.NETWORK_TIMEOUT_TIME.configValueName, 60).intValue!!

    internal val toastDisplayDuration: Int
        get() = config.getValueForKey(Key.TOAST_DISPLAY_DURATION.configValueName, 5).intValue!!

    /**
     * Unlike the toast duration, this defaults to 0.
     */
    internal val modalDialogDisplayDuration: Int
        get() = config.getValueForKey(Key.MODAL_DISPLAY_DURATION.configValueName, 0).intValue!!

    internal val modalDialogActionButtonText: String
        get() = config.getValueForKey(
            Key.MODAL_ACTION_BUTTON_TEXT.configValueName,
            "詳細を見る").stringValue!!

    /**
     * Color strings are returned as they are; nothing in this class parses them.
     */
    internal val toastColor: String
        get() = config.getValueForKey(Key.TOAST_COLOR.configValueName, "#535353").stringValue!!

    internal val onToastColor: String
        get() = config.getValueForKey(Key.ON_TOAST_COLOR.configValueName, "#FFFFFF").stringValue!!
}
