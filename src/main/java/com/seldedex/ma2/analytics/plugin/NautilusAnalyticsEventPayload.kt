package com.seldedex.ma2.analytics.plugin

/**
 * イベントトラッキング時のペイロードデータ.
 *
 * @property eventName イベント名
 * @property eventProperties イベントに付与するプロパティ
 */
public data class NautilusAnalyticsEventPayload @JvmOverloads constructor(
    val eventName: String,
    val eventProperties: Map<String, Any?>? = null
)
