/*
 * Builds one shared Retrofit client for StuffApiService, with an OkHttp client whose interceptors
 * log each request URL to Crashlytics at start and end. getInstance creates the object on its
 * first call and returns that same object afterwards, while retrofitService is created from
 * apiClient on first access.
 */
package com.seldedex.ma2.api

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.seldedex.ma2.api.model.service.StuffApiService
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitApiStuff {
    val tag = javaClass.simpleName

    /**
     * initClient runs during construction, so the interceptors exist before any call; reassigning
     * apiClient after retrofitService is first read does not change the cached service.
     */
    var apiClient = Retrofit.Builder()
        .baseUrl(RetrofitConstrant.BASE_URL_STUFF)
        .addConverterFactory(GsonConverterFactory.create())
        .client(initClient())
        .build()

    val retrofitService: StuffApiService by lazy {
        apiClient.create(StuffApiService::class.java)
    }

    private fun initClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()

        // Interceptors run in the order added: this one logs Start and applies the
        // RetrofitConstrant timeouts before the End logger.
        builder.addInterceptor { chain ->
            val request = chain.request().newBuilder().build()
            FirebaseCrashlytics.getInstance().log("$tag -> ${request.url} Start")
            chain
                    .withConnectTimeout(RetrofitConstrant.CONNECT_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .withReadTimeout(RetrofitConstrant.READ_TIMEOUT_SEC, TimeUnit.SECONDS)
                    .proceed(request)
        }

        builder.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                // End is logged only after proceed returns, so a failed call leaves just a Start
                // entry.
                val response = chain.proceed(request)
                FirebaseCrashlytics.getInstance().log("$tag -> ${request.url} End")
                return response
            }
        })

        return builder.build()
    }


    companion object {
        private var instance: RetrofitApiStuff? = null
        fun getInstance() = instance ?: run {
            instance = RetrofitApiStuff()
            instance
        }!!
    }

}
