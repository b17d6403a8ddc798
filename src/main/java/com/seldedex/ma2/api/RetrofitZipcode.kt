/*
 * Gives one shared Retrofit client for ZipcodeService, created on the first getInstance call.
 */
package com.seldedex.ma2.api

import com.seldedex.ma2.api.model.service.ZipcodeService
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitZipcode {
    /**
     * No client is supplied, so the Stuff client's logging and timeouts don't apply here.
     */
    var apiClient = Retrofit.Builder()
        .baseUrl("https://maps.googleapis.com/maps/api/geocode/")
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val retrofitService: ZipcodeService by lazy {
        apiClient.create(ZipcodeService::class.java)
    }

    companion object {
        private var instance: RetrofitZipcode? = null
        fun getInstance() = instance ?: run {
            instance = RetrofitZipcode()
            instance
        }!!
    }

}
