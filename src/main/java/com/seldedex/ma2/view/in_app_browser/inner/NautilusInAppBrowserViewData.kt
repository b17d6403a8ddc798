/*
 * Packs the data for an in-app browser view into a Bundle and reads it back as a view-data object.
 * One builder targets the redirect server: it sends app, device and locale fields, the IDs when
 * requested, and the API key, to a URL derived from the environment. The other builder opens a
 * given page and sends only the IDs, and only when requested. Every value passes through the check
 * functions on the way in, and of() applies them again on the way out. As a result, blank strings
 * become null and a non-http(s) URL throws an exception.
 */
package com.seldedex.ma2.view.in_app_browser.inner

import android.net.Uri
import android.os.Bundle
import android.webkit.URLUtil
import androidx.core.os.bundleOf
import com.seldedex.ma2.core.DevelopmentEnvironment
import com.seldedex.ma2.core.NautilusApp
import com.seldedex.ma2.core.NautilusAppInfo
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserOption
import com.seldedex.ma2.view.in_app_browser.NautilusInAppBrowserSetting
import java.net.URLEncoder

/**
 * Objects built by of() compute every property once, when the object is created.
 */
internal abstract class NautilusInAppBrowserViewData {

    /**
     * Holds a body such as "k1=v1&k2=v2" with URL-encoded keys and values, or null when there is
     * nothing to send.
     */
    internal abstract val formEncoded: String?

    internal abstract val userAgent: String?

    internal abstract val viewTitle: String?

    internal abstract val webUrl: String

