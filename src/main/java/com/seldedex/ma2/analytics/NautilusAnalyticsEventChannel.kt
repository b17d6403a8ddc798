package com.seldedex.ma2.analytics

/**
 * チャネル（App or Web in App）
 */
internal enum class NautilusAnalyticsEventChannel(internal val channelName: String) {
    /**
     * Each value carries a display label that differs from the constant name.
     */
    APP("App"),
    WEB_IN_APP("Web in App")
}
