/*
 * Moshi adapter that maps JSON values to java.net.URL and back. Its FACTORY hands the adapter to
 * Moshi for the URL type.
 */
package com.seldedex.ma2.util.json

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.lang.reflect.Type
import java.net.URL

class UrlAdapter(
    val moshi: Moshi
) : JsonAdapter<URL>() {

    override fun fromJson(reader: JsonReader): URL? =
        try {
            if (reader.peek() == JsonReader.Token.NULL)
                reader.nextNull()
            else try {
                // Any JSON value is stringified. For example, the number 5 reads back as a string
                // that URL rejects, so the result is null instead of an exception.
                reader.readJsonValue()?.toString()?.let {
                    URL(it)
                }
            } catch (throwable: Throwable) {
                null
            }
        } catch (exception: IOException) {
            null
        }

    override fun toJson(writer: JsonWriter, value: URL?) {
        // Writes the URL as a JSON string. A null URL is written as JSON null.
        moshi.adapter(String::class.java).toJson(writer, value?.toString())
    }

    companion object {
        val FACTORY = object : JsonAdapter.Factory {
            override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? =
                when (type) {
                    // Matches only the exact URL class, and annotations are ignored.
                    URL::class.java -> UrlAdapter(moshi)
                    else -> null
                }
        }
    }
}
