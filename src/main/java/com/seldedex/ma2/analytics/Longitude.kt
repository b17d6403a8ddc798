/*
 * Longitude property; a null longitude stays null, otherwise it becomes formatted text.
 */
package com.seldedex.ma2.analytics

class Longitude(longitude: Double? = null) : NautilusAnalyticsEventProperty("経度", longitude?.let {
    formatter.applyPattern("#.######")
    formatter.format(it)
})
