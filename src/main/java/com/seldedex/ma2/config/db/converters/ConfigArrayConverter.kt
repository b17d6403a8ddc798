/*
 * Room type converters that store lists of Boolean, Int, Double or String in one text column as
 * JSON array text and read them back. Each "from" method serializes the list with org.json's
 * JSONArray. Each "stringTo" method parses the text and copies the elements by index into a new
 * list sized to the array length. Null passes through as null in both directions, so a null column
 * stays distinct from an empty list, which is stored as "[]".
 */
package com.seldedex.ma2.config.db.converters

import androidx.room.TypeConverter
import org.json.JSONArray

/**
 * ConfigValue側にArray形式の値が複数存在するので簡易的に共通化
 */
@Suppress("TooManyFunctions")
class ConfigArrayConverter {
    @TypeConverter
    fun fromBooleanArray(value: List<Boolean>?): String? {
        return value?.let { JSONArray(value).toString() }
    }

    @TypeConverter
    fun stringToBooleanArray(string: String?): List<Boolean>? {
        return string?.let {
            with(JSONArray(it)) {
                val value: MutableList<Boolean> = ArrayList(length())
                // Text that is not a JSON array throws JSONException from the JSONArray
                // constructor, and so does an element that getBoolean cannot coerce.
                for (i in 0 until length()) value.add(getBoolean(i))
                value
            }
        }
    }

    @TypeConverter
    fun fromIntArray(value: List<Int>?): String? {
        return value?.let { JSONArray(value).toString() }
    }

    @TypeConverter
    fun stringToIntArray(string: String?): List<Int>? {
        return string?.let {
            with(JSONArray(it)) {
                val value: MutableList<Int> = ArrayList(length())
                // getInt coerces numbers, so a stored 2.7 comes back as 2.
                for (i in 0 until length()) value.add(getInt(i))
                value
            }
        }
    }

    @TypeConverter
    fun fromDoubleArray(value: List<Double>?): String? {
        return value?.let { JSONArray(value).toString() }
    }

    @TypeConverter
    fun stringToDoubleArray(string: String?): List<Double>? {
        return string?.let {
            with(JSONArray(it)) {
                val value: MutableList<Double> = ArrayList(length())
                for (i in 0 until length()) value.add(getDouble(i))
                value
            }
        }
    }

    @TypeConverter
    fun fromStringArray(value: List<String>?): String? {
        return value?.let { JSONArray(value).toString() }
    }

    @TypeConverter
    fun stringToStringArray(string: String?): List<String>? {
        return string?.let {
            with(JSONArray(it)) {
                val value: MutableList<String> = ArrayList(length())
                // getString coerces non-string elements, so a stored 5 comes back as "5".
                for (i in 0 until length()) value.add(getString(i))
                value
            }
        }
    }
}
