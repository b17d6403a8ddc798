// Stand-in server: request/response helpers shared by the handlers — the parsed call
// (host, path, JSON body via Gson, multipart form parts, query), replies as JSON built from maps,
// and the date formats the servers use.
package com.seldedex.ma2.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class Call(val request: RecordedRequest, val host: String, val rawPath: String) {
    val url = "https://$host$rawPath".toHttpUrl()
    val path: String = url.encodedPath
    /** Last path segment, e.g. "get_pid" for /api/prd/v1/get_pid. */
    val op: String = url.pathSegments.lastOrNull { it.isNotEmpty() } ?: ""
    private val bodyText: String = request.body.clone().readUtf8()
    val json: JsonObject by lazy {
        runCatching { JsonParser.parseString(bodyText).asJsonObject }.getOrNull() ?: JsonObject()
    }
    /** multipart/form-data parts (ApiService), else urlencoded form fields, by name. */
    val form: Map<String, List<String>> by lazy { parseForm() }
    fun q(name: String): String? = url.queryParameter(name)
    fun f(name: String): String? = form[name]?.firstOrNull()?.takeUnless { it == "null" }
    fun s(name: String): String? = json.get(name)?.takeUnless { it.isJsonNull }?.asString
    fun i(name: String): Int? = json.get(name)?.takeUnless { it.isJsonNull }?.let { runCatching { it.asInt }.getOrNull() }
    fun ints(name: String): List<Int> = json.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asInt } ?: emptyList()
    fun arr(name: String): List<JsonObject> = json.get(name)?.takeIf { it.isJsonArray }?.asJsonArray?.map { it.asJsonObject } ?: emptyList()
    val pid: String? get() = s("a_pid")

    private fun parseForm(): Map<String, List<String>> {
        val out = LinkedHashMap<String, MutableList<String>>()
        val type = request.getHeader("Content-Type") ?: ""
        if (bodyText.startsWith("--")) {
            // The app's interceptor may send "multipart/form-data" without a boundary: read it from the body.
            val boundary = type.substringAfter("boundary=", "").trim('"').ifEmpty { bodyText.lineSequence().first().removePrefix("--").trim() }
            MultipartReader(request.body.clone(), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: break
                    val name = part.headers["Content-Disposition"]?.substringAfter("name=\"")?.substringBefore('"') ?: continue
                    out.getOrPut(name) { mutableListOf() } += part.body.readUtf8()
                }
            }
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            "https://x/?$bodyText".toHttpUrl().let { u -> u.queryParameterNames.forEach { n -> out[n] = u.queryParameterValues(n).filterNotNull().toMutableList() } }
        }
        return out
    }
}

object Reply {
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    fun json(body: Any?, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
        .setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))
    fun text(code: Int, text: String, type: String = "text/plain; charset=utf-8"): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", type).setBody(text)
    fun bytes(bytes: ByteArray, type: String): MockResponse =
        MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(bytes))
    fun notFound(call: Call) = text(404, "no stand-in for ${call.host}${call.path}")
    fun toJsonTree(any: Any?): JsonElement = gson.toJsonTree(any)
}

/** Thrown by BaaS handlers; turned into the common error body {date, error_msg, error_code, pid}. */
class BaasError(val code: Int, message: String, val http: Int = 400) : Exception(message)

object Dates {
    val JST: ZoneId = ZoneId.of("Asia/Tokyo")
    fun now(): ZonedDateTime = ZonedDateTime.now(JST)
    /** The BaaS "date" and datetime fields (ISO offset, e.g. 2026-12-14T23:31:16+09:00). */
    fun iso(t: ZonedDateTime = now()): String = t.withNano(0).format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
    /** Also the app's last-check times (BadgeUtil.PATTERN_ISO_8601: no colon in the offset, e.g. +0900); null for none or unreadable. */
    fun parse(s: String?): ZonedDateTime? = s?.let { runCatching { ZonedDateTime.parse(it) }.recoverCatching { _ -> ZonedDateTime.parse(s, APP) }.getOrNull() }
    private val APP: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")
    fun fmt(pattern: String, t: ZonedDateTime = now()): String = t.format(DateTimeFormatter.ofPattern(pattern))
}
