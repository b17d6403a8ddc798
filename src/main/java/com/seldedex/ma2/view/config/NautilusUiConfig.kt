/*
 * Exposes UI text, a dialog switch and theme colors read from NautilusConfig, each property doing
 * a fresh getValueForKey lookup on every access with no caching. Keys come from the private Key
 * enum, whose configValueName is the constant's name in lowercase, and every lookup passes a
 * literal default next to the key. Values are unwrapped with !!, so a lookup whose stringValue or
 * booleanValue is null throws NullPointerException on read. The color strings are handed to
 * Color.parseColor by NautilusColor, so they must be in a form it accepts, such as #RRGGBB or
 * #AARRGGBB.
 */
package com.seldedex.ma2.view.config

import com.seldedex.ma2.config.NautilusConfig

class NautilusUiConfig(private val config: NautilusConfig) {
    /**
     * Shared button and action labels; each reads its own key with the literal passed beside it as
     * the default.
     */
    internal val generalOk
        get() = config.getValueForKey(Key.MA_UI_GENERAL_OK.configValueName, "OK").stringValue!!
    internal val generalCancel
        get() = config.getValueForKey(Key.MA_UI_GENERAL_CANCEL.configValueName, "キャンセル").stringValue!!
    internal val generalYes
        get() = config.getValueForKey(Key.MA_UI_GENERAL_YES.configValueName, "はい").stringValue!!
    internal val generalNo
        get() = config.getValueForKey(Key.MA_UI_GENERAL_NO.configValueName, "いいえ").stringValue!!
    internal val generalClose
        get() = config.getValueForKey(Key.MA_UI_GENERAL_CLOSE.configValueName, "閉じる").stringValue!!
    internal val generalDelete
        get() = config.getValueForKey(Key.MA_UI_GENERAL_DELETE.configValueName, "削除する").stringValue!!
    internal val generalSubmit
        get() = config.getValueForKey(Key.MA_UI_GENERAL_SUBMIT.configValueName, "送信する").stringValue!!
    internal val generalSelect
        get() = config.getValueForKey(Key.MA_UI_GENERAL_SELECT.configValueName, "選択する").stringValue!!
    internal val generalRetry
        get() = config.getValueForKey(Key.MA_UI_GENERAL_RETRY.configValueName, "リトライする")
            .stringValue!!
    internal val generalReload
        get() = config.getValueForKey(Key.MA_UI_GENERAL_RELOAD.configValueName, "再読み込みする")
            .stringValue!!

