package com.seldedex.ma2.tools.cryptography

import android.content.Context

interface CoreCryptographyUtil {
    fun initialize(applicationContext: Context)
    fun save(key: String, value: String)
    fun load(key: String): String?
    fun remove(key: String)
    fun putRawInt(key: String, value: Int)
    fun getRawInt(key: String, defaultValue: Int): Int
    fun putRawLong(key: String, value: Long)
    fun getRawLong(key: String, defaultValue: Long): Long
    fun putRawFloat(key: String, value: Float)
    fun getRawFloat(key: String, defaultValue: Float): Float
    fun putRawBoolean(key: String, value: Boolean)
    fun getRawBoolean(key: String, defaultValue: Boolean): Boolean
    fun putRawString(key: String, value: String)
    /**
     * Omitting defaultValue passes null, so callers must handle a null result here, as with load,
     * which returns null for a key that holds no value.
     */
    fun getRawString(key: String, defaultValue: String? = null): String?
    fun putRawStringSet(key: String, values: Set<String>)
    /**
     * Overrides inherit this null default, because Kotlin forbids redeclaring default values.
     */
    fun getRawStringSet(key: String, defaultValues: Set<String>? = null): Set<String>?
}
