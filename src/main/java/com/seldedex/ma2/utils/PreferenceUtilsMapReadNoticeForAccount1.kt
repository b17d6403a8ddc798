/*
 * Gson type token that keeps the generic type of a map from string keys to string-to-boolean maps
 * for deserialising.
 */
package com.seldedex.ma2.utils

import com.google.gson.reflect.TypeToken

internal class PreferenceUtilsMapReadNoticeForAccount1 : TypeToken<Map<String, Map<String, Boolean>>?>()
