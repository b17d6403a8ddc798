/*
 * Formats nullable and non-null Doubles as coordinate strings with at most six fraction digits,
 * through one shared Japanese-locale DecimalFormat whose pattern is reapplied on each call before
 * formatting.
 */
package com.seldedex.ma2.format.ktx

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

private val formatter: DecimalFormat = NumberFormat.getNumberInstance(Locale.JAPAN) as DecimalFormat

@JvmName("toLocationStringOf")
fun toLocationString(value: Double?): String? = value.toLocationString()

@JvmName("toLocationStringOfValue")
fun toLocationString(value: Double): String = value.toLocationString()

/**
 * A null receiver yields null and never touches the shared formatter.
 */
fun Double?.toLocationString(): String? = this?.let {
    formatter.applyPattern("#.######")
    formatter.format(it)
}

fun Double.toLocationString(): String = formatter.apply {
    applyPattern("#.######")
}.format(this)
