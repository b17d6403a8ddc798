/*
 * The version-1 JSON form of one config entry, decoded by Moshi, which maps the snake_case keys
 * onto the LocalConfigFileValue properties. isValidValue is computed on each read, not stored.
 */
package com.seldedex.ma2.config.internal

import com.squareup.moshi.Json

data class LocalConfigFileValue_Version01(
    @Json(name = "config_value_name")
    override val configValueName: String,
    @Json(name = "boolean_value")
    override val booleanValue: Boolean?,
    @Json(name = "integer_value")
    override val integerValue: Int?,
    @Json(name = "double_value")
    override val doubleValue: Double?,
    @Json(name = "string_value")
    override val stringValue: String?,
    @Json(name = "boolean_array_value")
    override val booleanArrayValue: List<Boolean>?,
    @Json(name = "integer_array_value")
    override val integerArrayValue: List<Int>?,
    @Json(name = "double_array_value")
    override val doubleArrayValue: List<Double>?,
    @Json(name = "string_array_value")
    override val stringArrayValue: List<String>?
) : LocalConfigFileValue {
    override val isValidValue: Boolean
        get() {
            // isBlank rejects both "" and whitespace-only names such as "  ".
            if (configValueName.isBlank()) return false
            // An entry that has only config_value_name, with every typed slot null, is invalid. An
            // entry with more than one non-null slot still counts as valid.
            if (listOf(
                    booleanValue,
                    integerValue,
                    doubleValue,
                    stringValue,
                    booleanArrayValue,
                    integerArrayValue,
                    doubleArrayValue,
                    stringArrayValue
                ).all { it == null }
            ) return false
            return true
        }
}
