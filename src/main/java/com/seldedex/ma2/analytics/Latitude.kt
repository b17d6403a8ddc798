/*
 * Latitude property; a null latitude stays null, otherwise it becomes formatted text.
 */
package com.seldedex.ma2.analytics

class Latitude(latitude: Double? = null) : NautilusAnalyticsEventProperty("緯度", latitude?.let {
    formatter.applyPattern("#.######")
    formatter.format(it)
})
