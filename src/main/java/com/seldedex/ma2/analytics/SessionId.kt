package com.seldedex.ma2.analytics

/**
 * セッションID
 */
public class SessionId(sessionId: String? = null) : NautilusAnalyticsEventProperty("セッションID", sessionId)
