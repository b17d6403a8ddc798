/*
 * A shared number formatter using Japanese-locale grouping and decimal symbols, cast to
 * DecimalFormat.
 */
package com.seldedex.ma2.analytics

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

internal val formatter = NumberFormat.getNumberInstance(Locale.JAPAN) as DecimalFormat
