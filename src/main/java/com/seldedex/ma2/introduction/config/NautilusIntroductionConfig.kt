/*
 * Reads introduction-screen settings from the SDK configuration, giving each key a built-in
 * default. Every property goes back to config on each read and caches nothing, so a change in
 * config shows on the next access. Each value is force-unwrapped with !!, so a null string or
 * boolean throws NullPointerException at the read.
 */
package com.seldedex.ma2.introduction.config

import com.seldedex.ma2.config.NautilusConfig

class NautilusIntroductionConfig(private val config: NautilusConfig) {

    /**
     * Each entry holds the config key name that the matching property below looks up.
     */
    private enum class Key(val configValueName: String) {
        DEFAULT_BUTTON_ACTION("ma_intro_default_button_action"),
        DEFAULT_ACTION_BUTTON_TEXT("ma_intro_default_action_button_text"),
        LAST_PAGE_ACTION_BUTTON_TEXT("ma_intro_last_page_action_button_text"),
        ACTION_BUTTON_TEXT_COLOR("ma_intro_action_button_text_color"),
        ACTION_BUTTON_BACKGROUND_COLOR("ma_intro_action_button_background_color"),
        PAGE_INDICATOR_COLOR("ma_intro_page_indicator_color"),
        CURRENT_PAGE_INDICATOR_COLOR("ma_intro_current_page_indicator_color"),
        SHOW_PAGE_INDICATOR_FOR_SINGLE_PAGE("ma_intro_show_page_indicator_for_single_page");
    }

    /**
     * NautilusSDK Config から拾う値
     */
    internal val defaultButtonAction: NautilusActionButtonType
        get() {
            // The default is passed as the string "next", not the enum, because config stores
            // plain values.
            val typeValue = config.getValueForKey(
                Key.DEFAULT_BUTTON_ACTION.configValueName,
                NautilusActionButtonType.NEXT.typeValue
            ).stringValue!!
            // An unrecognised string from config resolves to NEXT through fromTypeValue instead of
            // failing.
            return NautilusActionButtonType.fromTypeValue(typeValue)
        }

    internal val defaultActionButtonText: String
        get() = config.getValueForKey(Key.DEFAULT_ACTION_BUTTON_TEXT.configValueName, "次へ").stringValue!!

    internal val lastPageActionButtonText: String
        get() = config.getValueForKey(
            Key.LAST_PAGE_ACTION_BUTTON_TEXT.configValueName,
            "はじめる"
        ).stringValue!!

    /**
     * Colors stay as #AARRGGBB hex strings, alpha first, so #FFFFFFFF is opaque white; this getter
     * does not parse them.
     */
    internal val actionButtonTextColor: String
        get() = config.getValueForKey(Key.ACTION_BUTTON_TEXT_COLOR.configValueName, "#FFFFFFFF").stringValue!!

    internal val actionButtonBackgroundColor: String
        get() = config.getValueForKey(
            Key.ACTION_BUTTON_BACKGROUND_COLOR.configValueName,
            "#FFE95861"
        ).stringValue!!

    internal val pageIndicatorColor: String
        get() = config.getValueForKey(Key.PAGE_INDICATOR_COLOR.configValueName, "#FFD4D4D4").stringValue!!

    internal val currentPageIndicatorColor: String
        get() = config.getValueForKey(
            Key.CURRENT_PAGE_INDICATOR_COLOR.configValueName,
            "#FFE95861"
        ).stringValue!!

    /**
     * Defaults to false, so by default the page indicator is not shown when there is only one
     * page.
     */
    internal val showPageIndicatorForSinglePage: Boolean
        get() = config.getValueForKey(
            Key.SHOW_PAGE_INDICATOR_FOR_SINGLE_PAGE.configValueName,
            false
        ).booleanValue!!
}
