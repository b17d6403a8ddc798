/*
 * Forwards analytics events, the user ID and user properties to Firebase Analytics, replacing
 * hyphens, whitespace and parentheses in event names and keys with underscores. User properties
 * are held in a map and reach Firebase only when sendUserProperty runs. setup must run first,
 * because every Firebase call uses the lateinit instance.
 */
package com.seldedex.ma2.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.seldedex.ma2.analytics.plugin.NautilusAnalyticsEventPayload
import com.seldedex.ma2.analytics.plugin.NautilusAnalyticsPlugin

class AnalyticsFirebasePlugin(override val name: String) : NautilusAnalyticsPlugin {
    /**
     * A null value marks a removed property, and the next send passes null to clear it in
     * Firebase. Entries are never dropped, so each send repeats all of them.
     */
    private val userProperties = mutableMapOf<String, String?>()

    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun setup(analytics: NautilusAnalytics) {
        firebaseAnalytics = Firebase.analytics
    }

    override fun sendEvent(payload: NautilusAnalyticsEventPayload): NautilusAnalyticsEventPayload {
        // Hyphens, whitespace and parentheses in names are replaced with underscores
        val re = "-|\\s|\\(|\\)".toRegex()
        val beforeCouponIdName = "クーポンID"
        val afterCouponIdName = "coupon_id"
        val beforePreviousEventName = "直前のイベント"
        val afterPreviousEventName = "transitional_line"
        // Each matched character is replaced on its own, so "Tap (Home)" becomes "Tap__Home_".
        val name = payload.eventName.replace(re, UNDERSCORE)
        val params = ParametersBuilder().apply {
            payload.eventProperties?.forEach {
                // Keys are cleaned and the two Japanese keys renamed; only the previous-event
                // value is cleaned too, matched against the raw key.
                param(
                    it.key.replace(re, UNDERSCORE)
                        .replace(beforeCouponIdName, afterCouponIdName)
                        .replace(beforePreviousEventName, afterPreviousEventName),
                    if (it.key.toString() == beforePreviousEventName) it.value.toString()
                        .replace(re, UNDERSCORE) else it.value.toString()
                )
            } }.bundle
        firebaseAnalytics.logEvent(name, params)
        return payload
    }

    override fun sendUserProperty() {
        userProperties.forEach {
            firebaseAnalytics.setUserProperty(it.key, it.value)
        }
    }

    override fun removeUserProperty(propertyName: String) {
        userProperties[propertyName.replace("-|\\s|\\(|\\)".toRegex(), UNDERSCORE)] = null
    }

    override fun setUserId(userId: String) {
        firebaseAnalytics.setUserId(userId)
    }

    override fun removeUserId() {
        firebaseAnalytics.setUserId(null)
    }

    /**
     * A null value is stored as the text "null", not as a removal; removeUserProperty is what
     * clears a property.
     */
    override fun setUserProperty(propertyName: String, value: Any?) {
        userProperties[propertyName.replace("-|\\s|\\(|\\)".toRegex(), UNDERSCORE)] =
            value.toString()
    }

    companion object {
        private const val UNDERSCORE = "_"
    }
}