    /**
     * Title and message for each in-app browser dialog are separate keys, so one can be overridden
     * without touching the other; each is the unwrapped stringValue, typed explicitly as String.
     */
    internal val inAppBrowserErrorDialogLoadTitle: String
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_ERROR_DIALOG_LOAD_TITLE.configValueName,
            ""
        ).stringValue!!
    internal val inAppBrowserErrorDialogLoadMessage: String
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_ERROR_DIALOG_LOAD_MESSAGE.configValueName,
            "ページの読み込み中に問題が発生しました。ページの再読み込みをしますか？"
        ).stringValue!!
    internal val inAppBrowserConfirmDialogRepostTitle: String
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_CONFIRM_DIALOG_REPOST_TITLE.configValueName,
            ""
        ).stringValue!!
    internal val inAppBrowserConfirmDialogRepostMessage: String
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_CONFIRM_DIALOG_REPOST_MESSAGE.configValueName,
            "データを再送信して、ページを表示しますか？\nデータを再送信した場合、重複した操作が行われる場合があります。"
        ).stringValue!!
    internal val inAppBrowserErrorDialogInvalidSchemeTitle: String
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_ERROR_DIALOG_INVALID_SCHEME_TITLE.configValueName,
            ""
        ).stringValue!!
    internal val inAppBrowserErrorDialogInvalidSchemeMessage: String
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_ERROR_DIALOG_INVALID_SCHEME_MESSAGE.configValueName,
            "本アプリで許可されていないアプリを開こうとしました。"
        ).stringValue!!
    internal val inAppBrowserErrorDialogSchemeOpenErrorTitle: String
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_ERROR_DIALOG_SCHEME_OPEN_ERROR_TITLE.configValueName,
            ""
        ).stringValue!!
    internal val inAppBrowserErrorDialogSchemeOpenErrorMessage: String
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_ERROR_DIALOG_SCHEME_OPEN_ERROR_MESSAGE.configValueName,
            "リンク先に指定されているアプリを開くことができませんでした。"
        ).stringValue!!

    /**
     * The only boolean entry: it reads booleanValue instead of stringValue, with true as default,
     * so a lookup whose booleanValue is null throws on read rather than yielding false.
     */
    internal val inAppBrowserShowErrorDialog
        get() = config.getValueForKey(
            Key.MA_UI_INAPPBROWSER_SHOW_ERROR_DIALOG.configValueName,
            true
        ).booleanValue!!

    /**
     * NautilusColor parses this for topBar and also derives statusBar from it, so changing this
     * key moves both the top bar and the status bar colors.
     */
    internal val topBarColor
        get() = config.getValueForKey(Key.MA_UI_TOP_BAR_COLOR.configValueName, "#FFFFFF")
            .stringValue!!
    internal val onTopBarColor
        get() = config.getValueForKey(Key.MA_UI_ON_TOP_BAR_COLOR.configValueName, "#333333")
            .stringValue!!

    /**
     * NautilusColor's getActionButton returns the parsed primaryColor, so action buttons follow
     * this key as well.
     */
    internal val primaryColor
        get() = config.getValueForKey(Key.MA_UI_PRIMARY_COLOR.configValueName, "#1992D6")
            .stringValue!!
    internal val onPrimaryColor
        get() = config.getValueForKey(Key.MA_UI_ON_PRIMARY_COLOR.configValueName, "#FFFFFF")
            .stringValue!!
    internal val onPrimaryColorContainer
        get() = config.getValueForKey(
            Key.MA_UI_ON_PRIMARY_COLOR_CONTAINER.configValueName,
            "#333333"
        ).stringValue!!
    internal val focusColor
        get() = config.getValueForKey(Key.MA_UI_FOCUS_COLOR.configValueName, "#1992D6").stringValue!!

    /**
     * These defaults are plain #RRGGBB strings, which give fully opaque colors once parsed.
     */
    internal val foundationColor
        get() = config.getValueForKey(Key.MA_UI_FOUNDATION_COLOR.configValueName, "#FFFFFF")
            .stringValue!!
    internal val foundationColorLow
        get() = config.getValueForKey(Key.MA_UI_FOUNDATION_COLOR_LOW.configValueName, "#F7F7F7")
            .stringValue!!
    internal val onFoundationColor
        get() = config.getValueForKey(Key.MA_UI_ON_FOUNDATION_COLOR.configValueName, "#333333")
            .stringValue!!
    internal val onFoundationColorLow
        get() = config.getValueForKey(Key.MA_UI_ON_FOUNDATION_COLOR_LOW.configValueName, "#333333")
            .stringValue!!
    internal val onFoundationColorModestText
        get() = config.getValueForKey(
            Key.MA_UI_ON_FOUNDATION_COLOR_MODEST_TEXT.configValueName,
            "#757575"
        ).stringValue!!
    internal val onFoundationColorModestComponent
        get() = config.getValueForKey(
            Key.MA_UI_ON_FOUNDATION_COLOR_MODEST_COMPONENT.configValueName,
            "#D9D9D9"
        ).stringValue!!
    internal val onFoundationColorModestSeparateThin
        get() = config.getValueForKey(
            Key.MA_UI_ON_FOUNDATION_COLOR_MODEST_SEPARATE_THIN.configValueName,
            "#EEEEEE"
        ).stringValue!!
    internal val onFoundationColorModestSeparateBold
        get() = config.getValueForKey(
            Key.MA_UI_ON_FOUNDATION_COLOR_MODEST_SEPARATE_BOLD.configValueName,
            "#F7F7F7"
        ).stringValue!!
    internal val onFoundationColorModestSeparateText
        get() = config.getValueForKey(
            Key.MA_UI_ON_FOUNDATION_COLOR_MODEST_SEPARATE_TEXT.configValueName,
            "#333333"
        ).stringValue!!

    /**
     * These defaults carry an alpha byte in #AARRGGBB form, so parsed values are translucent
     * black: #80000000 has alpha 0x80, which NautilusColor.getDimAmount turns into about 0.502,
     * and #B3000000 gives 179/255, about 0.702.
     */
    internal val shadowColor
        get() = config.getValueForKey(Key.MA_UI_SHADOW_COLOR.configValueName, "#29000000")
            .stringValue!!
    internal val overlayColorDeep
        get() = config.getValueForKey(Key.MA_UI_OVERLAY_COLOR_DEEP.configValueName, "#80000000")
            .stringValue!!
    internal val overlayColorDark
        get() = config.getValueForKey(Key.MA_UI_OVERLAY_COLOR_DARK.configValueName, "#B3000000")
            .stringValue!!

    /**
     * Each remaining color maps to one key; a new color needs a Key constant and a property here,
     * and NautilusColor exposes it only if given its own getter.
     */
    internal val accent
        get() = config.getValueForKey(Key.MA_UI_ACCENT_COLOR.configValueName, "#FD5B3C").stringValue!!
    internal val disable
        get() = config.getValueForKey(Key.MA_UI_DISABLE_COLOR.configValueName, "#BDBDBD")
            .stringValue!!
    internal val onDisable
        get() = config.getValueForKey(Key.MA_UI_ON_DISABLE_COLOR.configValueName, "#FFFFFF")
            .stringValue!!
    internal val textLinkColor
        get() = config.getValueForKey(Key.MA_UI_TEXT_LINK_COLOR.configValueName, "#1A73E8")
            .stringValue!!

    /**
     * Private, so these keys are reached only through the properties above; this class uses each
     * constant's name and never its declared order.
     */
    private enum class Key {
        MA_UI_GENERAL_OK,
        MA_UI_GENERAL_CANCEL,
        MA_UI_GENERAL_YES,
        MA_UI_GENERAL_NO,
        MA_UI_GENERAL_CLOSE,
        MA_UI_GENERAL_DELETE,
        MA_UI_GENERAL_SUBMIT,
        MA_UI_GENERAL_SELECT,
        MA_UI_GENERAL_RETRY,
        MA_UI_GENERAL_RELOAD,

        MA_UI_INAPPBROWSER_ERROR_DIALOG_LOAD_TITLE,
        MA_UI_INAPPBROWSER_ERROR_DIALOG_LOAD_MESSAGE,
        MA_UI_INAPPBROWSER_CONFIRM_DIALOG_REPOST_TITLE,
        MA_UI_INAPPBROWSER_CONFIRM_DIALOG_REPOST_MESSAGE,
        MA_UI_INAPPBROWSER_ERROR_DIALOG_INVALID_SCHEME_TITLE,
        MA_UI_INAPPBROWSER_ERROR_DIALOG_INVALID_SCHEME_MESSAGE,
        MA_UI_INAPPBROWSER_ERROR_DIALOG_SCHEME_OPEN_ERROR_TITLE,
        MA_UI_INAPPBROWSER_ERROR_DIALOG_SCHEME_OPEN_ERROR_MESSAGE,
        MA_UI_INAPPBROWSER_SHOW_ERROR_DIALOG,

        MA_UI_TOP_BAR_COLOR,
        MA_UI_ON_TOP_BAR_COLOR,

        MA_UI_PRIMARY_COLOR,
        MA_UI_ON_PRIMARY_COLOR,
        MA_UI_ON_PRIMARY_COLOR_CONTAINER,
        MA_UI_FOCUS_COLOR,

        MA_UI_FOUNDATION_COLOR,
        MA_UI_FOUNDATION_COLOR_LOW,
        MA_UI_ON_FOUNDATION_COLOR,
        MA_UI_ON_FOUNDATION_COLOR_LOW,
        MA_UI_ON_FOUNDATION_COLOR_MODEST_TEXT,
        MA_UI_ON_FOUNDATION_COLOR_MODEST_COMPONENT,
        MA_UI_ON_FOUNDATION_COLOR_MODEST_SEPARATE_THIN,
        MA_UI_ON_FOUNDATION_COLOR_MODEST_SEPARATE_BOLD,
        MA_UI_ON_FOUNDATION_COLOR_MODEST_SEPARATE_TEXT,

        MA_UI_SHADOW_COLOR,
        MA_UI_OVERLAY_COLOR_DEEP,
        MA_UI_OVERLAY_COLOR_DARK,

        MA_UI_ACCENT_COLOR,
        MA_UI_DISABLE_COLOR,
        MA_UI_ON_DISABLE_COLOR,
        MA_UI_TEXT_LINK_COLOR;

        /**
         * Computed once per constant when the enum initializes, e.g. MA_UI_TOP_BAR_COLOR becomes
         * ma_ui_top_bar_color; lowercase() is locale-invariant, and renaming a constant changes
         * the key read from NautilusConfig.
         */
        val configValueName = name.lowercase()
    }
}
