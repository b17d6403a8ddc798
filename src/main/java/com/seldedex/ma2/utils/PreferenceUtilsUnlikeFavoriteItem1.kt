/*
 * Gson type token that keeps the generic type of a nullable list of strings for deserialising.
 */
package com.seldedex.ma2.utils

import com.google.gson.reflect.TypeToken

internal class PreferenceUtilsUnlikeFavoriteItem1 : TypeToken<List<String>?>()
