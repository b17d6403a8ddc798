/*
 * Retrofit interface that issues GET json with address, key and language query parameters. Kotlin
 * evaluates the default key on every call, so each request reads it afresh from
 * PreferenceUtils.getKeyZipCode().
 */
package com.seldedex.ma2.api.model.service

import com.seldedex.ma2.api.model.response.ZipcodeRespone
import com.seldedex.ma2.utils.PreferenceUtils
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ZipcodeService {
    /**
     * Geocodes a postal code in Japanese, so the address components come back as
     * postal code, town, city, prefecture, country. The key is the stored zip-code API key.
     */
    @GET("json")
    fun getZipcode(
        @Query("address") zipCode: String,
        @Query("key") key: String = PreferenceUtils.getKeyZipCode(),
        @Query("language") language: String = "ja"
    ): Call<ZipcodeRespone>
}
