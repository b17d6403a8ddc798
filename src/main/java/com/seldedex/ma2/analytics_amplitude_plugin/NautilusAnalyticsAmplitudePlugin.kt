/*
 * Forwards events, user properties and user IDs to an Amplitude client created in setup; before
 * setup the client is null and calls reach nothing. Property changes build up in one pending
 * Identify, with pendingChanges keeping the latest change per name, until sendUserProperty sends
 * and clears them. Client errors are caught and logged with Plank rather than thrown.
 */
package com.seldedex.ma2.analytics_amplitude_plugin

import android.util.Log
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import com.amplitude.api.AmplitudeServerZone
import com.amplitude.api.Identify
import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.plugin.NautilusAnalyticsEventPayload
import com.seldedex.ma2.analytics.plugin.NautilusAnalyticsPlugin
import com.seldedex.ma2.tools.logging.Plank
import org.json.JSONArray
import org.json.JSONObject

public class NautilusAnalyticsAmplitudePlugin(
    private val apiKey: String,
    private val logLevel: Int = Log.INFO,
    private val serverZone: AmplitudeServerZone = AmplitudeServerZone.US
) : NautilusAnalyticsPlugin {

    private var client: AmplitudeClient? = null
    /**
     * Identify being built; null when no change is pending.
     */
    private var properties: Identify? = null
    /**
     * Latest pending change per property, a null value meaning unset, used to rebuild [properties].
     */
    private val pendingChanges = LinkedHashMap<String, Any?>()

    override val name: String = "nautilus-analytics-amplitude-plugin"

    override fun setup(analytics: NautilusAnalytics) {
        // Initializes Amplitude's default instance with the application context from analytics,
        // then applies logLevel and serverZone to the returned client.
        client = Amplitude.getInstance().initialize(
            analytics.applicationContext,
            apiKey
        )
            .setLogLevel(logLevel)
            .setServerZone(serverZone)
    }

    override fun sendEvent(payload: NautilusAnalyticsEventPayload): NautilusAnalyticsEventPayload {
        try {
            // A null property map logs the event without properties, and the payload is returned
            // unchanged even after a failure.
            val eventProperties = payload.eventProperties?.let { JSONObject(it) }
            client?.logEvent(payload.eventName, eventProperties)
        } catch (t: Throwable) {
            Plank.e("sendEvent failed: " + t.message)
        }
        return payload
    }

    override fun setUserProperty(propertyName: String, value: Any?) {
        // Null is rejected with a warning and not recorded; unsetting goes through
        // removeUserProperty.
        if (value == null) {
            Plank.w("User property '$propertyName' is null")
            return
        }
        resetPending(propertyName)
        val properties = (properties ?: Identify())
        when (value) {
            is Boolean -> {
                properties.set(propertyName, value)
            }
            is Int -> {
                properties.set(propertyName, value)
            }
            is Float -> {
                properties.set(propertyName, value)
            }
            is Double -> {
                properties.set(propertyName, value)
            }
            is String -> {
                properties.set(propertyName, value)
            }
            is List<*> -> {
                properties.set(propertyName, JSONArray(value))
            }
            is Map<*, *> -> {
                properties.set(propertyName, JSONObject(value))
            }
            else -> Plank.w("setUserProperty failed: 'value' type can't be assumed.")
        }
        this.properties = properties
        pendingChanges[propertyName] = value
    }

    private fun resetPending(propertyName: String) {
        // Rebuilds the Identify by replaying every other pending change in order, so the earlier
        // operation on propertyName is dropped before the new one is added. For example, with
        // pending {a=1, b=null}, setUserProperty("a", 2) replays removeUserProperty("b") and ends
        // with {b=null, a=2}. The replays never recurse again, because the map starts empty and
        // each name appears once.
        if (!pendingChanges.containsKey(propertyName)) return
        val others = pendingChanges.filterKeys { it != propertyName }
        pendingChanges.clear()
        properties = null
        others.forEach { (name, value) ->
            if (value == null) removeUserProperty(name) else setUserProperty(name, value)
        }
    }

    override fun removeUserProperty(propertyName: String) {
        resetPending(propertyName)
        val properties = properties ?: Identify()
        properties.unset(propertyName)
        this.properties = properties
        // A null entry records the unset so that resetPending can replay it.
        pendingChanges[propertyName] = null
    }

    override fun sendUserProperty() {
        try {
            properties?.let {
                client?.identify(it)
            }
            // These are cleared only after identify returns, so if it throws, the pending changes
            // remain for the next call.
            properties = null
            pendingChanges.clear()
        } catch (t: Throwable) {
            Plank.e("sendUserProperty failed: " + t.message)
        }
    }

    override fun setUserId(userId: String) {
        try {
            client?.setUserId(userId)
        } catch (t: Throwable) {
            Plank.e("setUserId failed: " + t.message)
        }
    }

    override fun removeUserId() {
        try {
            client?.setUserId(null)
        } catch (t: Throwable) {
            Plank.e("removeUserId failed: " + t.message)
        }
    }
}
