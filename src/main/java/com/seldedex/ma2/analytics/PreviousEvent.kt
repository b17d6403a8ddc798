package com.seldedex.ma2.analytics

/**
 * 直前のイベント
 */
public class PreviousEvent(previousEvent: String? = null) : NautilusAnalyticsEventProperty("直前のイベント", previousEvent)
