package com.seldedex.ma2.analytics

/**
 * セグメントID
 */
public class SegmentId(segmentId: String? = null) : NautilusAnalyticsEventProperty("セグメントID", segmentId)
