/*
 * A name and value pair that events copy into their property maps.
 */
package com.seldedex.ma2.analytics

public abstract class NautilusAnalyticsEventProperty(val eventPropertyName: String, val eventPropertyValue: Any?)
