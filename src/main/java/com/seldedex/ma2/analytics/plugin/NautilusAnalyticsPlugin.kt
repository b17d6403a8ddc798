package com.seldedex.ma2.analytics.plugin

import com.seldedex.ma2.analytics.NautilusAnalytics

/**
 * アナリティクスのデータを転送する際に使用するプラグイン
 */
public interface NautilusAnalyticsPlugin {
    /**
     * プラグインの名前
     */
    public val name: String

    /**
     * プラグインのセットアップフロー
     */
    public fun setup(analytics: NautilusAnalytics)

    /**
     * イベントトラッキング
     */
    public fun sendEvent(payload: NautilusAnalyticsEventPayload): NautilusAnalyticsEventPayload

    /**
     * ユーザープロパティを登録.
     *
     * @param propertyName プロパティ名
     * @param value 値
     */
    public fun setUserProperty(propertyName: String, value: Any?)

    /**
     * ユーザープロパティを削除.
     *
     * @param propertyName プロパティ名
     */
    public fun removeUserProperty(propertyName: String)

    /**
     * すべてのユーザープロパティを送信してクリアする.
     */
    public fun sendUserProperty()

    /**
     * ユーザーID を設定
     *
     * @param userId ユーザーID
     */
    public fun setUserId(userId: String)

    /**
     * ユーザーID を削除
     */
    public fun removeUserId()
}
