/*
 * Reads a JSON config file from the app's assets and returns it as a LocalConfigFile, or null on
 * any failure. It first parses the text with org.json only to read schema_version. It then decodes
 * the whole text with Moshi into the class for that version. Every error path logs through Plank
 * and returns null rather than throwing.
 */
package com.seldedex.ma2.config.internal

import android.content.Context
import com.seldedex.ma2.tools.logging.Plank
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

// コンフィグファイルはバージョン番号付きで読み込む
internal class LocalConfigFileLoader(private val context: Context) {
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    fun loadFromFile(filename: String): LocalConfigFile? {

        // read and load to LocalConfigFile::class.java
        val json =
            try {
                context.assets.open(filename).bufferedReader().use { it.readText() }
            } catch (ex: IOException) {
                Plank.e(this.javaClass.simpleName, "Failed to open $filename")
                return null
            }

        // バージョン判定
            try {
                // A missing key or text that is not a JSON object throws JSONException here, which
                // is caught below.
                val schemaVersion = JSONObject(json).getInt("schema_version")
                return when (schemaVersion) {
                    1 -> moshi.adapter(LocalConfigFile_Version01::class.java).fromJson(json)
                    else -> {
                        Plank.e(this.javaClass.simpleName, "Unknown schema version: $filename")
                        null
                    }
                }
            } catch (ex: IOException) {
                Plank.e(this.javaClass.simpleName, "Failed to open $filename")
                return null
            } catch (ex: JSONException) {
                Plank.e(this.javaClass.simpleName, "malformed JSON: $filename")
                return null
            } catch (ex: JsonDataException) {
                // This is thrown when a required non-null field is missing or a value has the
                // wrong type.
                Plank.e(this.javaClass.simpleName, "malformed JSON: $filename")
                return null
            }

    }
}
