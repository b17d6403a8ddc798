/*
 * Holds one config entry by key, with a nullable slot for each type; the default suppliers fill
 * only their own slot.
 */
package com.seldedex.ma2.config

import android.graphics.drawable.Drawable

/**
 * Java callers read booleanValue through getBoolean().
 */
class NautilusConfigValue(
    val keyName: String,
    @get:JvmName("getBoolean")
    val booleanValue: Boolean? = null,
    val intValue: Int? = null,
    val longValue: Long? = null,
    val doubleValue: Double? = null,
    val stringValue: String? = null,
    val booleanArrayValue: List<Boolean>? = null,
    val intArrayValue: List<Int>? = null,
    val longArrayValue: List<Long>? = null,
    val doubleArrayValue: List<Double>? = null,
    val stringArrayValue: List<String>? = null,
    val drawableValue: Drawable? = null
)