    companion object {

        private const val KEY_API_KEY = "a_api_key"

        private const val KEY_APP_LOCALE = "a_app_locale"

        private const val KEY_APP_VERSION = "a_app_version"

        private const val KEY_CID = "a_cid"

        private const val KEY_DEVICE_TYPE = "n_device_type"

        private const val KEY_OS_VERSION = "a_os_version"

        private const val KEY_PID = "a_pid"

        private const val KEY_SHOP_ACCOUNT_APP_ID = "n_shop_account_app_id"

        private const val KEY_URL = "a_url"

        private const val ARGS_FORM_DATA = "ARGS_FORM_DATA" //nullable

        private const val ARGS_USER_AGENT = "ARGS_USER_AGENT" //nullable

        private const val ARGS_VIEW_TITLE = "ARGS_VIEW_TITLE" //nullable

        private const val ARGS_WEB_URL = "ARGS_WEB_URL" //nonnull

        /**
         * Throws NullPointerException if NautilusApp.apiKey is null, or if isSendId is set while
         * cId or pId is null.
         */
        internal fun createBundleForRedirector(
            redirectKey: String,
            inAppBrowserSetting: NautilusInAppBrowserSetting,
            inAppBrowserOption: NautilusInAppBrowserOption
        ): Bundle {
            val aid = inAppBrowserSetting.app
            val info = aid.nautilusAppInfo
            val env = aid.nautilusConfig.environment

            // The entries are inserted into a linked map, so the encoded body keeps this field
            // order.
            val data: Map<String, String> = mutableMapOf<String, String>().also {
                it[KEY_APP_VERSION] = info.appVersion
                it[KEY_DEVICE_TYPE] = "2"
                it[KEY_APP_LOCALE] = info.appLocale
                it[KEY_OS_VERSION] = info.osVersion
                it[KEY_SHOP_ACCOUNT_APP_ID] = inAppBrowserSetting.app.shopAccountAppId.toString()
                it[KEY_URL] = redirectKey

                if (inAppBrowserOption.isSendId) {
                    it[KEY_CID] = inAppBrowserSetting.cId!!
                    it[KEY_PID] = inAppBrowserSetting.pId!!
                }

                // The API key is always added, whether or not the IDs are sent.
                it[KEY_API_KEY] = NautilusApp.apiKey!!
            }

            // Redirect server host depends on the environment
            val host = when (env) {
                // Both sandbox stages share one host, and likewise both public stages. The stage
                // is told apart in the path through baasStage, which gives
                // host/api/<baasStage>/1/redirecter.
                DevelopmentEnvironment.SANDBOX_STAGING,
                DevelopmentEnvironment.SANDBOX_PRODUCTION -> "https://sandbox.example"
                DevelopmentEnvironment.PUBLIC_STAGING,
                DevelopmentEnvironment.PUBLIC_PRODUCTION -> "https://production.example"
            }
            val baseUri = Uri.parse(host)
            val webUrl: Uri = baseUri.buildUpon()
                .appendPath("api")
                .appendPath(env.baasStage)
                .appendPath("1")
                .appendPath("redirecter")
                .build()

            return Bundle().also {
                // The device-type entry is a non-blank constant, so the form body built here is
                // never null.
                it.putString(ARGS_FORM_DATA, checkFormData(convertFormData(data)))
                it.putString(ARGS_USER_AGENT, checkUserAgent(convertUserAgent(info)))
                it.putString(ARGS_VIEW_TITLE, checkViewTitle(inAppBrowserOption.title))
                // The built URL is https, so this check passes for every environment.
                it.putString(ARGS_WEB_URL, checkWebUrl(webUrl.toString()))
            }
        }

        internal fun createBundleForWebPage(
            url: Uri,
            inAppBrowserSetting: NautilusInAppBrowserSetting,
            inAppBrowserOption: NautilusInAppBrowserOption
        ): Bundle {
            // When isSendId is false, no form body is sent and ARGS_FORM_DATA is stored as null.
            val formData = if (inAppBrowserOption.isSendId) {
                convertFormData(
                    mapOf(
                        KEY_CID to inAppBrowserSetting.cId!!,
                        KEY_PID to inAppBrowserSetting.pId!!
                    )
                )
            } else {
                null
            }
            return bundleOf(
                ARGS_FORM_DATA to checkFormData(formData),
                ARGS_USER_AGENT to checkUserAgent(convertUserAgent(inAppBrowserSetting.app.nautilusAppInfo)),
                ARGS_VIEW_TITLE to checkViewTitle(inAppBrowserOption.title),
                ARGS_WEB_URL to checkWebUrl(url.toString())
            )
        }

        /**
         * Throws IllegalArgumentException if the stored URL is missing or is not http/https. It
         * re-checks the nullable fields as well, so Bundles built elsewhere get the same
         * blank-to-null rule.
         */
        internal fun of(value: Bundle): NautilusInAppBrowserViewData {
            return object : NautilusInAppBrowserViewData() {
                override val formEncoded: String? =
                    checkFormData(value.getString(ARGS_FORM_DATA))
                override val userAgent: String? =
                    checkUserAgent(value.getString(ARGS_USER_AGENT))
                override val viewTitle: String? =
                    checkViewTitle(value.getString(ARGS_VIEW_TITLE))
                override val webUrl: String =
                    checkWebUrl(value.getString(ARGS_WEB_URL))
            }
        }

        internal fun checkFormData(value: String?): String? = when {
            value.isNullOrBlank() -> null
            else -> value
        }

        internal fun checkUserAgent(value: String?): String? = when {
            value.isNullOrBlank() -> null
            else -> value
        }

        internal fun checkViewTitle(value: String?): String? = when {
            value.isNullOrBlank() -> null
            else -> value
        }

        internal fun checkWebUrl(value: String?): String = when {
            URLUtil.isNetworkUrl(value) -> value!!
            else -> throw IllegalArgumentException()
        }

        /**
         * For example, {a_cid="x y", a_pid=" "} gives "a_cid=x+y". The blank value is dropped, and
         * URLEncoder turns the space into "+". If every value is blank, the result is an empty
         * string, which checkFormData then turns into null.
         */
        private fun convertFormData(value: Map<String, String>?): String? = when {
            value.isNullOrEmpty() -> null
            else -> value
                .filter { it.value.isNotBlank() }
                .map {
                    with(Charsets.UTF_8) {
                        URLEncoder.encode(it.key, name()) + "=" + URLEncoder.encode(it.value, name())
                    }
                }
                .joinToString(separator = "&")
        }

        /**
         * Builds the pair appended to the WebView user agent, for example "com.app/1.2.3".
         */
        private fun convertUserAgent(info: NautilusAppInfo): String =
            info.appPackageName + "/" + info.appVersion


    }

}
