/*
 * Gson type token that keeps the generic type of a nullable map from strings to nullable booleans
 * for deserialising.
 */
package com.seldedex.ma2.utils

import com.google.gson.reflect.TypeToken

internal class PreferenceUtilsMapReadNotice1 : TypeToken<Map<String?, Boolean?>?>()
