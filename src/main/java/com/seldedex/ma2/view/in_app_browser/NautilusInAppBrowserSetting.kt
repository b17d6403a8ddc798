package com.seldedex.ma2.view.in_app_browser

import com.seldedex.ma2.core.NautilusApp

/**
 * アプリ内WebViewの設定を持つデータクラス
 *
 * @param pId プロジェクトID
 * @param cId 顧客ID
 */
public data class NautilusInAppBrowserSetting @JvmOverloads constructor(
    public val pId: String? = null,
    public val cId: String? = null,
    public val app: NautilusApp = NautilusApp
)
