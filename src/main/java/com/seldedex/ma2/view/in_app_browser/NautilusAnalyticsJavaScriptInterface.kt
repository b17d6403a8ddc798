/*
 * Exposes analytics calls to JavaScript running in a WebView. logEvent forwards an event name
 * together with properties given as a JSON string. identify parses a JSON object, sets each entry
 * as a user property according to its runtime type, and then sends the user properties once. Both
 * methods rely on private extensions that turn a JSON string into a Map, converting nested objects
 * to maps, arrays to lists and JSON null to Kotlin null.
 */
package com.seldedex.ma2.view.in_app_browser

import android.content.Context
import android.webkit.JavascriptInterface

import com.seldedex.ma2.analytics.NautilusAnalytics
import com.seldedex.ma2.analytics.NautilusBasicAnalyticsEvent
import com.seldedex.ma2.tools.logging.Plank

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * アナリティクス用 Javascript Interface
 *
 * Webview上からのアナリティクス操作を行う。
 */
class NautilusAnalyticsJavaScriptInterface(context: Context, exposedName: String) :
    NautilusWebViewJavascriptInterface(context, exposedName) {

    /**
     * イベントロギングを行う。
     *
     * ExposedMethod
     * @param eventName イベント名
     * @param eventProperties イベントプロパティ. json のString
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun logEvent(eventName: String, eventProperties: String?) {
        // A null eventProperties gives a null property map. Malformed JSON throws JSONException
        // from the JSONObject constructor before any event is sent.
        NautilusAnalytics.sendEvent(NautilusBasicAnalyticsEvent.WebViewEvent(eventName, eventProperties?.toMap() as Map<String, Any>?))
    }

    /**
     * ユーザー情報のログを行う。
     *
     * ExposedMethod
     * @param userProperties イベントプロパティ. json のString
     */
    @JavascriptInterface
    @Throws(JSONException::class)
    fun identify(userProperties: String) {
        // Invalid JSON throws JSONException here, before any property is set.
        val properties = userProperties.toMap() ?: return
        properties.forEach {
            // Values that match none of the branches are only logged as a warning and are not set.
            // This includes JSON null, which arrives here as Kotlin null.
            when (it.value) {
                is Boolean       -> NautilusAnalytics.setUserProperty(it.key, it.value as Boolean)
                is Int           -> NautilusAnalytics.setUserProperty(it.key, it.value as Int)
                is Float         -> NautilusAnalytics.setUserProperty(it.key, it.value as Float)
                is Double        -> NautilusAnalytics.setUserProperty(it.key, it.value as Double)
                is String        -> NautilusAnalytics.setUserProperty(it.key, it.value as String)
                is List<*>       -> NautilusAnalytics.setUserProperty(it.key, it.value as List<Any>)
                is Map<*, *>     -> try {
                    // A failure while setting a map property is caught and logged, so the
                    // remaining entries are still processed.
                    NautilusAnalytics.setUserProperty(it.key, it.value as Map<String, Any>)
                } catch (e: Exception) {
                    Plank.w("NautilusAnalyticsJavaScriptInterface: invalid type error `${it.value?.let { v -> v::class.java.name }}`")
                }
                else             -> Plank.w("NautilusAnalyticsJavaScriptInterface: unsupported type error `${it.value?.let { v -> v::class.java.name } ?: "(null)"}`")
            }
        }
        // Called once, after the loop has handled every entry.
        NautilusAnalytics.sendUserProperty()
    }

    private fun String.toMap(): Map<String, Any?>? =
        this.let { JSONObject(it).toMap() }

    /**
     * JSON-Object -> Map
     */
    private fun JSONObject.toMap(): Map<String, Any?> = let { json ->
        json.keys().asSequence().associateWith {
            when (val value = json[it]) {
                is JSONArray    -> {
                    // The array is rebuilt as a JSONObject keyed by index strings so that the
                    // object conversion also handles its elements. For example, [1,{"a":2}]
                    // becomes {"0":1,"1":{"a":2}}, whose values are [1, {a=2}].
                    val map = (0 until value.length()).associate { Pair(it.toString(), value[it]) }
                    JSONObject(map).toMap().values.toList()
                }
                is JSONObject   -> value.toMap()
                // JSON null is mapped to Kotlin null, which identify then reports as "(null)".
                JSONObject.NULL -> null
                else            -> value
            }
        }
    }
}
