/*
 * Keeps one lazily created wrapper around a private SharedPreferences file. On write it converts a
 * value by its runtime type, and on read by the Class the caller passes. Text is held as Base64 of
 * its UTF-8 bytes, and null written to a key removes that key.
 */
package com.seldedex.ma2.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import com.seldedex.ma2.app.MAApplication

/**
 * The app's single preferences file ("AokiMembers", the same file SplashActivity reads directly).
 * Strings are stored Base64-encoded, the form SplashActivity decodes from the raw entries; get
 * decodes them again. get returns null for an absent key; reading a key with another type than it
 * was stored with throws ClassCastException (PreferenceUtils.getCardNo relies on this).
 */
class SharedPrefs private constructor(private val prefs: SharedPreferences) {

    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, clazz: Class<T>): T? {
        // Checking contains first is what makes an absent key return null instead of the 0, false
        // or 0f defaults passed below.
        if (!prefs.contains(key)) return null
        return when (clazz) {
            // Each type is matched as both its primitive and its boxed Class, so callers can pass
            // either form.
            String::class.java, java.lang.String::class.java -> prefs.getString(key, null)?.let { String(Base64.decode(it, Base64.DEFAULT), Charsets.UTF_8) }
            Boolean::class.java, java.lang.Boolean::class.java -> prefs.getBoolean(key, false)
            Int::class.java, java.lang.Integer::class.java -> prefs.getInt(key, 0)
            Long::class.java, java.lang.Long::class.java -> prefs.getLong(key, 0L)
            Float::class.java, java.lang.Float::class.java -> prefs.getFloat(key, 0f)
            else -> throw IllegalArgumentException("Unsupported type ${clazz.name}")
        } as T?
    }

    /**
     * A String is stored encoded; for example, put(key, "abc") writes "YWJj", and get reads it
     * back as "abc".
     */
    fun <T> put(key: String, value: T) {
        val editor = prefs.edit()
        when (value) {
            is String -> editor.putString(key, Base64.encodeToString(value.toByteArray(Charsets.UTF_8), Base64.NO_WRAP))
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            null -> editor.remove(key)
            else -> throw IllegalArgumentException("Unsupported type ${value!!::class.java.name}")
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after put already sees the new value.
        editor.apply()
    }

    fun clear() {
        prefs.edit().clear().apply()
    }

    companion object {
        const val PREFS_NAME = "AokiMembers"

        @Volatile
        private var instance: SharedPrefs? = null

        /**
         * Double-checked locking: the volatile field lets the fast path skip the lock, and the
         * second check inside synchronized keeps two threads from each creating an instance.
         */
        fun getInstance(): SharedPrefs = instance ?: synchronized(this) {
            instance ?: SharedPrefs(
                MAApplication.self().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ).also { instance = it }
        }
    }
}
