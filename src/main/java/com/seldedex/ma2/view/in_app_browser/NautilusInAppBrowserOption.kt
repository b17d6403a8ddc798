package com.seldedex.ma2.view.in_app_browser

/**
 * アプリ内WebViewのオプション設定を持つデータクラス
 *
 * @param title タイトルバーの文字列指定
 * @param isSendId idの連携の要否 trueの場合はパラメータに各種IDを付与する
 */
public data class NautilusInAppBrowserOption @JvmOverloads constructor(
    public val title: String? = null,
    public val isSendId: Boolean = false
)
